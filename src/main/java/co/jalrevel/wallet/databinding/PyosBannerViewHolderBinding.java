/*
 * Wraps the pyos_banner_view_holder layout: a ConstraintLayout root holding a RecyclerView, an
 * inner ConstraintLayout and a plain View. bind is the one place where references are resolved,
 * reached either from inflate or directly on an existing tree. The container field is not searched
 * for; it is the root itself, so container and getRoot() return the same object. The other three
 * fields come from child lookups, and all of them must succeed before an instance is built.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class PyosBannerViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView bannerRecyclerView;

  /**
   * The same object as rootView, so changes made through it apply to the whole banner root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout cornerContainer;

  /**
   * Declared as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View roundCornerImageView;

  private PyosBannerViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bannerRecyclerView, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout cornerContainer, @NonNull View roundCornerImageView) {
    this.rootView = rootView;
    this.bannerRecyclerView = bannerRecyclerView;
    this.container = container;
    this.cornerContainer = cornerContainer;
    this.roundCornerImageView = roundCornerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PyosBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived LayoutParams and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PyosBannerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. addView below does the attaching, so bind always receives the
    // detached root. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.pyos_banner_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PyosBannerViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      RecyclerView bannerRecyclerView = ViewBindings.findChildViewById(rootView, R.id.bannerRecyclerView);
      if (bannerRecyclerView == null) {
        id = R.id.bannerRecyclerView;
        break missingId;
      }

      // The root is reused as container instead of being looked up. Because this cast runs after
      // the bannerRecyclerView check, a missing RecyclerView is reported before a wrong root type
      // raises a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      ConstraintLayout cornerContainer = ViewBindings.findChildViewById(rootView, R.id.cornerContainer);
      if (cornerContainer == null) {
        id = R.id.cornerContainer;
        break missingId;
      }

      View roundCornerImageView = ViewBindings.findChildViewById(rootView, R.id.roundCornerImageView);
      if (roundCornerImageView == null) {
        id = R.id.roundCornerImageView;
        break missingId;
      }

      // The root is passed twice here, once as rootView and once as container.
      return new PyosBannerViewHolderBinding((ConstraintLayout) rootView, bannerRecyclerView,
          container, cornerContainer, roundCornerImageView);
    }
    // Converts the failed ID into its package:id/name form, for example
    // package:id/cornerContainer, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
