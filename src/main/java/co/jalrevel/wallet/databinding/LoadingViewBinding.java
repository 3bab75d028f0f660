/*
 * Gives typed access to the loading_view layout: a LinearLayout root holding a TextView,
 * msg_loading, and a ProgressBar, progress_bar_loading. The root is exposed both through getRoot
 * and as the loading field. inflate inflates the layout and passes its root to bind. bind checks
 * the two children in order, then builds the binding or throws naming the missing one.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both. Changing it through
   * either reference affects the other.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final TextView msgLoading;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * Private, so every instance comes from bind after both children have been found.
   */
  private LoadingViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loading,
      @NonNull TextView msgLoading, @NonNull ProgressBar progressBarLoading) {
    this.rootView = rootView;
    this.loading = loading;
    this.msgLoading = msgLoading;
    this.progressBarLoading = progressBarLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root. When attachToParent is true, the
    // parent gets the view through addView afterwards.
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The root itself is cast rather than searched for. A root that is not a LinearLayout throws
      // ClassCastException here, before any lookup runs.
      LinearLayout loading = (LinearLayout) rootView;

      id = R.id.msg_loading;
      TextView msgLoading = ViewBindings.findChildViewById(rootView, id);
      if (msgLoading == null) {
        break missingId;
      }

      // Reached only if msg_loading was found. If both children are absent, the error names
      // msg_loading.
      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      return new LoadingViewBinding((LinearLayout) rootView, loading, msgLoading,
          progressBarLoading);
    }
    // Example: with msg_loading present and progress_bar_loading absent, id holds
    // R.id.progress_bar_loading, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
