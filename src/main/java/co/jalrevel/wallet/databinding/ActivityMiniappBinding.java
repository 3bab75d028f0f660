/*
 * Binds the activity_miniapp layout, whose root is a FrameLayout rather than a ConstraintLayout.
 * inflate builds the tree and passes the root to bind, which looks up a Toolbar and then a
 * WebViewSuite by id. The root is exposed both through getRoot() and as miniAppContainer. A
 * missing child makes bind throw a NullPointerException naming the id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.webviewsuite.WebViewSuite;

public final class ActivityMiniappBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, cast from the root in bind, not looked up.
   */
  @NonNull
  public final FrameLayout miniAppContainer;

  @NonNull
  public final Toolbar miniappActionBar;

  @NonNull
  public final WebViewSuite webviewMiniapp;

  private ActivityMiniappBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout miniAppContainer, @NonNull Toolbar miniappActionBar,
      @NonNull WebViewSuite webviewMiniapp) {
    this.rootView = rootView;
    this.miniAppContainer = miniAppContainer;
    this.miniappActionBar = miniappActionBar;
    this.webviewMiniapp = webviewMiniapp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiniappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiniappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself comes back; addView below attaches it only
    // when requested.
    View root = inflater.inflate(R.layout.activity_miniapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiniappBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any id is checked.
      FrameLayout miniAppContainer = (FrameLayout) rootView;

      id = R.id.miniapp_action_bar;
      Toolbar miniappActionBar = ViewBindings.findChildViewById(rootView, id);
      if (miniappActionBar == null) {
        break missingId;
      }

      id = R.id.webview_miniapp;
      // The assignment casts the found view to WebViewSuite, so a view with this id but another
      // type throws ClassCastException.
      WebViewSuite webviewMiniapp = ViewBindings.findChildViewById(rootView, id);
      if (webviewMiniapp == null) {
        break missingId;
      }

      return new ActivityMiniappBinding((FrameLayout) rootView, miniAppContainer, miniappActionBar,
          webviewMiniapp);
    }
    // Reached only after a failed lookup, so id is miniapp_action_bar or webview_miniapp,
    // whichever returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
