/*
 * Inflates or wraps the fragment_enroll_bill layout inside a NestedScrollView root and exposes
 * eight required children: a save button, a ConstraintLayout, two MaterialEditText inputs and four
 * TextView labels. Both inflate overloads end in bind. bind looks the children up in a fixed order
 * and throws, naming the first missing id, before it ever calls the private constructor. So each
 * field of a built instance is non-null.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binds fragment_enroll_bill. btnSaveBill is typed as co.jalrevel.wallet.util.view.Button, not
 * android.widget.Button.
 */
public final class FragmentEnrollBillBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSaveBill;

  @NonNull
  public final ConstraintLayout constraintSpinnerServiceProvider;

  @NonNull
  public final MaterialEditText editTextBillName;

  @NonNull
  public final MaterialEditText editTextReferenceNumber;

  @NonNull
  public final TextView textLabelBillName;

  @NonNull
  public final TextView textLabelReferenceNumber;

  @NonNull
  public final TextView textLabelService;

  @NonNull
  public final TextView textLabelServiceProvider;

  /**
   * Private; the argument order matches the return statement in bind, its only caller.
   */
  private FragmentEnrollBillBinding(@NonNull NestedScrollView rootView, @NonNull Button btnSaveBill,
      @NonNull ConstraintLayout constraintSpinnerServiceProvider,
      @NonNull MaterialEditText editTextBillName, @NonNull MaterialEditText editTextReferenceNumber,
      @NonNull TextView textLabelBillName, @NonNull TextView textLabelReferenceNumber,
      @NonNull TextView textLabelService, @NonNull TextView textLabelServiceProvider) {
    this.rootView = rootView;
    this.btnSaveBill = btnSaveBill;
    this.constraintSpinnerServiceProvider = constraintSpinnerServiceProvider;
    this.editTextBillName = editTextBillName;
    this.editTextReferenceNumber = editTextReferenceNumber;
    this.textLabelBillName = textLabelBillName;
    this.textLabelReferenceNumber = textLabelReferenceNumber;
    this.textLabelService = textLabelService;
    this.textLabelServiceProvider = textLabelServiceProvider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnrollBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnrollBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the NestedScrollView root. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enroll_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnrollBillBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order. For instance, if text_label_service and edit_text_bill_name are
    // both absent, edit_text_bill_name is reported because it is searched earlier.
    missingId: {
      id = R.id.btn_save_bill;
      // The assignment casts the found view to the imported Button. A view with this id but of
      // another class throws ClassCastException rather than taking the missing-id path.
      Button btnSaveBill = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBill == null) {
        break missingId;
      }

      id = R.id.constraint_spinner_service_provider;
      ConstraintLayout constraintSpinnerServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (constraintSpinnerServiceProvider == null) {
        break missingId;
      }

      id = R.id.edit_text_bill_name;
      // MaterialEditText comes from the external com.rengwuxian.materialedittext library; a plain
      // EditText with this id would fail the same cast.
      MaterialEditText editTextBillName = ViewBindings.findChildViewById(rootView, id);
      if (editTextBillName == null) {
        break missingId;
      }

      id = R.id.edit_text_reference_number;
      MaterialEditText editTextReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextReferenceNumber == null) {
        break missingId;
      }

      id = R.id.text_label_bill_name;
      TextView textLabelBillName = ViewBindings.findChildViewById(rootView, id);
      if (textLabelBillName == null) {
        break missingId;
      }

      id = R.id.text_label_reference_number;
      TextView textLabelReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (textLabelReferenceNumber == null) {
        break missingId;
      }

      id = R.id.text_label_service;
      TextView textLabelService = ViewBindings.findChildViewById(rootView, id);
      if (textLabelService == null) {
        break missingId;
      }

      id = R.id.text_label_service_provider;
      TextView textLabelServiceProvider = ViewBindings.findChildViewById(rootView, id);
      if (textLabelServiceProvider == null) {
        break missingId;
      }

      // Requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new FragmentEnrollBillBinding((NestedScrollView) rootView, btnSaveBill,
          constraintSpinnerServiceProvider, editTextBillName, editTextReferenceNumber,
          textLabelBillName, textLabelReferenceNumber, textLabelService, textLabelServiceProvider);
    }
    // Only the first missing id is reported, so once it is added to the layout the next missing
    // one can surface on a later run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
