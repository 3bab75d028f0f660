/*
 * Binds the fragment_identity_verification layout: inflate builds the tree, and bind finds its
 * progress bar and web view by id and keeps them with the ConstraintLayout root. bind checks the
 * two ids in order and throws a NullPointerException naming the first one not found.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentIdentityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar mswProgress;

  /**
   * Typed as the platform android.webkit.WebView; a view of another class under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final WebView mswView;

  private FragmentIdentityVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar mswProgress, @NonNull WebView mswView) {
    this.rootView = rootView;
    this.mswProgress = mswProgress;
    this.mswView = mswView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_identity_verification, parent, false);
    // A true attachToParent needs a non-null parent; the view is added after inflation, so bind
    // still receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.msw_progress;
      ProgressBar mswProgress = ViewBindings.findChildViewById(rootView, id);
      if (mswProgress == null) {
        break missingId;
      }

      id = R.id.msw_view;
      WebView mswView = ViewBindings.findChildViewById(rootView, id);
      if (mswView == null) {
        break missingId;
      }

      // The root is cast, not looked up, and must be a ConstraintLayout or the cast throws.
      return new FragmentIdentityVerificationBinding((ConstraintLayout) rootView, mswProgress,
          mswView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
