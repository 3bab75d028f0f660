/*
 * Looks up sixteen views in a fragment's inflated layout and stores them in the fragment's fields.
 * On unbind it nulls those fields, so the fragment no longer references that view hierarchy. Every
 * lookup is required, so a missing id or a view of the wrong type fails while binding instead of
 * leaving a null field.
 */
package co.jalrevel.wallet.ui.completePayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;

/**
 * Class to bind the views on Fragment.
 */

public class CompletePaymentFragment_ViewBinding implements Unbinder {
  private CompletePaymentFragment target;

  /**
   * There is no constructor that derives the root from the fragment, so the caller must supply the
   * view to search.
   */
  public CompletePaymentFragment_ViewBinding(CompletePaymentFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_product, "field 'title'", TextView.class);
    target.descProduc = Utils.findRequiredViewAsType(source, R.id.desc_produc, "field 'descProduc'", TextView.class);
    target.imageProduct = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'imageProduct'", ImageView.class);
    target.descAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_desc, "field 'descAccount'", TextView.class);
    target.descFranchise = Utils.findRequiredViewAsType(source, R.id.tv_text_franchise, "field 'descFranchise'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.franchiseContainer = Utils.findRequiredView(source, R.id.container_franchise, "field 'franchiseContainer'");
    target.imageFranquise = Utils.findRequiredViewAsType(source, R.id.iv_img_frachise, "field 'imageFranquise'", ImageView.class);
    target.installments = Utils.findRequiredViewAsType(source, R.id.installments, "field 'installments'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.ammount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'ammount'", TextView.class);
    target.seekbartest = Utils.findRequiredViewAsType(source, R.id.slider_text, "field 'seekbartest'", TextView.class);
    // The SeekBar goes into sb, while seekbartest holds the TextView bound on the line above.
    target.sb = Utils.findRequiredViewAsType(source, R.id.myseek, "field 'sb'", SeekBar.class);
  }

  @Override
  public void unbind() {
    CompletePaymentFragment target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor, in the same order, so the fragment keeps no
    // reference to the released views.
    target.title = null;
    target.descProduc = null;
    target.imageProduct = null;
    target.descAccount = null;
    target.descFranchise = null;
    target.franchiseContainer = null;
    target.imageFranquise = null;
    target.installments = null;
    target.address = null;
    target.city = null;
    target.state = null;
    target.country = null;
    target.phone = null;
    target.ammount = null;
    target.seekbartest = null;
    target.sb = null;
  }
}
