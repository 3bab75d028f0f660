/*
 * Collects a card's holder name, number, expiration and CVC, either typed or from a card scan,
 * then validates, tokenizes and saves it as a wallet account. The save button runs onClickAddCC,
 * which picks a tokenization path from two feature flags. From there the view model's LiveData
 * streams drive everything: the MP observer chains into the Jalrevel tokenization, whose success
 * calls saveCreditCardWallet, and addedAccount hands the new account back to the caller through
 * setResult and finish. Failures from any stage reach accountsObserver or the tokenizer observers
 * and end in an error or a call-support dialog, whose accept button navigates according to the
 * static source field.
 */
package co.jalrevel.wallet.ui.menu.accounts;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.main.MainActivity;
import co.jalrevel.wallet.common.WalletAppCompatActivity;
import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.entities.Accounts;
import co.jalrevel.wallet.entities.CardHolderMP;
import co.jalrevel.wallet.entities.IdentificationCreditCardMP;
import co.jalrevel.wallet.entities.TokenizerMPRequest;
import co.jalrevel.wallet.entities.TokenizerMPResponse;
import co.jalrevel.wallet.extentions.ResourceExtension;
import co.jalrevel.wallet.ui.authenticate.signUp.SignupFragment;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.Jalrevel;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCard;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCardResponse;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.ExpirationDatePickerDialog;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelException;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelTools;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.system.SystemStorage;
import co.jalrevel.wallet.util.system.Tools;
import co.jalrevel.wallet.util.system.UserStorage;
import co.jalrevel.wallet.util.view.AlertDialogJalrevel;
import co.jalrevel.wallet.util.view.ShowMessageJalrevel;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.segment.analytics.Properties;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import retrofit2.Response;

/**
 * Acts as the click listener for the scan, save and expiration views, the text watcher of the card
 * number field, and the date listener of the expiration picker, so all of those callbacks land in
 * this one instance.
 */
public class AddCreditCardActivity extends WalletAppCompatActivity implements
        View.OnClickListener, TextWatcher, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.bt_add_cc_request)
    Button saveCreditCardButton;
    @BindView(R.id.bt_scan_card)
    View scanCreditCardButton;
    @BindView(R.id.et_name_in_card)
    MaterialEditText ccHolderName;
    @BindView(R.id.et_cc_number)
    MaterialEditText ccNumber;
    @BindView(R.id.et_cvv_number)
    MaterialEditText cvv;
    @BindView(R.id.expiration_date)
    MaterialEditText expirationDate;
    @BindView(R.id.add_credit_card_action_bar)
    Toolbar actionBar;
    @BindView(R.id.card_icon)
    ImageView cardIcon;
    @BindView(R.id.ic_promotion)
    ImageView imgIcon;
    @BindView(R.id.detail_promotion_header)
    View contentHeader;
    @BindView(R.id.description_promotion)
    TextView description;

    /**
     * Kept in a field so that onRequestPermissionsResult can dismiss the call-support dialog after
     * copying the number to the clipboard.
     */
    AlertDialogJalrevel alert;

    public static final String TAG = AddCreditCardActivity.class.getSimpleName();
    public static final String SIGNUP_FRAGMENT = "SIGNUP_FRAGMENT";
    public static final String FROM_PIN = "FROM_PIN";
    public static final String FROM_PAYMENT_ACCOUNT = "FROM_PAYMENT_ACCOUNT";
    private static final String ccExpirationDateTag = "CC_EXPIRATION_DATE";
    public static final String CREDIT_CARD_ADDED = "CREDIT_CARD_ADDED";

    /**
     * Static, so it is set by startActivityForResult before any instance exists and is shared by
     * every instance; onResponseSuccessTokenizeCreditCard overwrites it with FROM_PIN in the
     * signup flow. A null value makes the dialog's accept button just finish this screen.
     */
    private static String source;

    public AccountsViewModel accountsViewModel;
    private ExpirationDatePickerDialog expirationDatePickerDialog;

    private static final int CALL_PHONE_PERMISSION = 1;
    /**
     * Holds the contact number between the CALL_PHONE permission request and its result, because
     * the permission callback cannot see the dialog's resource.
     */
    private String phoneNumber = "";
    /**
     * Read from the launching intent in onCreate and passed back to MainActivity when the dialog
     * sends the user to the accounts screen.
     */
    private ArrayList<String> limitCreatablesTo = null;
    private Account account = new Account();


    /**
     * Chooses source from the caller: MainActivity or AddNewPaymentMethodActivity with isFromPyos
     * false gives FROM_PAYMENT_ACCOUNT; every other case gives null. Each branch also sends its
     * own tracking event. The result comes back to the caller under request code 3.
     */
    public static void startActivityForResult(Activity activity, Boolean isFromPyos, ArrayList<String> limitCreatablesTo) {
        Intent intent = new Intent(activity, AddCreditCardActivity.class);
        intent.putExtra(AccountsFragment.Companion.getLIMIT_CREATABLES_TO(), limitCreatablesTo);
        if(activity instanceof MainActivity || activity instanceof AddNewPaymentMethodActivity) {
            if(isFromPyos) {
                source = null;
                EventsTracker.trackLeadAddsCardFromPyos(activity.getApplicationContext());
            } else {
                source = FROM_PAYMENT_ACCOUNT;
                EventsTracker.trackLeadAddsCardFromAccounts(activity.getApplicationContext());
            }
        } else {
            source = null;
        }
        activity.startActivityForResult(intent, 3);
    }

    /**
     * Receives outcomes of the wallet save and maps each error status to a different UI: a
     * call-support dialog, an error message, the restart screen, or a network error. Every
     * emission hides the loader. Statuses not listed here only hide the loader, because a
     * successful save is delivered through addedAccount instead.
     */
    private Observer<Resource<Accounts>> accountsObserver = new Observer<Resource<Accounts>>() {
        @Override
        public void onChanged(Resource<Accounts> resource) {
            dismissLoaderWallet();
            switch (resource.resourceStatus) {
                case WRONG_SENDED_DATA:
                    showAlertToCall(resource);
                    break;
                case APPLICATION_ERROR:
                    showError(resource.status);
                    break;
                case SERVER_ERROR:
                    showRestartAppActivity();
                    break;
                case NETWORK_ERROR:
                    showResponseError(resource.error);
            }
        }
    };

    /**
     * Null emissions are ignored, so only a real account closes the screen.
     */
    private Observer<Account> addedAccountObserver = new Observer<Account>() {
        @Override
        public void onChanged(Account account) {
            if(account != null) notifyCCAdded(account);
        }
    };

    /**
     * Returns the saved account to the caller under CREDIT_CARD_ADDED with RESULT_OK, sends a
     * tracking event built from the account's franchise, country, status and token, and then
     * finishes.
     */
    private void notifyCCAdded(Account account) {
        Tools.hideKeyboard(this);
        clearFields();

        Intent intent = new Intent();
        intent.putExtra(CREDIT_CARD_ADDED, account);
        setResult(RESULT_OK, intent);
        EventsTracker.track(this, "click_addcc", new Properties()
                .putValue("type", "CreditCard")
                .putValue("franchise",account.getFranchise())
                .putValue("issuerCountryCode",account.getIssuerCountryCode())
                .putValue("status", account.getStatus())
                .putValue("token", account.getToken())
                .putValue("name", account.getFranchiseAndNumber())
        );
        finish();
    }

    /**
     * First stage of the MP path. The loader stays visible on success because a second request
     * follows: the card is rebuilt from the input fields and given the MP token id, then tokenized
     * with Jalrevel. This only works because the fields are not cleared until the second stage
     * succeeds. A null response is treated as a failed connection.
     */
    private Observer<Response<TokenizerMPResponse>> tokenizenMPObserver = new Observer<Response<TokenizerMPResponse>>() {
        @Override
        public void onChanged(Response<TokenizerMPResponse> response) {
            if (response == null) {
                dismissLoaderCreateCreditCard();
                showError(new JalrevelException(R.string.error_to_connect_with_server));
            } else {
                if (response.isSuccessful()) {
                    CreditCard creditCard = getCreditCard();
                    creditCard.mpTokenId = response.body().getId();
                    accountsViewModel.tokenizeCreditCard(Jalrevel.getJalrevelApi(), creditCard);
                } else {
                    dismissLoaderCreateCreditCard();
                    showError(new JalrevelException(
                            Jalrevel.errorResponse(response.errorBody()).status.responseMessage,
                            response.code()));
                }
            }
        }
    };

    /**
     * Second tokenization stage, shared by both paths. It hides the loader first; on success,
     * onResponseSuccessTokenizeCreditCard shows it again for the wallet save. Error bodies are
     * parsed by Jalrevel.errorResponse and reported together with the HTTP code.
     */
    private Observer<Response<CreditCardResponse>> tokenizenObserver = response -> {
        dismissLoaderCreateCreditCard();
        if (response == null) {
            dismissLoaderCreateCreditCard();
            showError(new JalrevelException("Error conectando con el servidor"));
        } else {
            if (response.isSuccessful()) {
                onResponseSuccessTokenizeCreditCard(response.body().getToken());
            } else {
                dismissLoaderCreateCreditCard();
                showError(new JalrevelException(
                        Jalrevel.errorResponse(response.errorBody()).status.responseMessage,
                        response.code()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit_card);
        // The views must be bound before initViewComponents and the header setup below, because
        // both use the bound fields.
        ButterKnife.bind(this);

        initViewComponents();

        limitCreatablesTo = AccountsFragment.Companion.getLimits(getIntent());

        accountsViewModel = ViewModelProviders.of(this).get(AccountsViewModel.class);
        accountsViewModel.accountResponse.observe(this, accountsObserver);
        accountsViewModel.addedAccount.observe(this, addedAccountObserver);
        accountsViewModel.tokenizenMP.observe(this, tokenizenMPObserver);
        accountsViewModel.tokenizenJalrevel.observe(this, tokenizenObserver);

        imgIcon.setImageResource(R.drawable.mini_card);
        description.setText(getResources().getString(R.string.credit_card_text));
        contentHeader.setVisibility(View.VISIBLE);
        contentHeader.setBackgroundColor(
                ContextCompat.getColor(this, R.color.black)
        );

        // When a SIGNUP_FRAGMENT extra is present, back navigation never finishes this screen. It
        // only restarts MainActivity if the extra equals SignupFragment's simple name, ignoring
        // case; any other non-empty value makes the button do nothing.
        actionBar.setNavigationOnClickListener(view -> {
            String fragment = getIntent().getStringExtra(SIGNUP_FRAGMENT);
            if (fragment != null && !fragment.isEmpty()) {
                showSignupFragmentIfNeeded(fragment, view);
                return;
            }
            EventsTracker.track(getApplicationContext(), "credit_card_leave");
            this.finish();
        });
        EventsTracker.screen(this, "screen_addcc");
    }

    /**
     * setOnClickListener makes the expiration field clickable again after setClickable(false).
     * Because the field is not focusable, a tap opens the picker instead of a keyboard. The field
     * clearing at the end also resets the card icon through afterTextChanged.
     */
    public void initViewComponents() {
        ccNumber.addTextChangedListener(this);
        expirationDate.setClickable(false);
        expirationDate.setOnClickListener(this);
        expirationDate.setFocusable(false);
        expirationDate.setFocusableInTouchMode(false);
        scanCreditCardButton.setOnClickListener(this);
        saveCreditCardButton.setOnClickListener(this);
        expirationDatePickerDialog = new ExpirationDatePickerDialog();
        expirationDatePickerDialog.setListener(this);

        clearFields();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_scan_card) {
            EventsTracker.track(this, "click_scancc");
            Jalrevel.startScanCreditCard(this);
        }
        else if (id == R.id.bt_add_cc_request) {
            EventsTracker.track(this, "click_addcc_addbutton");
            // The client is initialized with the public key on every save, before onClickAddCC
            // calls Jalrevel.getJalrevelApi.
            Jalrevel.initialize(getApplicationContext(),
                    getResources().getString(R.string.jalrevel_public_api_key),
                    2000);
            onClickAddCC(getCreditCard());
        }
        else if (id == R.id.expiration_date) {
            // Pending transactions are flushed first so that isAdded reflects any earlier show or
            // remove. A dialog fragment that is still added is removed before it is shown again,
            // because showing a fragment that is already added fails.
            getFragmentManager().executePendingTransactions();
            if (!expirationDatePickerDialog.isAdded()){
                expirationDatePickerDialog.show(getFragmentManager(), ccExpirationDateTag);
            } else {
                getFragmentManager().beginTransaction().remove(expirationDatePickerDialog).commit();
                expirationDatePickerDialog.show(getFragmentManager(), ccExpirationDateTag);
            }
        }

    }

    public void showSignupFragmentIfNeeded(String fragment, View view) {
        if (fragment.equalsIgnoreCase(SignupFragment.class.getSimpleName())) {
            Intent intent = new Intent(view.getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }
    }

    /**
     * Builds the card from the current field text. The expiration text "m/y" is split on the slash
     * into month m and year y. If it has no slash, the index error is caught and both fall back to
     * empty. All whitespace is stripped from the number, so "4111 1111" becomes "41111111". The
     * last argument is always null here.
     */
    public CreditCard getCreditCard() {
        String ccMonth = "";
        String ccYear = "";
        if (!expirationDate.getText().toString().isEmpty()) {
            try {
                // Expiration date is shown as month/year
                String[] expirationDateValues = expirationDate.getText().toString().split("/");
                ccMonth = expirationDateValues[0];
                ccYear = expirationDateValues[1];
            } catch (Exception e) {
                e.printStackTrace();
                ccMonth = "";
                ccYear = "";
            }
        }
        return CreditCard.create(
                ccNumber.getText().toString().replaceAll("\\s+", ""),
                ccYear,
                ccMonth,
                cvv.getText().toString(),
                ccHolderName.getText().toString(),
                null);
    }

    public boolean validateFieldsCC() {
        return Jalrevel.validateCreditCardData(getCreditCard());
    }

    /**
     * Checks, in order, the name, the CVC, the expiration and the number. Each failure sets its
     * field error and overwrites firstView, so focus lands on the last failing field in that
     * order. For example, a bad number takes focus even when the name is also wrong. The
     * expiration fails when it is empty, has no slash, or is rejected by isValidExpirationDate,
     * which takes the year before the month.
     */
    public void showValidateFieldsError() {
        View firstView = null;
        if (!JalrevelTools.isNameValid(ccHolderName.getText().toString())) {
            ccHolderName.setError(getString(R.string.fail_validate_name_cc));
            firstView = ccHolderName;
        }

        // Validate Cvc Number
        if (cvv.getText().toString().isEmpty()) {
            cvv.setError(getString(R.string.fail_validate_cvc_cc));
            firstView = cvv;
        }

        if (expirationDate.getText().toString().isEmpty()) {
            expirationDate.setError(getString(R.string.fail_validate_expiration_date));
            firstView = expirationDate;
        } else {
            String[] expirationDateValues = expirationDate.getText().toString().split("/");
            if (expirationDateValues.length < 2) {
                expirationDate.setError(getString(R.string.fail_validate_expiration_date));
                firstView = expirationDate;
            } else {
                if (!JalrevelTools.isValidExpirationDate(
                        expirationDateValues[1], expirationDateValues[0])) {
                    expirationDate.setError(getString(R.string.fail_validate_expiration_date));
                    firstView = expirationDate;
                }
            }
        }

        // Validate Credit Card Number
        if (!JalrevelTools.isValidCardNumber(ccNumber.getText().toString().replaceAll("\\s+", ""))) {
            ccNumber.setError(getString(R.string.fail_validate_cc));
            firstView = ccNumber;
        }

        firstView.requestFocus();
    }

    /**
     * Setting the number to empty runs afterTextChanged, which puts back the generic card icon.
     */
    public void clearFields() {
        ccHolderName.setText("");
        cvv.setText("");
        ccNumber.setText("");
        expirationDate.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Groups the number in blocks of four. When the length is a multiple of 5 and the last
     * character is a space, the space is removed, which backs out a separator on deletion: "1234 "
     * becomes "1234". When the length is a multiple of 5 and the last character is a digit, and
     * there are at most four groups, a space goes in before it: "12345" becomes "1234 5". Edits
     * made here run this watcher again on the new text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && s.length() % 5 == 0) {
            char c = s.charAt(s.length() - 1);
            if (' ' == c) {
                s.delete(s.length() - 1, s.length());
            }
        }
        if (s.length() > 0 && (s.length() % 5) == 0) {
            char c = s.charAt(s.length() - 1);
            if (Character.isDigit(c) && TextUtils.split(s.toString(), String.valueOf(' ')).length <= 4) {
                s.insert(s.length() - 1, String.valueOf(' '));
            }
        }
        // The brand comes from the first two characters. If they do not parse as a number, the
        // same is tried on the text without spaces, and text that is still too short is ignored.
        if (s.length() >= 2) {
            try {
                validateRange(Integer.parseInt(s.subSequence(0, 2).toString()));
            } catch (NumberFormatException e) {
                String ccnWithOutSpaces = s.toString().replace(" ", "");
                try{
                    validateRange(Integer.parseInt(ccnWithOutSpaces.subSequence(0, 2).toString()));
                } catch (java.lang.StringIndexOutOfBoundsException E){
                }
            }
        } else if (s.length() < 2) {
            Picasso.get()
                    .load(R.drawable.card)
                    .into(cardIcon);
        }
    }

    /**
     * Only this one pair of request and result codes is passed to the scan parser; every other
     * result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1126 &&
                resultCode == 13274388) {
            onResultScanCreditCard(Jalrevel.onActivityResultScanCreditCard(data));
        }
    }

    /**
     * Fills only the fields the scan returned non-empty, so existing input is kept for the rest;
     * the holder name is never filled from a scan. The expiration is written as month/year, the
     * form getCreditCard splits.
     */
    private void onResultScanCreditCard(CreditCard creditCard) {
        if (creditCard == null)
            return;

        if (creditCard.primaryAccountNumber != null &&
                !creditCard.primaryAccountNumber.isEmpty())
            ccNumber.setText(creditCard.primaryAccountNumber);

        if (creditCard.expirationYear != null && !creditCard.expirationYear.isEmpty() &&
                creditCard.expirationMonth!=null && !creditCard.expirationMonth.isEmpty())
            expirationDate.setText(creditCard.expirationMonth + "/" + creditCard.expirationYear);

        if (creditCard.cvc != null && !creditCard.cvc.isEmpty())
            cvv.setText(creditCard.cvc);
    }

    /**
     * Writes the same month/year text that getCreditCard and showValidateFieldsError split on the
     * slash; the day is dropped.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        expirationDate.setText(monthOfYear + "/" + year);
    }

    /**
     * Clearing the fields is possible at this point because the card is already tokenized. In the
     * signup flow the activity is passed to the save call and source becomes FROM_PIN, so the
     * error dialog's accept button later restarts MainActivity. The outcome arrives through
     * addedAccount or accountsObserver.
     */
    public void onResponseSuccessTokenizeCreditCard(String ccSecureToken) {
        clearFields();
        showLoaderWallet(R.string.loading);
        EventsTracker.track(this, "api_tokenize_cc","success", true);
        String fragment = getIntent().getStringExtra(SIGNUP_FRAGMENT);
        if (fragment != null && !fragment.isEmpty()) {
            source = FROM_PIN;
            accountsViewModel.saveCreditCardWallet(ccSecureToken, this);
        } else {
            accountsViewModel.saveCreditCardWallet(ccSecureToken, null);
        }
    }

    /**
     * Logs the failure message with success false before showing it.
     */
    public void showError(Throwable throwable) {
        EventsTracker.track(this, "api_tokenize_cc", new Properties()
                .putValue("error_message", throwable.getMessage())
                .putValue("success", false));

        showResponseError(throwable);
    }

    /**
     * Falls back to a plain error unless the data asks for a call option, holds a contact number,
     * and the status carries a message. With the dialog, accept finishes, reopens the accounts
     * screen with the limits, or restarts MainActivity, depending on source. Call asks for
     * CALL_PHONE on API 23 and above when the stored flag is false, and otherwise opens the
     * dialer.
     */
    public void showAlertToCall(Resource<Accounts> resource) {
        if (!(resource.data != null &&
                resource.data.getShowCallOption() != null &&
                resource.data.getShowCallOption() &&
                resource.data.getContactNumber() != null &&
                !resource.data.getContactNumber().isEmpty() &&
                resource.status != null &&
                resource.status.responseMessage != null &&
                !resource.status.responseMessage.isEmpty())) {
            showError(resource.status);
            return;
        }

        alert = ResourceExtension.getErrorDialog(resource, this,
                R.string.error_alert,
                R.string.accept, R.string.call,
                (dialog, which) -> {
                    if (source == null) {
                        finish();
                    } else if (source.equals(FROM_PAYMENT_ACCOUNT)) {
                        startActivity(new Intent(this, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(AccountsFragment.Companion.getLIMIT_CREATABLES_TO(), limitCreatablesTo)
                                .putExtra("OPEN_ACCOUNTS", "OPEN_ACCOUNTS"));
                    } else if (source.equals(FROM_PIN)) {
                        startActivity(new Intent(this, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    return Unit.INSTANCE;
                },
                (dialog, which) -> {
                    if (Build.VERSION.SDK_INT >= 23 && !UserStorage.getCallPhonePermission()) {
                        phoneNumber = resource.data.getContactNumber();
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                CALL_PHONE_PERMISSION);
                    } else {
                        startActivity(new Intent(Intent.ACTION_DIAL,
                                Uri.fromParts("tel", resource.data.getContactNumber(), null)));
                    }
                    return Unit.INSTANCE;
                },
                resource.status.responseMessage).create();

        alert.show();

    }

    public void showLoaderCreateCreditCard() {
        showLoaderWallet(R.string.loading);
    }

    public void dismissLoaderCreateCreditCard() {
        dismissLoaderWallet();
    }

    /**
     * Does not check the request code and reads only the first permission and result. A grant is
     * stored and opens the dialer with the saved number. A refusal stores false, copies the number
     * to the clipboard with a toast, and dismisses the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        if (permissions.length == 0 || grantResults.length == 0) return;

        if (permissions[0].equals(Manifest.permission.CALL_PHONE) &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            UserStorage.setCallPhonePermission(true);

            startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.fromParts("tel", phoneNumber, null)));
        } else {
            UserStorage.setCallPhonePermission(false);

            ClipboardManager clipboard = (ClipboardManager)
                    getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(phoneNumber, phoneNumber);
            clipboard.setPrimaryClip(clip);

            ShowMessageJalrevel.Companion.toast(getBaseContext(),
                    R.string.contact_number_clipboard);

            if(alert != null) alert.dismiss();
        }
    }

     /**
      * Maps a two-digit prefix to an icon: 40–49 load icon_visa_white_background, 50–59
      * icon_mastercard_white_background, 34 or 37 icon_amex_white_background, and 30, 36, 28 or 39
      * icon_diners_white_background. Anything else loads the generic card, so "37" shows the amex
      * icon and "12" shows the generic one.
      */
     public void validateRange(int firstTwoDigits) {
        if(firstTwoDigits >= 40 && firstTwoDigits <= 49) {
            Picasso.get()
                    .load(R.drawable.icon_visa_white_background)
                    .into(cardIcon);
        } else if(firstTwoDigits >= 50 && firstTwoDigits <= 59) {
            Picasso.get()
                    .load(R.drawable.icon_mastercard_white_background)
                    .into(cardIcon);
        } else if(firstTwoDigits == 34 || firstTwoDigits == 37) {
            Picasso.get()
                    .load(R.drawable.icon_amex_white_background)
                    .into(cardIcon);
        } else if (firstTwoDigits == 30 || firstTwoDigits == 36 || firstTwoDigits == 28 || firstTwoDigits == 39) {
            Picasso.get()
                    .load(R.drawable.icon_diners_white_background)
                    .into(cardIcon);
        } else {
            Picasso.get()
                    .load(R.drawable.card)
                    .into(cardIcon);
        }
    }

    /**
     * Invalid input stops here with field errors and no loader. Otherwise the MP-then-Jalrevel path
     * runs only when both flags are on; any other flag combination tokenizes directly with Jalrevel.
     * The MP request adds the stored user's identification, mapped by
     * getIdentificationDocumentTypeForMP, to the card data.
     */
    public void onClickAddCC(CreditCard creditCard) {
        if (!validateFieldsCC()) {
            showValidateFieldsError();
            return;
        }
        showLoaderCreateCreditCard();


        boolean tokenizeInMp = SystemStorage.INSTANCE.
                getFeatureFlagByName("mobileTokenizeInMPAndJalrevel");
        boolean useCCLabs2 = SystemStorage.INSTANCE
                .getFeatureFlagByName("mobileUseCreditCardApiv2Enabled");

        if(useCCLabs2) {
            if (tokenizeInMp) {
                String identificationDocumentType = getIdentificationDocumentTypeForMP(
                        UserStorage.getUserData().identificationType);
                TokenizerMPRequest cardTokenMP = new TokenizerMPRequest(
                        creditCard.primaryAccountNumber,
                        creditCard.cvc,
                        Integer.parseInt(creditCard.expirationMonth),
                        Integer.parseInt(creditCard.expirationYear),
                        new CardHolderMP(
                                creditCard.cardHolderName,
                                new IdentificationCreditCardMP(
                                        identificationDocumentType,
                                        UserStorage.getUserData().identificationNumber
                                )
                        ));
                accountsViewModel.tokenizeMPCreditCard(Jalrevel.getJalrevelApi(), cardTokenMP, creditCard);
            } else {
                accountsViewModel.tokenizeCreditCard(Jalrevel.getJalrevelApi(), creditCard);
            }
        } else {
            accountsViewModel.tokenizeCreditCard(Jalrevel.getJalrevelApi(), creditCard);
        }
    }

    /**
     * Passes "CC" and "CE" through unchanged and maps every other value, including null, to
     * "Otro", since contains returns false for them.
     */
    public String getIdentificationDocumentTypeForMP(String identificationType) {
        List<String> alloweds = new ArrayList<>();
        alloweds.add("CC");
        alloweds.add("CE");

        if (!alloweds.contains(identificationType)) {
            return "Otro";
        }
        return identificationType;
    }

}
