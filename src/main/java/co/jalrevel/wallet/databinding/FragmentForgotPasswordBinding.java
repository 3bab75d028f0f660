/*
 * Binds the fragment_forgot_password layout, with a LinearLayout root holding a recovery button, a
 * step description and three MaterialEditText fields from the materialedittext library. inflate
 * builds the tree and always goes through bind, and bind is the only caller of the private
 * constructor. bind finds each view below the root in a fixed order and throws
 * NullPointerException naming the first missing id. An instance therefore always holds non-null
 * views from a single tree.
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

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btRecovery;

  @NonNull
  public final TextView descStep;

  @NonNull
  public final MaterialEditText etCodeRecovery;

  @NonNull
  public final MaterialEditText etSignupConfirmPassword;

  @NonNull
  public final MaterialEditText etSignupPassword;

  /**
   * Private: every instance comes from bind after all lookups succeed.
   */
  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btRecovery,
      @NonNull TextView descStep, @NonNull MaterialEditText etCodeRecovery,
      @NonNull MaterialEditText etSignupConfirmPassword,
      @NonNull MaterialEditText etSignupPassword) {
    this.rootView = rootView;
    this.btRecovery = btRecovery;
    this.descStep = descStep;
    this.etCodeRecovery = etCodeRecovery;
    this.etSignupConfirmPassword = etSignupConfirmPassword;
    this.etSignupPassword = etSignupPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. Passing parent only supplies the layout params, and
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name the view that failed.
    int id;
    // A null lookup breaks to the throw below; success returns from inside.
    missingId: {
      id = R.id.bt_recovery;
      Button btRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btRecovery == null) {
        break missingId;
      }

      id = R.id.desc_step;
      TextView descStep = ViewBindings.findChildViewById(rootView, id);
      if (descStep == null) {
        break missingId;
      }

      id = R.id.et_code_recovery;
      // A view with this id that is not a MaterialEditText throws ClassCastException at this
      // assignment, not the missing-view error.
      MaterialEditText etCodeRecovery = ViewBindings.findChildViewById(rootView, id);
      if (etCodeRecovery == null) {
        break missingId;
      }

      id = R.id.et_signup_confirm_password;
      MaterialEditText etSignupConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignupConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_signup_password;
      MaterialEditText etSignupPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignupPassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, btRecovery, descStep,
          etCodeRecovery, etSignupConfirmPassword, etSignupPassword);
    }
    // For example, if et_signup_password alone is absent, the first four lookups pass, id ends as
    // R.id.et_signup_password, and the message ends with ":id/et_signup_password".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
