/*
 * Binds the fragment_login layout, whose root is a LinearLayout: a button, two MaterialEditText
 * fields from the materialedittext library and a text view found by id, plus the root itself.
 * inflate builds the tree and delegates to bind, which checks each id in order and throws a
 * NullPointerException naming the first absent one.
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSignup;

  /**
   * Refers to the root view, not a child; getRoot returns the same object.
   */
  @NonNull
  public final LinearLayout contentStep;

  @NonNull
  public final MaterialEditText etSignupPassword;

  @NonNull
  public final MaterialEditText etSignupPhoneNumber;

  @NonNull
  public final TextView forgotPassword;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btSignup,
      @NonNull LinearLayout contentStep, @NonNull MaterialEditText etSignupPassword,
      @NonNull MaterialEditText etSignupPhoneNumber, @NonNull TextView forgotPassword) {
    this.rootView = rootView;
    this.btSignup = btSignup;
    this.contentStep = contentStep;
    this.etSignupPassword = etSignupPassword;
    this.etSignupPhoneNumber = etSignupPhoneNumber;
    this.forgotPassword = forgotPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is inflated without container layout parameters and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root, which bind
    // requires, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_signup;
      Button btSignup = ViewBindings.findChildViewById(rootView, id);
      if (btSignup == null) {
        break missingId;
      }

      // The cast happens after the button lookup, so a missing button is reported before a wrong
      // root type is detected.
      LinearLayout contentStep = (LinearLayout) rootView;

      id = R.id.et_signup_password;
      MaterialEditText etSignupPassword = ViewBindings.findChildViewById(rootView, id);
      if (etSignupPassword == null) {
        break missingId;
      }

      id = R.id.et_signup_phone_number;
      MaterialEditText etSignupPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSignupPhoneNumber == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      // The two MaterialEditText arguments share a type, so swapping their positions would compile
      // and silently exchange the two fields.
      return new FragmentLoginBinding((LinearLayout) rootView, btSignup, contentStep,
          etSignupPassword, etSignupPhoneNumber, forgotPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
