/*
 * Binds the fragment_forgot_pin layout: inflate builds the tree and hands it to bind, which finds
 * a button, a text view and a MaterialEditText below a LinearLayout root. bind stores the root
 * twice, as rootView and as forgotContainer. A missing view ends bind with a NullPointerException
 * naming the first absent id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentForgotPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRecoveryPin;

  @NonNull
  public final TextView descStepPin;

  @NonNull
  public final MaterialEditText etCodeRecoveryPin;

  /**
   * The same object as rootView; bind sets it by cast, not lookup.
   */
  @NonNull
  public final LinearLayout forgotContainer;

  /**
   * Private, so only bind builds instances, after its checks.
   */
  private FragmentForgotPinBinding(@NonNull LinearLayout rootView,
      @NonNull Button btRecoveryPin, @NonNull TextView descStepPin,
      @NonNull MaterialEditText etCodeRecoveryPin, @NonNull LinearLayout forgotContainer) {
    this.rootView = rootView;
    this.btRecoveryPin = btRecoveryPin;
    this.descStepPin = descStepPin;
    this.etCodeRecoveryPin = etCodeRecoveryPin;
    this.forgotContainer = forgotContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_forgot_pin, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPinBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id still naming that view.
    missingId: {
      id = R.id.bt_recovery_pin;
      Button btRecoveryPin = ViewBindings.findChildViewById(rootView, id);
      if (btRecoveryPin == null) {
        break missingId;
      }

      id = R.id.desc_step_pin;
      TextView descStepPin = ViewBindings.findChildViewById(rootView, id);
      if (descStepPin == null) {
        break missingId;
      }

      id = R.id.et_code_recovery_pin;
      MaterialEditText etCodeRecoveryPin = ViewBindings.findChildViewById(rootView, id);
      if (etCodeRecoveryPin == null) {
        break missingId;
      }

      // findChildViewById does not match the root itself, so the root's own field comes from this
      // cast. A non-LinearLayout root throws ClassCastException.
      LinearLayout forgotContainer = (LinearLayout) rootView;

      return new FragmentForgotPinBinding((LinearLayout) rootView, btRecoveryPin, descStepPin,
          etCodeRecoveryPin, forgotContainer);
    }
    // For example, if et_code_recovery_pin is absent, the message ends with
    // ":id/et_code_recovery_pin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
