/*
 * Binds the fragment_main_history layout, whose CoordinatorLayout root holds an app bar, a
 * collapsing toolbar, a tab strip and a ViewPager2 found by id. inflate creates the tree and
 * passes its root to bind, which looks up the four children in order and builds the binding only
 * when all exist. The root also fills htabMaincontent, so two fields name the same view. A missing
 * id ends bind with a NullPointerException naming it.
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

public final class FragmentMainHistoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout historyTabs;

  /**
   * Typed as ViewPager2; bind fails with ClassCastException if the view under this id has another
   * class.
   */
  @NonNull
  public final ViewPager2 historyViewPager;

  @NonNull
  public final CollapsingToolbarLayout htabCollapseToolbar;

  @NonNull
  public final AppBarLayout htabHistoryAppbar;

  @NonNull
  public final CoordinatorLayout htabMaincontent;

  private FragmentMainHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout historyTabs, @NonNull ViewPager2 historyViewPager,
      @NonNull CollapsingToolbarLayout htabCollapseToolbar,
      @NonNull AppBarLayout htabHistoryAppbar, @NonNull CoordinatorLayout htabMaincontent) {
    this.rootView = rootView;
    this.historyTabs = historyTabs;
    this.historyViewPager = historyViewPager;
    this.htabCollapseToolbar = htabCollapseToolbar;
    this.htabHistoryAppbar = htabHistoryAppbar;
    this.htabMaincontent = htabMaincontent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_history, parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; attaching after inflation keeps the value passed to
      // bind equal to the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.history_tabs;
      TabLayout historyTabs = ViewBindings.findChildViewById(rootView, id);
      if (historyTabs == null) {
        break missingId;
      }

      id = R.id.history_view_pager;
      ViewPager2 historyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (historyViewPager == null) {
        break missingId;
      }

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

      // findChildViewById does not match the root itself, so the root's id is covered by this
      // cast, which throws ClassCastException for a root that is not a CoordinatorLayout.
      CoordinatorLayout htabMaincontent = (CoordinatorLayout) rootView;

      return new FragmentMainHistoryBinding((CoordinatorLayout) rootView, historyTabs,
          historyViewPager, htabCollapseToolbar, htabHistoryAppbar, htabMaincontent);
    }
    // getResourceName gives the full package:type/name form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
