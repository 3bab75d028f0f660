/*
 * Binds the fragment_auth_data_selection layout's views to typed final fields: two Buttons, three
 * TextViews and a LinearLayout under a RelativeLayout root. Either inflate overload produces the
 * tree and passes its root to bind. bind resolves the six ids in a fixed sequence, and only a
 * complete set reaches the private constructor. A missing id ends bind with a NullPointerException
 * carrying that view's resource name, so no field of a built holder is null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentAuthDataSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btSignupFacebook;

  @NonNull
  public final Button btSignupGmail;

  @NonNull
  public final LinearLayout registerView;

  @NonNull
  public final TextView stepDesc;

  @NonNull
  public final TextView stepName;

  @NonNull
  public final TextView tvSignupEmail;

  private FragmentAuthDataSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btSignupFacebook, @NonNull Button btSignupGmail,
      @NonNull LinearLayout registerView, @NonNull TextView stepDesc, @NonNull TextView stepName,
      @NonNull TextView tvSignupEmail) {
    this.rootView = rootView;
    this.btSignupFacebook = btSignupFacebook;
    this.btSignupGmail = btSignupGmail;
    this.registerView = registerView;
    this.stepDesc = stepDesc;
    this.stepName = stepName;
    this.tvSignupEmail = tvSignupEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthDataSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthDataSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's root that bind casts to
    // RelativeLayout. A true attachToParent requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_auth_data_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthDataSelectionBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.bt_signup_facebook;
      Button btSignupFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btSignupFacebook == null) {
        break missingId;
      }

      id = R.id.bt_signup_gmail;
      Button btSignupGmail = ViewBindings.findChildViewById(rootView, id);
      if (btSignupGmail == null) {
        break missingId;
      }

      id = R.id.register_view;
      LinearLayout registerView = ViewBindings.findChildViewById(rootView, id);
      if (registerView == null) {
        break missingId;
      }

      id = R.id.step_desc;
      TextView stepDesc = ViewBindings.findChildViewById(rootView, id);
      if (stepDesc == null) {
        break missingId;
      }

      id = R.id.step_name;
      TextView stepName = ViewBindings.findChildViewById(rootView, id);
      if (stepName == null) {
        break missingId;
      }

      id = R.id.tv_signup_email;
      TextView tvSignupEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupEmail == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all six children are found; a root of another type
      // throws ClassCastException here.
      return new FragmentAuthDataSelectionBinding((RelativeLayout) rootView, btSignupFacebook,
          btSignupGmail, registerView, stepDesc, stepName, tvSignupEmail);
    }
    // Example: if bt_signup_facebook and bt_signup_gmail exist but register_view does not, id is
    // R.id.register_view when the block exits. The message reports that name, and step_desc,
    // step_name and tv_signup_email go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
