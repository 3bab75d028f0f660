/*
 * Binds the fragment_home layout, whose root is a CoordinatorLayout holding a ConstraintLayout
 * body, a FrameLayout, a LinearLayout, two RecyclerViews and a welcome TextView. inflate builds
 * the tree and passes it to bind, and bind is the only caller of the private constructor. bind
 * looks up each view in order below the root and throws NullPointerException naming the first id
 * that is absent. An instance therefore holds only non-null views from one tree, and getRoot
 * returns its CoordinatorLayout.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, typed as CoordinatorLayout to match the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout frgHomeClyBody;

  @NonNull
  public final FrameLayout frgHomeFrgBalance;

  @NonNull
  public final LinearLayout frgHomeLyBottomSheet;

  @NonNull
  public final RecyclerView frgHomeRvBanners;

  @NonNull
  public final RecyclerView frgHomeRvPyos;

  @NonNull
  public final TextView frgHomeTvWelcome;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout frgHomeClyBody, @NonNull FrameLayout frgHomeFrgBalance,
      @NonNull LinearLayout frgHomeLyBottomSheet, @NonNull RecyclerView frgHomeRvBanners,
      @NonNull RecyclerView frgHomeRvPyos, @NonNull TextView frgHomeTvWelcome) {
    this.rootView = rootView;
    this.frgHomeClyBody = frgHomeClyBody;
    this.frgHomeFrgBalance = frgHomeFrgBalance;
    this.frgHomeLyBottomSheet = frgHomeLyBottomSheet;
    this.frgHomeRvBanners = frgHomeRvBanners;
    this.frgHomeRvPyos = frgHomeRvPyos;
    this.frgHomeTvWelcome = frgHomeTvWelcome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; a given parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any view
      // is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the view that was not found.
    int id;
    // A null lookup exits this block to the throw; a full pass returns from inside it.
    missingId: {
      id = R.id.frgHomeClyBody;
      // Searches the views below rootView. A view with this id of another class throws
      // ClassCastException at this assignment.
      ConstraintLayout frgHomeClyBody = ViewBindings.findChildViewById(rootView, id);
      if (frgHomeClyBody == null) {
        break missingId;
      }

      id = R.id.frgHomeFrgBalance;
      FrameLayout frgHomeFrgBalance = ViewBindings.findChildViewById(rootView, id);
      if (frgHomeFrgBalance == null) {
        break missingId;
      }

      id = R.id.frgHomeLyBottomSheet;
      LinearLayout frgHomeLyBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (frgHomeLyBottomSheet == null) {
        break missingId;
      }

      id = R.id.frgHomeRvBanners;
      RecyclerView frgHomeRvBanners = ViewBindings.findChildViewById(rootView, id);
      if (frgHomeRvBanners == null) {
        break missingId;
      }

      // The two RecyclerView lookups use different ids, so each field gets its own list even
      // though the types match.
      id = R.id.frgHomeRvPyos;
      RecyclerView frgHomeRvPyos = ViewBindings.findChildViewById(rootView, id);
      if (frgHomeRvPyos == null) {
        break missingId;
      }

      id = R.id.frgHomeTvWelcome;
      TextView frgHomeTvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (frgHomeTvWelcome == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, frgHomeClyBody,
          frgHomeFrgBalance, frgHomeLyBottomSheet, frgHomeRvBanners, frgHomeRvPyos,
          frgHomeTvWelcome);
    }
    // With several views missing, only the first in lookup order is reported. If
    // frgHomeLyBottomSheet and frgHomeTvWelcome are both absent, the message ends with
    // ":id/frgHomeLyBottomSheet".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
