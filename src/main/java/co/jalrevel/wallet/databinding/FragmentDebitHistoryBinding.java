/*
 * Inflates or wraps the fragment_debit_history layout, whose root is a SwipeRefreshLayout, and
 * exposes a RecyclerView, an ImageView and a LinearLayout found beneath it. The inflate overloads
 * feed bind, which checks each lookup and builds the instance through the private constructor.
 * Unlike the other child fields, debitHistoryFragmentSly is not looked up: it is the root itself,
 * so getRoot() and that field return the same object.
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

public final class FragmentDebitHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView debitHistoryFragmentRv;

  @NonNull
  public final SwipeRefreshLayout debitHistoryFragmentSly;

  @NonNull
  public final ImageView debitHistoryIvEmptyData;

  @NonNull
  public final LinearLayout debitHistoryLyEmptyData;

  private FragmentDebitHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView debitHistoryFragmentRv,
      @NonNull SwipeRefreshLayout debitHistoryFragmentSly,
      @NonNull ImageView debitHistoryIvEmptyData, @NonNull LinearLayout debitHistoryLyEmptyData) {
    this.rootView = rootView;
    this.debitHistoryFragmentRv = debitHistoryFragmentRv;
    this.debitHistoryFragmentSly = debitHistoryFragmentSly;
    this.debitHistoryIvEmptyData = debitHistoryIvEmptyData;
    this.debitHistoryLyEmptyData = debitHistoryLyEmptyData;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebitHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebitHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds by hand only when asked, so bind always receives the layout
    // root. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_debit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebitHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The first failed lookup in the order below breaks out to the throw with its id still set;
    // later views are not searched.
    missingId: {
      id = R.id.debitHistoryFragmentRv;
      RecyclerView debitHistoryFragmentRv = ViewBindings.findChildViewById(rootView, id);
      if (debitHistoryFragmentRv == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below
      // rootView. A root of another type throws ClassCastException here.
      SwipeRefreshLayout debitHistoryFragmentSly = (SwipeRefreshLayout) rootView;

      id = R.id.debitHistoryIvEmptyData;
      ImageView debitHistoryIvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (debitHistoryIvEmptyData == null) {
        break missingId;
      }

      id = R.id.debitHistoryLyEmptyData;
      LinearLayout debitHistoryLyEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (debitHistoryLyEmptyData == null) {
        break missingId;
      }

      return new FragmentDebitHistoryBinding((SwipeRefreshLayout) rootView, debitHistoryFragmentRv,
          debitHistoryFragmentSly, debitHistoryIvEmptyData, debitHistoryLyEmptyData);
    }
    // Builds the message from the full resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
