/*
 * Connects StaticQrFragment's @BindView fields and @OnClick methods to its inflated layout when
 * onCreateView calls ButterKnife.bind. Each required lookup throws if its id is absent from the
 * layout. Clickable views get a DebouncingOnClickListener and are kept in fields so unbind can
 * detach their listeners later.
 */
package co.jalrevel.wallet.ui.detailPromotion.staticQr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class StaticQrFragment_ViewBinding implements Unbinder {
  private StaticQrFragment target;

  /**
   * These view fields are kept only so unbind can remove the click listeners.
   */
  private View view7f0a02ce;

  private View view7f0a00d9;

  private View view7f0a0257;

  private View view7f0a00d3;

  public StaticQrFragment_ViewBinding(final StaticQrFragment target, View source) {
    this.target = target;

    View view;
    target.mainContent = Utils.findRequiredView(source, R.id.static_qr_content, "field 'mainContent'");
    target.countryCodeReceiverPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_prefix, "field 'countryCodeReceiverPhoneNumber'", TextView.class);
    target.receiverPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone_number, "field 'receiverPhoneNumber'", MaterialEditText.class);
    // The description string names the field and method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_info_dialog, "field 'infoDialog' and method 'showInfoDialog'");
    target.infoDialog = Utils.castView(view, R.id.iv_info_dialog, "field 'infoDialog'", ImageView.class);
    view7f0a02ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfoDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_static_qr_next, "field 'next' and method 'onClickStaticQrNext'");
    target.next = Utils.castView(view, R.id.bt_static_qr_next, "field 'next'", Button.class);
    view7f0a00d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStaticQrNext();
      }
    });
    target.scanMessage = Utils.findRequiredViewAsType(source, R.id.bt_scan_message, "field 'scanMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_to_map_transfer_btn, "field 'goToMapBtn' and method 'goToMap'");
    target.goToMapBtn = Utils.castView(view, R.id.go_to_map_transfer_btn, "field 'goToMapBtn'", ImageView.class);
    view7f0a0257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToMap();
      }
    });
    // The scan button has no field in the fragment, so only its view is kept here, for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.bt_scan_static_qr, "method 'scanQr'");
    view7f0a00d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanQr();
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls every bound field and removes all
   * four listeners so the views no longer refer back to the fragment.
   */
  @Override
  public void unbind() {
    StaticQrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainContent = null;
    target.countryCodeReceiverPhoneNumber = null;
    target.receiverPhoneNumber = null;
    target.infoDialog = null;
    target.next = null;
    target.scanMessage = null;
    target.goToMapBtn = null;

    view7f0a02ce.setOnClickListener(null);
    view7f0a02ce = null;
    view7f0a00d9.setOnClickListener(null);
    view7f0a00d9 = null;
    view7f0a0257.setOnClickListener(null);
    view7f0a0257 = null;
    view7f0a00d3.setOnClickListener(null);
    view7f0a00d3 = null;
  }
}
