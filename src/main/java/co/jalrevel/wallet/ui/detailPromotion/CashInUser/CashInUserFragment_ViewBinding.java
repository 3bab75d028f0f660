/*
 * Connects a CashInUserFragment to its inflated layout by giving the six amount buttons a click
 * listener that calls onClickValueButton and giving the create-code button one that calls
 * onCreateOtpClick. The constructor does all lookups and listener setup in one pass and keeps each
 * clicked view in a field. unbind then removes those listeners. Construction must come first, and
 * unbind can run only once.
 */
package co.jalrevel.wallet.ui.detailPromotion.CashInUser;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.jalrevel.wallet.R;

public final class CashInUserFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind. A null value marks that the bindings have already
     * been cleared.
     */
    private CashInUserFragment target;
    private View amount20View;
    private View amount50View;
    private View amount100View;
    private View amount150View;
    private View amount200View;
    private View manualAmountView;
    private View createCodeView;

    /**
     * Each findRequiredView call throws if the id is absent from source, so the layout must
     * contain all seven buttons. The listeners capture the target parameter rather than the field,
     * so nulling the field does not detach them; only unbind's setOnClickListener(null) does.
     */
    public CashInUserFragment_ViewBinding(CashInUserFragment target, View source) {
        this.target = target;

       View view;
       view = Utils.findRequiredView(source, R.id.bt_otpgasamount_20, "method 'onClickValueButton'");
       amount20View = view;
       // The debouncing listener drops rapid repeat taps. castParam casts the clicked view to
       // Button because onClickValueButton takes a Button, and it throws if the view is some other
       // type.
       view.setOnClickListener(new DebouncingOnClickListener(){
           @Override
           public void doClick(android.view.View p0){
               target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
           }
       });
        view = Utils.findRequiredView(source, R.id.bt_otpgasamount_50, "method 'onClickValueButton'");
        amount50View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(android.view.View p0){
                target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_otpgasamount_100, "method 'onClickValueButton'");
        amount100View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(android.view.View p0){
                target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_otpgasamount_150, "method 'onClickValueButton'");
        amount150View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(android.view.View p0){
                target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_otpgasamount_200, "method 'onClickValueButton'");
        amount200View = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(android.view.View p0){
                target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
            }
        });
        // The manual-value button shares the same handler as the fixed amounts and tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.bt_otpgasamount_manual, "method 'onClickValueButton'");
        manualAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(android.view.View p0){
                target.onClickValueButton(Utils.castParam(p0, "doClick", 0, "onClickValueButton", 0, Button.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_otpgas_createcode, "method 'onCreateOtpClick'");
        createCodeView = view;
        // Unlike the amount buttons, this handler passes no view, because onCreateOtpClick reads
        // everything it needs from the fragment.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(android.view.View p0){
                target.onCreateOtpClick();
            }
        });
    }

    @Override
    public void unbind() {
      // A second unbind call fails here. Without the check, it would throw a NullPointerException
      // on the already-nulled view fields.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target = null;

      // Clearing each listener before dropping the view reference stops the still-attached views
      // from calling into a fragment that has been unbound.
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
      manualAmountView.setOnClickListener(null);
      manualAmountView = null;
      createCodeView.setOnClickListener(null);
      createCodeView = null;
    }
}
