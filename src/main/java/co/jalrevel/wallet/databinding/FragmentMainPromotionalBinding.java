/*
 * Binds the fragment_main_promotional layout: a TabLayout and a ViewPager2 under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind, which finds both children
 * by id and throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import co.jalrevel.wallet.R;

import com.google.android.material.tabs.TabLayout;

public final class FragmentMainPromotionalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout promotionalTabLayout;

  @NonNull
  public final ViewPager2 promotionalViewPager;

  private FragmentMainPromotionalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout promotionalTabLayout, @NonNull ViewPager2 promotionalViewPager) {
    this.rootView = rootView;
    this.promotionalTabLayout = promotionalTabLayout;
    this.promotionalViewPager = promotionalViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPromotionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and false, so the returned root has no container layout parameters
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPromotionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_promotional, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPromotionalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the tab layout is missing, the view pager is never looked up, so only one missing id is
    // reported per call.
    missingId: {
      id = R.id.promotional_tab_layout;
      TabLayout promotionalTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotionalTabLayout == null) {
        break missingId;
      }

      id = R.id.promotional_view_pager;
      ViewPager2 promotionalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (promotionalViewPager == null) {
        break missingId;
      }

      // The root is cast without a check; a root of another type throws ClassCastException here,
      // after both lookups succeeded.
      return new FragmentMainPromotionalBinding((ConstraintLayout) rootView, promotionalTabLayout,
          promotionalViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
