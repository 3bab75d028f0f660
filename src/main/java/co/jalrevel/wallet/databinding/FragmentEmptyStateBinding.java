/*
 * Inflates or wraps the fragment_empty_state layout and holds its ConstraintLayout root together
 * with a CardView, an ImageView and two TextViews. Both inflate overloads end in bind. bind
 * resolves the four children in order and stops at the first absent one, throwing with that id's
 * name; otherwise it passes them all to the private constructor.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView emptyStateCardview;

  @NonNull
  public final TextView emptyStateCardviewText;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private FragmentEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView emptyStateCardview, @NonNull TextView emptyStateCardviewText,
      @NonNull ImageView emptyStateImage, @NonNull TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateCardview = emptyStateCardview;
    this.emptyStateCardviewText = emptyStateCardviewText;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; the manual addView keeps attaching
    // optional. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids empty_state_cardview, empty_state_image and empty_state_text are also looked up by
      // FragmentEmptyStatePromotionalBinding; only empty_state_cardview_text is needed by this
      // layout alone.
      id = R.id.empty_state_cardview;
      CardView emptyStateCardview = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCardview == null) {
        break missingId;
      }

      id = R.id.empty_state_cardview_text;
      TextView emptyStateCardviewText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCardviewText == null) {
        break missingId;
      }

      id = R.id.empty_state_image;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.empty_state_text;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, even though
      // all four children were found.
      return new FragmentEmptyStateBinding((ConstraintLayout) rootView, emptyStateCardview,
          emptyStateCardviewText, emptyStateImage, emptyStateText);
    }
    // For example, a missing empty_state_image gives a message whose resource name ends in
    // id/empty_state_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
