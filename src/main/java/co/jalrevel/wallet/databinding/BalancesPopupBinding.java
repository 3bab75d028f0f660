/*
 * Binds the balances_popup layout to typed fields for its nested containers, an item list, a total
 * value text and a plain view. inflate builds the tree and defers to bind, which looks up five
 * children in order and reuses the root as balancesPopupClyMain. bind builds the binding only when
 * all lookups succeed; otherwise it throws a NullPointerException naming the first missing id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class BalancesPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout balancesPopupClyChildren;

  /**
   * The root itself, cast in bind, so it is the same object as rootView; balancesPopupClyChildren
   * is a separate ConstraintLayout found by id.
   */
  @NonNull
  public final ConstraintLayout balancesPopupClyMain;

  @NonNull
  public final LinearLayout balancesPopupLyItems;

  @NonNull
  public final RecyclerView balancesPopupRvItems;

  @NonNull
  public final TextView balancesPopupTvTotalValue;

  /**
   * Typed as plain View, so any view class declared under balancesPopupVw satisfies the lookup;
   * only its presence is required.
   */
  @NonNull
  public final View balancesPopupVw;

  private BalancesPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout balancesPopupClyChildren,
      @NonNull ConstraintLayout balancesPopupClyMain, @NonNull LinearLayout balancesPopupLyItems,
      @NonNull RecyclerView balancesPopupRvItems, @NonNull TextView balancesPopupTvTotalValue,
      @NonNull View balancesPopupVw) {
    this.rootView = rootView;
    this.balancesPopupClyChildren = balancesPopupClyChildren;
    this.balancesPopupClyMain = balancesPopupClyMain;
    this.balancesPopupLyItems = balancesPopupLyItems;
    this.balancesPopupRvItems = balancesPopupRvItems;
    this.balancesPopupTvTotalValue = balancesPopupTvTotalValue;
    this.balancesPopupVw = balancesPopupVw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalancesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalancesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the popup layout's root; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.balances_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalancesPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before the root cast, so a missing balancesPopupClyChildren throws
      // NullPointerException even when the root is not a ConstraintLayout.
      id = R.id.balancesPopupClyChildren;
      ConstraintLayout balancesPopupClyChildren = ViewBindings.findChildViewById(rootView, id);
      if (balancesPopupClyChildren == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after balancesPopupClyChildren was
      // found.
      ConstraintLayout balancesPopupClyMain = (ConstraintLayout) rootView;

      id = R.id.balancesPopupLyItems;
      LinearLayout balancesPopupLyItems = ViewBindings.findChildViewById(rootView, id);
      if (balancesPopupLyItems == null) {
        break missingId;
      }

      id = R.id.balancesPopupRvItems;
      RecyclerView balancesPopupRvItems = ViewBindings.findChildViewById(rootView, id);
      if (balancesPopupRvItems == null) {
        break missingId;
      }

      id = R.id.balancesPopupTvTotalValue;
      TextView balancesPopupTvTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (balancesPopupTvTotalValue == null) {
        break missingId;
      }

      // Last lookup. If only balancesPopupVw is missing, the four earlier views are found and
      // discarded, and id is R.id.balancesPopupVw when the block breaks.
      id = R.id.balancesPopupVw;
      View balancesPopupVw = ViewBindings.findChildViewById(rootView, id);
      if (balancesPopupVw == null) {
        break missingId;
      }

      return new BalancesPopupBinding((ConstraintLayout) rootView, balancesPopupClyChildren,
          balancesPopupClyMain, balancesPopupLyItems, balancesPopupRvItems,
          balancesPopupTvTotalValue, balancesPopupVw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
