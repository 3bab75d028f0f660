/*
 * Wraps the wallet spinner fragment layout. The inflate methods turn the layout resource into a
 * view tree, and bind looks up each required child once and stores it in public final fields, so
 * callers reach views through this object instead of repeated lookups. getRoot returns the outer
 * LinearLayout, which is also exposed as walletContainer.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.WalletSpinner;

public final class WalletSpinnerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintSpinner;

  @NonNull
  public final ImageView picker;

  @NonNull
  public final FrameLayout selectedItemView;

  @NonNull
  public final RelativeLayout selectedItemViewContainer;

  @NonNull
  public final LinearLayout walletContainer;

  @NonNull
  public final WalletSpinner walletSpinner;

  private WalletSpinnerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintSpinner, @NonNull ImageView picker,
      @NonNull FrameLayout selectedItemView,
      @NonNull RelativeLayout selectedItemViewContainer,
      @NonNull LinearLayout walletContainer, @NonNull WalletSpinner walletSpinner) {
    this.rootView = rootView;
    this.hintSpinner = hintSpinner;
    this.picker = picker;
    this.selectedItemView = selectedItemView;
    this.selectedItemViewContainer = selectedItemViewContainer;
    this.walletContainer = walletContainer;
    this.walletSpinner = walletSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletSpinnerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletSpinnerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters;
    // attaching happens in the next step when requested, which keeps one path into bind.
    View root = inflater.inflate(R.layout.wallet_spinner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletSpinnerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a failed search breaks out of this
    // labelled block with id still naming the absent view, and the exception below can report it.
    missingId: {
      id = R.id.hint_spinner;
      TextView hintSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hintSpinner == null) {
        break missingId;
      }

      id = R.id.picker;
      ImageView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.selected_item_view;
      FrameLayout selectedItemView = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemView == null) {
        break missingId;
      }

      id = R.id.selected_item_view_container;
      RelativeLayout selectedItemViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemViewContainer == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so no lookup or null check applies;
      // a root that is not a LinearLayout fails here with a ClassCastException.
      LinearLayout walletContainer = (LinearLayout) rootView;

      id = R.id.wallet_spinner;
      WalletSpinner walletSpinner = ViewBindings.findChildViewById(rootView, id);
      if (walletSpinner == null) {
        break missingId;
      }

      return new WalletSpinnerFragmentBinding((LinearLayout) rootView, hintSpinner, picker,
          selectedItemView, selectedItemViewContainer, walletContainer, walletSpinner);
    }
    // Reached only when a required child is missing; the numeric ID is turned into its full
    // resource name, for example one ending in id/picker when the picker view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
