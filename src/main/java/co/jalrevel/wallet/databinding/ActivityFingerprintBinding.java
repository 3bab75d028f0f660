/*
 * Wraps the activity_fingerprint layout, whose only bound view is its ConstraintLayout root.
 * inflate builds the tree from the layout and passes the root to bind, which checks it and stores
 * it for getRoot().
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.jalrevel.wallet.R;

public final class ActivityFingerprintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityFingerprintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fingerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFingerprintBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only validation; a null view
    // gives a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ActivityFingerprintBinding((ConstraintLayout) rootView);
  }
}
