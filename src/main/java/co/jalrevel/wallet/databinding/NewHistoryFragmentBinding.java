/*
 * Wraps the new_history_fragment layout: a CoordinatorLayout root holding an app bar, a collapsing
 * toolbar, a TabLayout and a ViewPager2. inflate delegates to bind, which checks four IDs in a
 * fixed order and builds the instance only when all are found. The first missing view is named in
 * a NullPointerException. Nothing here links the tabs to the pager; the binding only exposes the
 * views.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.jalrevel.wallet.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class NewHistoryFragmentBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the root it is given must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final AppBarLayout htabHistoryAppbar;

  @NonNull
  public final TabLayout newHistoryTly;

  @NonNull
  public final ViewPager2 viewPager2;

  private NewHistoryFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout htabCollapseToolbar,
      @NonNull AppBarLayout htabHistoryAppbar, @NonNull TabLayout newHistoryTly,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabHistoryAppbar = htabHistoryAppbar;
    this.newHistoryTly = newHistoryTly;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root is returned rather than the parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.new_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewHistoryFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // The order is collapsing toolbar, app bar, tabs, then pager. If only viewPager2 is absent,
    // the first three lookups pass, the break leaves id at R.id.viewPager2, and the message names
    // it.
    missingId: {
      id = R.id.htab_collapse_toolbar;
      CollapsingToolbarLayout htabCollapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (htabCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.htab_history_appbar;
      AppBarLayout htabHistoryAppbar = ViewBindings.findChildViewById(rootView, id);
      if (htabHistoryAppbar == null) {
        break missingId;
      }

      id = R.id.newHistoryTly;
      TabLayout newHistoryTly = ViewBindings.findChildViewById(rootView, id);
      if (newHistoryTly == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast of the root is the last step that
      // can fail.
      return new NewHistoryFragmentBinding((CoordinatorLayout) rootView, htabCollapseToolbar,
          htabHistoryAppbar, newHistoryTly, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
