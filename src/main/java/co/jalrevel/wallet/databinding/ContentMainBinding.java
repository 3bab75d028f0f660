/*
 * Binds the main content layout, a RelativeLayout root that wraps a FrameLayout with the id
 * content_default. bind finds that one child, throws with its resource name when it is absent, and
 * stores the root in two fields. ContentPromotionDetailBinding calls bind on an included copy of
 * this layout.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ContentMainBinding implements ViewBinding {
  /**
   * Holds the root returned by getRoot; the public field rootView refers to the same
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout contentDefault;

  /**
   * This public field is the same object as rootLayout, not a separate child view.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ContentMainBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout contentDefault, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.contentDefault = contentDefault;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the RelativeLayout root is what bind
    // casts.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_default;
      FrameLayout contentDefault = ViewBindings.findChildViewById(rootView, id);
      if (contentDefault == null) {
        break missingId;
      }

      // The root serves both fields, so the constructor receives it twice.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ContentMainBinding((RelativeLayout) rootView, contentDefault, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
