/*
 * Binds the fragment_static_qr_details layout, whose root is a NestedScrollView, to typed fields
 * for its nine required children: an app-specific Button, a LinearLayout, a MaterialEditText, an
 * ImageView and five TextViews. Both inflate overloads end in bind, which looks up each child by
 * id below the root in a fixed order. The binding is built only when every lookup succeeds. No
 * field is optional, so a layout variant that omits any of these ids fails in bind rather than
 * giving a partial binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentStaticQrDetailsBinding implements ViewBinding {
  /**
   * This is the root passed to bind and exposed through getRoot; it is not one of the nine
   * looked-up children.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This Button is co.jalrevel.wallet.util.view.Button, not android.widget.Button. The layout must
   * declare that class for bt_static_qr_buy, or bind throws ClassCastException.
   */
  @NonNull
  public final Button btStaticQrBuy;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final MaterialEditText etAmountStaticQr;

  @NonNull
  public final TextView frgStaticQrDetailTvValue;

  @NonNull
  public final ImageView ivPromotionLogo;

  @NonNull
  public final TextView tvAmountWithAppliedDiscount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverPhoneNumber;

  private FragmentStaticQrDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btStaticQrBuy, @NonNull LinearLayout discountContainer,
      @NonNull MaterialEditText etAmountStaticQr, @NonNull TextView frgStaticQrDetailTvValue,
      @NonNull ImageView ivPromotionLogo, @NonNull TextView tvAmountWithAppliedDiscount,
      @NonNull TextView tvDiscount, @NonNull TextView tvReceiverName,
      @NonNull TextView tvReceiverPhoneNumber) {
    this.rootView = rootView;
    this.btStaticQrBuy = btStaticQrBuy;
    this.discountContainer = discountContainer;
    this.etAmountStaticQr = etAmountStaticQr;
    this.frgStaticQrDetailTvValue = frgStaticQrDetailTvValue;
    this.ivPromotionLogo = ivPromotionLogo;
    this.tvAmountWithAppliedDiscount = tvAmountWithAppliedDiscount;
    this.tvDiscount = tvDiscount;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhoneNumber = tvReceiverPhoneNumber;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaticQrDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaticQrDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given with attach set to false, so the root gets layout params from parent without
    // being added. The addView below does the attaching, and attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_static_qr_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaticQrDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // Checked first, so if bt_static_qr_buy is missing, the exception names it whichever other
      // ids are also absent.
      id = R.id.bt_static_qr_buy;
      Button btStaticQrBuy = ViewBindings.findChildViewById(rootView, id);
      if (btStaticQrBuy == null) {
        break missingId;
      }

      id = R.id.discount_container;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.et_amount_static_qr;
      // The assignment casts the lookup result to MaterialEditText. A layout declaring another
      // EditText class here throws ClassCastException instead of the missing-view exception.
      MaterialEditText etAmountStaticQr = ViewBindings.findChildViewById(rootView, id);
      if (etAmountStaticQr == null) {
        break missingId;
      }

      id = R.id.frgStaticQrDetailTvValue;
      TextView frgStaticQrDetailTvValue = ViewBindings.findChildViewById(rootView, id);
      if (frgStaticQrDetailTvValue == null) {
        break missingId;
      }

      id = R.id.iv_promotion_logo;
      ImageView ivPromotionLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionLogo == null) {
        break missingId;
      }

      id = R.id.tv_amount_with_applied_discount;
      TextView tvAmountWithAppliedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountWithAppliedDiscount == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      TextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_receiver_phone_number;
      TextView tvReceiverPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverPhoneNumber == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all nine lookups pass, so a root of another
      // class fails here with ClassCastException.
      return new FragmentStaticQrDetailsBinding((NestedScrollView) rootView, btStaticQrBuy,
          discountContainer, etAmountStaticQr, frgStaticQrDetailTvValue, ivPromotionLogo,
          tvAmountWithAppliedDiscount, tvDiscount, tvReceiverName, tvReceiverPhoneNumber);
    }
    // Only a break reaches here. id then holds the failed lookup, which getResourceName turns into
    // a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
