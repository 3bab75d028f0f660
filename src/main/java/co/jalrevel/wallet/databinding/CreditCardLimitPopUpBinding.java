/*
 * Holds typed references to the views of credit_card_limit_pop_up: a button container, a top
 * image, a description and a title, plus the root ConstraintLayout. Both inflate overloads end in
 * bind, which finds each child by id in turn and throws a NullPointerException naming the first id
 * it cannot find. creditCardLimitClMain and rootView refer to the same view, so changes made
 * through either field act on the root.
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

/**
 * Binding for credit_card_limit_pop_up. creditCardLimitClMain is the root itself.
 */
public final class CreditCardLimitPopUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout creditCardLimitClBtn;

  @NonNull
  public final ConstraintLayout creditCardLimitClMain;

  @NonNull
  public final ImageView creditCardLimitIvOnTop;

  @NonNull
  public final TextView creditCardLimitTvDescription;

  @NonNull
  public final TextView CreditCardLimitTvTitle;

  private CreditCardLimitPopUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creditCardLimitClBtn,
      @NonNull ConstraintLayout creditCardLimitClMain, @NonNull ImageView creditCardLimitIvOnTop,
      @NonNull TextView creditCardLimitTvDescription, @NonNull TextView CreditCardLimitTvTitle) {
    this.rootView = rootView;
    this.creditCardLimitClBtn = creditCardLimitClBtn;
    this.creditCardLimitClMain = creditCardLimitClMain;
    this.creditCardLimitIvOnTop = creditCardLimitIvOnTop;
    this.creditCardLimitTvDescription = creditCardLimitTvDescription;
    this.CreditCardLimitTvTitle = CreditCardLimitTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardLimitPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardLimitPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.credit_card_limit_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardLimitPopUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creditCardLimitClBtn;
      ConstraintLayout creditCardLimitClBtn = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLimitClBtn == null) {
        break missingId;
      }

      // There is no lookup here, because ViewBindings.findChildViewById searches only below
      // rootView. The main container is the root, so it is taken by a cast instead. This step
      // cannot fail on a missing id; it fails only with a ClassCastException when the root is of
      // another type.
      ConstraintLayout creditCardLimitClMain = (ConstraintLayout) rootView;

      id = R.id.creditCardLimitIvOnTop;
      ImageView creditCardLimitIvOnTop = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLimitIvOnTop == null) {
        break missingId;
      }

      id = R.id.creditCardLimitTvDescription;
      TextView creditCardLimitTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLimitTvDescription == null) {
        break missingId;
      }

      // The id and the field both start with a capital C. An id spelled any other way in the
      // layout would not be found, and bind would throw.
      id = R.id.CreditCardLimitTvTitle;
      TextView CreditCardLimitTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (CreditCardLimitTvTitle == null) {
        break missingId;
      }

      return new CreditCardLimitPopUpBinding((ConstraintLayout) rootView, creditCardLimitClBtn,
          creditCardLimitClMain, creditCardLimitIvOnTop, creditCardLimitTvDescription,
          CreditCardLimitTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
