/*
 * Inflates or wraps the fragment_enterprise_cashin layout, a ConstraintLayout root holding ten
 * required children: an AppCompatTextView, three nested ConstraintLayouts, a Button, an EditText,
 * an ImageView and three TextViews. Both inflate overloads end in bind. bind looks each child up
 * in field order and stops at the first one that is absent, throwing and naming it; otherwise it
 * hands all ten to the private constructor. Outside code reaches the views only through the final
 * fields and getRoot.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentEnterpriseCashinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so the view with this id must be that class or a subclass; a plain
   * TextView would fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final ConstraintLayout constrainInputLayoutEnterprise;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Unlike the save button in FragmentEnrollBillBinding, this field is an android.widget.Button.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final EditText paymentReferenceText;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView7;

  private FragmentEnterpriseCashinBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appCompatTextView,
      @NonNull ConstraintLayout constrainInputLayoutEnterprise,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout4,
      @NonNull Button continueButton, @NonNull TextView errorText, @NonNull ImageView imageView5,
      @NonNull EditText paymentReferenceText, @NonNull TextView textView12,
      @NonNull TextView textView7) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.constrainInputLayoutEnterprise = constrainInputLayoutEnterprise;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout4 = constraintLayout4;
    this.continueButton = continueButton;
    this.errorText = errorText;
    this.imageView5 = imageView5;
    this.paymentReferenceText = paymentReferenceText;
    this.textView12 = textView12;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseCashinBinding inflate(@NonNull LayoutInflater inflater) {
    // Still goes through bind, so a missing child throws from this overload too.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseCashinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout root and not the
    // parent. The flag is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enterprise_cashin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseCashinBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The checks run in the order of the fields. For example, if only textView7 is absent, the
    // nine earlier views are found, the last check breaks out and the message names textView7.
    missingId: {
      id = R.id.appCompatTextView;
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView == null) {
        break missingId;
      }

      id = R.id.constrain_input_layout_enterprise;
      ConstraintLayout constrainInputLayoutEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (constrainInputLayoutEnterprise == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.payment_referenceText;
      EditText paymentReferenceText = ViewBindings.findChildViewById(rootView, id);
      if (paymentReferenceText == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; another root type throws
      // ClassCastException.
      return new FragmentEnterpriseCashinBinding((ConstraintLayout) rootView, appCompatTextView,
          constrainInputLayoutEnterprise, constraintLayout2, constraintLayout4, continueButton,
          errorText, imageView5, paymentReferenceText, textView12, textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a missing-view
    // failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
