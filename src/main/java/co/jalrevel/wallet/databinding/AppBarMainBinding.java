/*
 * Binds the app_bar_main layout, a FrameLayout root with a LinearLayout, a CoordinatorLayout and a
 * RecyclerView beneath it. inflate builds the tree and calls bind, which finds the three children
 * in order, reuses the root as contentDefault, and either builds the binding or throws naming the
 * first missing id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout activeBottomSheet;

  /**
   * Not a child: bind assigns the cast root, so this is the same FrameLayout getRoot returns.
   */
  @NonNull
  public final FrameLayout contentDefault;

  @NonNull
  public final CoordinatorLayout homeContent;

  @NonNull
  public final RecyclerView listHomeRecyclerview;

  private AppBarMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout activeBottomSheet,
      @NonNull FrameLayout contentDefault, @NonNull CoordinatorLayout homeContent,
      @NonNull RecyclerView listHomeRecyclerview) {
    this.rootView = rootView;
    this.activeBottomSheet = activeBottomSheet;
    this.contentDefault = contentDefault;
    this.homeContent = homeContent;
    this.listHomeRecyclerview = listHomeRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is this layout's FrameLayout; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup runs before the root cast, so a missing active_bottom_sheet reports
      // NullPointerException even if the root is not a FrameLayout.
      id = R.id.active_bottom_sheet;
      LinearLayout activeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (activeBottomSheet == null) {
        break missingId;
      }

      // Placed between lookups, so a root of another class throws ClassCastException only after
      // active_bottom_sheet was found.
      FrameLayout contentDefault = (FrameLayout) rootView;

      id = R.id.home_content;
      CoordinatorLayout homeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.list_home_recyclerview;
      RecyclerView listHomeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (listHomeRecyclerview == null) {
        break missingId;
      }

      return new AppBarMainBinding((FrameLayout) rootView, activeBottomSheet, contentDefault,
          homeContent, listHomeRecyclerview);
    }
    // id holds the last id tried, for example R.id.home_content if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
