/*
 * Holds typed references to the fee_popup layout's views: three ConstraintLayout containers, an
 * image and three text views, all under a ConstraintLayout root. Both inflate overloads funnel
 * into bind, which resolves each child by ID in declaration order and builds the binding only when
 * all seven are present. The fields are final and public, so callers read them directly once the
 * binding exists, and the root is reached through getRoot.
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

public final class FeePopupBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout feePopupClBtnChangePaymentMethod;

  @NonNull
  public final ConstraintLayout feePopupClBtnContinue;

  /**
   * Found by ID among the root's descendants, so it is a different view from the outer layout that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout feePopupClMain;

  @NonNull
  public final ImageView feePopupIvOnTop;

  @NonNull
  public final TextView feePopupTvChangePaymentMethod;

  @NonNull
  public final TextView feePopupTvContinue;

  @NonNull
  public final TextView feePopupTvTitle;

  /**
   * Reached only from bind, once every lookup has returned non-null.
   */
  private FeePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout feePopupClBtnChangePaymentMethod,
      @NonNull ConstraintLayout feePopupClBtnContinue, @NonNull ConstraintLayout feePopupClMain,
      @NonNull ImageView feePopupIvOnTop, @NonNull TextView feePopupTvChangePaymentMethod,
      @NonNull TextView feePopupTvContinue, @NonNull TextView feePopupTvTitle) {
    this.rootView = rootView;
    this.feePopupClBtnChangePaymentMethod = feePopupClBtnChangePaymentMethod;
    this.feePopupClBtnContinue = feePopupClBtnContinue;
    this.feePopupClMain = feePopupClMain;
    this.feePopupIvOnTop = feePopupIvOnTop;
    this.feePopupTvChangePaymentMethod = feePopupTvChangePaymentMethod;
    this.feePopupTvContinue = feePopupTvContinue;
    this.feePopupTvTitle = feePopupTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither given container layout params nor attached.
   */
  @NonNull
  public static FeePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FeePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout params while
    // the returned view stays the popup root; attaching, if asked for, happens afterwards by hand.
    View root = inflater.inflate(R.layout.fee_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeePopupBinding bind(@NonNull View rootView) {
    // Returns once every view is found; otherwise reports the first missing ID.
    int id;
    // id is set before every lookup, so a break out of this block leaves it naming the view that
    // was not found.
    missingId: {
      // With feePopupTvContinue missing, the first five lookups succeed, id stays at
      // R.id.feePopupTvContinue, and feePopupTvTitle is never searched.
      id = R.id.feePopupClBtnChangePaymentMethod;
      ConstraintLayout feePopupClBtnChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (feePopupClBtnChangePaymentMethod == null) {
        break missingId;
      }

      id = R.id.feePopupClBtnContinue;
      ConstraintLayout feePopupClBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (feePopupClBtnContinue == null) {
        break missingId;
      }

      id = R.id.feePopupClMain;
      ConstraintLayout feePopupClMain = ViewBindings.findChildViewById(rootView, id);
      if (feePopupClMain == null) {
        break missingId;
      }

      id = R.id.feePopupIvOnTop;
      ImageView feePopupIvOnTop = ViewBindings.findChildViewById(rootView, id);
      if (feePopupIvOnTop == null) {
        break missingId;
      }

      id = R.id.feePopupTvChangePaymentMethod;
      TextView feePopupTvChangePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (feePopupTvChangePaymentMethod == null) {
        break missingId;
      }

      id = R.id.feePopupTvContinue;
      TextView feePopupTvContinue = ViewBindings.findChildViewById(rootView, id);
      if (feePopupTvContinue == null) {
        break missingId;
      }

      id = R.id.feePopupTvTitle;
      TextView feePopupTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (feePopupTvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all children
      // were found.
      return new FeePopupBinding((ConstraintLayout) rootView, feePopupClBtnChangePaymentMethod,
          feePopupClBtnContinue, feePopupClMain, feePopupIvOnTop, feePopupTvChangePaymentMethod,
          feePopupTvContinue, feePopupTvTitle);
    }
    // Converts the numeric ID to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
