/*
 * Binds the fragment_fee_bottom_sheet_dialog layout: inflate builds the tree and passes it to
 * bind, which finds a back button and two text views under a ConstraintLayout root and returns an
 * instance holding them. Calls flow from inflate to bind to the private constructor. A missing
 * view stops bind with a NullPointerException naming its resource, and a root of another type
 * fails the cast.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentFeeBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button paymentMethodFeeBackBtn;

  @NonNull
  public final TextView paymentMethodFeeDetails;

  @NonNull
  public final TextView textView3;

  /**
   * Private, so bind's checks guarantee the fields are non-null.
   */
  private FragmentFeeBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button paymentMethodFeeBackBtn, @NonNull TextView paymentMethodFeeDetails,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.paymentMethodFeeBackBtn = paymentMethodFeeBackBtn;
    this.paymentMethodFeeDetails = paymentMethodFeeDetails;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeeBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeeBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, and attaching is done below instead. A given parent still shapes the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_fee_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeeBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each miss breaks out of this block with id naming the view that was not found.
    missingId: {
      id = R.id.payment_method_fee_back_btn;
      // Searches below rootView; a view of another class under this id throws ClassCastException.
      Button paymentMethodFeeBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodFeeBackBtn == null) {
        break missingId;
      }

      id = R.id.payment_method_fee_details;
      TextView paymentMethodFeeDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodFeeDetails == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new FragmentFeeBottomSheetDialogBinding((ConstraintLayout) rootView,
          paymentMethodFeeBackBtn, paymentMethodFeeDetails, textView3);
    }
    // For example, if only payment_method_fee_details is absent, the back button is found, id
    // becomes R.id.payment_method_fee_details, the break fires, and the message ends with
    // ":id/payment_method_fee_details".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
