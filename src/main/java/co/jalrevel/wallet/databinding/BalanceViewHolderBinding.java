/*
 * Binds the balance_view_holder layout, a ConstraintLayout root with a title label and a value
 * label. inflate builds the tree and calls bind, which casts the root, finds the two labels and
 * builds the binding, or throws naming the label that is missing.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class BalanceViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, cast to ConstraintLayout in bind; it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView showHomeBalanceTitleLabel;

  @NonNull
  public final TextView showHomeBalanceValueLabel;

  private BalanceViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView showHomeBalanceTitleLabel,
      @NonNull TextView showHomeBalanceValueLabel) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.showHomeBalanceTitleLabel = showHomeBalanceTitleLabel;
    this.showHomeBalanceValueLabel = showHomeBalanceValueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so root is the holder layout's own root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.balance_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // The title label is checked before the value label, so a layout missing both reports
    // show_home_balance_title_label.
    missingId: {
      // ClassCastException here if the root is not a ConstraintLayout; no lookup has run yet.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.show_home_balance_title_label;
      TextView showHomeBalanceTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (showHomeBalanceTitleLabel == null) {
        break missingId;
      }

      id = R.id.show_home_balance_value_label;
      TextView showHomeBalanceValueLabel = ViewBindings.findChildViewById(rootView, id);
      if (showHomeBalanceValueLabel == null) {
        break missingId;
      }

      return new BalanceViewHolderBinding((ConstraintLayout) rootView, linearLayout,
          showHomeBalanceTitleLabel, showHomeBalanceValueLabel);
    }
    // getResourceName turns the id left by the break into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
