/*
 * Binds the shipping form layout to five input fields under a LinearLayout root. bind looks up the
 * four text fields and the country spinner in order, throwing for the first one missing. It builds
 * the binding only when all are found. The containerShipping field is the root itself, not a
 * child, so it and getRoot() return the same object.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public final class FragmentShippingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root rather than looking it up.
   */
  @NonNull
  public final LinearLayout containerShipping;

  @NonNull
  public final MaterialEditText etAddress;

  @NonNull
  public final MaterialEditText etCity;

  /**
   * A MaterialBetterSpinner, not a MaterialEditText, despite the et prefix; the layout must hold
   * that class at et_country.
   */
  @NonNull
  public final MaterialBetterSpinner etCountry;

  @NonNull
  public final MaterialEditText etPhone;

  @NonNull
  public final MaterialEditText etState;

  private FragmentShippingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerShipping, @NonNull MaterialEditText etAddress,
      @NonNull MaterialEditText etCity, @NonNull MaterialBetterSpinner etCountry,
      @NonNull MaterialEditText etPhone, @NonNull MaterialEditText etState) {
    this.rootView = rootView;
    this.containerShipping = containerShipping;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etPhone = etPhone;
    this.etState = etState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind needs; attaching then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShippingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken from the root by cast, with no lookup, so it cannot trigger the missing-id throw; a
      // root that is not a LinearLayout fails here with ClassCastException before any child is
      // checked.
      LinearLayout containerShipping = (LinearLayout) rootView;

      id = R.id.et_address;
      MaterialEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_city;
      MaterialEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_country;
      MaterialBetterSpinner etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_phone;
      MaterialEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_state;
      MaterialEditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      return new FragmentShippingBinding((LinearLayout) rootView, containerShipping, etAddress,
          etCity, etCountry, etPhone, etState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is set before every lookup, so a layout lacking only et_state reaches here with id equal
    // to R.id.et_state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
