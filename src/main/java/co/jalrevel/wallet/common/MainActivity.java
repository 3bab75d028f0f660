/*
 * Runs the wallet's home screen. It routes launch extras, deep links and push notifications to
 * tabs, fragments and other activities, shows the user's balances in a list sized to fit its rows,
 * and drives a bottom sheet that shows an active one-time code. Static start helpers put marker
 * extras into the intent, and managementIntentNavigation reads them once in onCreate. The bottom
 * sheet follows UserStorage.getOtpCode(): a stored code keeps it collapsed or expanded, no code
 * hides it, and setState alone manages the hideable flag. Network results arrive through LiveData
 * observers that dismiss the loader and branch on resource status, and the redeem-code flow reuses
 * one alert field for its welcome and success dialogs.
 */
package co.jalrevel.wallet.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.Authentication.AppLifecycleObserverKt;
import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.entities.AccountKt;
import co.jalrevel.wallet.entities.Accounts;
import co.jalrevel.wallet.entities.AlertDataMessage;
import co.jalrevel.wallet.entities.BonificationsDetails;
import co.jalrevel.wallet.entities.MiniappPaymentInfoRequest;
import co.jalrevel.wallet.entities.MiniappPaymentInfoResponse;
import co.jalrevel.wallet.entities.Payload;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.entities.PromotionInfo;
import co.jalrevel.wallet.entities.PromotionPurchase;
import co.jalrevel.wallet.entities.QRResponse;
import co.jalrevel.wallet.entities.UserData;
import co.jalrevel.wallet.models.MiniappViewModel;
import co.jalrevel.wallet.models.ProfileViewModel;
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity;
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity;
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel;
import co.jalrevel.wallet.ui.detailPromotion.staticQr.StaticQrDetailsFragment;
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment;
import co.jalrevel.wallet.ui.menu.accounts.AccountsViewModel;
import co.jalrevel.wallet.ui.menu.accounts.AddNewPaymentMethodActivity;
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentCallback;
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentFragment;
import co.jalrevel.wallet.ui.otp.ActiveOtpFragment;
import co.jalrevel.wallet.ui.products.PromotionBannerFragment;
import co.jalrevel.wallet.ui.products.home.JalrevelPromotionsFragment;
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity;
import co.jalrevel.wallet.util.AccountUtils;
import co.jalrevel.wallet.util.analytics.DeepLink;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.system.SystemStorage;
import co.jalrevel.wallet.util.system.UserStorage;
import co.jalrevel.wallet.util.view.AlertDialogJalrevel;
import co.jalrevel.wallet.util.view.AlertJalrevel;
import co.jalrevel.wallet.util.view.BottomNavigationViewHelper;
import co.jalrevel.wallet.util.view.ButtonStyle;
import co.jalrevel.wallet.util.view.ButtonStyleParams;
import co.jalrevel.wallet.util.view.ShowMessageJalrevel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.messaging.RemoteMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;

/**
 * Implements MiniappPaymentCallback because the payment-request deep link passes this activity to
 * MiniappPaymentFragment.Companion.show as its callback.
 */
public class MainActivity extends BaseActivity implements MiniappPaymentCallback {
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Each OPEN_* constant serves as both extra key and extra value. managementIntentNavigation
     * only checks that the value is non-null and non-empty, so any non-empty string under one of
     * these keys triggers its route.
     */
    public static final String OPEN_ACCOUNTS = "OPEN_ACCOUNTS";
    public static final String OPEN_HISTORY = "OPEN_HISTORY";
    public static final String OPEN_MY_ACCOUNT = "OPEN_MY_ACCOUNT";
    public static final String OPEN_P2P = "OPEN_P2P";
    public static final String OPEN_PYOS_LIST_FIC = "OPEN_PYOS_LIST_FIC";
    public static final String OPEN_TAB_TRANSFER = "OPEN_TAB_TRANSFER";
    public static final String OPEN_PAY = "OPEN_PAY";
    public static final String SHOW_QR_VIEW = "SHOW_QR_VIEW";
    /**
     * Boolean extra. When true, onResume expands the code sheet and returns early;
     * expandOtpBottomSheet writes it onto the current intent.
     */
    public static String START_ACTIVE_OTP_VIEW = "START_ACTIVE_OTP_VIEW";
    public static final String HTML_INSTRUCTIONS = "HTML_INSTRUCTIONS";
    public static final String DISPLAY_OTP_SHEET = "DISPLAY_OTP_SHEET";
    public static final String OPEN_WEBFRAGMENT = "OPEN_WEBFRAGMENT";
    /**
     * Read by checkUserIsNewAndArrivingFromSignup. A non-empty value is formatted into the
     * card-added snackbar, and a present but null or empty value shows the failure snackbar
     * instead.
     */
    public static final String FRANCHISE_AND_NUMBER = "FRANCHISE_AND_NUMBER";

    /**
     * Bound by ButterKnife in onCreate; showAccount switches its visibility depending on the
     * balance keys and the resulting account list.
     */
    @BindView(R.id.mobile_list)
    ListView balanceContainer;
    /**
     * The same field holds the welcome redeem dialog and later the success dialog.
     * redeemCodeObserver writes errors into whichever instance is current, so it must be set
     * before a redeem result arrives.
     */
    AlertJalrevel alert;
    ActiveOtpFragment activeOtpFragment;
    private PromotionViewModel promotionViewModel;
    public AccountsViewModel accountsViewModel;
    private StaticQrDetailsFragment staticQrDetailsFragment;
    private ProfileViewModel profileViewModel;
    /**
     * Behavior of the inherited activeBottomSheet view. It is read and changed only through
     * setState so the hideable flag stays consistent with the state.
     */
    private BottomSheetBehavior activeOtpView;
    /**
     * Origin passed with the 'pagos_qr' deep link. successfulPromotionInfoResponse hands it to
     * StaticQrDetailsFragment when the promotion info comes back.
     */
    private String identifierOrigin;
    /**
     * Payload kept from the 'pagos_qr' deep link, because DeepLink is cleaned before the
     * asynchronous promotion info arrives. successfulPromotionInfoResponse only builds the details
     * fragment when this is non-null.
     */
    private Payload tempPayload;
    private MiniappPaymentFragment miniappPaymentFragment;
    /**
     * Set from the SHOW_QR_VIEW extra in onNewIntent, defaulting to true when the extra is absent.
     */
    private boolean showQrOnBottomSheet = true;
    private String infoHtml;
    /**
     * True when the activity was launched with a web-fragment URL. onResume then hides the tabs
     * and action bar, and back relaunches a fresh home screen instead of popping.
     */
    private boolean fromPSE = false;

    /**
     * The 'requirePin' entry of securitySettings is unboxed by the if, so it must be present. When
     * it is true the PIN screen opens with the allowed and failed attempt counts from UserStorage;
     * otherwise the home screen starts directly and the caller finishes.
     */
    public static void startMainActivityWithPin(Activity activity, UserData userData) {
        if (userData.securitySettings.get("requirePin")) {
            PinActivity.startValidatePin(activity, UserStorage.getAllowedPinAttempts(),
                    UserStorage.getPinCheckFailedAttempts());
        } else {
            startMainActivity(activity);
        }
    }

    /**
     * Returns a plain intent with no flags or extras, unlike startMainActivity, which clears the
     * task.
     */
    public static Intent buildIntent (Activity activity) {
        return new Intent(activity, MainActivity.class);
    }

    /**
     * CLEAR_TASK together with NEW_TASK discards the existing task, so this activity becomes the
     * root; the caller is finished as well.
     */
    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startMainActivityToAccounts(Activity activity) {
        startMainActivityToAccounts(activity,null);
    }

    /**
     * limitCreatables may be null. It is stored under AccountsFragment's key and read back through
     * AccountsFragment.Companion.getLimits when managementIntentNavigation opens the accounts
     * view.
     */
    public static void startMainActivityToAccounts(Activity activity, ArrayList<String> limitCreatables) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(OPEN_ACCOUNTS, OPEN_ACCOUNTS);
        intent.putExtra(AccountsFragment.Companion.getLIMIT_CREATABLES_TO(),limitCreatables);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startMainActivityToAccounts(Context context) {
        startMainActivityToAccounts(context, null);
    }

    /**
     * This Context variant finishes nothing, since a Context has no finish; the current screen
     * stays on the back stack.
     */
    public static void startMainActivityToAccounts(Context context, ArrayList<String> limitCreatables) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(OPEN_ACCOUNTS, OPEN_ACCOUNTS);
        intent.putExtra(AccountsFragment.Companion.getLIMIT_CREATABLES_TO(),limitCreatables);
        context.startActivity(intent);
    }

    /**
     * tab is used as both key and value, so it only has an effect when it equals one of the keys
     * managementIntentNavigation checks. For example, OPEN_HISTORY selects the history tab.
     */
    public static void startMainActivityToTab(Activity activity, String tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(tab, tab);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startMainActivityToPyosList(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(OPEN_PYOS_LIST_FIC, OPEN_PYOS_LIST_FIC);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startMainActivityToTransferTab(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(OPEN_TAB_TRANSFER, OPEN_TAB_TRANSFER);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The URL travels under OPEN_WEBFRAGMENT. On creation, managementIntentNavigation shows it in
     * the web fragment and sets fromPSE.
     */
    public static void startMainActivityToWebFragment(Activity activity, String url) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(OPEN_WEBFRAGMENT, url);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventsTracker.trackLeadSeesStore(getApplicationContext());
        // Binds balanceContainer; this must happen before the accounts observer or onResume calls
        // showAccount.
        ButterKnife.bind(this);
        setTitle(getString(R.string.app_name_short));

        getSupportActionBar().show();
        // Static fragment from the layout. Later OTP code uses it without null checks, so the
        // layout must contain otp_active_fragment.
        activeOtpFragment = (ActiveOtpFragment) getSupportFragmentManager()
                .findFragmentById(R.id.otp_active_fragment);

        BottomNavigationViewHelper.INSTANCE.removePaddingFromNavigationItem(bottomNavigationView);

        // SAVE_HIDEABLE restores only the hideable flag on recreation. The visible state is
        // rebuilt from UserStorage in onResume.
        activeOtpView = BottomSheetBehavior.from(activeBottomSheet);
        activeOtpView.setSaveFlags(BottomSheetBehavior.SAVE_HIDEABLE);
        // Every state change, including ones the user causes by dragging, goes to
        // changeStateBottomSheetBehavior to update arrows and tabs; sliding is ignored.
        activeOtpView.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                changeStateBottomSheetBehavior(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        accountsViewModel = ViewModelProviders.of(this).get(AccountsViewModel.class);
        accountsViewModel.accountResponse.observe(this, new Observer<Resource<Accounts>>() {
            @Override
            public void onChanged(Resource<Accounts> resource) {
                // The payment accounts are scanned only while the stored account-found flag is
                // false. Once any account has the fixed payment-method name, the flag stays true
                // and later emissions skip the scan and the tracking event. While it is false,
                // each non-null emission reports the current value.
                if(!UserStorage.getCoopcentralAccountFound() && resource != null && resource.data != null) {
                    for(Account account : resource.data.getPaymentAccounts()) {
                        if(account.getPaymentMethod().equals("Coopcentral")) {
                            UserStorage.setCoopcentralAccountFound(true);
                        }
                    }
                    EventsTracker.trackAppUpdatesCoopcentralAccountAvailability(getApplicationContext(), UserStorage.getCoopcentralAccountFound());
                }
                // Runs on every emission, including null or empty resources, so the balance list
                // is rebuilt from whatever the view model currently holds.
                showBalances();
            }
        });
        promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel.class);
        // Results here pair with tempPayload and identifierOrigin, which the 'pagos_qr' deep link
        // branch set before requesting the transfer.
        promotionViewModel.getPromotionInfo().observe(this, promotionInfoObserver);

        // ProfileViewModel needs the factory from Injection; the redeem code and referral link
        // calls go through it.
        profileViewModel = ViewModelProviders.of(this,
                Injection.INSTANCE.profileViewModelFactory())
                .get(ProfileViewModel.class);

        EventsTracker.trackUserGeoLocation(this, "screen_home", getLastLocation());

        // Routing extras are read only here, on creation. onNewIntent handles only the code sheet,
        // so a reused instance ignores new OPEN_* extras.
        managementIntentNavigation();
        removeHomeUpButton();

        // The welcome dialog appears at most once: its stored flag is cleared before the dialog is
        // shown, so dismissing it or leaving the screen does not bring it back.
        if(SystemStorage.INSTANCE.getFeatureFlagByName("mobileReferralsEnable") && UserStorage.getRedeemCodeWelcome()) {
            UserStorage.setRedeemCodeWelcome(false);
            alert = AlertJalrevel.Companion.create(
                    this,
                    getString(R.string.code_hello,UserStorage.getUserData().firstName),
                    getString(R.string.code_hello_desc),
                    getString(R.string.redeem),
                    getString(R.string.no_thanks),
                    null,
                    R.drawable.icon_happy_face
            );
            alert.negativeButtonOnClickListener(() -> {
                alert.dismiss();
                return null;
            });
            // The lambda parameter is ignored; the code is read from the dialog's text input. The
            // result goes to redeemCodeObserver, which keeps the dialog open on rejection.
            alert.positiveButtonOnClickListener(code -> {
                alert.clearFocus();
                executeRedeemCode(alert.getTextInput().getText().toString());
                return null;
            });
            // The welcome dialog shows the input field, while showSuccessAlert hides it on the
            // dialog that replaces this one.
            alert.setVisibilityInputLayout(true);
            alert.show();
        }

        // Balances are refreshed only when the profile call has already happened and this is not
        // the first home screen of the session. The first-screen flag is cleared right after, so
        // later creations refresh.
        if (UserStorage.getIsCalledProfileShow() && !UserStorage.getIsFirstMainActivity()) {
            accountsViewModel.refreshAccountBalances();
        }

        UserStorage.setIsFirstMainActivity(false);

        // The banner fragment may be absent from the layout. When present, each tapped promotion
        // is unwrapped with getPyos() and sent through the payment-method check in onSelectedPyos.
        PromotionBannerFragment promotionBannerFragment = (PromotionBannerFragment) getSupportFragmentManager().findFragmentById(R.id.jalrevel_banner);
        if(promotionBannerFragment != null) {
            promotionBannerFragment.clickListenerConfig((promotion) -> {
                onSelectedPyos(promotion.getPyos());
                return null;
            });
        }

        // setDisplayOptions(int) replaces all display options, so only the custom logo view shows
        // and the title and home button are off. showMainSection repeats this after popping
        // fragments.
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_logo);
    }

    /**
     * PaymentMethodAlert decides which callback runs. The first opens the accounts fragment with
     * the accounts it supplies and tracks the alert as 'no_accounts'. The second tracks the click
     * and opens the promotion detail with an empty product id.
     */
    public void onSelectedPyos(Promotion promotion) {
        new PaymentMethodAlert((newMethod, accounts) -> {
            showAccountsFragment(accounts, null);
            EventsTracker.trackLeadSeeNoPaymentMethodAlert(getApplicationContext(), "no_accounts");
            return Unit.INSTANCE;
        }, () -> {
            EventsTracker.trackLeadClicksPyos(getApplicationContext(), promotion);
            PromotionDetailActivity.Companion.start(this, promotion.token, "", null, null);
            return Unit.INSTANCE;
        }).evaluate(this, promotion);
    }

    /**
     * The checks are independent ifs, so an intent carrying several keys triggers each route in
     * order, and the last tab selection wins. For example, OPEN_HISTORY plus OPEN_PAY ends on the
     * QR tab.
     */
    private void managementIntentNavigation() {
        if((getIntent().getStringExtra(OPEN_WEBFRAGMENT) != null) && !getIntent().getStringExtra(OPEN_WEBFRAGMENT).isEmpty()) {
            fromPSE = true;
            showWebFragment(getIntent().getStringExtra(OPEN_WEBFRAGMENT), false);
        }
        // The 'fic_pyos_list' promotion must already be stored in UserStorage; if it is not, this
        // extra does nothing.
        if((getIntent().getStringExtra(OPEN_PYOS_LIST_FIC) != null) && !getIntent().getStringExtra(OPEN_PYOS_LIST_FIC).isEmpty()) {
            Promotion promo =  UserStorage.getPromotionById("fic_pyos_list");
            if(promo != null) {
                PromotionDetailActivity.Companion.start(this, promo.token, null, null, null);
            }
        }
        if((getIntent().getStringExtra(OPEN_ACCOUNTS) != null) && !getIntent().getStringExtra(OPEN_ACCOUNTS).isEmpty()) {
            showAccounts(AccountsFragment.Companion.getLimits(getIntent()));
        }
        if ((getIntent().getStringExtra(OPEN_HISTORY) != null) && !getIntent().getStringExtra(OPEN_HISTORY).isEmpty()) {
            bottomNavigationView.setSelectedItemId(R.id.tab_history);
        }
        if ((getIntent().getStringExtra(OPEN_MY_ACCOUNT) != null) && !getIntent().getStringExtra(OPEN_MY_ACCOUNT).isEmpty()) {
            bottomNavigationView.setSelectedItemId(R.id.tab_my_account);
        }
        // Unlike the tab keys, OPEN_P2P focuses the transfer section and opens the peer-to-peer
        // fragment directly.
        if((getIntent().getStringExtra(OPEN_P2P) != null) && !getIntent().getStringExtra(OPEN_P2P).isEmpty()) {
            focusOnTransfer();
            showPeerToPeerFragment();
        }
        if ((getIntent().getStringExtra(OPEN_TAB_TRANSFER) != null) && !getIntent().getStringExtra(OPEN_TAB_TRANSFER).isEmpty()) {
            bottomNavigationView.setSelectedItemId(R.id.tab_p2p);
        }
        if ((getIntent().getStringExtra(OPEN_PAY) != null) && !getIntent().getStringExtra(OPEN_PAY).isEmpty()) {
            bottomNavigationView.setSelectedItemId(R.id.tab_qr);
        }
    }

    /**
     * The loader shown here is dismissed by redeemCodeObserver. Each call observes the new
     * LiveData returned by sendRedeemCode.
     */
    private void executeRedeemCode(String code) {
        showLoaderWallet(R.string.loading);
        profileViewModel.sendRedeemCode(code).observe(this, redeemCodeObserver);
    }

    private void checkUserIsNewAndArrivingFromSignup() {
        // Acts only when the key is present; a key with an empty value still shows the failure
        // message.
        if (getIntent().hasExtra(FRANCHISE_AND_NUMBER)) {
            String franchiseAndNumber = getIntent().getStringExtra(FRANCHISE_AND_NUMBER);
            if(franchiseAndNumber != null && !franchiseAndNumber.isEmpty()) {
                ShowMessageJalrevel.Companion.snack(this, getString(
                        R.string.msg_cc_added,
                        franchiseAndNumber
                ));
            } else {
                ShowMessageJalrevel.Companion.snack(
                        this,
                        getString(R.string.msg_cc_added_failure)
                );
            }
        }
    }

    /**
     * Builds the home balance list from the balance keys stored in UserStorage. Two one-time flags
     * add default keys the first time, then the adapter and list height are refreshed.
     */
    private void showAccount() {
        ArrayList<String> availableBalances = UserStorage.getHomeBalances();

        // availableBalances is the object passed back to setHomeBalances. A key added in this
        // block is therefore still in the list when the next block saves.
        if(!UserStorage.getShowInitialJalreVelBalance()) {
            UserStorage.setShowInitialJalreVelBalance(true);
            if(!UserStorage.getHomeBalances().contains("ClaroPay")) {
                availableBalances.add("ClaroPay");
                UserStorage.setHomeBalances(availableBalances);
            }
        }
        // Adds the bonus key once, guarded by its own flag, and only if the stored keys lack it.
        if (!UserStorage.getShowInitialBonificationBalance()) {
            UserStorage.setShowInitialBonificationBalance(true);
            if(!UserStorage.getHomeBalances().contains("BonificationsDetails")) {
                availableBalances.add("BonificationsDetails");
                UserStorage.setHomeBalances(availableBalances);
            }
        }

        // The view model turns the stored balance keys into the accounts to display.
        ArrayList<Account> accounts=accountsViewModel.getAccounts(availableBalances);

        // Visibility follows the key count here, but it is forced to GONE below if the resulting
        // account list is empty.
        if(availableBalances.size()>0)
            balanceContainer.setVisibility(View.VISIBLE);
        else
            balanceContainer.setVisibility(View.GONE);

        BonificationsDetails bonificationsDetails = accountsViewModel.getBonificationDetail();
        // The bonus total arrives as a string. BigDecimal throws NumberFormatException on a
        // non-numeric value, and getBonificationDetail must not return null.
        BigDecimal valueTotalBonificationsDetails = new BigDecimal(bonificationsDetails.getTotalBalance());

        // With the bonus key present, a total of "2500.50" inserts a synthetic account with
        // balance 2500.5 at index 0 so it lists first. A total of "0" passes the list through
        // AccountKt.accountHomeBalance instead. Without the key, or with a negative total, the
        // list is left as is.
        if(valueTotalBonificationsDetails.compareTo(BigDecimal.ZERO) > 0 && availableBalances.contains("BonificationsDetails")) {
            Account bonusAvailable = new Account();
            bonusAvailable.name = getString(R.string.jalrevel_promotional_balance);
            bonusAvailable.setBalance(Double.parseDouble(bonificationsDetails.getTotalBalance()));
            accounts.add(0, bonusAvailable);
        } else if(valueTotalBonificationsDetails.compareTo(BigDecimal.ZERO) == 0 && availableBalances.contains("BonificationsDetails")) {
            accounts = AccountKt.accountHomeBalance(accounts);
        }

        if (accounts.size() == 0)
            balanceContainer.setVisibility(View.GONE);

        // Tapping a row opens the accounts fragment focused on that account, with no account list
        // passed.
        ListAccountsHomeAdapter adapter = new ListAccountsHomeAdapter(this, accounts, clickedAccount -> {
            showAccountsFragment(null, clickedAccount);
            return Unit.INSTANCE;
        });

        // Same ListView as balanceContainer, looked up again by id.
        ListView mobilelist = (ListView) findViewById(R.id.mobile_list);
        mobilelist.setAdapter(adapter);
        // Must run after setAdapter, because the helper measures rows through the list's adapter.
        setListViewHeightBasedOnChildren(mobilelist);
    }

    /**
     * Expands a ListView to show every row without scrolling. Rows are measured one by one, then
     * their heights, a fixed 15 and the divider gaps are summed. Example: 3 rows of 120 px with 2
     * px dividers give 360 + 15 + 2×2 = 379. The divider is removed after measuring, which sets
     * its height to 0, so later calls add no divider gaps.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Uses the list's current width in UNSPECIFIED mode, so the rows' width is not
        // constrained.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row is passed back as the convertView, so an adapter that recycles
            // views returns the same object. Only the first pass needs explicit layout params.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With zero rows, the divider term becomes dividerHeight × −1.
        params.height = totalHeight + (Integer.valueOf(15)) + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setDivider(null);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Starts by hiding the sheet when no code is stored. An intent marked with
     * START_ACTIVE_OTP_VIEW expands the sheet and returns early, which skips the balance refresh
     * and fromPSE handling. Otherwise a stored code is loaded into the fragment collapsed, then
     * balances and the action bar are refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(UserStorage.getOtpCode() == null) {
            collapseBottomSheet(null);
        }

        Intent intent = this.getIntent();
        
        if (intent != null) {
            if (getIntent().getExtras() != null) {
                // The extra remains on the intent after this read, so every later resume of the
                // same intent expands the sheet again.
                if (getIntent().getExtras().getBoolean(START_ACTIVE_OTP_VIEW, false)) {
                    expandBottomSheet();
                    return;
                }
            }
        }

        QRResponse.Data data = UserStorage.getOtpCode();
        // The second argument is true when the code has no HTML instructions, so the fragment gets
        // both the flag and the raw instructions.
        if (data != null) {
            activeOtpFragment.showOTPContent(
                    data,
                    data.instructionsHtml == null || data.instructionsHtml.isEmpty(),
                    data.instructionsHtml
            );
            activeOtpFragment.showUpArrown();
            setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        // Shows the tabs and applies COLLAPSED when a code exists or HIDDEN when it does not,
        // overriding the collapse just made above.
        collapseBottomSheet(data);
        showBalances();
        removeHomeUpButton();
        // On the web-fragment flow, the tabs and action bar are hidden again on each resume
        // because the calls above restore them.
        if(fromPSE) {
            hideTab();
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        checkIfExistOtpActive();
    }

    /**
     * On each start with a stored code and the app in the foreground, user data is reloaded
     * through the inherited mainActivityViewModel so the code's status can update.
     */
    private void checkIfExistOtpActive() {
        if (UserStorage.getOtpCode() != null && AppLifecycleObserverKt.isAppRunningOnForeground()) {
            EventsTracker.trackReloadProfileShowWhenOtpIsActive(this);
            mainActivityViewModel.refreshUserData();
        }
    }

    @Override
    public void showMainSection() {
        getSupportActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_logo);

        // With an empty back stack there is nothing to pop, and the promotion and balance
        // refreshes below are skipped as well.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            return;
        }
        FragmentManager.BackStackEntry first = getSupportFragmentManager().getBackStackEntryAt(0);
        // Popping inclusively to the first entry's id removes every stacked fragment in one step,
        // returning straight to the home content.
        getSupportFragmentManager().popBackStack(first.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        setTitle(getString(R.string.app_name_short));
        mainActivityViewModel.refreshPromotions();
        focusOnHome();
        // Assumes the promotions fragment is in the layout; it re-subscribes after
        // refreshPromotions so it receives the new data.
        final JalrevelPromotionsFragment jalrevelPromotionsFragment =
                (JalrevelPromotionsFragment) getSupportFragmentManager().findFragmentById(R.id.jalrevel_promotions);
        jalrevelPromotionsFragment.observePromotions();
        accountsViewModel.refreshAccountBalances();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() is not replaced here. The sheet options come from the new intent, while
        // expandOtpBottomSheet writes its flag onto the old one.
        if(shouldShowOtpBottomSheet(intent)) {
            showQrOnBottomSheet = intent.getBooleanExtra(SHOW_QR_VIEW, true);
            infoHtml = intent.getStringExtra(HTML_INSTRUCTIONS);
            expandOtpBottomSheet();
        }
    }

    /**
     * Marking the current intent makes the onResume that follows keep the sheet expanded instead
     * of collapsing it.
     */
    public void expandOtpBottomSheet() {
        getIntent().putExtra(START_ACTIVE_OTP_VIEW, true);
        expandBottomSheet();
        hideTab();
    }

    /**
     * An expired code only hides the sheet when it is collapsed; an expanded sheet is left as it
     * is.
     */
    public void onOtpExpired() {
        if (activeOtpView.getState() == BottomSheetBehavior.STATE_COLLAPSED){
            activeOtpFragment.showUpArrown();
            setState(BottomSheetBehavior.STATE_HIDDEN);
            showTab();
        }
    }

    /**
     * Keeps arrows and tabs in step with the sheet. Expanding or dragging hides the tabs, and
     * collapsing shows them, but it hides the sheet entirely when no code is stored. Settling and
     * half-expanded states are ignored.
     */
    public void changeStateBottomSheetBehavior(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            activeOtpFragment.showDownArrown();
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            onBottomSheetCollapsed();
            showTab();
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activeOtpFragment.showUpArrown();
        } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            activeOtpFragment.showDownArrown();
            hideTab();
        }
    }

    public void onBottomSheetCollapsed() {
        if(UserStorage.getOtpCode() == null) {
            setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            activeOtpFragment.showUpArrown();
        }
    }

    /**
     * Expands only when a code is stored, filling the fragment and hiding the tabs; otherwise the
     * sheet is hidden.
     */
    public void expandBottomSheet() {
        QRResponse.Data otpInformation = UserStorage.getOtpCode();
        if(otpInformation != null) {
            setState(BottomSheetBehavior.STATE_EXPANDED);
            activeOtpFragment.showOTPContent(
                    otpInformation,
                    otpInformation.instructionsHtml == null || otpInformation.instructionsHtml.isEmpty(),
                    otpInformation.instructionsHtml
            );
            hideTab();
        } else {
            setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Hiding first makes the behavior hideable, because a non-hideable sheet does not accept
     * STATE_HIDDEN. Other states are applied now and again on the next main-loop turn, and only
     * then is hideable switched off, so the user cannot swipe a shown code away. The no-argument
     * Handler binds to the calling thread's looper, so callers must be on the main thread.
     */
    public void setState(int state) {
        if (state == BottomSheetBehavior.STATE_HIDDEN){
            activeOtpView.setHideable(true);
            activeOtpView.setState(state);
            return;
        }

        activeOtpView.setState(state);
        (new Handler()).post(() -> {
            activeOtpView.setState(state);
            activeOtpView.setHideable(false);
        });
    }

    /**
     * The tabs are shown in both cases; a non-null code collapses the sheet and null hides it.
     */
    public void collapseBottomSheet(QRResponse.Data otpInformation) {
        showTab();
        if(otpInformation != null) {
            setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void closeActiveOtpView() {
        setState(BottomSheetBehavior.STATE_HIDDEN);
        showTab();
    }

    /**
     * Tapping toggles between expanded and collapsed. An expanded sheet is hidden rather than
     * collapsed once the code is gone. Other states ignore the tap.
     */
    public void onClickBottomSheetBehavior() {
        if(activeOtpView.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            if(UserStorage.getOtpCode() != null) {
                setState(BottomSheetBehavior.STATE_COLLAPSED);
                showTab();
            } else {
                setState(BottomSheetBehavior.STATE_HIDDEN);
                showTab();
            }
        } else if(activeOtpView.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            setState(BottomSheetBehavior.STATE_EXPANDED);
            hideTab();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When request code 201 returns RESULT_OK, the result intent becomes the activity's
        // intent, so onResume and later getIntent() reads see its extras.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            setIntent(data);
        }

        // Results are forwarded to the payment and static QR fragments started from here.
        // IllegalStateException is swallowed when a fragment's view no longer exists.
        if (miniappPaymentFragment != null) {
            try {
                miniappPaymentFragment.onActivityResult(requestCode, resultCode, data);
            } catch (IllegalStateException e) {
                //view has been destroyed
            }
        }

        if (staticQrDetailsFragment != null) {
            try {
                staticQrDetailsFragment.onActivityResult(requestCode, resultCode, data);
            } catch (IllegalStateException e) {
                // view has been destroyed
            }
        }
    }

    @Override
    public void handleNotification(RemoteMessage remoteMessage) {
        // The "deeplink_url" entry is parsed into DeepLink's shared state. Only the "PROPUR"
        // operation is handled here, with origin "dl"; every other notification goes to the base
        // class.
        String deeplink = remoteMessage.getData().get("deeplink_url");
        DeepLink.Companion.analizeDataString(deeplink);

        if(DeepLink.Companion.getOperation().equals("PROPUR")) {
            startDeeplinkOperation(DeepLink.Companion.getOperation(),"dl");
        } else {
            super.handleNotification(remoteMessage);
        }
    }

    /**
     * Reads the shared DeepLink state filled by analizeDataString and clears it at the end, so
     * each parsed link is used once. Operations not listed only trigger the clean.
     */
    public void startDeeplinkOperation(String operation, String origin) {
        Promotion promotion;

        switch (operation) {
            // The response reaches promotionInfoObserver asynchronously. The payload and origin
            // are kept in fields because DeepLink is cleaned before it arrives.
            case "pagos_qr":
                showLoaderWallet(R.string.loading);
                this.identifierOrigin = origin;
                promotionViewModel.getTransfer(DeepLink.Companion.getProductId());
                tempPayload = DeepLink.Companion.getPayload();
                break;
            // An empty operation needs a non-empty product id and slug, and the slug must match a
            // stored promotion; otherwise a not-found snackbar and an error event follow.
            case "":
                if ((DeepLink.Companion.getProductId() != null && !DeepLink.Companion.getProductId().isEmpty())
                        && (DeepLink.Companion.getSlug() != null && !DeepLink.Companion.getSlug().isEmpty())) {
                    promotion = UserStorage.getPromotionById(DeepLink.Companion.getSlug());
                    if (promotion != null) {
                        PromotionDetailActivity.Companion.start(this, DeepLink.Companion.getSlug(), DeepLink.Companion.getProductId(), null, origin);
                    } else {
                        ShowMessageJalrevel.Companion.snack(this, getString(R.string.no_found_promotion));
                        EventsTracker.trackUserSeesErrorPromotion(getApplicationContext(), "main_activity", "startdeeplinkoperation");
                    }
                }
                break;
            // Opens the promotion detail from the payload slug with the payload data attached,
            // then removes the inherited static QR fragment if it is showing.
            case "GNR":
                String slugGNR = DeepLink.Companion.getPayload().getData().getSlug();
                String productIdGNR = DeepLink.Companion.getPayload().getData().getProductId();

                if (slugGNR != null && !slugGNR.isEmpty()) {
                    PromotionDetailActivity.Companion.start(
                            this,
                            slugGNR,
                            productIdGNR,
                            DeepLink.Companion.getPayload().getData(),
                            origin
                    );
                    if (staticQrFragment != null && staticQrFragment.isVisible()) {
                        removeFragment(staticQrFragment);
                    }
                }
                break;
            case "PROPUR":
                String token = DeepLink.Companion.getPayload().getData().getToken();
                // The purchase screen opens only for a non-empty token, when neither the static QR
                // details nor the P2P fragment is visible and no voucher is on screen. The stored
                // code is cleared in every case.
                if (!token.isEmpty() && isPyosFromTabVisible() && !UserStorage.getVisibleVoucher()) {
                    PromotionPurchaseActivity.startToHome(this, token);
                }
                UserStorage.setOtpCode(null);
                break;
            // The act value is optional; showMyAccount receives null when the payload has no data.
            case "MY_ACCOUNT":
                String setAct = null;
                if (DeepLink.Companion.getPayload().getData() != null) {
                    setAct = DeepLink.Companion.getPayload().getData().getAct();
                }
                showMyAccount(setAct);
                break;
            case "WV":
                String url = DeepLink.Companion.getPayload().getData().getUrl();
                showWebFragment(url, false);
                break;
            // Only the payment request token is sent. The result goes to
            // miniappPaymentInfoObserver, which shows the payment fragment on success.
            case "PR":
                final MiniappPaymentInfoRequest miniappPaymentInfoRequest = new MiniappPaymentInfoRequest();
                miniappPaymentInfoRequest.paymentRequestToken = DeepLink.Companion.getPayload().getData().getPaymentRequestToken();
                MiniappViewModel miniappViewModel = ViewModelProviders.of(this).get(MiniappViewModel.class);
                miniappViewModel.getMiniappPaymentInfo(miniappPaymentInfoRequest).observe(this,
                        miniappPaymentInfoObserver);
                break;
            case "PM":
                showRelatedPaymentMethodView();
                break;
        }
        DeepLink.Companion.clean();
    }

    /**
     * requireNonNull throws NullPointerException when the payload carries no data. Each add case
     * opens the add flow only when no such account exists and the user's ID qualifies; otherwise
     * it opens the account list with an explanatory toast. Unknown values also open the list.
     */
    private void showRelatedPaymentMethodView() {
        switch (Objects
                .requireNonNull(DeepLink.Companion.getPayload().getData())
                .getPaymentMethodView()) {
            case "PM_LIST":
                showAccountsFragment();
                break;
            case "PM_ADD_DE":
                if (UserStorage.getAccount("Coopcentral") != null) {
                    showAccountsFragment();
                    ShowMessageJalrevel.Companion.toast(this, R.string.de_already_created);
                } else if (AccountUtils.INSTANCE.userHasValidIdForDE()) {
                    AddNewPaymentMethodActivity.Companion.start(this, "GO_TO_ADD_DE");
                } else {
                    showAccountsFragment();
                    ShowMessageJalrevel.Companion.toast(this, R.string.de_not_available);
                }
                break;
            case "PM_ADD_FIC_AYV":
                if (UserStorage.getAccount("FIC-AccionesYValores") != null) {
                    showAccountsFragment();
                    ShowMessageJalrevel.Companion.toast(this, R.string.ayv_fic_already_created);
                } else if (AccountUtils.INSTANCE.userHasValidIdForAccount()) {
                    AddNewPaymentMethodActivity.Companion.start(this, "GO_TO_ADD_FIC_AYV");
                } else {
                    showAccountsFragment();
                    ShowMessageJalrevel.Companion.toast(this, R.string.ayv_fic_not_available);
                }
                break;
            default:
                showAccountsFragment();
                break;
        }
    }

    private void getMiniAppPaymentInfoSuccess(MiniappPaymentInfoResponse data) {
        if (data == null) {
            return;
        }
        // The fragment is kept so onActivityResult can forward results to it.
        miniappPaymentFragment = MiniappPaymentFragment.Companion.show(data.pyos, data, getSupportFragmentManager(), this);
    }

    private void miniappPaymentInfoApplicationError(Resource<MiniappPaymentInfoResponse> data) {
        // Acts only when the response carries a non-empty purchase details URL: it opens the URL
        // and shows the error status. Otherwise nothing is shown.
        if (data.data != null &&  data.data.purchaseDetailsUrl != null && !data.data.purchaseDetailsUrl.isEmpty()) {
            openWebPage(data.data.purchaseDetailsUrl);
            ShowMessageJalrevel.Companion.toastError(this, data.status);
        }
    }

    public void openWebPage(String url) {
        Uri webpage = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // Starting only when an app resolves the intent avoids ActivityNotFoundException; without
        // a handler the call does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private Observer<Resource<MiniappPaymentInfoResponse>> miniappPaymentInfoObserver = new Observer<Resource<MiniappPaymentInfoResponse>>() {
        @Override
        public void onChanged(Resource<MiniappPaymentInfoResponse> data) {
            // The loader is dismissed before branching, so it closes for every status, including
            // ones with no branch.
            dismissLoaderWallet();
            switch (data.resourceStatus) {
                case SUCCESS:
                    getMiniAppPaymentInfoSuccess(data.data);
                    break;
                case APPLICATION_ERROR:
                    miniappPaymentInfoApplicationError(data);
                    break;
                case SERVER_ERROR:
                    showRestartAppActivity();
                    break;
                case NETWORK_ERROR:
                    showResponseError(data.error);
                    break;
                case REJECTED_ATTEMPTS:
                    ShowMessageJalrevel.Companion.toastError(MainActivity.this, data.status);
            }
        }
    };

    /**
     * Resolves the transfer request from the 'pagos_qr' deep link; on success
     * successfulPromotionInfoResponse builds the details screen.
     */
    private Observer<Resource<PromotionInfo>> promotionInfoObserver = new Observer<Resource<PromotionInfo>>() {
        @Override
        public void onChanged(Resource<PromotionInfo> data) {
            dismissLoaderWallet();

            switch (data.resourceStatus) {
                case SUCCESS:
                    successfulPromotionInfoResponse(data.data);
                    break;
                case APPLICATION_ERROR:
                    showError(data.status);
                    break;
                case SERVER_ERROR:
                    showRestartAppActivity();
                    break;
                case NETWORK_ERROR:
                    showResponseError(data.error);
                    break;
            }
        }
    };

    /**
     * Pushes a new promotion list into the banner fragment, which must be present in the layout.
     */
    public void pyosUpdated(ArrayList<Promotion> pyos) {
        final PromotionBannerFragment jalrevelPromotionFragment = (PromotionBannerFragment) getSupportFragmentManager().findFragmentById(R.id.jalrevel_banner);
        jalrevelPromotionFragment.resetData(pyos);
    }

    private void successfulPromotionInfoResponse(PromotionInfo promotionInfo) {
        // Only acts when a 'pagos_qr' payload is pending. The amount comes from that payload, and
        // the fragment is stored for result forwarding and visibility checks.
        if (tempPayload != null) {
            staticQrDetailsFragment =
                    StaticQrDetailsFragment
                            .newInstance(
                                    promotionInfo.receiverPromotion,
                                    promotionInfo,
                                    tempPayload.getData(),
                                    tempPayload.getData().getAmount(),
                                    identifierOrigin
                            );
            showFragment(staticQrDetailsFragment, "", true);
        }
    }

    /**
     * On success the inline error is cleared and the dialog is replaced by the success dialog.
     * Rejected attempts or wrong data show the server message inline and leave the dialog open for
     * another try.
     */
    private Observer<Resource<AlertDataMessage>> redeemCodeObserver = new Observer<Resource<AlertDataMessage>>() {
        @Override
        public void onChanged(Resource<AlertDataMessage> data) {
            dismissLoaderWallet();

            switch (data.resourceStatus) {
                case SUCCESS:
                    alert.configureTextError("",View.GONE);
                    showSuccessAlert(data.data);
                    break;
                case APPLICATION_ERROR:
                    showError(data.status);
                    break;
                case SERVER_ERROR:
                    showRestartAppActivity();
                    break;
                case NETWORK_ERROR:
                    showResponseError(data.error);
                    break;
                case REJECTED_ATTEMPTS:
                case WRONG_SENDED_DATA:
                    alert.configureTextError(data.status.responseMessage, View.VISIBLE);
                    break;
            }
        }
    };

    public void thereIsDeeplink() {
        // Does nothing without a stored deep link URI. With a payload, the full operation dispatch
        // runs; without one, only a non-empty slug opens the promotion detail.
        if (DeepLink.deepLinkUri == null)
            return;
        if (DeepLink.Companion.getPayload() != null) {
            startDeeplinkOperation(DeepLink.Companion.getOperation(), "dl");
        } else {
            if (!DeepLink.Companion.getSlug().isEmpty()) {
                PromotionDetailActivity.Companion.start(this, DeepLink.Companion.getSlug(), DeepLink.Companion.getProductId(), null, "dl");
            }
        }
        DeepLink.Companion.clean();
    }

    @Override
    public void showBalances() {
        super.showBalances();
        showAccount();
    }

    @Override
    public void successfulResponse(PromotionPurchase purchase) {
        if (purchase.promotionPurchaseData != null && purchase.promotionPurchaseData.purchaseDetailsUrl != null && !purchase.promotionPurchaseData.purchaseDetailsUrl.isEmpty()) {
            openWebPage(purchase.promotionPurchaseData.purchaseDetailsUrl);
        } else {
            PromotionPurchaseActivity.start(this, purchase);
        }
    }

    /**
     * Both buttons close the static QR details and return home with the full app name as title.
     * The detail button also opens the purchase screen. The outlined black style is set before its
     * button is added.
     */
    public void showCongratsDialog(PromotionPurchase purchase) {
        AlertDialogJalrevel.Builder builder = new AlertDialogJalrevel.Builder(MainActivity.this);
        LayoutInflater inflater = MainActivity.this.getLayoutInflater();

        builder.setView(inflater.inflate(R.layout.dialog_successful_transfer, null))
                .setPositiveButton(R.string.alert_accept,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                removeFragment(staticQrDetailsFragment);
                                focusOnHome();
                                setTitle(R.string.app_name);
                            }
                        })
                .setNegativeButtonStyleParams((ButtonStyleParams style) -> {
                    style.setEnabledColor(R.color.black);
                    style.setModeDefault(ButtonStyle.Mode.Outlined.INSTANCE);
                    return null;
                })
                .setNegativeButton(
                        R.string.detail,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                removeFragment(staticQrDetailsFragment);
                                focusOnHome();
                                setTitle(R.string.app_name);
                                PromotionPurchaseActivity.start(MainActivity.this, purchase);
                            }
                        }
                );
        builder.create().show();
    }

    /**
     * A new fragment is created on each call and replaces the stored one, so result forwarding and
     * isPyosFromTabVisible target the latest. It carries no payload data and is tagged with its
     * class name.
     */
    public void showStaticQrDetailsFragment(Promotion promotion, PromotionInfo promotionInfo, String transactionAmount, String origin) {
        staticQrDetailsFragment = StaticQrDetailsFragment
                .newInstance(promotion, promotionInfo, null, transactionAmount, origin);
        if (!staticQrDetailsFragment.isVisible()) {
            showFragment(staticQrDetailsFragment, staticQrDetailsFragment.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void showMain(){
        super.showMain();
    }

    /**
     * Returns false while either the static QR details or the P2P fragment is visible, which stops
     * the "PROPUR" deep link from opening the purchase screen over them.
     */
    private boolean isPyosFromTabVisible() {
        if (staticQrDetailsFragment != null && staticQrDetailsFragment.isVisible()) {
            return false;
        } else if (peerToPeerFragment != null && peerToPeerFragment.isVisible()) {
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // On the web-fragment flow, back starts a fresh home task and finishes this one, so
        // fromPSE resets in the new instance.
        if(fromPSE) {
            startMainActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets the referrals UI feature flag and dismisses the welcome dialog. It then replaces the
     * alert field so later observer calls reach the success dialog. The share text is built from
     * the referred bonus amount and the user's reference code.
     */
    private void showSuccessAlert(AlertDataMessage alertDataMessage) {
        SystemStorage.INSTANCE.setFeatureFlagByName("mobileReferralsUIEnabled", true);

        alert.dismiss();
        alert = AlertJalrevel.Companion.create(
                this,
                alertDataMessage.getTitle(),
                alertDataMessage.getMessage(),
                alertDataMessage.getYesLabel(),
                alertDataMessage.getNoLabel(),
                null,
                R.drawable.popup_icon_congrats
        );
        alert.negativeButtonOnClickListener(() -> {
            EventsTracker.trackUserClicksBtn(getApplicationContext(), "negative", "bonification_success_alert");
            alert.dismiss();
            return null;
        });
        alert.positiveButtonOnClickListener(unused -> {
            EventsTracker.trackUserClicksBtn(getApplicationContext(), "positive", "bonification_success_alert");
            shareCode(
                    getApplicationContext().getString(R.string.txt_deeplink_metadata_app_description,
                            alertDataMessage.getReferredBonificationAmount(),
                            alertDataMessage.getUserReferenceCode()
                    ));
            return null;
        });
        alert.setVisibilityInputLayout(false);
        alert.show();
    }

    /**
     * Keeps the loader up until the deep link callback runs. The shared text is the message
     * followed by the generated URL, or by a fixed fallback link when an error is reported.
     */
    private void shareCode(String message) {
        showLoaderWallet(R.string.txt_loader_deeplink_generation);

        profileViewModel.getReferralDeepLink(getApplicationContext(),
                getApplicationContext().getString(R.string.txt_deeplink_metadata_tittle),
                getApplicationContext().getString(R.string.txt_deeplink_metadata_subtittle),
                getApplicationContext().getString(R.string.txt_deeplink_prefix),
                (url, error) -> {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");

                    dismissLoaderWallet();

                    if (error == null) {
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message + url);
                    } else {
                        // Fallback link when the referral deep link could not be generated
                        sendIntent.putExtra(Intent.EXTRA_TEXT, message + "https://w.wallet.example");
                    }

                    // A chooser lets the user pick the sharing app each time instead of a stored
                    // default.
                    CharSequence title = getResources().getText(R.string.nav_share);
                    Intent shareIntent = Intent.createChooser(sendIntent, title);
                    startActivity(shareIntent);
                    return Unit.INSTANCE;
                });
    }
}
