/*
 * Gives typed access to the single transaction_description text view of the voucher_section_text
 * layout. inflate builds the layout and passes its root to bind, which may also be called on a
 * root inflated elsewhere. Instances come only from bind through the private constructor, so
 * transactionDescription is always a view found in the same tree.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class VoucherSectionTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView transactionDescription;

  private VoucherSectionTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView transactionDescription) {
    this.rootView = rootView;
    this.transactionDescription = transactionDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherSectionTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params, and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherSectionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView runs only on request. A true flag with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.voucher_section_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherSectionTextBinding bind(@NonNull View rootView) {
    // This is the only required id, so a missing view throws immediately, with the message naming
    // it.
    int id = R.id.transaction_description;
    TextView transactionDescription = ViewBindings.findChildViewById(rootView, id);
    if (transactionDescription == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // If the root is not a LinearLayout, this cast throws ClassCastException.
    return new VoucherSectionTextBinding((LinearLayout) rootView, transactionDescription);
  }
}
