/*
 * Binds the fragment_list_bills layout: a save button and a RecyclerView found by id, plus the
 * ConstraintLayout root. inflate builds the tree and delegates to bind, which throws a
 * NullPointerException naming the first of the two ids it cannot find.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;

public final class FragmentListBillsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveAnotherBill;

  /**
   * Holds the root itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final RecyclerView recyclerBillList;

  private FragmentListBillsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveAnotherBill, @NonNull ConstraintLayout consParent,
      @NonNull RecyclerView recyclerBillList) {
    this.rootView = rootView;
    this.btnSaveAnotherBill = btnSaveAnotherBill;
    this.consParent = consParent;
    this.recyclerBillList = recyclerBillList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list_bills, parent, false);
    // Requires a non-null parent when true; addView then attaches the layout root after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBillsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_save_another_bill;
      Button btnSaveAnotherBill = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAnotherBill == null) {
        break missingId;
      }

      // Cast rather than looked up because findChildViewById only searches below the root; this
      // runs between the two lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the button was found.
      ConstraintLayout consParent = (ConstraintLayout) rootView;

      id = R.id.recycler_bill_list;
      RecyclerView recyclerBillList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBillList == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as consParent.
      return new FragmentListBillsBinding((ConstraintLayout) rootView, btnSaveAnotherBill,
          consParent, recyclerBillList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
