/*
 * Gives typed access to the activity_user_verification layout: its content frame, its toolbar and
 * its root. bind checks the frame and then the toolbar by id and stops at the first one missing.
 * inflate only builds the tree before calling bind.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * Binding for activity_user_verification. main is the root itself.
 */
public final class ActivityUserVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentDefault;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Toolbar miniappActionBar;

  private ActivityUserVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentDefault, @NonNull ConstraintLayout main,
      @NonNull Toolbar miniappActionBar) {
    this.rootView = rootView;
    this.contentDefault = contentDefault;
    this.main = main;
    this.miniappActionBar = miniappActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_default;
      FrameLayout contentDefault = ViewBindings.findChildViewById(rootView, id);
      if (contentDefault == null) {
        break missingId;
      }

      // main is the root view cast, not a child lookup, so it cannot be missing and is the same
      // object that getRoot returns.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // If the toolbar is absent, id now holds the toolbar's id, so the error names the toolbar
      // rather than the frame found before it.
      id = R.id.miniapp_action_bar;
      Toolbar miniappActionBar = ViewBindings.findChildViewById(rootView, id);
      if (miniappActionBar == null) {
        break missingId;
      }

      return new ActivityUserVerificationBinding((ConstraintLayout) rootView, contentDefault, main,
          miniappActionBar);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; the
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
