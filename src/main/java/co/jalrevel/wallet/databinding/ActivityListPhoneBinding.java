/*
 * Binds the activity_list_phone layout: the ConstraintLayout root plus one RecyclerView found by
 * the id recycler_phone_merchant_list. inflate builds the tree from the layout and passes the root
 * to bind. bind either returns a binding with both references set or throws, so callers never see
 * a null field.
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

public final class ActivityListPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null once constructed, because bind throws before the constructor runs if the lookup
   * fails.
   */
  @NonNull
  public final RecyclerView recyclerPhoneMerchantList;

  private ActivityListPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerPhoneMerchantList) {
    this.rootView = rootView;
    this.recyclerPhoneMerchantList = recyclerPhoneMerchantList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching waits for the check below, so
    // the returned root is the layout's own view.
    View root = inflater.inflate(R.layout.activity_list_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is just one lookup, so a missing recycler_phone_merchant_list is the only way to
      // reach the error path.
      id = R.id.recycler_phone_merchant_list;
      RecyclerView recyclerPhoneMerchantList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhoneMerchantList == null) {
        break missingId;
      }

      return new ActivityListPhoneBinding((ConstraintLayout) rootView, recyclerPhoneMerchantList);
    }
    // The message ends in id/recycler_phone_merchant_list, since getResourceName gives the
    // package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
