/*
 * Wires a ShippingFragment's address, city, state, country and phone fields to views in a given
 * layout, then clears them again. The constructor looks up each view by id and type; unbind may
 * run once, and drops the target.
 */
package co.jalrevel.wallet.ui.shipping;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public class ShippingFragment_ViewBinding implements Unbinder {
  private ShippingFragment target;

  public ShippingFragment_ViewBinding(ShippingFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'address'", MaterialEditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'city'", MaterialEditText.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.et_state, "field 'state'", MaterialEditText.class);
    // Country is checked as a spinner, not an edit text.
    target.country = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'country'", MaterialBetterSpinner.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phone'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    ShippingFragment target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment holding views it no longer shows.
    target.address = null;
    target.city = null;
    target.state = null;
    target.country = null;
    target.phone = null;
  }
}
