/*
 * Collects the seventeen child views of the jalrevel_alert_cash_out_fee layout behind one object:
 * buttons, text views, an image, a MaterialEditText input, a guideline, a nested ConstraintLayout
 * and a plain View. inflate builds the tree and hands its root to bind. bind looks each view up by
 * id in a fixed order, stops at the first one missing and throws with its resource name; otherwise
 * it casts the root to ConstraintLayout and builds the binding. The binding keeps no state besides
 * these final references, so a new tree needs a new bind call.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binding for R.layout.jalrevel_alert_cash_out_fee. Two Button classes are in play: buttonNegative is
 * the imported co.jalrevel.wallet.util.view.Button, and buttonPositive is android.widget.Button,
 * written in full for that reason. Swapping the view classes in the layout breaks bind.
 */
public final class JalrevelAlertCashOutFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final android.widget.Button buttonPositive;

  @NonNull
  public final TextView descriptionAlert;

  /**
   * A ConstraintLayout Guideline is a helper view, but it is bound and type-checked like the
   * others, so removing it from the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imagePrincipal;

  /**
   * MaterialEditText comes from the com.rengwuxian.materialedittext library; the view under
   * input_edit_text must be that class or a subclass.
   */
  @NonNull
  public final MaterialEditText inputEditText;

  /**
   * A ConstraintLayout nested inside the root, found by id among the root's descendants, so it is
   * a different object from getRoot().
   */
  @NonNull
  public final ConstraintLayout textContent;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textInfoCashtoutFee;

  @NonNull
  public final TextView titleAlert;

  /**
   * Typed as plain View, so bind accepts any view class under total_separator.
   */
  @NonNull
  public final View totalSeparator;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtAmountQuantity;

  @NonNull
  public final TextView txtFee;

  @NonNull
  public final TextView txtFeeQuantity;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalQuantity;

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already null-checked.
   */
  private JalrevelAlertCashOutFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNegative, @NonNull android.widget.Button buttonPositive,
      @NonNull TextView descriptionAlert, @NonNull Guideline guideline2,
      @NonNull ImageView imagePrincipal, @NonNull MaterialEditText inputEditText,
      @NonNull ConstraintLayout textContent, @NonNull TextView textError,
      @NonNull TextView textInfoCashtoutFee, @NonNull TextView titleAlert,
      @NonNull View totalSeparator, @NonNull TextView txtAmount, @NonNull TextView txtAmountQuantity,
      @NonNull TextView txtFee, @NonNull TextView txtFeeQuantity, @NonNull TextView txtTotal,
      @NonNull TextView txtTotalQuantity) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.descriptionAlert = descriptionAlert;
    this.guideline2 = guideline2;
    this.imagePrincipal = imagePrincipal;
    this.inputEditText = inputEditText;
    this.textContent = textContent;
    this.textError = textError;
    this.textInfoCashtoutFee = textInfoCashtoutFee;
    this.titleAlert = titleAlert;
    this.totalSeparator = totalSeparator;
    this.txtAmount = txtAmount;
    this.txtAmountQuantity = txtAmountQuantity;
    this.txtFee = txtFee;
    this.txtFeeQuantity = txtFeeQuantity;
    this.txtTotal = txtTotal;
    this.txtTotalQuantity = txtTotalQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JalrevelAlertCashOutFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JalrevelAlertCashOutFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent; the parent,
    // when given, still supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.jalrevel_alert_cash_out_fee, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout. rootView must be the layout's root, because
   * children are searched below it and the root itself is cast.
   */
  @NonNull
  public static JalrevelAlertCashOutFeeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_negative;
      // Each lookup's result is cast to the declared type, so a view of an incompatible class
      // under this id throws ClassCastException rather than taking the break.
      Button buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      android.widget.Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.description_alert;
      TextView descriptionAlert = ViewBindings.findChildViewById(rootView, id);
      if (descriptionAlert == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.image_principal;
      ImageView imagePrincipal = ViewBindings.findChildViewById(rootView, id);
      if (imagePrincipal == null) {
        break missingId;
      }

      id = R.id.input_edit_text;
      MaterialEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.text_content;
      ConstraintLayout textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_info_cashtout_fee;
      TextView textInfoCashtoutFee = ViewBindings.findChildViewById(rootView, id);
      if (textInfoCashtoutFee == null) {
        break missingId;
      }

      id = R.id.title_alert;
      TextView titleAlert = ViewBindings.findChildViewById(rootView, id);
      if (titleAlert == null) {
        break missingId;
      }

      id = R.id.total_separator;
      View totalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (totalSeparator == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_amount_quantity;
      TextView txtAmountQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountQuantity == null) {
        break missingId;
      }

      id = R.id.txt_fee;
      TextView txtFee = ViewBindings.findChildViewById(rootView, id);
      if (txtFee == null) {
        break missingId;
      }

      id = R.id.txt_fee_quantity;
      TextView txtFeeQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtFeeQuantity == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txt_total_quantity;
      TextView txtTotalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalQuantity == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new JalrevelAlertCashOutFeeBinding((ConstraintLayout) rootView, buttonNegative,
          buttonPositive, descriptionAlert, guideline2, imagePrincipal, inputEditText, textContent,
          textError, textInfoCashtoutFee, titleAlert, totalSeparator, txtAmount, txtAmountQuantity,
          txtFee, txtFeeQuantity, txtTotal, txtTotalQuantity);
    }
    // Lookups run in the order above, so only the first missing id is named. With both txt_fee and
    // txt_total absent, the break at txt_fee leaves id as R.id.txt_fee, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
