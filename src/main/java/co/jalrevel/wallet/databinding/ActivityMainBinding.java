/*
 * Binds the activity_main layout. bind collects an app bar, a BottomNavigationView and a shadow
 * View, and exposes the ConstraintLayout root under two names. The app bar is not kept as a raw
 * view; it is passed to AppBarMainBinding.bind and the resulting binding is stored. inflate builds
 * the tree and delegates to bind, which checks the ids in the order app_bar_main,
 * bottom_navigation, tabbar_shadow_top.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of AppBarMainBinding.bind on the view with id app_bar_main, not that view
   * itself.
   */
  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout homeLayoutContainer;

  /**
   * A plain View, so any view type carrying the tabbar_shadow_top id satisfies the lookup.
   */
  @NonNull
  public final View tabbarShadowTop;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarMainBinding appBarMain, @NonNull BottomNavigationView bottomNavigation,
      @NonNull ConstraintLayout homeLayoutContainer, @NonNull View tabbarShadowTop) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.bottomNavigation = bottomNavigation;
    this.homeLayoutContainer = homeLayoutContainer;
    this.tabbarShadowTop = tabbarShadowTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_main;
      // Looked up as a plain View so that AppBarMainBinding.bind can take it.
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // Anything AppBarMainBinding.bind throws is not caught here. It leaves bind before
      // bottom_navigation is checked.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // homeLayoutContainer is the root itself, the same object getRoot() returns, so it needs no
      // lookup.
      ConstraintLayout homeLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.tabbar_shadow_top;
      View tabbarShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (tabbarShadowTop == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, binding_appBarMain,
          bottomNavigation, homeLayoutContainer, tabbarShadowTop);
    }
    // id holds the last id that was tried, so a missing bottom_navigation yields a message ending
    // in id/bottom_navigation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
