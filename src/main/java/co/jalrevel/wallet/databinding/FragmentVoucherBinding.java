/*
 * Binds the voucher screen: a RelativeLayout root with end and share buttons, two content
 * containers and an included header that gets its own binding object. bind resolves the children
 * in order and hands the header view to PromotionPurchaseHeaderBinding.bind, which looks up the
 * header's inner views. For its own lookups, bind throws naming the first missing id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentVoucherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btEnd;

  @NonNull
  public final AppCompatButton btShared;

  @NonNull
  public final LinearLayout content;

  /**
   * A nested binding rather than a View; its root is the view found under
   * promotion_purchase_header_layout.
   */
  @NonNull
  public final PromotionPurchaseHeaderBinding promotionPurchaseHeaderLayout;

  /**
   * Holds the root itself, the same object that getRoot() returns.
   */
  @NonNull
  public final RelativeLayout voucherContainer;

  @NonNull
  public final LinearLayout voucherContent;

  private FragmentVoucherBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btEnd,
      @NonNull AppCompatButton btShared, @NonNull LinearLayout content,
      @NonNull PromotionPurchaseHeaderBinding promotionPurchaseHeaderLayout,
      @NonNull RelativeLayout voucherContainer, @NonNull LinearLayout voucherContent) {
    this.rootView = rootView;
    this.btEnd = btEnd;
    this.btShared = btShared;
    this.content = content;
    this.promotionPurchaseHeaderLayout = promotionPurchaseHeaderLayout;
    this.voucherContainer = voucherContainer;
    this.voucherContent = voucherContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned View is the layout's root that bind casts;
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_voucher, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.bt_end;
      AppCompatButton btEnd = ViewBindings.findChildViewById(rootView, id);
      if (btEnd == null) {
        break missingId;
      }

      id = R.id.bt_shared;
      AppCompatButton btShared = ViewBindings.findChildViewById(rootView, id);
      if (btShared == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.promotion_purchase_header_layout;
      View promotionPurchaseHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionPurchaseHeaderLayout == null) {
        break missingId;
      }
      // The header's inner views are resolved by that class's bind against the included view only,
      // not against this layout's whole tree.
      PromotionPurchaseHeaderBinding binding_promotionPurchaseHeaderLayout = PromotionPurchaseHeaderBinding.bind(promotionPurchaseHeaderLayout);

      // Taken from the root instead of from a lookup, since findChildViewById searches descendants
      // only. A root that is not a RelativeLayout throws ClassCastException here, before
      // voucher_content is checked.
      RelativeLayout voucherContainer = (RelativeLayout) rootView;

      id = R.id.voucher_content;
      LinearLayout voucherContent = ViewBindings.findChildViewById(rootView, id);
      if (voucherContent == null) {
        break missingId;
      }

      // rootView is passed both as the binding's root and as voucherContainer.
      return new FragmentVoucherBinding((RelativeLayout) rootView, btEnd, btShared, content,
          binding_promotionPurchaseHeaderLayout, voucherContainer, voucherContent);
    }
    // id still holds the lookup that failed, so the message names that view's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
