/*
 * Wraps the bill_payment_max_amount_pop_up layout, a ConstraintLayout, in five public fields: two
 * nested ConstraintLayouts, an image and two text views. Callers get an instance from either
 * inflate overload or from bind on an existing view. Every path runs bind, which finds all five
 * children in a fixed order and only then calls the private constructor. The first child that
 * cannot be found ends the lookups with a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class BillPaymentMaxAmountPopUpBinding implements ViewBinding {
  /**
   * Private root. Callers reach it through getRoot, for example to hand it to a dialog or a
   * parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout billPaymentMaxAmountClBtn;

  @NonNull
  public final ConstraintLayout billPaymentMaxAmountClMain;

  @NonNull
  public final ImageView billPaymentMaxAmountIvOnTop;

  @NonNull
  public final TextView billPaymentMaxAmountTvTitle;

  @NonNull
  public final TextView billPaymentMaxAmountTvUnderstood;

  /**
   * Only bind calls this constructor, and only after every argument has been found non-null.
   */
  private BillPaymentMaxAmountPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout billPaymentMaxAmountClBtn,
      @NonNull ConstraintLayout billPaymentMaxAmountClMain,
      @NonNull ImageView billPaymentMaxAmountIvOnTop,
      @NonNull TextView billPaymentMaxAmountTvTitle,
      @NonNull TextView billPaymentMaxAmountTvUnderstood) {
    this.rootView = rootView;
    this.billPaymentMaxAmountClBtn = billPaymentMaxAmountClBtn;
    this.billPaymentMaxAmountClMain = billPaymentMaxAmountClMain;
    this.billPaymentMaxAmountIvOnTop = billPaymentMaxAmountIvOnTop;
    this.billPaymentMaxAmountTvTitle = billPaymentMaxAmountTvTitle;
    this.billPaymentMaxAmountTvUnderstood = billPaymentMaxAmountTvUnderstood;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillPaymentMaxAmountPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillPaymentMaxAmountPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is done by hand below, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.bill_payment_max_amount_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillPaymentMaxAmountPopUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // These ids are camelCase layout ids, unlike the snake_case ids in other layouts of this
      // package. The constant names follow the layout exactly.
      id = R.id.billPaymentMaxAmountClBtn;
      ConstraintLayout billPaymentMaxAmountClBtn = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentMaxAmountClBtn == null) {
        break missingId;
      }

      id = R.id.billPaymentMaxAmountClMain;
      ConstraintLayout billPaymentMaxAmountClMain = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentMaxAmountClMain == null) {
        break missingId;
      }

      id = R.id.billPaymentMaxAmountIvOnTop;
      ImageView billPaymentMaxAmountIvOnTop = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentMaxAmountIvOnTop == null) {
        break missingId;
      }

      id = R.id.billPaymentMaxAmountTvTitle;
      TextView billPaymentMaxAmountTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentMaxAmountTvTitle == null) {
        break missingId;
      }

      id = R.id.billPaymentMaxAmountTvUnderstood;
      TextView billPaymentMaxAmountTvUnderstood = ViewBindings.findChildViewById(rootView, id);
      if (billPaymentMaxAmountTvUnderstood == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Children are
      // searched first, so a missing child is reported before a wrong root type.
      return new BillPaymentMaxAmountPopUpBinding((ConstraintLayout) rootView,
          billPaymentMaxAmountClBtn, billPaymentMaxAmountClMain, billPaymentMaxAmountIvOnTop,
          billPaymentMaxAmountTvTitle, billPaymentMaxAmountTvUnderstood);
    }
    // id is the first child that was not found. If both Btn and Title are missing, Btn is the one
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
