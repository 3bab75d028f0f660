/*
 * Inflates or wraps the fragment_empty_state_promotional layout, whose root is a NestedScrollView,
 * and exposes a CardView, an ImageView and a TextView from inside it. bind finds the three
 * children in a fixed order and throws, naming the first that is missing. Otherwise it casts the
 * root and builds the instance. Both inflate overloads end in bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentEmptyStatePromotionalBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView emptyStateCardview;

  @NonNull
  public final ImageView emptyStateImage;

  @NonNull
  public final TextView emptyStateText;

  private FragmentEmptyStatePromotionalBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView emptyStateCardview, @NonNull ImageView emptyStateImage,
      @NonNull TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateCardview = emptyStateCardview;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyStatePromotionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyStatePromotionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is added afterwards only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_empty_state_promotional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyStatePromotionalBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Unlike the empty-state binding, there is no empty_state_cardview_text lookup here, so this
    // layout needs only these three ids.
    missingId: {
      id = R.id.empty_state_cardview;
      CardView emptyStateCardview = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCardview == null) {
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

      // Fails with ClassCastException if the root is not a NestedScrollView.
      return new FragmentEmptyStatePromotionalBinding((NestedScrollView) rootView,
          emptyStateCardview, emptyStateImage, emptyStateText);
    }
    // The thrown NullPointerException carries the full name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
