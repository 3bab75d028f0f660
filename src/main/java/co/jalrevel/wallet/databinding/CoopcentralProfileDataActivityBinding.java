/*
 * Binds the coopcentral profile data activity layout, a ConstraintLayout root that wraps one
 * FrameLayout, content_default. The inflate overloads delegate to bind, which resolves that child
 * and throws with its resource name when it is absent. The root fills both the private rootLayout
 * and the public rootView. It has the same shape as ContentMainBinding but with a ConstraintLayout
 * root.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class CoopcentralProfileDataActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as the public rootView.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentDefault;

  /**
   * Refers to the root itself, not to a child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private CoopcentralProfileDataActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout contentDefault, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.contentDefault = contentDefault;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CoopcentralProfileDataActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoopcentralProfileDataActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root reaches bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.coopcentral_profile_data_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoopcentralProfileDataActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_default;
      FrameLayout contentDefault = ViewBindings.findChildViewById(rootView, id);
      if (contentDefault == null) {
        break missingId;
      }

      // The root is cast because child lookups never return it; a root of another type throws
      // ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new CoopcentralProfileDataActivityBinding((ConstraintLayout) rootView,
          contentDefault, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
