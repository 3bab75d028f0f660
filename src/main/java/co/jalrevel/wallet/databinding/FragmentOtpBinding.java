/*
 * Binds the views of the R.layout.fragment_otp layout, whose root is a RelativeLayout, to typed
 * final fields so callers can reach them without their own lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind finds each of the twenty-one child views by
 * id and passes them all, with the root, to the private constructor. An instance is returned only
 * when every lookup succeeds. The first id that is not found ends the search and raises a
 * NullPointerException naming that id's resource. Every field is final and set once in the
 * constructor, so the references stay the same for the object's life.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;
import co.jalrevel.wallet.util.view.JalrevelEditOpenContacs;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentOtpBinding implements ViewBinding {
  /**
   * The inflated layout root, reached through getRoot rather than a public field; bind casts it to
   * RelativeLayout, so a layout with any other root type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final LinearLayout amountContainer;

  /**
   * Typed with the app's own Button class imported above, which is why the amount buttons below
   * must spell out android.widget.Button in full to avoid the name clash.
   */
  @NonNull
  public final Button btOtpgasCreatecode;

  @NonNull
  public final android.widget.Button btOtpgasamount100;

  @NonNull
  public final android.widget.Button btOtpgasamount150;

  @NonNull
  public final android.widget.Button btOtpgasamount20;

  @NonNull
  public final android.widget.Button btOtpgasamount200;

  @NonNull
  public final android.widget.Button btOtpgasamount50;

  @NonNull
  public final android.widget.Button btOtpgasamountManual;

  @NonNull
  public final TextView cashoutAmountTitle;

  @NonNull
  public final LinearLayout containerTopup;

  @NonNull
  public final MaterialEditText etFillupValue;

  @NonNull
  public final RadioGroup fillBudget;

  @NonNull
  public final LinearLayout linearLinkMap;

  @NonNull
  public final TextView linkButton;

  @NonNull
  public final TextView noAmountMessage;

  @NonNull
  public final LinearLayout wireTransferContainer;

  /**
   * Typed as the app's JalrevelEditOpenContacs view, so the view carrying this id in the layout
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final JalrevelEditOpenContacs wireTransferDestNumber;

  @NonNull
  public final LinearLayout wireTransferDestNumberContainer;

  @NonNull
  public final TextView wireTransferPhonePrefix;

  @NonNull
  public final Switch wireTransferSwitch;

  private FragmentOtpBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountTitle,
      @NonNull LinearLayout amountContainer, @NonNull Button btOtpgasCreatecode,
      @NonNull android.widget.Button btOtpgasamount100,
      @NonNull android.widget.Button btOtpgasamount150,
      @NonNull android.widget.Button btOtpgasamount20,
      @NonNull android.widget.Button btOtpgasamount200,
      @NonNull android.widget.Button btOtpgasamount50,
      @NonNull android.widget.Button btOtpgasamountManual, @NonNull TextView cashoutAmountTitle,
      @NonNull LinearLayout containerTopup, @NonNull MaterialEditText etFillupValue,
      @NonNull RadioGroup fillBudget, @NonNull LinearLayout linearLinkMap,
      @NonNull TextView linkButton, @NonNull TextView noAmountMessage,
      @NonNull LinearLayout wireTransferContainer,
      @NonNull JalrevelEditOpenContacs wireTransferDestNumber,
      @NonNull LinearLayout wireTransferDestNumberContainer,
      @NonNull TextView wireTransferPhonePrefix, @NonNull Switch wireTransferSwitch) {
    this.rootView = rootView;
    this.accountTitle = accountTitle;
    this.amountContainer = amountContainer;
    this.btOtpgasCreatecode = btOtpgasCreatecode;
    this.btOtpgasamount100 = btOtpgasamount100;
    this.btOtpgasamount150 = btOtpgasamount150;
    this.btOtpgasamount20 = btOtpgasamount20;
    this.btOtpgasamount200 = btOtpgasamount200;
    this.btOtpgasamount50 = btOtpgasamount50;
    this.btOtpgasamountManual = btOtpgasamountManual;
    this.cashoutAmountTitle = cashoutAmountTitle;
    this.containerTopup = containerTopup;
    this.etFillupValue = etFillupValue;
    this.fillBudget = fillBudget;
    this.linearLinkMap = linearLinkMap;
    this.linkButton = linkButton;
    this.noAmountMessage = noAmountMessage;
    this.wireTransferContainer = wireTransferContainer;
    this.wireTransferDestNumber = wireTransferDestNumber;
    this.wireTransferDestNumberContainer = wireTransferDestNumberContainer;
    this.wireTransferPhonePrefix = wireTransferPhonePrefix;
    this.wireTransferSwitch = wireTransferSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and gets no layout params from a parent;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies
    // LayoutParams here; this keeps the returned view the layout's own root rather than the
    // parent, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the id that was
      // not found; for example, if amount_container is absent the search stops there and the error
      // names amount_container, even if later ids are also missing.
      id = R.id.account_title;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        // Leaves the labeled block, skipping the constructor call and landing on the error path
        // after it.
        break missingId;
      }

      id = R.id.amount_container;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.bt_otpgas_createcode;
      // The lookup result is assigned to the app's Button type; if the view with this id is some
      // other class, the implicit cast at this assignment throws ClassCastException instead of
      // taking the missing-id path.
      Button btOtpgasCreatecode = ViewBindings.findChildViewById(rootView, id);
      if (btOtpgasCreatecode == null) {
        break missingId;
      }

      id = R.id.bt_otpgasamount_100;
      android.widget.Button btOtpgasamount100 = ViewBindings.findChildViewById(rootView, id);
      if (btOtpgasamount100 == null) {
        break missingId;
      }

      id = R.id.bt_otpgasamount_150;
      android.widget.Button btOtpgasamount150 = ViewBindings.findChildViewById(rootView, id);
      if (btOtpgasamount150 == null) {
        break missingId;
      }

      id = R.id.bt_otpgasamount_20;
      android.widget.Button btOtpgasamount20 = ViewBindings.findChildViewById(rootView, id);
      if (btOtpgasamount20 == null) {
        break missingId;
      }

      id = R.id.bt_otpgasamount_200;
      android.widget.Button btOtpgasamount200 = ViewBindings.findChildViewById(rootView, id);
      if (btOtpgasamount200 == null) {
        break missingId;
      }

      id = R.id.bt_otpgasamount_50;
      android.widget.Button btOtpgasamount50 = ViewBindings.findChildViewById(rootView, id);
      if (btOtpgasamount50 == null) {
        break missingId;
      }

      id = R.id.bt_otpgasamount_manual;
      android.widget.Button btOtpgasamountManual = ViewBindings.findChildViewById(rootView, id);
      if (btOtpgasamountManual == null) {
        break missingId;
      }

      id = R.id.cashout_amount_title;
      TextView cashoutAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashoutAmountTitle == null) {
        break missingId;
      }

      id = R.id.container_topup;
      LinearLayout containerTopup = ViewBindings.findChildViewById(rootView, id);
      if (containerTopup == null) {
        break missingId;
      }

      id = R.id.et_fillup_value;
      MaterialEditText etFillupValue = ViewBindings.findChildViewById(rootView, id);
      if (etFillupValue == null) {
        break missingId;
      }

      id = R.id.fill_budget;
      RadioGroup fillBudget = ViewBindings.findChildViewById(rootView, id);
      if (fillBudget == null) {
        break missingId;
      }

      id = R.id.linear_link_map;
      LinearLayout linearLinkMap = ViewBindings.findChildViewById(rootView, id);
      if (linearLinkMap == null) {
        break missingId;
      }

      id = R.id.link_button;
      TextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.no_amount_message;
      TextView noAmountMessage = ViewBindings.findChildViewById(rootView, id);
      if (noAmountMessage == null) {
        break missingId;
      }

      id = R.id.wire_transfer_container;
      LinearLayout wireTransferContainer = ViewBindings.findChildViewById(rootView, id);
      if (wireTransferContainer == null) {
        break missingId;
      }

      id = R.id.wire_transfer_dest_number;
      JalrevelEditOpenContacs wireTransferDestNumber = ViewBindings.findChildViewById(rootView, id);
      if (wireTransferDestNumber == null) {
        break missingId;
      }

      id = R.id.wire_transfer_dest_number_container;
      LinearLayout wireTransferDestNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (wireTransferDestNumberContainer == null) {
        break missingId;
      }

      id = R.id.wire_transfer_phone_prefix;
      TextView wireTransferPhonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (wireTransferPhonePrefix == null) {
        break missingId;
      }

      id = R.id.wire_transfer_switch;
      Switch wireTransferSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wireTransferSwitch == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view; the cast of rootView here throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentOtpBinding((RelativeLayout) rootView, accountTitle, amountContainer,
          btOtpgasCreatecode, btOtpgasamount100, btOtpgasamount150, btOtpgasamount20,
          btOtpgasamount200, btOtpgasamount50, btOtpgasamountManual, cashoutAmountTitle,
          containerTopup, etFillupValue, fillBudget, linearLinkMap, linkButton, noAmountMessage,
          wireTransferContainer, wireTransferDestNumber, wireTransferDestNumberContainer,
          wireTransferPhonePrefix, wireTransferSwitch);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message shows a readable id rather than a number; it throws Resources.NotFoundException for
    // an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
