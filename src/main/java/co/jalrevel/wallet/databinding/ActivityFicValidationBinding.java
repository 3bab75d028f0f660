/*
 * Binds the activity_fic_validation layout to typed references: a RecyclerView, a continue Button
 * and the ConstraintLayout root. inflate builds the tree and hands its root to bind, which looks
 * up the two children by id in a fixed order. The root is exposed twice, as getRoot() and as
 * ficValidationContainer. A missing child ends bind with a NullPointerException that names its id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class ActivityFicValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView containerRecyclerView;

  @NonNull
  public final Button continueButton;

  /**
   * This is the same object as rootView, because bind takes it from the root itself rather than
   * looking it up, so it is never missing on its own.
   */
  @NonNull
  public final ConstraintLayout ficValidationContainer;

  private ActivityFicValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView containerRecyclerView, @NonNull Button continueButton,
      @NonNull ConstraintLayout ficValidationContainer) {
    this.rootView = rootView;
    this.containerRecyclerView = containerRecyclerView;
    this.continueButton = continueButton;
    this.ficValidationContainer = ficValidationContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFicValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFicValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root and not parent; the manual
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_fic_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFicValidationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container_recycler_view first, then continue_button. The first null result jumps
    // past the return, and the id variable says which view was missing.
    missingId: {
      id = R.id.container_recycler_view;
      // findChildViewById searches rootView's descendants. If a view has the id but a different
      // type, the assignment throws ClassCastException instead of the missing-view error.
      RecyclerView containerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (containerRecyclerView == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup, so this step cannot break out of the block.
      ConstraintLayout ficValidationContainer = (ConstraintLayout) rootView;

      return new ActivityFicValidationBinding((ConstraintLayout) rootView, containerRecyclerView,
          continueButton, ficValidationContainer);
    }
    // Reached only through a break, so id always holds the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
