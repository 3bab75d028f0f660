/*
 * Binds the promotion header layout, a ConstraintLayout root with a description text and an icon.
 * inflate creates the layout and delegates to bind, which finds the two children by id and throws
 * naming the first one that is missing. The root also fills the public detailPromotionHeader
 * field. ContentPromotionDetailBinding binds an included copy of this layout through bind.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ContentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionPromotion;

  /**
   * Same object as the private rootView.
   */
  @NonNull
  public final ConstraintLayout detailPromotionHeader;

  @NonNull
  public final ImageView icPromotion;

  private ContentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView descriptionPromotion,
      @NonNull ConstraintLayout detailPromotionHeader, @NonNull ImageView icPromotion) {
    this.rootView = rootView;
    this.descriptionPromotion = descriptionPromotion;
    this.detailPromotionHeader = detailPromotionHeader;
    this.icPromotion = icPromotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.content_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHeaderBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.description_promotion;
      AppCompatTextView descriptionPromotion = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPromotion == null) {
        break missingId;
      }

      // Taken by casting the root, since child lookups do not match the root itself. The cast sits
      // between the two lookups, so a wrong root type is caught only after description_promotion
      // was found.
      ConstraintLayout detailPromotionHeader = (ConstraintLayout) rootView;

      id = R.id.ic_promotion;
      ImageView icPromotion = ViewBindings.findChildViewById(rootView, id);
      if (icPromotion == null) {
        break missingId;
      }

      return new ContentHeaderBinding((ConstraintLayout) rootView, descriptionPromotion,
          detailPromotionHeader, icPromotion);
    }
    // If description_promotion is found but ic_promotion is not, id holds R.id.ic_promotion and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
