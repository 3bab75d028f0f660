/*
 * Binds the promotional balance layout, whose root is a NestedScrollView, to typed fields: two
 * RecyclerViews, three ConstraintLayout sections and two text views for the available total.
 * inflate builds R.layout.fragment_promotional_balance and passes the root to bind, which looks up
 * all seven children in a fixed order. The first id not found stops the lookups and is reported by
 * resource name in a NullPointerException. Unlike the phone bindings, no field here aliases the
 * root.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentPromotionalBalanceBinding implements ViewBinding {
  /**
   * The scroll container returned by getRoot; the lookups in bind search the views beneath it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout bonificationHeader;

  @NonNull
  public final ConstraintLayout bonificationQuantity;

  /**
   * bind only finds this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bonificationRecycler;

  @NonNull
  public final ConstraintLayout bonifications;

  /**
   * Bound the same way as bonificationRecycler, with no adapter or layout manager set here.
   */
  @NonNull
  public final RecyclerView quantityRecycler;

  @NonNull
  public final TextView totalAvailableAmount;

  @NonNull
  public final TextView totalAvailableAmountDesc;

  private FragmentPromotionalBalanceBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout bonificationHeader,
      @NonNull ConstraintLayout bonificationQuantity,
      @NonNull RecyclerView bonificationRecycler,
      @NonNull ConstraintLayout bonifications,
      @NonNull RecyclerView quantityRecycler,
      @NonNull TextView totalAvailableAmount,
      @NonNull TextView totalAvailableAmountDesc) {
    this.rootView = rootView;
    this.bonificationHeader = bonificationHeader;
    this.bonificationQuantity = bonificationQuantity;
    this.bonificationRecycler = bonificationRecycler;
    this.bonifications = bonifications;
    this.quantityRecycler = quantityRecycler;
    this.totalAvailableAmount = totalAvailableAmount;
    this.totalAvailableAmountDesc = totalAvailableAmountDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionalBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionalBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root comes back for bind; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_promotional_balance, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionalBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: if several ids are missing, the first one checked,
      // starting here, is the one reported.
      id = R.id.bonification_header;
      ConstraintLayout bonificationHeader = ViewBindings.findChildViewById(rootView, id);
      if (bonificationHeader == null) {
        break missingId;
      }

      id = R.id.bonification_quantity;
      ConstraintLayout bonificationQuantity = ViewBindings.findChildViewById(rootView, id);
      if (bonificationQuantity == null) {
        break missingId;
      }

      id = R.id.bonification_recycler;
      RecyclerView bonificationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bonificationRecycler == null) {
        break missingId;
      }

      id = R.id.bonifications;
      ConstraintLayout bonifications = ViewBindings.findChildViewById(rootView, id);
      if (bonifications == null) {
        break missingId;
      }

      id = R.id.quantity_recycler;
      RecyclerView quantityRecycler = ViewBindings.findChildViewById(rootView, id);
      if (quantityRecycler == null) {
        break missingId;
      }

      id = R.id.total_available_amount;
      TextView totalAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAvailableAmount == null) {
        break missingId;
      }

      id = R.id.total_available_amount_desc;
      TextView totalAvailableAmountDesc = ViewBindings.findChildViewById(rootView, id);
      if (totalAvailableAmountDesc == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentPromotionalBalanceBinding((NestedScrollView) rootView, bonificationHeader,
          bonificationQuantity, bonificationRecycler, bonifications, quantityRecycler,
          totalAvailableAmount, totalAvailableAmountDesc);
    }
    // Resolves the failing id to its resource name so the exception message shows a readable name
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
