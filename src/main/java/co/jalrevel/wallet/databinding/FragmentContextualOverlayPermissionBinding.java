/*
 * Inflates or wraps the fragment_contextual_overlay_permission layout and exposes its
 * ConstraintLayout root plus five required child views as final fields. Both inflate overloads end
 * in bind. bind is the one place that looks up the children, checks each for null and calls the
 * private constructor, so a built instance never holds a null view. A layout that lacks any of the
 * five ids makes bind throw instead of returning a partial binding.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentContextualOverlayPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView frgContOverlayPermClyTvTitle;

  @NonNull
  public final ConstraintLayout frgContOverlayPermClyVv;

  @NonNull
  public final TextView frgContOverlayPermTvAccept;

  @NonNull
  public final TextView frgContOverlayPermTvNotNow;

  @NonNull
  public final VideoView frgContOverlayPermVv;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentContextualOverlayPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView frgContOverlayPermClyTvTitle,
      @NonNull ConstraintLayout frgContOverlayPermClyVv,
      @NonNull TextView frgContOverlayPermTvAccept, @NonNull TextView frgContOverlayPermTvNotNow,
      @NonNull VideoView frgContOverlayPermVv) {
    this.rootView = rootView;
    this.frgContOverlayPermClyTvTitle = frgContOverlayPermClyTvTitle;
    this.frgContOverlayPermClyVv = frgContOverlayPermClyVv;
    this.frgContOverlayPermTvAccept = frgContOverlayPermTvAccept;
    this.frgContOverlayPermTvNotNow = frgContOverlayPermTvNotNow;
    this.frgContOverlayPermVv = frgContOverlayPermVv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContextualOverlayPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContextualOverlayPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is what bind needs. The parent is still passed so it can supply layout
    // params.
    View root = inflater.inflate(R.layout.fragment_contextual_overlay_permission, parent, false);
    // Passing true with a null parent fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContextualOverlayPermissionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception below,
    // with id holding the first lookup that failed in the order written here. For example, if both
    // the Accept and NotNow views are missing, only frgContOverlayPermTvAccept is reported.
    missingId: {
      id = R.id.frgContOverlayPermClyTvTitle;
      TextView frgContOverlayPermClyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (frgContOverlayPermClyTvTitle == null) {
        break missingId;
      }

      id = R.id.frgContOverlayPermClyVv;
      ConstraintLayout frgContOverlayPermClyVv = ViewBindings.findChildViewById(rootView, id);
      if (frgContOverlayPermClyVv == null) {
        break missingId;
      }

      id = R.id.frgContOverlayPermTvAccept;
      TextView frgContOverlayPermTvAccept = ViewBindings.findChildViewById(rootView, id);
      if (frgContOverlayPermTvAccept == null) {
        break missingId;
      }

      id = R.id.frgContOverlayPermTvNotNow;
      TextView frgContOverlayPermTvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (frgContOverlayPermTvNotNow == null) {
        break missingId;
      }

      id = R.id.frgContOverlayPermVv;
      VideoView frgContOverlayPermVv = ViewBindings.findChildViewById(rootView, id);
      if (frgContOverlayPermVv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, even after all five children were found.
      return new FragmentContextualOverlayPermissionBinding((ConstraintLayout) rootView,
          frgContOverlayPermClyTvTitle, frgContOverlayPermClyVv, frgContOverlayPermTvAccept,
          frgContOverlayPermTvNotNow, frgContOverlayPermVv);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
