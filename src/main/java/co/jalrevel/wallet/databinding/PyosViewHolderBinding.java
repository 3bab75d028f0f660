/*
 * Wraps the pyos_view_holder layout: a ConstraintLayout root with an ImageView and a TextView. It
 * looks up the same promotion_icon and promotion_name IDs as PyosQuickAccessViewHolderBinding but
 * has no card container. inflate creates the tree and passes it to bind. bind throws, naming the
 * first absent child, or returns an instance with both fields set.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class PyosViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView promotionIcon;

  @NonNull
  public final TextView promotionName;

  private PyosViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView promotionIcon, @NonNull TextView promotionName) {
    this.rootView = rootView;
    this.promotionIcon = promotionIcon;
    this.promotionName = promotionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PyosViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived LayoutParams and leaves attaching to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PyosViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it below and throws a NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.pyos_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PyosViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // promotion_icon is checked first, so if both views are absent, only promotion_icon is
      // named.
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

      // The cast throws a ClassCastException for any root that is not a ConstraintLayout.
      return new PyosViewHolderBinding((ConstraintLayout) rootView, promotionIcon, promotionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name, for example package:id/promotion_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
