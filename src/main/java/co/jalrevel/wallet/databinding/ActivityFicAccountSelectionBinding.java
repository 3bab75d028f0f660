/*
 * Connects the activity_fic_account_selection layout to typed view references. inflate builds the
 * view tree and passes its root to bind, which finds a Button and a RecyclerView by id and stores
 * them with the ConstraintLayout root. Callers can start from either inflate overload, or call
 * bind on a tree they already have; bind throws a NullPointerException naming the first id it
 * cannot find.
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

public final class ActivityFicAccountSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionCardView;

  @NonNull
  public final RecyclerView containerRecyclerView;

  private ActivityFicAccountSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionCardView, @NonNull RecyclerView containerRecyclerView) {
    this.rootView = rootView;
    this.actionCardView = actionCardView;
    this.containerRecyclerView = containerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFicAccountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFicAccountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent, but it still returns the layout's own root rather than parent. Attaching is then
    // done by hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.activity_fic_account_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFicAccountSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a null result breaks out of the block with id
    // still holding the id that failed; the ids after it are never looked up.
    missingId: {
      id = R.id.action_card_view;
      Button actionCardView = ViewBindings.findChildViewById(rootView, id);
      if (actionCardView == null) {
        break missingId;
      }

      id = R.id.container_recycler_view;
      RecyclerView containerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (containerRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityFicAccountSelectionBinding((ConstraintLayout) rootView, actionCardView,
          containerRecyclerView);
    }
    // getResourceName turns the int id into a package:type/entry name, so a missing
    // container_recycler_view gives a message ending in id/container_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
