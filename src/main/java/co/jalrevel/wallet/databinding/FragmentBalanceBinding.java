/*
 * Binds the fragment_balance layout to typed final fields for six children under a
 * ConstraintLayout root: an ImageView, a LinearLayout, a RecyclerView and three TextViews. The
 * inflate overloads create the tree and forward its root to bind, which searches the children for
 * each id in field order. The first id not found stops the search and becomes the subject of a
 * NullPointerException. Only when all six are found is the holder built, and getRoot then returns
 * the view bind was given.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView frgBalanceIvHideShowBalance;

  @NonNull
  public final LinearLayout frgBalanceLyBalanceValue;

  @NonNull
  public final RecyclerView frgBalanceRvActions;

  @NonNull
  public final TextView frgBalanceTvAllMyMoney;

  @NonNull
  public final TextView frgBalanceTvAvailable;

  @NonNull
  public final TextView frgBalanceTvBalanceValue;

  /**
   * Private so that every instance passes through bind, which has already checked each argument
   * for null.
   */
  private FragmentBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView frgBalanceIvHideShowBalance,
      @NonNull LinearLayout frgBalanceLyBalanceValue, @NonNull RecyclerView frgBalanceRvActions,
      @NonNull TextView frgBalanceTvAllMyMoney, @NonNull TextView frgBalanceTvAvailable,
      @NonNull TextView frgBalanceTvBalanceValue) {
    this.rootView = rootView;
    this.frgBalanceIvHideShowBalance = frgBalanceIvHideShowBalance;
    this.frgBalanceLyBalanceValue = frgBalanceLyBalanceValue;
    this.frgBalanceRvActions = frgBalanceRvActions;
    this.frgBalanceTvAllMyMoney = frgBalanceTvAllMyMoney;
    this.frgBalanceTvAvailable = frgBalanceTvAvailable;
    this.frgBalanceTvBalanceValue = frgBalanceTvBalanceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout's root, the view bind casts, and
    // not parent. A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBalanceBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.frgBalanceIvHideShowBalance;
      ImageView frgBalanceIvHideShowBalance = ViewBindings.findChildViewById(rootView, id);
      if (frgBalanceIvHideShowBalance == null) {
        break missingId;
      }

      id = R.id.frgBalanceLyBalanceValue;
      LinearLayout frgBalanceLyBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (frgBalanceLyBalanceValue == null) {
        break missingId;
      }

      id = R.id.frgBalanceRvActions;
      RecyclerView frgBalanceRvActions = ViewBindings.findChildViewById(rootView, id);
      if (frgBalanceRvActions == null) {
        break missingId;
      }

      id = R.id.frgBalanceTvAllMyMoney;
      TextView frgBalanceTvAllMyMoney = ViewBindings.findChildViewById(rootView, id);
      if (frgBalanceTvAllMyMoney == null) {
        break missingId;
      }

      id = R.id.frgBalanceTvAvailable;
      TextView frgBalanceTvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (frgBalanceTvAvailable == null) {
        break missingId;
      }

      id = R.id.frgBalanceTvBalanceValue;
      TextView frgBalanceTvBalanceValue = ViewBindings.findChildViewById(rootView, id);
      if (frgBalanceTvBalanceValue == null) {
        break missingId;
      }

      // The cast comes after the six lookups, so a root that is not a ConstraintLayout surfaces as
      // ClassCastException, not as a missing-view error.
      return new FragmentBalanceBinding((ConstraintLayout) rootView, frgBalanceIvHideShowBalance,
          frgBalanceLyBalanceValue, frgBalanceRvActions, frgBalanceTvAllMyMoney,
          frgBalanceTvAvailable, frgBalanceTvBalanceValue);
    }
    // Example: with frgBalanceIvHideShowBalance, frgBalanceLyBalanceValue and frgBalanceRvActions
    // found but frgBalanceTvAllMyMoney absent, id still holds R.id.frgBalanceTvAllMyMoney. The
    // message names it, and the last two TextViews are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
