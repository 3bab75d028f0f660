/*
 * Wraps the pyos_quick_access_view_holder layout: a ConstraintLayout root with a CardView, an
 * ImageView and a TextView. inflate creates the tree and passes it to bind. bind finds the three
 * children in order and builds the object only when all of them exist; otherwise it throws, naming
 * the first absent ID. bind can also be applied to an item view that is already inflated, and all
 * the resulting fields are final.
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

public final class PyosQuickAccessViewHolderBinding implements ViewBinding {
  /**
   * The root returned by getRoot(), cast from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView promotionIcon;

  @NonNull
  public final TextView promotionName;

  private PyosQuickAccessViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContainer, @NonNull ImageView promotionIcon,
      @NonNull TextView promotionName) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.promotionIcon = promotionIcon;
    this.promotionName = promotionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PyosQuickAccessViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller is responsible for placing getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PyosQuickAccessViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build the root's LayoutParams. Attaching happens through
    // addView, which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.pyos_quick_access_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PyosQuickAccessViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of checks decides what is reported: a layout missing both cardContainer and
      // promotion_name reports cardContainer.
      CardView cardContainer = ViewBindings.findChildViewById(rootView, R.id.cardContainer);
      if (cardContainer == null) {
        id = R.id.cardContainer;
        break missingId;
      }

      ImageView promotionIcon = ViewBindings.findChildViewById(rootView, R.id.promotion_icon);
      if (promotionIcon == null) {
        id = R.id.promotion_icon;
        break missingId;
      }

      TextView promotionName = ViewBindings.findChildViewById(rootView, R.id.promotion_name);
      if (promotionName == null) {
        id = R.id.promotion_name;
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout; this happens
      // only after all three lookups have passed.
      return new PyosQuickAccessViewHolderBinding((ConstraintLayout) rootView, cardContainer,
          promotionIcon, promotionName);
    }
    // Turns the numeric ID into a readable name such as package:id/promotion_name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
