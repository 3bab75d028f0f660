/*
 * Gives typed access to the title and description text views of the
 * voucher_transaction_section_text_label layout, whose root is a ConstraintLayout rather than the
 * LinearLayout used by the similar voucher section layouts. inflate builds the layout and passes
 * its root to bind, or bind takes a root inflated elsewhere. bind looks up the description first,
 * then the title, and throws on the first one missing. The private constructor is reached only
 * through bind, so every instance holds both views.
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

public final class VoucherTransactionSectionTextLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView voucherTransactionSectionTvDescription;

  @NonNull
  public final TextView voucherTransactionSectionTvTitle;

  private VoucherTransactionSectionTextLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView voucherTransactionSectionTvDescription,
      @NonNull TextView voucherTransactionSectionTvTitle) {
    this.rootView = rootView;
    this.voucherTransactionSectionTvDescription = voucherTransactionSectionTvDescription;
    this.voucherTransactionSectionTvTitle = voucherTransactionSectionTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherTransactionSectionTextLabelBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params, and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherTransactionSectionTextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so that the add below follows the caller's flag. A true flag
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.voucher_transaction_section_text_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherTransactionSectionTextLabelBinding bind(@NonNull View rootView) {
    int id;
    // The order matters for the error: if both views are absent, the description id is reported,
    // because id still holds it when the block breaks.
    missingId: {
      id = R.id.voucherTransactionSectionTvDescription;
      TextView voucherTransactionSectionTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (voucherTransactionSectionTvDescription == null) {
        break missingId;
      }

      id = R.id.voucherTransactionSectionTvTitle;
      TextView voucherTransactionSectionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (voucherTransactionSectionTvTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout; a LinearLayout root, as in the other voucher
      // section layouts, throws ClassCastException here.
      return new VoucherTransactionSectionTextLabelBinding((ConstraintLayout) rootView,
          voucherTransactionSectionTvDescription, voucherTransactionSectionTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
