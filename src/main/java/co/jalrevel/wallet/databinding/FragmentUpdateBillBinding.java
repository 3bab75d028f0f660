/*
 * Binds the bill-name editing layout: inflate creates the view tree under a ConstraintLayout root,
 * and bind resolves the save button, the name field and its label by id. Lookups run in a fixed
 * order, and the first missing id stops construction with an exception, so a returned binding
 * always has all three references set.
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
import co.jalrevel.wallet.util.view.Button;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentUpdateBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveBill;

  @NonNull
  public final MaterialEditText editTextNameBill;

  @NonNull
  public final TextView textLabelBillName;

  private FragmentUpdateBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveBill, @NonNull MaterialEditText editTextNameBill,
      @NonNull TextView textLabelBillName) {
    this.rootView = rootView;
    this.btnSaveBill = btnSaveBill;
    this.editTextNameBill = editTextNameBill;
    this.textLabelBillName = textLabelBillName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's XML layout params are applied. Attachment, if requested,
    // happens on the next lines so that this call still returns the layout's root.
    View root = inflater.inflate(R.layout.fragment_update_bill, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateBillBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // Leaving the labeled block by break skips the return and lands on the throw. id then holds
    // the id that failed, e.g. R.id.edit_text_name_bill if the save button was found but the field
    // was not.
    missingId: {
      id = R.id.btn_save_bill;
      Button btnSaveBill = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBill == null) {
        break missingId;
      }

      id = R.id.edit_text_name_bill;
      MaterialEditText editTextNameBill = ViewBindings.findChildViewById(rootView, id);
      if (editTextNameBill == null) {
        break missingId;
      }

      id = R.id.text_label_bill_name;
      TextView textLabelBillName = ViewBindings.findChildViewById(rootView, id);
      if (textLabelBillName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentUpdateBillBinding((ConstraintLayout) rootView, btnSaveBill,
          editTextNameBill, textLabelBillName);
    }
    // The resource name of the failing id goes into the NullPointerException message, so the
    // missing view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
