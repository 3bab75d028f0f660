/*
 * Binds the fragment_signup layout, whose root is a ScrollView, to typed fields for its button,
 * text and container children. Both inflate overloads end in bind. bind resolves every child
 * before the private constructor runs, so an instance exists only when all its fields are
 * non-null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView_;

  @NonNull
  public final Button btSignup;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout registerView;

  /**
   * This is the same object as rootView_, because bind passes the one cast root into both
   * constructor parameters.
   */
  @NonNull
  public final ScrollView rootView;

  private FragmentSignupBinding(@NonNull ScrollView rootView_, @NonNull Button btSignup,
      @NonNull TextView desc, @NonNull LinearLayout registerView, @NonNull ScrollView rootView) {
    this.rootView_ = rootView_;
    this.btSignup = btSignup;
    this.desc = desc;
    this.registerView = registerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false but a non-null parent still gives the root layout params
    // from parent. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bt_signup;
      Button btSignup = ViewBindings.findChildViewById(rootView, id);
      if (btSignup == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.register_view;
      LinearLayout registerView = ViewBindings.findChildViewById(rootView, id);
      if (registerView == null) {
        break missingId;
      }

      // The root is cast here, not looked up, because findChildViewById searches only below
      // rootView. A root that is not a ScrollView throws ClassCastException.
      ScrollView rootView_ = (ScrollView) rootView;

      return new FragmentSignupBinding((ScrollView) rootView, btSignup, desc, registerView,
          rootView_);
    }
    // Reached only by a break, with id holding the first lookup that failed. If desc is missing,
    // the message names desc even when register_view is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
