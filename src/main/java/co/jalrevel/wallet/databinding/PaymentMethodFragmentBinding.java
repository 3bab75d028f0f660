/*
 * Gives typed access to the views of a payment method form. These include error and message texts,
 * fee instructions, promo balance and toggle sections, a NIT input field, an installments spinner
 * and a container for dynamic fields. inflate builds the payment_method_fragment layout and passes
 * its root to bind. bind makes fourteen lookups by id and takes the container directly from the
 * root. Only when every lookup succeeds does it construct the binding. A missing view throws a
 * NullPointerException naming the first absent id in lookup order. The fields are public and
 * final, so code using the form reads and updates these exact view instances for the binding's
 * whole life.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public final class PaymentMethodFragmentBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot. It is the same object stored in container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankErrorMsg;

  @NonNull
  public final ConstraintLayout billPaymentFee;

  /**
   * Taken from the root itself rather than found by id, so it and getRoot() always refer to one
   * view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout dynamicFieldsContainer;

  /**
   * A MaterialEditText from a third-party library. It is found by id like the others, so the
   * layout must declare this exact class or a subclass for the cast to succeed.
   */
  @NonNull
  public final MaterialEditText edtNit;

  @NonNull
  public final TextView feeInstructions;

  @NonNull
  public final ImageView feeInstructionsIcon;

  @NonNull
  public final TextView goRechargeAmount;

  @NonNull
  public final TextView paymentMethodErrorMsg;

  @NonNull
  public final TextView promoBalance;

  @NonNull
  public final LinearLayout promoBalanceContainer;

  @NonNull
  public final LinearLayout promoToggleContainer;

  @NonNull
  public final Switch promosSwitch;

  /**
   * Declared as MaterialBetterSpinner, so the view with id sp_installments_method must be that
   * type or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final MaterialBetterSpinner spInstallmentsMethod;

  @NonNull
  public final TextView typePersonMsg;

  /**
   * Private constructor that takes sixteen views in field order. It is reached only from bind once
   * all of them have been found.
   */
  private PaymentMethodFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bankErrorMsg, @NonNull ConstraintLayout billPaymentFee,
      @NonNull LinearLayout container, @NonNull ConstraintLayout dynamicFieldsContainer,
      @NonNull MaterialEditText edtNit, @NonNull TextView feeInstructions,
      @NonNull ImageView feeInstructionsIcon, @NonNull TextView goRechargeAmount,
      @NonNull TextView paymentMethodErrorMsg, @NonNull TextView promoBalance,
      @NonNull LinearLayout promoBalanceContainer, @NonNull LinearLayout promoToggleContainer,
      @NonNull Switch promosSwitch, @NonNull MaterialBetterSpinner spInstallmentsMethod,
      @NonNull TextView typePersonMsg) {
    this.rootView = rootView;
    this.bankErrorMsg = bankErrorMsg;
    this.billPaymentFee = billPaymentFee;
    this.container = container;
    this.dynamicFieldsContainer = dynamicFieldsContainer;
    this.edtNit = edtNit;
    this.feeInstructions = feeInstructions;
    this.feeInstructionsIcon = feeInstructionsIcon;
    this.goRechargeAmount = goRechargeAmount;
    this.paymentMethodErrorMsg = paymentMethodErrorMsg;
    this.promoBalance = promoBalance;
    this.promoBalanceContainer = promoBalanceContainer;
    this.promoToggleContainer = promoToggleContainer;
    this.promosSwitch = promosSwitch;
    this.spInstallmentsMethod = spInstallmentsMethod;
    this.typePersonMsg = typePersonMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller adds getRoot() to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout parameters. The explicit addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_method_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared, and the first null ends the block. For
    // example, if promo_balance and type_person_msg are both missing, only promo_balance is
    // reported, because the search stops before the later id is tried.
    missingId: {
      id = R.id.bank_error_msg;
      TextView bankErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (bankErrorMsg == null) {
        break missingId;
      }

      id = R.id.bill_payment_fee;
      ConstraintLayout billPaymentFee = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentFee == null) {
        break missingId;
      }

      // No id is involved here. The root is cast to LinearLayout, and a root of another type
      // throws a ClassCastException before dynamic_fields_container is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.dynamic_fields_container;
      ConstraintLayout dynamicFieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFieldsContainer == null) {
        break missingId;
      }

      id = R.id.edt_nit;
      // findChildViewById returns a generic type, so the MaterialEditText cast happens at this
      // assignment. A view with the right id but the wrong class fails here rather than reaching
      // the missing-view path.
      MaterialEditText edtNit = ViewBindings.findChildViewById(rootView, id);
      if (edtNit == null) {
        break missingId;
      }

      id = R.id.fee_instructions;
      TextView feeInstructions = ViewBindings.findChildViewById(rootView, id);
      if (feeInstructions == null) {
        break missingId;
      }

      id = R.id.fee_instructions_icon;
      ImageView feeInstructionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (feeInstructionsIcon == null) {
        break missingId;
      }

      id = R.id.go_recharge_amount;
      TextView goRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (goRechargeAmount == null) {
        break missingId;
      }

      id = R.id.payment_method_error_msg;
      TextView paymentMethodErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodErrorMsg == null) {
        break missingId;
      }

      id = R.id.promo_balance;
      TextView promoBalance = ViewBindings.findChildViewById(rootView, id);
      if (promoBalance == null) {
        break missingId;
      }

      id = R.id.promo_balance_container;
      LinearLayout promoBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoBalanceContainer == null) {
        break missingId;
      }

      id = R.id.promo_toggle_container;
      LinearLayout promoToggleContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoToggleContainer == null) {
        break missingId;
      }

      id = R.id.promos_switch;
      // The same cast rule applies: the view with id promos_switch must be an
      // android.widget.Switch or a subclass.
      Switch promosSwitch = ViewBindings.findChildViewById(rootView, id);
      if (promosSwitch == null) {
        break missingId;
      }

      id = R.id.sp_installments_method;
      MaterialBetterSpinner spInstallmentsMethod = ViewBindings.findChildViewById(rootView, id);
      if (spInstallmentsMethod == null) {
        break missingId;
      }

      id = R.id.type_person_msg;
      TextView typePersonMsg = ViewBindings.findChildViewById(rootView, id);
      if (typePersonMsg == null) {
        break missingId;
      }

      // rootView is cast again, so the root and container arguments are the same LinearLayout
      // object.
      return new PaymentMethodFragmentBinding((LinearLayout) rootView, bankErrorMsg, billPaymentFee,
          container, dynamicFieldsContainer, edtNit, feeInstructions, feeInstructionsIcon,
          goRechargeAmount, paymentMethodErrorMsg, promoBalance, promoBalanceContainer,
          promoToggleContainer, promosSwitch, spInstallmentsMethod, typePersonMsg);
    }
    // For a missing edt_nit, id still equals R.id.edt_nit here. getResourceName expands it to a
    // package:id/edt_nit name, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
