/*
 * Binds the fragment_history layout, whose root is a SwipeRefreshLayout holding a logo image, a
 * RecyclerView and a LinearLayout. inflate builds the tree and passes it to bind, and bind alone
 * calls the private constructor. bind also stores the root as swipeContainer. A missing child
 * makes bind throw NullPointerException with that child's resource name.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView ivStartlogo;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * The same object as rootView and getRoot, set by cast in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout tvHistoryEmpty;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private FragmentHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView ivStartlogo, @NonNull RecyclerView rvHistory,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull LinearLayout tvHistoryEmpty) {
    this.rootView = rootView;
    this.ivStartlogo = ivStartlogo;
    this.rvHistory = rvHistory;
    this.swipeContainer = swipeContainer;
    this.tvHistoryEmpty = tvHistoryEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. A parent only supplies layout params, and addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id holding the missing view's resource.
    missingId: {
      id = R.id.iv_startlogo;
      ImageView ivStartlogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStartlogo == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // Taken by cast because the root is not among the children searched. A root of another type
      // throws ClassCastException before tv_history_empty is checked.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.tv_history_empty;
      LinearLayout tvHistoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryEmpty == null) {
        break missingId;
      }

      return new FragmentHistoryBinding((SwipeRefreshLayout) rootView, ivStartlogo, rvHistory,
          swipeContainer, tvHistoryEmpty);
    }
    // For example, if rv_history is absent, the logo is found, the break fires with id set to
    // R.id.rv_history, and the message ends with ":id/rv_history".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
