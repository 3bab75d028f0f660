/*
 * Binds the views of R.layout.fragment_phone_signup, whose root is a ConstraintLayout, to typed
 * final fields. inflate produces the root, and bind looks up four child views by id, throwing a
 * NullPointerException that names the first id it cannot find. The root itself is exposed both
 * through getRoot and as the fragmentPhoneSignup field.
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

public final class FragmentPhoneSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btPhoneRequestSms;

  @NonNull
  public final ConstraintLayout constrainTextDescription;

  /**
   * Holds the same object as rootView; bind takes it straight from the root rather than searching
   * for it by id.
   */
  @NonNull
  public final ConstraintLayout fragmentPhoneSignup;

  @NonNull
  public final TextView secondStepCashinTextView;

  @NonNull
  public final TextView textTitleEnterPhoneNumber;

  private FragmentPhoneSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btPhoneRequestSms,
      @NonNull ConstraintLayout constrainTextDescription,
      @NonNull ConstraintLayout fragmentPhoneSignup,
      @NonNull TextView secondStepCashinTextView, @NonNull TextView textTitleEnterPhoneNumber) {
    this.rootView = rootView;
    this.btPhoneRequestSms = btPhoneRequestSms;
    this.constrainTextDescription = constrainTextDescription;
    this.fragmentPhoneSignup = fragmentPhoneSignup;
    this.secondStepCashinTextView = secondStepCashinTextView;
    this.textTitleEnterPhoneNumber = textTitleEnterPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params supplied by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_phone_signup, parent, false);
    // When attachToParent is true, parent must be non-null; the view is added only after
    // inflation, so the returned root is the layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneSignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_phone_request_sms;
      Button btPhoneRequestSms = ViewBindings.findChildViewById(rootView, id);
      if (btPhoneRequestSms == null) {
        break missingId;
      }

      id = R.id.constrain_text_description;
      ConstraintLayout constrainTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (constrainTextDescription == null) {
        break missingId;
      }

      // The root is cast and used as it is instead of searched for, since findChildViewById looks
      // only among the root's descendants; this step cannot take the missing-id path, but a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout fragmentPhoneSignup = (ConstraintLayout) rootView;

      // id is set again before this lookup, so a missing secondStepCashinTextView is reported
      // under its own name and not under the previous id.
      id = R.id.secondStepCashinTextView;
      TextView secondStepCashinTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondStepCashinTextView == null) {
        break missingId;
      }

      id = R.id.text_title_enter_phone_number;
      TextView textTitleEnterPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textTitleEnterPhoneNumber == null) {
        break missingId;
      }

      return new FragmentPhoneSignupBinding((ConstraintLayout) rootView, btPhoneRequestSms,
          constrainTextDescription, fragmentPhoneSignup, secondStepCashinTextView,
          textTitleEnterPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
