/*
 * Binds the fragment_all_history layout, whose root is a SwipeRefreshLayout, to typed final
 * fields. inflate builds the tree and hands its root to bind. bind looks up three required
 * children by id and throws a NullPointerException naming the first one absent. The
 * allHistoryFragmentSly field is not looked up: it is the root itself, so it and getRoot return
 * the same object.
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

public final class FragmentAllHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView allHistoryFragmentRv;

  /**
   * Same instance as rootView; bind fills both from one cast.
   */
  @NonNull
  public final SwipeRefreshLayout allHistoryFragmentSly;

  @NonNull
  public final ImageView allHistoryIvEmptyData;

  @NonNull
  public final LinearLayout allHistoryLyEmptyData;

  private FragmentAllHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView allHistoryFragmentRv,
      @NonNull SwipeRefreshLayout allHistoryFragmentSly, @NonNull ImageView allHistoryIvEmptyData,
      @NonNull LinearLayout allHistoryLyEmptyData) {
    this.rootView = rootView;
    this.allHistoryFragmentRv = allHistoryFragmentRv;
    this.allHistoryFragmentSly = allHistoryFragmentSly;
    this.allHistoryIvEmptyData = allHistoryIvEmptyData;
    this.allHistoryLyEmptyData = allHistoryLyEmptyData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root rather than parent. A true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_all_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with its id still in `id`.
    int id;
    missingId: {
      id = R.id.allHistoryFragmentRv;
      RecyclerView allHistoryFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (allHistoryFragmentRv == null) {
        break missingId;
      }

      // This cast runs before the two remaining lookups, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException even if allHistoryIvEmptyData or
      // allHistoryLyEmptyData is also missing.
      SwipeRefreshLayout allHistoryFragmentSly = (SwipeRefreshLayout) rootView;

      id = R.id.allHistoryIvEmptyData;
      ImageView allHistoryIvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (allHistoryIvEmptyData == null) {
        break missingId;
      }

      id = R.id.allHistoryLyEmptyData;
      LinearLayout allHistoryLyEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (allHistoryLyEmptyData == null) {
        break missingId;
      }

      return new FragmentAllHistoryBinding((SwipeRefreshLayout) rootView, allHistoryFragmentRv,
          allHistoryFragmentSly, allHistoryIvEmptyData, allHistoryLyEmptyData);
    }
    // Example: if allHistoryFragmentRv is found but allHistoryIvEmptyData is not, id holds
    // R.id.allHistoryIvEmptyData and the message names it; allHistoryLyEmptyData is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
