/*
 * Lets the user pick an amount and then requests a one-time code for a promotion. Six buttons
 * either fill the amount field with a fixed value or enable it for manual entry, and
 * isManualAmountSelected records which mode is active. The create button validates the fields,
 * reads the selected account and payment data from paymentMethodFragment, and calls
 * OtpPresenter.generateCode. The presenter reports back through onSuccessfulOtpCreation, which
 * restarts MainActivity with display extras. The lifecycle order matters: views are bound in
 * onCreateView, a preset amount is applied in onViewCreated, and the presenter only exists after
 * onActivityCreated.
 */
package co.jalrevel.wallet.ui.detailPromotion.otpGas;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.jalrevel.wallet.common.main.MainActivity;
import co.jalrevel.wallet.common.WalletApplication;
import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.entities.PaymentData;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.entities.PromotionData;
import co.jalrevel.wallet.entities.QRResponse;
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment;
import co.jalrevel.wallet.ui.otp.OtpCreationResponseHandler;
import co.jalrevel.wallet.ui.otp.OtpPresenter;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.system.Tools;

import co.jalrevel.wallet.R;
import com.google.gson.Gson;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Arrays;
import java.util.List;

public class OtpFragment extends BasePromotionDetailFragment implements OtpCreationResponseHandler {

    /**
     * Argument key for an amount to preselect when the fragment opens. onViewCreated reads it.
     */
    public static final String AMOUNT = "AMOUNT";
    public OtpPresenter otpPresenter;

    @BindView(R.id.et_fillup_value) protected MaterialEditText amountField;

    protected @BindView(R.id.no_amount_message) TextView noAmountMessage;
    protected @BindView(R.id.amount_container) View amountContainer;
    protected @BindView(R.id.bt_otpgasamount_manual) Button buttonOtherValue;

    /**
     * When true, setNoAmountMessageVisibility leaves the no-amount message alone, so manual entry
     * is checked only by the amount field's own validator.
     */
    boolean isManualAmountSelected = false;

    /**
     * The promotion is stored as a Gson JSON string under "PROMOTION". A null amount means no
     * value is preselected.
     */
    public static OtpFragment newInstance(Promotion promotionData, String amount) {
        OtpFragment fragment = new OtpFragment();
        Bundle args = new Bundle();
        args.putString("PROMOTION", new Gson().toJson(promotionData));
        args.putString(AMOUNT, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Inflate the layout for this fragment
        View view   = inflater.inflate(co.jalrevel.wallet.R.layout.fragment_otp, container, false);
        // Binding must happen before amountField is used on the next line, because the field is
        // null until then.
        ButterKnife.bind(this,view);
        amountField.addTextChangedListener(Tools.onTextChangedListener(amountField));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) getActivity().findViewById(R.id.bt_otpgas_createcode).getLayoutParams();
        // On displays 854 pixels tall or less, the create button gets a bottom margin of 110
        // before any amount is chosen.
        if(metrics.heightPixels<=854){
           params.setMargins(4, 24, 4, 110);
        }

        // A preset amount selects the manual value option and fills it in
        Bundle arguments = getArguments();
        if (arguments != null) {
            String amount = arguments.getString(AMOUNT);
            if (amount != null) {
                // The manual click runs onClickValueButton, which enables and clears the amount
                // field. The text is therefore set only after the click, or it would be wiped.
                this.buttonOtherValue.performClick();
                amount = Tools.getAmountInDeepLink(amount);
                amountField.setText(amount);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateOtpClick calls otpPresenter directly, so it depends on this assignment having
        // run first.
        otpPresenter = new OtpPresenter(this, WalletApplication.api);
    }

    @Override
    public void setupFieldValidators() {
        amountField.addValidator(Tools.getCurrencyValidator(getString(co.jalrevel.wallet.R.string.recharge_amount_invalid)));
    }

    @OnClick(R.id.bt_otpgas_createcode)
    public void onCreateOtpClick(){
        // isValidFields runs every check, so each invalid field shows its error even when an
        // earlier one has already failed.
        if (!isValidFields()){
            return;
        }

        Account paymentMethod = paymentMethodFragment.getSelectedAccount();
        // With no account chosen, the spinner drop-down opens so the user can pick one, and no
        // code is requested.
        if (paymentMethod == null) {
            paymentMethodFragment.paymentMethodSpinnerFragment.showDropDown();
            return;
        }

        String amountField = this.amountField.getText().toString();
        // The displayed, possibly formatted text is turned into the number string that
        // generateCode receives.
        String amountString = Tools.getCurrencyNumber(amountField);

        String sourceToken = paymentMethod.getToken();

        // An account with an empty token ends the click silently, with no message.
        if (sourceToken.equals("")){
            return;
        }

        PaymentData paymentData = paymentMethodFragment.getPaymentData();

        otpPresenter.generateCode(amountString, sourceToken, paymentData, promotion.token);

        if (getActivity() != null) {
            // The tracking event reads the account again from paymentMethodFragment and runs only
            // while the fragment is attached to an activity.
            EventsTracker.trackLeadCreatesOtp(getActivity().getApplicationContext(), paymentMethodFragment.getSelectedAccount().name);
        }
    }

    @Override
    public boolean isValidFields() {
        // Arrays.asList forces all three calls to run, so validate() and
        // userHasSelectedTheAmount() update the UI every time. The result is true only when none
        // of the three is false.
        List<Boolean> validFields = Arrays.asList(
                super.isValidFields(), amountField.validate(), userHasSelectedTheAmount()
        );
        return !validFields.contains(false);
    }

    /**
     * Every amount button is reset to the normal style first, then the button with the given id is
     * styled as selected. The lookups go through the activity, so the buttons must be in its
     * current view tree.
     */
    public void focusValueButton(int id){
        final int[] valueButtonIds = new int[]{
                co.jalrevel.wallet.R.id.bt_otpgasamount_20,
                co.jalrevel.wallet.R.id.bt_otpgasamount_50,
                co.jalrevel.wallet.R.id.bt_otpgasamount_100,
                co.jalrevel.wallet.R.id.bt_otpgasamount_150,
                co.jalrevel.wallet.R.id.bt_otpgasamount_200,
                R.id.bt_otpgasamount_manual
        };
        Button btn;
        for(int idToReset : valueButtonIds) {
            btn = getActivity().<Button>findViewById(idToReset);
            btn.setBackground(ContextCompat.getDrawable(getContext(), co.jalrevel.wallet.R.drawable.normal_radio_button));
            btn.setTextColor(ContextCompat.getColor(getContext(), co.jalrevel.wallet.R.color.gray));
        }

        btn = getActivity().<Button>findViewById(id);
        btn.setBackground(ContextCompat.getDrawable(getContext(), co.jalrevel.wallet.R.drawable.selected_radio_button));
        btn.setTextColor(ContextCompat.getColor(getContext(), co.jalrevel.wallet.R.color.white));
    }

    @OnClick({co.jalrevel.wallet.R.id.bt_otpgasamount_20, co.jalrevel.wallet.R.id.bt_otpgasamount_50, co.jalrevel.wallet.R.id.bt_otpgasamount_100, co.jalrevel.wallet.R.id.bt_otpgasamount_150, co.jalrevel.wallet.R.id.bt_otpgasamount_200, R.id.bt_otpgasamount_manual})
    public void onClickValueButton(Button it){
        // This hides the no-amount message, but only when the previous selection was not manual,
        // because the flag is reset further down.
        setNoAmountMessageVisibility(true);
        // The default bottom margin for the create button. The manual option later raises it to
        // 130 to make room for the amount field.
        marginAdjust(120);
        amountContainer.setVisibility(View.GONE);


        this.focusValueButton(it.getId());
        this.isManualAmountSelected = false;

        // The amount stays 0 only for the manual button. For example, tapping the 50 button sets
        // 50000, disables the field and shows "50000". Tapping manual instead enables the field,
        // clears it, opens the keyboard and focuses it.
        int amount = 0;
        int id = it.getId();
        if (id == co.jalrevel.wallet.R.id.bt_otpgasamount_20) {
            amount = 20000;
        } else if (id == co.jalrevel.wallet.R.id.bt_otpgasamount_50) {
            amount = 50000;
        } else if (id == co.jalrevel.wallet.R.id.bt_otpgasamount_100) {
            amount = 100000;
        } else if (id == co.jalrevel.wallet.R.id.bt_otpgasamount_150) {
            amount = 150000;
        } else if (id == co.jalrevel.wallet.R.id.bt_otpgasamount_200) {
            amount = 200000;
        } else if (id == R.id.bt_otpgasamount_manual) {
            amountContainer.setVisibility(View.VISIBLE);
            this.isManualAmountSelected = true;
            marginAdjust(130);
        }

        if (amount == 0) {
            amountField.setEnabled(true);
            amountField.setText("");
            Tools.showSoftKeyboard(getActivity(), amountField);
            amountField.requestFocus();
        }
        else {
            amountField.setEnabled(false);
            amountField.setText("" + amount);
        }
    }

    /**
     * Text made only of whitespace counts as empty. The check also shows or hides the no-amount
     * message as a side effect.
     */
    public boolean userHasSelectedTheAmount() {
        String text = this.amountField.getText().toString();
        boolean amountHasBeenSet = !text.trim().isEmpty();
        setNoAmountMessageVisibility(amountHasBeenSet);

        return amountHasBeenSet;
    }

    private void setNoAmountMessageVisibility(boolean amountHasBeenSet) {
        if (isManualAmountSelected) {
            return;
        }
        if (!amountHasBeenSet) {
                noAmountMessage.setVisibility(View.VISIBLE);
            }
        else {
            noAmountMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessfulOtpCreation(QRResponse.Data qrData, PromotionData data, String promotionName) {

        Intent intent = new Intent(getActivity(), MainActivity.class);

        // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity. It finishes the
        // activities above it, so a new MainActivity is not stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("DISPLAY_OTP_SHEET", true);

        if (qrData!=null){
            // Show the QR view only when there are no HTML instructions
            intent.putExtra("SHOW_QR_VIEW", !(qrData.instructionsHtml != null && !qrData.instructionsHtml.isEmpty()));
            intent.putExtra("HTML_INSTRUCTIONS", qrData.instructionsHtml);
        }
        getActivity().startActivity(intent);
        // The current activity is finished, so back navigation does not return to the amount
        // screen.
        getActivity().finish();
    }

    /**
     * Screens 854 pixels tall or less always get a bottom margin of 120. Otherwise a positive h is
     * used as given, for example 130 on a 1920-pixel screen, and zero or a negative h falls back
     * to 120.
     */
    public void marginAdjust(int h){
        RelativeLayout.LayoutParams params;
        params = (RelativeLayout.LayoutParams) getActivity().findViewById(R.id.bt_otpgas_createcode).getLayoutParams();
        /*Pantallas pequeñas*/
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if(metrics.heightPixels<=854){
            params.setMargins(4, 24, 4, 120);
        }else if(h>0){
            params.setMargins(4, 24, 4, h);
        }else{
            params.setMargins(4, 24, 4, 120);
        }
        // Setting the params again makes the button apply the new margins.
        getActivity().findViewById(R.id.bt_otpgas_createcode).setLayoutParams(params);
    }

}
