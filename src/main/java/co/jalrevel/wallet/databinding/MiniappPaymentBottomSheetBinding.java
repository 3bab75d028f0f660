/*
 * Gives typed access to the miniapp_payment_bottom_sheet layout: a NestedScrollView root holding a
 * toolbar, amount and description text views, a pay button, a logo image, a RelativeLayout header,
 * and a FrameLayout payment-method container. The root is also exposed as miniappPaymentBs.
 * inflate inflates the layout and passes its root to bind. bind resolves the seven looked-up
 * children in a fixed order and stops at the first missing one with a NullPointerException naming
 * it. Otherwise it returns an instance whose public fields are all non-null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class MiniappPaymentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Toolbar actionBar;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView miniappLogo;

  /**
   * The same object as rootView, since bind passes the root for both. It is a reference to the
   * scroll view itself, not a child.
   */
  @NonNull
  public final NestedScrollView miniappPaymentBs;

  @NonNull
  public final RelativeLayout paymentHeader;

  /**
   * Typed as a FrameLayout container, so callers can add views into it through the usual ViewGroup
   * methods.
   */
  @NonNull
  public final FrameLayout paymentMethodContainer;

  @NonNull
  public final TextView paymentRequestDescription;

  /**
   * Private, so instances only come from bind after all seven lookups have returned non-null
   * views.
   */
  private MiniappPaymentBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Toolbar actionBar, @NonNull TextView amount, @NonNull Button btnPay,
      @NonNull ImageView miniappLogo, @NonNull NestedScrollView miniappPaymentBs,
      @NonNull RelativeLayout paymentHeader, @NonNull FrameLayout paymentMethodContainer,
      @NonNull TextView paymentRequestDescription) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.amount = amount;
    this.btnPay = btnPay;
    this.miniappLogo = miniappLogo;
    this.miniappPaymentBs = miniappPaymentBs;
    this.paymentHeader = paymentHeader;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentRequestDescription = paymentRequestDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniappPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniappPaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the NestedScrollView root, not the parent. Attaching,
    // when requested, happens after inflation through addView.
    View root = inflater.inflate(R.layout.miniapp_payment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniappPaymentBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. With both amount and btn_pay
      // missing, only amount is reported.
      id = R.id.action_bar;
      Toolbar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.miniapp_logo;
      ImageView miniappLogo = ViewBindings.findChildViewById(rootView, id);
      if (miniappLogo == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so this entry never causes the
      // missing-view error. A root that is not a NestedScrollView throws ClassCastException here,
      // after the first four children were found.
      NestedScrollView miniappPaymentBs = (NestedScrollView) rootView;

      id = R.id.payment_header;
      RelativeLayout paymentHeader = ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the assignment expects. A view under this id that
      // is not a FrameLayout therefore fails with ClassCastException instead of breaking.
      id = R.id.payment_method_container;
      FrameLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.payment_request_description;
      TextView paymentRequestDescription = ViewBindings.findChildViewById(rootView, id);
      if (paymentRequestDescription == null) {
        break missingId;
      }

      // Reaching this line means all seven looked-up children exist. The root is cast once more
      // for the rootView argument.
      return new MiniappPaymentBottomSheetBinding((NestedScrollView) rootView, actionBar, amount,
          btnPay, miniappLogo, miniappPaymentBs, paymentHeader, paymentMethodContainer,
          paymentRequestDescription);
    }
    // Example: when only payment_request_description is missing, the six earlier checks pass and
    // id ends as R.id.payment_request_description, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
