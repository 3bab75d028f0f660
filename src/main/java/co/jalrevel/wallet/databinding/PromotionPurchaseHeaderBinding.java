/*
 * Wraps the promotion_purchase_header layout, whose root is a LinearLayout, and exposes a status
 * ImageView, an inner LinearLayout and three TextViews as typed fields. inflate builds the tree
 * and passes it to bind; bind can also be applied to a tree built elsewhere. bind checks the five
 * children in the order they are declared and builds the object only after all five are found. As
 * a result, each public field is non-null for the life of the instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class PromotionPurchaseHeaderBinding implements ViewBinding {
  /**
   * The root LinearLayout, returned by getRoot(). Callers add this view to a container, not the
   * individual fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final LinearLayout promotionPurchaseStatus;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusDescription;

  @NonNull
  public final TextView statusMessage;

  private PromotionPurchaseHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgStatus, @NonNull LinearLayout promotionPurchaseStatus,
      @NonNull TextView status, @NonNull TextView statusDescription,
      @NonNull TextView statusMessage) {
    this.rootView = rootView;
    this.imgStatus = imgStatus;
    this.promotionPurchaseStatus = promotionPurchaseStatus;
    this.status = status;
    this.statusDescription = statusDescription;
    this.statusMessage = statusMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens through addView below, so bind runs on
    // the same root either way, and a non-null parent still supplies its LayoutParams. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.promotion_purchase_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionPurchaseHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The lookups run in a fixed order. If img_status and status were both absent, only
      // img_status would be reported, because the first break leaves the block.
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, R.id.img_status);
      if (imgStatus == null) {
        id = R.id.img_status;
        break missingId;
      }

      LinearLayout promotionPurchaseStatus = ViewBindings.findChildViewById(rootView, R.id.promotion_purchase_status);
      if (promotionPurchaseStatus == null) {
        id = R.id.promotion_purchase_status;
        break missingId;
      }

      TextView status = ViewBindings.findChildViewById(rootView, R.id.status);
      if (status == null) {
        id = R.id.status;
        break missingId;
      }

      TextView statusDescription = ViewBindings.findChildViewById(rootView, R.id.status_description);
      if (statusDescription == null) {
        id = R.id.status_description;
        break missingId;
      }

      TextView statusMessage = ViewBindings.findChildViewById(rootView, R.id.status_message);
      if (statusMessage == null) {
        id = R.id.status_message;
        break missingId;
      }

      // The cast fails with a ClassCastException when the root handed to bind is not a
      // LinearLayout.
      return new PromotionPurchaseHeaderBinding((LinearLayout) rootView, imgStatus,
          promotionPurchaseStatus, status, statusDescription, statusMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a lookup returned null. The message carries the full resource name, such
    // as package:id/status_message, rather than the number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
