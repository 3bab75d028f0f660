/*
 * Connects StaticQrDetailsFragment's annotated fields and its buy click handler to the inflated
 * layout through ButterKnife. The constructor looks up each required view, assigns it to the
 * fragment and attaches a debouncing click listener to the buy button. unbind reverses this once,
 * clearing the fields and the listener.
 */
package co.jalrevel.wallet.ui.detailPromotion.staticQr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class StaticQrDetailsFragment_ViewBinding implements Unbinder {
  private StaticQrDetailsFragment target;

  private View btStaticQrBuyView;

  /**
   * Each required lookup fails when its id is missing or has the wrong view type, and the
   * description string names the field in that error.
   */
  public StaticQrDetailsFragment_ViewBinding(final StaticQrDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.ivPromotionLogo = Utils.findRequiredViewAsType(source, R.id.iv_promotion_logo, "field 'ivPromotionLogo'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_receiver_phone_number, "field 'tvReceiverPhoneNumber'", TextView.class);
    target.tvAmountWithAppliedDiscount = Utils.findRequiredViewAsType(source, R.id.tv_amount_with_applied_discount, "field 'tvAmountWithAppliedDiscount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount_static_qr, "field 'etAmount'", MaterialEditText.class);
    target.llDiscountContainer = Utils.findRequiredViewAsType(source, R.id.discount_container, "field 'llDiscountContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_static_qr_buy, "field 'btStaticQrBuy' and method 'onClickStaticQrBuy'");
    target.btStaticQrBuy = Utils.castView(view, R.id.bt_static_qr_buy, "field 'btStaticQrBuy'", Button.class);
    // Kept so unbind can detach the click listener after the target's field has been cleared.
    btStaticQrBuyView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStaticQrBuy();
      }
    });
  }

  @Override
  public void unbind() {
    StaticQrDetailsFragment target = this.target;
    // Nulling target before clearing makes a second unbind call throw instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPromotionLogo = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoneNumber = null;
    target.tvAmountWithAppliedDiscount = null;
    target.tvDiscount = null;
    target.etAmount = null;
    target.llDiscountContainer = null;
    target.btStaticQrBuy = null;

    btStaticQrBuyView.setOnClickListener(null);
    btStaticQrBuyView = null;
  }
}
