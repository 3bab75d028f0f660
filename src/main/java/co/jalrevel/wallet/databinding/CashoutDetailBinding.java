/*
 * Binds the cashout detail layout. inflate builds the tree from R.layout.cashout_detail, and bind
 * collects seven children, two buttons and five text views, into final fields. Lookups run in
 * field order from cancel_btn to total_amount and stop at the first id not found, which raises a
 * NullPointerException naming it. A returned binding therefore has every field non-null, and
 * getRoot gives the LinearLayout the tree hangs from.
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

public final class CashoutDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextView cashoutAmount;

  @NonNull
  public final TextView cashoutDescription;

  @NonNull
  public final TextView confirmAlertTitle;

  @NonNull
  public final TextView feeAmount;

  @NonNull
  public final Button generateQrBtn;

  @NonNull
  public final TextView totalAmount;

  /**
   * Private, so the only path to an instance is bind after all seven lookups succeed.
   */
  private CashoutDetailBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull TextView cashoutAmount, @NonNull TextView cashoutDescription,
      @NonNull TextView confirmAlertTitle, @NonNull TextView feeAmount,
      @NonNull Button generateQrBtn, @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.cashoutAmount = cashoutAmount;
    this.cashoutDescription = cashoutDescription;
    this.confirmAlertTitle = confirmAlertTitle;
    this.feeAmount = feeAmount;
    this.generateQrBtn = generateQrBtn;
    this.totalAmount = totalAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach; the caller adds getRoot to a container
    // later.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with parent.addView.
   */
  @NonNull
  public static CashoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done explicitly just below.
    View root = inflater.inflate(R.layout.cashout_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Because id is assigned just before each lookup, it always names the missing view when
    // control leaves the block by break.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cashout_amount;
      TextView cashoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmount == null) {
        break missingId;
      }

      id = R.id.cashout_description;
      TextView cashoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (cashoutDescription == null) {
        break missingId;
      }

      id = R.id.confirm_alert_title;
      TextView confirmAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmAlertTitle == null) {
        break missingId;
      }

      id = R.id.fee_amount;
      TextView feeAmount = ViewBindings.findChildViewById(rootView, id);
      if (feeAmount == null) {
        break missingId;
      }

      id = R.id.generate_qr_btn;
      Button generateQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (generateQrBtn == null) {
        break missingId;
      }

      id = R.id.total_amount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new CashoutDetailBinding((LinearLayout) rootView, cancelBtn, cashoutAmount,
          cashoutDescription, confirmAlertTitle, feeAmount, generateQrBtn, totalAmount);
    }
    // Example: if fee_amount is absent, the four lookups before it succeed, id holds
    // R.id.fee_amount, and the message ends with id/fee_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
