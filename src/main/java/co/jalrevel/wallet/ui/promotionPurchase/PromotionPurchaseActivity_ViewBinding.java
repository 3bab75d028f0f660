/*
 * Connects PromotionPurchaseActivity's status views and its end button to the layout, and releases
 * them again in unbind. Each required view is looked up by id and type, and the button's click
 * listener calls target.end(). The button is also kept in a field, so unbind can remove its
 * listener. unbind may be called only once.
 */
package co.jalrevel.wallet.ui.promotionPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;

public class PromotionPurchaseActivity_ViewBinding implements Unbinder {

  private PromotionPurchaseActivity target;

  /**
   * Holds the end button so that unbind can remove its click listener.
   */
  private View view7f0a00c2;

  public PromotionPurchaseActivity_ViewBinding(PromotionPurchaseActivity target) {
      // Binds against the window's decor view, so the activity's content must already be set
      // before this is constructed.
      this(target, target.getWindow().getDecorView());
  }

  public PromotionPurchaseActivity_ViewBinding(final PromotionPurchaseActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different type, so a layout change fails at bind time rather than at first use.
    target.imageStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'imageStatus'", ImageView.class);
    target.promotionPurchaseStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'promotionPurchaseStatus'", TextView.class);
    target.promotionPurchaseStatusMessage = Utils.findRequiredViewAsType(source, R.id.status_message, "field 'promotionPurchaseStatusMessage'", TextView.class);
    target.promotionPurchaseStatusDescription = Utils.findRequiredViewAsType(source, R.id.status_description, "field 'promotionPurchaseStatusDescription'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.voucher_content, "field 'content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_end, "method 'end'");
    view7f0a00c2 = view;
    // The debouncing listener drops a click that comes right after another, so end() is not run
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.end();
      }
    });
  }

  @Override
  public void unbind() {
    PromotionPurchaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call reach the exception above.
    this.target = null;

    target.imageStatus = null;
    target.promotionPurchaseStatus = null;
    target.promotionPurchaseStatusMessage = null;
    target.promotionPurchaseStatusDescription = null;
    target.content = null;

    view7f0a00c2.setOnClickListener(null);
    view7f0a00c2 = null;
  }
}
