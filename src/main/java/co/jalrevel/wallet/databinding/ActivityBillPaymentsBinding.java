/*
 * Collects the views of a ScrollView-rooted layout: two MaterialEditText fields plus a third for
 * the reference, two text views, the app's own Button, a scan container, a Switch and several
 * layouts and plain views. bind looks up thirteen children by ID in a fixed order. It stops at the
 * first one absent and throws a NullPointerException naming it; otherwise it casts the root and
 * builds the instance. The inflate overloads only create the view tree and then defer to bind. The
 * root ends up in two fields, rootView_ and rootView, which hold the same object.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class ActivityBillPaymentsBinding implements ViewBinding {
  /**
   * Backs getRoot. bind assigns this and the public rootView field the same ScrollView, so either
   * reference reaches the root.
   */
  @NonNull
  private final ScrollView rootView_;

  @NonNull
  public final MaterialEditText amount;

  @NonNull
  public final TextView billMethodErrorMsg;

  /**
   * This Button is the app's co.jalrevel.wallet.util.view.Button, not android.widget.Button. The view
   * under this id must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final LinearLayout btnScan;

  @NonNull
  public final LinearLayout containerBill;

  @NonNull
  public final FrameLayout contentDefault;

  @NonNull
  public final Switch enrollSwitch;

  @NonNull
  public final MaterialEditText etBillName;

  @NonNull
  public final MaterialEditText etReferenceNumber;

  /**
   * Typed as plain View, so bind accepts any view class under this ID without a cast failure; only
   * its presence is checked.
   */
  @NonNull
  public final View falseScroll;

  @NonNull
  public final RelativeLayout reference;

  @NonNull
  public final ConstraintLayout rememberContainer;

  @NonNull
  public final TextView rememberSwitchDesc;

  /**
   * Public reference to the root; the constructor takes it last and rootView_ first, and bind
   * passes scrollRoot for both.
   */
  @NonNull
  public final ScrollView rootView;

  private ActivityBillPaymentsBinding(@NonNull ScrollView rootView_,
      @NonNull MaterialEditText amount, @NonNull TextView billMethodErrorMsg,
      @NonNull Button btnPay, @NonNull LinearLayout btnScan, @NonNull LinearLayout containerBill,
      @NonNull FrameLayout contentDefault, @NonNull Switch enrollSwitch,
      @NonNull MaterialEditText etBillName, @NonNull MaterialEditText etReferenceNumber,
      @NonNull View falseScroll, @NonNull RelativeLayout reference,
      @NonNull ConstraintLayout rememberContainer, @NonNull TextView rememberSwitchDesc,
      @NonNull ScrollView rootView) {
    this.rootView_ = rootView_;
    this.amount = amount;
    this.billMethodErrorMsg = billMethodErrorMsg;
    this.btnPay = btnPay;
    this.btnScan = btnScan;
    this.containerBill = containerBill;
    this.contentDefault = contentDefault;
    this.enrollSwitch = enrollSwitch;
    this.etBillName = etBillName;
    this.etReferenceNumber = etReferenceNumber;
    this.falseScroll = falseScroll;
    this.reference = reference;
    this.rememberContainer = rememberContainer;
    this.rememberSwitchDesc = rememberSwitchDesc;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityBillPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, since attachToRoot is false. When attachToParent is
    // true, addView attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bill_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillPaymentsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookups run in field order, so the first missing view decides the message. Example: if both
    // enroll_switch and falseScroll are absent, the break fires at the enroll_switch lookup, id
    // holds R.id.enroll_switch, and falseScroll is never searched.
    missingId: {
      id = R.id.amount;
      MaterialEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.bill_method_error_msg;
      TextView billMethodErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (billMethodErrorMsg == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      LinearLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.container_bill;
      LinearLayout containerBill = ViewBindings.findChildViewById(rootView, id);
      if (containerBill == null) {
        break missingId;
      }

      id = R.id.content_default;
      FrameLayout contentDefault = ViewBindings.findChildViewById(rootView, id);
      if (contentDefault == null) {
        break missingId;
      }

      id = R.id.enroll_switch;
      // The implicit cast targets the framework Switch, so the view under enroll_switch must be
      // that class or a subclass of it.
      Switch enrollSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enrollSwitch == null) {
        break missingId;
      }

      id = R.id.et_bill_name;
      MaterialEditText etBillName = ViewBindings.findChildViewById(rootView, id);
      if (etBillName == null) {
        break missingId;
      }

      id = R.id.et_reference_number;
      MaterialEditText etReferenceNumber = ViewBindings.findChildViewById(rootView, id);
      if (etReferenceNumber == null) {
        break missingId;
      }

      id = R.id.falseScroll;
      View falseScroll = ViewBindings.findChildViewById(rootView, id);
      if (falseScroll == null) {
        break missingId;
      }

      id = R.id.reference;
      RelativeLayout reference = ViewBindings.findChildViewById(rootView, id);
      if (reference == null) {
        break missingId;
      }

      id = R.id.remember_container;
      ConstraintLayout rememberContainer = ViewBindings.findChildViewById(rootView, id);
      if (rememberContainer == null) {
        break missingId;
      }

      id = R.id.remember_switch_desc;
      TextView rememberSwitchDesc = ViewBindings.findChildViewById(rootView, id);
      if (rememberSwitchDesc == null) {
        break missingId;
      }

      // Cast only after every lookup has succeeded, so a wrong root class surfaces as
      // ClassCastException only when all thirteen children exist. This single local feeds both
      // root fields.
      ScrollView scrollRoot = (ScrollView) rootView;

      return new ActivityBillPaymentsBinding(scrollRoot, amount, billMethodErrorMsg,
          btnPay, btnScan, containerBill, contentDefault, enrollSwitch, etBillName,
          etReferenceNumber, falseScroll, reference, rememberContainer, rememberSwitchDesc,
          scrollRoot);
    }
    // Entered only through a break. id is not reassigned after the last lookup, so it names a view
    // that was searched for and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
