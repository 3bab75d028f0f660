/*
 * Binds the views of an add-credit-card screen to the fields of an AddCreditCardActivity, and
 * later clears those fields. The constructor looks up each view by resource id under one root
 * view, and fails if a view is missing or has the wrong type. unbind nulls every bound field and
 * may run only once, so the activity stops holding its views.
 */
package co.jalrevel.wallet.ui.menu.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class AddCreditCardActivity_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards marks the bindings as cleared.
   */
  private AddCreditCardActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must be set before this
   * runs or the lookups fail.
   */
  public AddCreditCardActivity_ViewBinding(AddCreditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddCreditCardActivity_ViewBinding(AddCreditCardActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error that ButterKnife throws when the id is absent
    // or the cast fails.
    target.ccNumber = Utils.findRequiredViewAsType(source, R.id.et_cc_number, "field 'ccNumber'", MaterialEditText.class);
    target.expirationDate = Utils.findRequiredViewAsType(source, R.id.expiration_date, "field 'expirationDate'", MaterialEditText.class);
    target.cvv = Utils.findRequiredViewAsType(source, R.id.et_cvv_number, "field 'cvv'", MaterialEditText.class);
    target.ccHolderName = Utils.findRequiredViewAsType(source, R.id.et_name_in_card, "field 'ccHolderName'", MaterialEditText.class);
    // No type is given here, so this field gets a plain View with no cast check.
    target.scanCreditCardButton = Utils.findRequiredView(source, R.id.bt_scan_card, "field 'scanCreditCardButton'");
    target.saveCreditCardButton = Utils.findRequiredViewAsType(source, R.id.bt_add_cc_request, "field 'saveCreditCardButton'", Button.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.add_credit_card_action_bar, "field 'actionBar'", Toolbar.class);
    target.cardIcon = Utils.findRequiredViewAsType(source, R.id.card_icon, "field 'cardIcon'", ImageView.class);
    target.contentHeader = Utils.findRequiredView(source, R.id.detail_promotion_header, "field 'contentHeader'");
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.ic_promotion, "field 'imgIcon'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description_promotion, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCreditCardActivity target = this.target;
    // A second call throws instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccNumber = null;
    target.expirationDate = null;
    target.cvv = null;
    target.ccHolderName = null;
    target.scanCreditCardButton = null;
    target.saveCreditCardButton = null;
    target.actionBar = null;
    target.cardIcon = null;
    target.contentHeader = null;
    target.imgIcon = null;
    target.description = null;
  }
}
