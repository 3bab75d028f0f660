/*
 * Connects an OtpFragment to its inflated layout. It assigns the fragment's amountField,
 * amountContainer, noAmountMessage and buttonOtherValue fields, and it routes the six amount
 * buttons to onClickValueButton and the create button to onCreateOtpClick. The manual button is
 * both a bound field and a click source, so one lookup serves both. unbind reverses everything: it
 * nulls the fragment's view fields and removes the listeners, and it may be called only once.
 */
package co.jalrevel.wallet.ui.detailPromotion.otpGas;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class OtpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it to detect a repeated call.
   */
  private OtpFragment target;
  private View manualAmountView;
  private View createCodeView;
  private View amount20View;
  private View amount50View;
  private View amount100View;
  private View amount150View;
  private View amount200View;

  /**
   * Each required lookup throws if the id is missing from source, so the fragment's fields are
   * never left null after construction succeeds.
   */
  public OtpFragment_ViewBinding(OtpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the type, so a view that is not a MaterialEditText fails
    // here rather than on first use.
    target.amountField = Utils.findRequiredViewAsType(source, R.id.et_fillup_value, "field 'amountField'", MaterialEditText.class);
    target.amountContainer = Utils.findRequiredView(source, R.id.amount_container, "field 'amountContainer'");
    target.noAmountMessage = Utils.findRequiredViewAsType(source, R.id.no_amount_message, "field 'noAmountMessage'", TextView.class);
    // The description names both the field and the method, so an error for this id reports every
    // binding that needs it.
    view = Utils.findRequiredView(source, R.id.bt_otpgasamount_manual, "field 'buttonOtherValue' and method 'onClickValueButton'");
    // castView reuses the view found above and casts it to Button, so the manual button is looked
    // up only once.
    target.buttonOtherValue = Utils.castView(view, R.id.bt_otpgasamount_manual, "field 'buttonOtherValue'", Button.class);
    manualAmountView = view;
    // The debouncing listener ignores rapid repeat taps. castParam passes the clicked view to
    // onClickValueButton as a Button, which it uses to tell the amount options apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0){
        target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_otpgas_createcode, "method 'onCreateOtpClick'");
    createCodeView = view;
    // This calls onCreateOtpClick, which then runs validation and the code request.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View p0){
        target.onCreateOtpClick();
      }
    });
    view = Utils.findRequiredView(source, co.jalrevel.wallet.R.id.bt_otpgasamount_20, "method 'onClickValueButton'");
    amount20View = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View p0){
        target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, co.jalrevel.wallet.R.id.bt_otpgasamount_50, "method 'onClickValueButton'");
    amount50View = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View p0){
        target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, co.jalrevel.wallet.R.id.bt_otpgasamount_100, "method 'onClickValueButton'");
    amount100View = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View p0){
        target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, co.jalrevel.wallet.R.id.bt_otpgasamount_150, "method 'onClickValueButton'");
    amount150View = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View p0){
        target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, co.jalrevel.wallet.R.id.bt_otpgasamount_200, "method 'onClickValueButton'");
    amount200View = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(android.view.View p0){
        target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy keeps the fragment reachable for clearing its fields after the field is nulled
    // on the next lines.
    OtpFragment target = this.target;
    // A second unbind throws instead of failing with a NullPointerException on the already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be released while the fragment itself is
    // still kept.
    target.amountField = null;
    target.amountContainer = null;
    target.noAmountMessage = null;
    target.buttonOtherValue = null;
    // Each listener is removed so the views stop calling a fragment that is no longer bound.
    manualAmountView.setOnClickListener(null);
    manualAmountView = null;
    createCodeView.setOnClickListener(null);
    createCodeView = null;
    amount20View.setOnClickListener(null);
    amount20View = null;
    amount50View.setOnClickListener(null);
    amount50View = null;
    amount100View.setOnClickListener(null);
    amount100View = null;
    amount150View.setOnClickListener(null);
    amount150View = null;
    amount200View.setOnClickListener(null);
    amount200View = null;
  }
}
