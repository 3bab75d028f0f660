/*
 * Binds the fragment_complete_payment layout: inflate creates the view tree, and bind finds each
 * required child by id, in a fixed order, before handing them all to the private constructor. One
 * child, the view with id accountSpinnerItem, is not kept as a plain view. It is wrapped in its
 * own AccountSpinnerItemBinding, so its inner views are reached through that nested object. The
 * first view that cannot be found ends the lookup with an exception naming its resource id.
 * Otherwise the returned object gives typed access to every view, and getRoot returns the top
 * LinearLayout.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentCompletePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built by AccountSpinnerItemBinding.bind from the child
   * found under the accountSpinnerItem id.
   */
  @NonNull
  public final AccountSpinnerItemBinding accountSpinnerItem;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView city;

  /**
   * Same object as the root: bind assigns the cast rootView here instead of looking up an id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout contentBtn;

  @NonNull
  public final LinearLayout contentShipping;

  @NonNull
  public final TextView country;

  @NonNull
  public final TextView descProduc;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView installments;

  @NonNull
  public final SeekBar myseek;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView sliderText;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView titlePaymentTitle;

  @NonNull
  public final TextView titleProduct;

  /**
   * Takes views that bind has already checked and performs no checks of its own, so it must stay
   * private to keep the NonNull fields true.
   */
  private FragmentCompletePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AccountSpinnerItemBinding accountSpinnerItem, @NonNull TextView address,
      @NonNull TextView amount, @NonNull TextView city, @NonNull LinearLayout content,
      @NonNull RelativeLayout contentBtn, @NonNull LinearLayout contentShipping,
      @NonNull TextView country, @NonNull TextView descProduc, @NonNull ImageView imageProduct,
      @NonNull TextView installments, @NonNull SeekBar myseek, @NonNull TextView phone,
      @NonNull TextView sliderText, @NonNull TextView state, @NonNull TextView titlePaymentTitle,
      @NonNull TextView titleProduct) {
    this.rootView = rootView;
    this.accountSpinnerItem = accountSpinnerItem;
    this.address = address;
    this.amount = amount;
    this.city = city;
    this.content = content;
    this.contentBtn = contentBtn;
    this.contentShipping = contentShipping;
    this.country = country;
    this.descProduc = descProduc;
    this.imageProduct = imageProduct;
    this.installments = installments;
    this.myseek = myseek;
    this.phone = phone;
    this.sliderText = sliderText;
    this.state = state;
    this.titlePaymentTitle = titlePaymentTitle;
    this.titleProduct = titleProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompletePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters can be built for it. false keeps the
    // inflater from attaching, which is done next if requested.
    View root = inflater.inflate(R.layout.fragment_complete_payment, parent, false);
    // parent must be non-null here, since addView is called on it without a check. The root is
    // added before bind, so it stays attached even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletePaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so a layout missing both this view and address reports accountSpinnerItem.
      id = R.id.accountSpinnerItem;
      // Looked up as a plain View because its concrete type only matters to the nested binding.
      View accountSpinnerItem = ViewBindings.findChildViewById(rootView, id);
      if (accountSpinnerItem == null) {
        break missingId;
      }
      // The nested bind happens before the remaining lookups, so it runs even if a later view of
      // this layout turns out to be missing.
      AccountSpinnerItemBinding binding_accountSpinnerItem = AccountSpinnerItemBinding.bind(accountSpinnerItem);

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      // A cast rather than a lookup. A root that is not a LinearLayout fails here with
      // ClassCastException, not with the missing-id message.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.content_btn;
      RelativeLayout contentBtn = ViewBindings.findChildViewById(rootView, id);
      if (contentBtn == null) {
        break missingId;
      }

      id = R.id.content_shipping;
      LinearLayout contentShipping = ViewBindings.findChildViewById(rootView, id);
      if (contentShipping == null) {
        break missingId;
      }

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.desc_produc;
      TextView descProduc = ViewBindings.findChildViewById(rootView, id);
      if (descProduc == null) {
        break missingId;
      }

      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.installments;
      TextView installments = ViewBindings.findChildViewById(rootView, id);
      if (installments == null) {
        break missingId;
      }

      id = R.id.myseek;
      SeekBar myseek = ViewBindings.findChildViewById(rootView, id);
      if (myseek == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.slider_text;
      TextView sliderText = ViewBindings.findChildViewById(rootView, id);
      if (sliderText == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.title_payment_title;
      TextView titlePaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (titlePaymentTitle == null) {
        break missingId;
      }

      id = R.id.title_product;
      TextView titleProduct = ViewBindings.findChildViewById(rootView, id);
      if (titleProduct == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The nested binding, not the raw
      // accountSpinnerItem view, is what gets stored.
      return new FragmentCompletePaymentBinding((LinearLayout) rootView, binding_accountSpinnerItem,
          address, amount, city, content, contentBtn, contentShipping, country, descProduc,
          imageProduct, installments, myseek, phone, sliderText, state, titlePaymentTitle,
          titleProduct);
    }
    // id is the value set just before the failing lookup, and getResourceName turns it into its
    // full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
