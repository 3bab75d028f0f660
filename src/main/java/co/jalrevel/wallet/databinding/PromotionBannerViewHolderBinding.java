/*
 * Inflates the promotion_banner_view_holder layout, or wraps an existing copy of it, and holds
 * typed references to its root ConstraintLayout, a CardView and an ImageView. Both inflate
 * overloads build the view tree and then hand it to bind. bind can also be called directly on a
 * tree that was built elsewhere, such as a recycled item view. bind resolves every required child
 * before it builds the object, so a finished instance never holds a null view.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class PromotionBannerViewHolderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); it is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView pictureImageView;

  private PromotionBannerViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView pictureImageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.pictureImageView = pictureImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into LayoutParams,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout_ attributes become its LayoutParams.
    // Attaching is always left to addView below, so bind sees the same tree either way. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.promotion_banner_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionBannerViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);
      if (cardView == null) {
        id = R.id.cardView;
        break missingId;
      }

      ImageView pictureImageView = ViewBindings.findChildViewById(rootView, R.id.pictureImageView);
      if (pictureImageView == null) {
        id = R.id.pictureImageView;
        break missingId;
      }

      // The cast throws a ClassCastException if the root given to bind is not a ConstraintLayout.
      return new PromotionBannerViewHolderBinding((ConstraintLayout) rootView, cardView,
          pictureImageView);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/pictureImageView,
    // so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
