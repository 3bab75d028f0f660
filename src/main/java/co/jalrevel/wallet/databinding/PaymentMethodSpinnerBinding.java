/*
 * Binds a layout that holds a custom WalletSpinner next to an included sub-layout, and exposes
 * that sub-layout through its own binding object. inflate builds the payment_method_spinner layout
 * and passes its root to bind. bind finds the spinner, then finds the view_spinner view and wraps
 * it with AccountItemWidgetPaymentMethodBinding.bind. If either id is absent, it throws with that
 * id's name.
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
import co.jalrevel.wallet.util.view.WalletSpinner;

public final class PaymentMethodSpinnerBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot. bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The app's own spinner class, found directly by id. A view of another class under that id
   * throws a ClassCastException in bind.
   */
  @NonNull
  public final WalletSpinner spRechargePayMethod;

  /**
   * Holds the binding object made from the view with id view_spinner, not the view itself.
   */
  @NonNull
  public final AccountItemWidgetPaymentMethodBinding viewSpinner;

  private PaymentMethodSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull WalletSpinner spRechargePayMethod,
      @NonNull AccountItemWidgetPaymentMethodBinding viewSpinner) {
    this.rootView = rootView;
    this.spRechargePayMethod = spRechargePayMethod;
    this.viewSpinner = viewSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, the parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.payment_method_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The spinner is looked up first, so if both ids are missing, sp_recharge_pay_method is the
      // one reported.
      id = R.id.sp_recharge_pay_method;
      WalletSpinner spRechargePayMethod = ViewBindings.findChildViewById(rootView, id);
      if (spRechargePayMethod == null) {
        break missingId;
      }

      id = R.id.view_spinner;
      View viewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewSpinner == null) {
        break missingId;
      }
      // The nested bind runs only after view_spinner has been found. Any failure inside it comes
      // from AccountItemWidgetPaymentMethodBinding.bind, not from this method's message.
      AccountItemWidgetPaymentMethodBinding binding_viewSpinner = AccountItemWidgetPaymentMethodBinding.bind(viewSpinner);

      return new PaymentMethodSpinnerBinding((LinearLayout) rootView, spRechargePayMethod,
          binding_viewSpinner);
    }
    // id holds whichever of the two lookups failed first. Its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
