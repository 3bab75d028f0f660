/*
 * Holds typed references to the views of credit_history_fragment: a RecyclerView for the list and
 * a LinearLayout for the empty state, both under a SwipeRefreshLayout root. Both inflate overloads
 * end in bind, which looks up the two children by id and throws a NullPointerException naming the
 * first one that is missing. The root is exposed twice, through getRoot and as
 * creditHistoryFragmentSly.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

/**
 * Binding for credit_history_fragment. Its root is the SwipeRefreshLayout exposed as creditHistoryFragmentSly.
 */
public final class CreditHistoryFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView creditHistoryFragmentRv;

  @NonNull
  public final SwipeRefreshLayout creditHistoryFragmentSly;

  @NonNull
  public final LinearLayout creditHistoryLyEmptyData;

  private CreditHistoryFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView creditHistoryFragmentRv,
      @NonNull SwipeRefreshLayout creditHistoryFragmentSly,
      @NonNull LinearLayout creditHistoryLyEmptyData) {
    this.rootView = rootView;
    this.creditHistoryFragmentRv = creditHistoryFragmentRv;
    this.creditHistoryFragmentSly = creditHistoryFragmentSly;
    this.creditHistoryLyEmptyData = creditHistoryLyEmptyData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.credit_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditHistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.creditHistoryFragmentRv;
      RecyclerView creditHistoryFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (creditHistoryFragmentRv == null) {
        break missingId;
      }

      // The refresh layout is the root, so it is cast rather than searched for; it must be a
      // SwipeRefreshLayout, or the cast throws.
      SwipeRefreshLayout creditHistoryFragmentSly = (SwipeRefreshLayout) rootView;

      // This is reached only when the RecyclerView was found. id is overwritten here so that a
      // failure below reports the empty-data layout's id.
      id = R.id.creditHistoryLyEmptyData;
      LinearLayout creditHistoryLyEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (creditHistoryLyEmptyData == null) {
        break missingId;
      }

      return new CreditHistoryFragmentBinding((SwipeRefreshLayout) rootView,
          creditHistoryFragmentRv, creditHistoryFragmentSly, creditHistoryLyEmptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
