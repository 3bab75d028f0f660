/*
 * Binds the add_payment_method_item layout, whose RelativeLayout root is held both privately for
 * getRoot and publicly as containerAddPaymentMethodItem. inflate builds the tree and defers to
 * bind, which requires one child, container_franchise, and throws if it is absent.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class AddPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerAddPaymentMethodItem;

  @NonNull
  public final RelativeLayout containerFranchise;

  private AddPaymentMethodItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerAddPaymentMethodItem,
      @NonNull RelativeLayout containerFranchise) {
    this.rootView = rootView;
    this.containerAddPaymentMethodItem = containerAddPaymentMethodItem;
    this.containerFranchise = containerFranchise;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the item root itself; with attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.add_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail here, so when the block exits, id is always
    // R.id.container_franchise and the message names that view.
    missingId: {
      // A root of any other class fails this cast with ClassCastException, before the lookup runs.
      RelativeLayout containerAddPaymentMethodItem = (RelativeLayout) rootView;

      id = R.id.container_franchise;
      RelativeLayout containerFranchise = ViewBindings.findChildViewById(rootView, id);
      if (containerFranchise == null) {
        break missingId;
      }

      return new AddPaymentMethodItemBinding((RelativeLayout) rootView,
          containerAddPaymentMethodItem, containerFranchise);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
