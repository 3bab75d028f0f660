/*
 * Connects QRReaderFragment's annotated view fields and handlers to views found under the given
 * root view, and later undoes those links. The constructor looks up each required view by id and
 * casts it to the field's type. It keeps the three views that carry listeners so that unbind can
 * detach them. unbind nulls the fragment's view fields, removes those listeners, and may be called
 * only once.
 */
package co.jalrevel.wallet.ui.detailPromotion.qrReader;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class QRReaderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind clears it and uses that to reject a second call.
   */
  private QRReaderFragment target;

  /**
   * The code field's view, kept so unbind can remove its editor-action listener.
   */
  private View view7f0a0203;

  private View view7f0a00c3;

  private View view7f0a00d2;

  @UiThread
  public QRReaderFragment_ViewBinding(final QRReaderFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_qr_code, "field 'pieceCode' and method 'onEditorAction'");
    target.pieceCode = Utils.castView(view, R.id.et_qr_code, "field 'pieceCode'", MaterialEditText.class);
    view7f0a0203 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(event);
      }
    });
    target.productName = Utils.findRequiredViewAsType(source, R.id.title, "field 'productName'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.desc, "field 'description'", TextView.class);
    target.reference = Utils.findRequiredViewAsType(source, R.id.author, "field 'reference'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageView'", ImageView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'value'", MaterialEditText.class);
    target.contentDescription = Utils.findRequiredView(source, R.id.content_description, "field 'contentDescription'");
    target.contentPayment = Utils.findRequiredView(source, R.id.container_payment, "field 'contentPayment'");
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btnNext' and method 'gotoCompleteProccess'");
    target.btnNext = Utils.castView(view, R.id.bt_next, "field 'btnNext'", Button.class);
    view7f0a00c3 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start checkout
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoCompleteProccess();
      }
    });
    target.viewShipping = Utils.findRequiredView(source, R.id.container_shipping_default, "field 'viewShipping'");
    target.mainContent = Utils.findRequiredView(source, R.id.content, "field 'mainContent'");
    // The scan button has no field in the fragment; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.bt_scan_qr, "method 'scanQr'");
    view7f0a00d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scanQr();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRReaderFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pieceCode = null;
    target.productName = null;
    target.description = null;
    target.reference = null;
    target.imageView = null;
    target.value = null;
    target.contentDescription = null;
    target.contentPayment = null;
    target.btnNext = null;
    target.viewShipping = null;
    target.mainContent = null;

    ((TextView) view7f0a0203).setOnEditorActionListener(null);
    view7f0a0203 = null;
    // Clearing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
    view7f0a00d2.setOnClickListener(null);
    view7f0a00d2 = null;
  }
}
