/*
 * Gives typed access to a widget made of four RelativeLayout containers, each with a matching
 * TextView, for the pay bill, pay QR, recharge cell phone and transfer entries. inflate builds the
 * options_deeplink_widget layout and hands its root to bind. bind checks the eight children one by
 * one and either returns a complete instance or throws with the name of the first missing id.
 * Callers then use the public final fields directly, for example to attach click listeners to the
 * containers.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class OptionsDeeplinkWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textPayBill;

  @NonNull
  public final TextView textPayQr;

  @NonNull
  public final TextView textRechargeCellPhone;

  @NonNull
  public final TextView textViewTransfer;

  @NonNull
  public final RelativeLayout viewPayBill;

  @NonNull
  public final RelativeLayout viewPayQr;

  @NonNull
  public final RelativeLayout viewRechargeCellPhone;

  @NonNull
  public final RelativeLayout viewTransfer;

  /**
   * Private, so the only way to get an instance is through bind or inflate, and only once all
   * eight children have been found.
   */
  private OptionsDeeplinkWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textPayBill, @NonNull TextView textPayQr,
      @NonNull TextView textRechargeCellPhone, @NonNull TextView textViewTransfer,
      @NonNull RelativeLayout viewPayBill, @NonNull RelativeLayout viewPayQr,
      @NonNull RelativeLayout viewRechargeCellPhone, @NonNull RelativeLayout viewTransfer) {
    this.rootView = rootView;
    this.textPayBill = textPayBill;
    this.textPayQr = textPayQr;
    this.textRechargeCellPhone = textRechargeCellPhone;
    this.textViewTransfer = textViewTransfer;
    this.viewPayBill = viewPayBill;
    this.viewPayQr = viewPayQr;
    this.viewRechargeCellPhone = viewRechargeCellPhone;
    this.viewTransfer = viewTransfer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsDeeplinkWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and with no parent. The caller is responsible for adding
    // getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsDeeplinkWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. If attachToParent is true, the explicit addView below
    // needs a non-null parent, otherwise it throws a NullPointerException.
    View root = inflater.inflate(R.layout.options_deeplink_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsDeeplinkWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The four TextViews are looked up before the four containers. So if both text_pay_qr and
    // view_transfer are absent, the exception names text_pay_qr, because the first break ends the
    // search.
    missingId: {
      id = R.id.text_pay_bill;
      TextView textPayBill = ViewBindings.findChildViewById(rootView, id);
      if (textPayBill == null) {
        break missingId;
      }

      id = R.id.text_pay_qr;
      TextView textPayQr = ViewBindings.findChildViewById(rootView, id);
      if (textPayQr == null) {
        break missingId;
      }

      id = R.id.text_recharge_cell_phone;
      TextView textRechargeCellPhone = ViewBindings.findChildViewById(rootView, id);
      if (textRechargeCellPhone == null) {
        break missingId;
      }

      id = R.id.text_view_transfer;
      TextView textViewTransfer = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransfer == null) {
        break missingId;
      }

      id = R.id.view_pay_bill;
      // findChildViewById is generic, so the declared RelativeLayout type is enforced by a cast at
      // this assignment. A view with this id but of another class throws a ClassCastException
      // instead of the missing-view error.
      RelativeLayout viewPayBill = ViewBindings.findChildViewById(rootView, id);
      if (viewPayBill == null) {
        break missingId;
      }

      id = R.id.view_pay_qr;
      RelativeLayout viewPayQr = ViewBindings.findChildViewById(rootView, id);
      if (viewPayQr == null) {
        break missingId;
      }

      id = R.id.view_recharge_cell_phone;
      RelativeLayout viewRechargeCellPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewRechargeCellPhone == null) {
        break missingId;
      }

      id = R.id.view_transfer;
      RelativeLayout viewTransfer = ViewBindings.findChildViewById(rootView, id);
      if (viewTransfer == null) {
        break missingId;
      }

      // Casting rootView again here assumes the layout's outermost element is a RelativeLayout.
      return new OptionsDeeplinkWidgetBinding((RelativeLayout) rootView, textPayBill, textPayQr,
          textRechargeCellPhone, textViewTransfer, viewPayBill, viewPayQr, viewRechargeCellPhone,
          viewTransfer);
    }
    // id still holds the failed lookup's value, which getResourceName expands into a name such as
    // one ending in ":id/view_pay_bill" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
