/*
 * Gives typed access to the views of the transaction_item layout, which has a title, description,
 * date, amount, state text and an icon inside a CardView. inflate builds the layout and passes its
 * root to bind; bind can also be called directly on a recycled or already inflated root. bind
 * checks nine ids in a fixed order and stops at the first missing one. The root itself is exposed
 * twice, as getRoot() and as cardView. The constructor is private and reached only through bind,
 * so every public field refers to a view found in the same tree.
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

public final class TransactionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cardView is the root view, not a child found by id, so it is always the same object that
   * getRoot() returns.
   */
  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final LinearLayout contentState;

  @NonNull
  public final ImageView ivTransactionIcon;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final CardView transactionIconLayout;

  @NonNull
  public final TextView transactionState;

  @NonNull
  public final TextView tvTransactionAmount;

  @NonNull
  public final TextView tvTransactionDate;

  @NonNull
  public final TextView tvTransactionDesc;

  @NonNull
  public final TextView tvTransactionTitle;

  private TransactionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView,
      @NonNull LinearLayout contentState, @NonNull ImageView ivTransactionIcon,
      @NonNull TextView sectionTitle, @NonNull CardView transactionIconLayout,
      @NonNull TextView transactionState, @NonNull TextView tvTransactionAmount,
      @NonNull TextView tvTransactionDate, @NonNull TextView tvTransactionDesc,
      @NonNull TextView tvTransactionTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentState = contentState;
    this.ivTransactionIcon = ivTransactionIcon;
    this.sectionTitle = sectionTitle;
    this.transactionIconLayout = transactionIconLayout;
    this.transactionState = transactionState;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionDate = tvTransactionDate;
    this.tvTransactionDesc = tvTransactionDesc;
    this.tvTransactionTitle = tvTransactionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent, so its layout_ attributes get no parent to resolve against
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView separately keeps attachment
    // under the caller's flag. A true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. If the root is not a LinearLayout, bind fails with
    // ClassCastException before checking any id.
    LinearLayout cardView = (LinearLayout) rootView;
    int id;
    // The nine lookups run in the order listed. id is set before each one, so breaking out leaves
    // it on the first missing view. For example, a layout without tv_transaction_date reports that
    // id, and the desc and title lookups never run.
    missingId: {
      id = R.id.content_state;
      LinearLayout contentState = ViewBindings.findChildViewById(rootView, id);
      if (contentState == null) {
        break missingId;
      }

      id = R.id.iv_transaction_icon;
      ImageView ivTransactionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTransactionIcon == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.transaction_icon_layout;
      CardView transactionIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (transactionIconLayout == null) {
        break missingId;
      }

      id = R.id.transaction_state;
      TextView transactionState = ViewBindings.findChildViewById(rootView, id);
      if (transactionState == null) {
        break missingId;
      }

      id = R.id.tv_transaction_amount;
      TextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      TextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tv_transaction_desc;
      TextView tvTransactionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDesc == null) {
        break missingId;
      }

      id = R.id.tv_transaction_title;
      TextView tvTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionTitle == null) {
        break missingId;
      }

      // rootView is cast again here. The cast always succeeds, because the same cast at the top of
      // bind already passed.
      return new TransactionItemBinding((LinearLayout) rootView, cardView, contentState,
          ivTransactionIcon, sectionTitle, transactionIconLayout, transactionState,
          tvTransactionAmount, tvTransactionDate, tvTransactionDesc, tvTransactionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
