/*
 * Binds the top-up amount layout: a RelativeLayout root holding preset amount buttons, a
 * manual-amount button, an entry field, a RadioGroup, two containers, a title, an empty-amount
 * message and a create-code button. inflate builds the tree and hands the root to bind, which
 * looks up all thirteen children in a fixed sequence and throws for the first absent one. Two
 * Button classes are in play: the imported project Button for the create-code control, and
 * android.widget.Button for the amount choices. Each field's type must match the class the layout
 * declares for that id.
 */
package co.jalrevel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.util.view.Button;

import com.rengwuxian.materialedittext.MaterialEditText;

public final class FragmentUserCashinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout amountContainer;

  /**
   * Typed as the imported co.jalrevel.wallet.util.view.Button rather than the framework class, so
   * a plain framework Button under this id would fail the cast in bind.
   */
  @NonNull
  public final Button btOtpgasCreatecode;

  /**
   * Written with its full package name because, in this file, the simple name Button already
   * refers to the imported project class.
   */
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
  public final TextView noAmountMessage;

  private FragmentUserCashinBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout amountContainer, @NonNull Button btOtpgasCreatecode,
      @NonNull android.widget.Button btOtpgasamount100,
      @NonNull android.widget.Button btOtpgasamount150,
      @NonNull android.widget.Button btOtpgasamount20,
      @NonNull android.widget.Button btOtpgasamount200,
      @NonNull android.widget.Button btOtpgasamount50,
      @NonNull android.widget.Button btOtpgasamountManual, @NonNull TextView cashoutAmountTitle,
      @NonNull LinearLayout containerTopup, @NonNull MaterialEditText etFillupValue,
      @NonNull RadioGroup fillBudget, @NonNull TextView noAmountMessage) {
    this.rootView = rootView;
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
    this.noAmountMessage = noAmountMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for inflating without a parent: the root gets no parent-derived layout params and
   * must be added to a container by the caller.
   */
  @NonNull
  public static FragmentUserCashinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCashinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned View as the layout's RelativeLayout
    // root, which bind needs for its cast; passing true would make the inflater return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_user_cashin, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCashinBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // The order of lookups matters only for error reporting: the message names the first missing
    // id in this sequence. So if both fill_budget and no_amount_message are absent, only
    // fill_budget is named.
    missingId: {
      id = R.id.amount_container;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.bt_otpgas_createcode;
      Button btOtpgasCreatecode = ViewBindings.findChildViewById(rootView, id);
      if (btOtpgasCreatecode == null) {
        break missingId;
      }

      // The preset buttons are looked up as 100, 150, 20, 200, 50 and then manual, sorted by id
      // name rather than by amount; that order decides which one is reported when several are
      // missing.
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

      id = R.id.no_amount_message;
      TextView noAmountMessage = ViewBindings.findChildViewById(rootView, id);
      if (noAmountMessage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, only after all
      // thirteen lookups have succeeded.
      return new FragmentUserCashinBinding((RelativeLayout) rootView, amountContainer,
          btOtpgasCreatecode, btOtpgasamount100, btOtpgasamount150, btOtpgasamount20,
          btOtpgasamount200, btOtpgasamount50, btOtpgasamountManual, cashoutAmountTitle,
          containerTopup, etFillupValue, fillBudget, noAmountMessage);
    }
    // Converts the failing id into its resource name, so the exception identifies the view by name
    // instead of by its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
