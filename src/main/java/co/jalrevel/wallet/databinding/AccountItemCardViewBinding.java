/*
 * Binds the account_item_card_view layout, whose root is a LinearLayout. Its descendants include
 * two CardViews, an image, a text and a nested account item. bind looks up each child by id in
 * order, and as soon as the account_item view is found it binds that view through
 * AccountItemBinding.bind. The nested item is therefore checked in full before the remaining outer
 * ids are searched.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class AccountItemCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A full binding for the nested item rather than a bare view. Its getRoot is the view found
   * under the account_item id.
   */
  @NonNull
  public final AccountItemBinding accountItem;

  @NonNull
  public final CardView containerAccount;

  @NonNull
  public final CardView containerAccountItemCardView;

  @NonNull
  public final LinearLayout containerLogoCats;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  private AccountItemCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull AccountItemBinding accountItem, @NonNull CardView containerAccount,
      @NonNull CardView containerAccountItemCardView, @NonNull LinearLayout containerLogoCats,
      @NonNull ImageView itemImage, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.accountItem = accountItem;
    this.containerAccount = containerAccount;
    this.containerAccountItemCardView = containerAccountItemCardView;
    this.containerLogoCats = containerLogoCats;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountItemCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_item_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItemCardViewBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.account_item;
      // Looked up as a plain View, because only its own binding gives it a type.
      // AccountItemBinding.bind then casts it to ConstraintLayout and fails with
      // ClassCastException if it is not one.
      View accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }
      // Throws from inside the nested bind, naming the nested id, when the item lacks any of its
      // own required children. The outer error below therefore only ever reports ids of this
      // layout.
      AccountItemBinding binding_accountItem = AccountItemBinding.bind(accountItem);

      id = R.id.container_account;
      CardView containerAccount = ViewBindings.findChildViewById(rootView, id);
      if (containerAccount == null) {
        break missingId;
      }

      id = R.id.container_account_item_card_view;
      CardView containerAccountItemCardView = ViewBindings.findChildViewById(rootView, id);
      if (containerAccountItemCardView == null) {
        break missingId;
      }

      id = R.id.container_logo_cats;
      LinearLayout containerLogoCats = ViewBindings.findChildViewById(rootView, id);
      if (containerLogoCats == null) {
        break missingId;
      }

      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new AccountItemCardViewBinding((LinearLayout) rootView, binding_accountItem,
          containerAccount, containerAccountItemCardView, containerLogoCats, itemImage, itemText);
    }
    // id holds the failed outer lookup, for example container_account when that card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
