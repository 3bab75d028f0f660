/*
 * Hosts the wallet's main screen: it binds the layout, sends the user to authentication when no
 * device secret is stored, and otherwise loads the profile through MainActivityViewModel, reacting
 * to each resource status it reports. The bottom navigation and the menu handlers swap fragments
 * in through showFragment, which adds them to the back stack, while showMainSection pops that
 * whole stack to return to the home content. Several fragment references are cached in fields.
 * Some are built once and reused, others are rebuilt per call, and the tab handlers null some of
 * them so that onActivityResult stops forwarding results to screens the user has left.
 */
package co.jalrevel.wallet.common;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.entities.GenericResponse;
import co.jalrevel.wallet.entities.Payload;
import co.jalrevel.wallet.entities.Promotion;
import co.jalrevel.wallet.entities.UserData;
import co.jalrevel.wallet.services.FirebaseMessagingService;
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity;
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity;
import co.jalrevel.wallet.ui.detailPromotion.emptyState.EmptyStateFragment;
import co.jalrevel.wallet.ui.detailPromotion.p2p.TransferPeerToPeerFragment;
import co.jalrevel.wallet.ui.detailPromotion.staticQr.StaticQrFragment;
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment;
import co.jalrevel.wallet.ui.menu.optionsPyosList.OptionsListFragment;
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.HistoricSource;
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.TransferSource;
import co.jalrevel.wallet.ui.menu.promotionPurchaseHistory.MainHistoryFragment;
import co.jalrevel.wallet.ui.menu.security.SecurityFragment;
import co.jalrevel.wallet.ui.myaccount.MyAccountFragment;
import co.jalrevel.wallet.ui.products.home.JalrevelPromotionsFragment;
import co.jalrevel.wallet.ui.promotionalBalance.MainPromotionalBalance;
import co.jalrevel.wallet.ui.referrals.ReferralFragment;
import co.jalrevel.wallet.ui.splash.SplashActivity;
import co.jalrevel.wallet.util.KeyboardEventListener;
import co.jalrevel.wallet.util.LogJalreVel;
import co.jalrevel.wallet.util.analytics.EventsTracker;
import co.jalrevel.wallet.util.network.Resource;
import co.jalrevel.wallet.util.system.CrashLog;
import co.jalrevel.wallet.util.system.SystemStorage;
import co.jalrevel.wallet.util.system.UserStorage;
import co.jalrevel.wallet.util.view.AlertDialogJalrevel;
import co.jalrevel.wallet.util.view.ShowMessageJalrevel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;
import zendesk.support.requestlist.RequestListActivity;

/**
 * Contains routines to control and interact with the account status, it's
 * the main activity (LOGIC)
 */
public abstract class BaseActivity extends WalletAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned only in initDependencies when a device secret exists, so it stays null once
     * startAuthenticate has run; showMainSection and completeLogout dereference it.
     */
    public MainActivityViewModel mainActivityViewModel;
    @BindView(R.id.welcome_name) TextView welcomeName;
    /**
     * Public so code outside this class can reach the sheet; it is bound by ButterKnife in
     * onCreate and is not touched elsewhere in this class.
     */
    @BindView(R.id.active_bottom_sheet) public LinearLayout activeBottomSheet;

    /**
     * Resolved from a different R class than the other views; hideTab and showTab look up the same
     * id again instead of using this field.
     */
    @BindView(com.claropayco.aplicacion.R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;
    /**
     * Replaced with a new listener on every onResume; the previous instance is simply dropped.
     */
    private KeyboardEventListener keyboardListener;
    /**
     * Managed fragments for the activity
     */
    private AccountsFragment mAccountsFragment;
    /**
     * Reused by showPeerToPeerFragment while non-null, so its amount and account come from the
     * intent only when it is first built; showMain and most tabs null it to force a rebuild.
     */
    public TransferPeerToPeerFragment peerToPeerFragment;
    public StaticQrFragment staticQrFragment;
    /**
     * Rebuilt on every history visit when the bonification list flag is off.
     */
    private MainHistoryFragment mMainHistoryFragment;
    /**
     * Built once and kept, so the balance token given to showMyAccount only matters on the first
     * call.
     */
    private MyAccountFragment myAccountFragment;
    /**
     * History option list, built once when the feature flag is on and then reused.
     */
    private OptionsListFragment mOptionsListFragment;
    /**
     * Transfer option list, built once from the promotions stored at that moment. It is private
     * and never reset in this class, so later promotion changes do not reach it.
     */
    private OptionsListFragment mOptionsListTransfer;
    /**
     * Set by showSecurityFragment so onActivityResult can forward results to it; cleared by most
     * tab selections.
     */
    private SecurityFragment securityFragment;
    public ReferralFragment referralFragment;
    private EmptyStateFragment emptyStateFragment;

    /**
     * Order matters: the layout must be set and bound before the welcome name, action bar and tab
     * listener touch views, and dependencies come last because they may finish the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setUpWelcomeName();
        setUpActionBar();
        setListener();
        //this is the dependency inject
        initDependencies();
    }

    /**
     * Binds the notification and keyboard listeners and updates the transfer tab visibility
     */
    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the notification binding, the keyboard listener
        // and the transfer tab visibility are refreshed each time.
        super.onResume();

        FirebaseMessagingService.bindNotificationListener(this);

        // Hides the bottom bar while the soft keyboard is shown and restores it when the keyboard
        // closes. null is returned on every path because the callback type requires a return
        // value.
        keyboardListener = new KeyboardEventListener(this, isVisible -> {
            if(this.bottomNavigationView == null){
                return null;
            }

            if(isVisible){
                this.bottomNavigationView.setVisibility(View.GONE);
            } else {
                this.bottomNavigationView.setVisibility(View.VISIBLE);
            }
            return null;
        });

        // The transfer tab is shown when any one of the three transfer kinds is allowed by the
        // stored promotions. For example, a list allowing only P2P still makes the tab visible,
        // and an empty list hides it.
        TransferSource transferSource = new TransferSource();
        ArrayList<Promotion> promotions = UserStorage.getPromotions();
        boolean showP2P = transferSource.canListRechargeDeposit(promotions) ||
                transferSource.canListRechargeFIC(promotions) ||
                transferSource.canListP2P(promotions);
        bottomNavigationView.getMenu().findItem(R.id.tab_p2p).setVisible(showP2P);
    }

    /**
     * Either redirects to authentication or builds the view model and subscribes to user data; the
     * loader shown here is dismissed by the observer or directly below.
     */
    private void initDependencies() {

        // An empty device secret means there is no session, so authentication is started and this
        // activity finishes without building the view model.
        if (UserStorage.getDeviceAppSecret().isEmpty()) {
            startAuthenticate();
        } else {
            showLoaderWallet(R.string.loading);
            mainActivityViewModel =
                    ViewModelProviders.of(this, Injection.INSTANCE.mainViewModelFactory()).
                            get(MainActivityViewModel.class);
            mainActivityViewModel.getUserData().observe(this, observerUserData);

            // The stored flag limits the profile request to the first time it is not yet set. When
            // it is already set no request is made, so the loader is dismissed here instead of
            // waiting for the observer.
            if (!UserStorage.getIsCalledProfileShow()) {
                //call the profile
                mainActivityViewModel.refreshUserData();
                UserStorage.setIsCalledProfileShow(true);
            } else {
                dismissLoaderWallet();
            }
        }
    }

    /**
     * Every emission first dismisses the loader. SUCCESS goes to getUserDataSuccess,
     * APPLICATION_ERROR toasts the response status, SERVER_ERROR opens the retry screen and
     * NETWORK_ERROR goes to processErrorResponse. Any other status only dismisses the loader.
     */
    private Observer<Resource<UserData>> observerUserData = new Observer<Resource<UserData>>() {
        @Override
        public void onChanged(Resource<UserData> resourceUserData) {
            dismissLoaderWallet();
            switch (resourceUserData.resourceStatus) {
                case SUCCESS:
                    getUserDataSuccess(resourceUserData);
                    break;
                case APPLICATION_ERROR:
                    showError(resourceUserData.status);
                    break;
                case SERVER_ERROR:
                    showRestartAppActivity();
                    break;
                case NETWORK_ERROR:
                    showResponseError(resourceUserData.error);
                    break;
            }
        }
    };

    /**
     * Null stored user data hides the greeting. An empty first name leaves the view as the layout
     * defines it, and any other name is greeted by its first word.
     */
    private void setUpWelcomeName() {
        if (UserStorage.getUserData() != null) {
            if (!UserStorage.getUserData().firstName.isEmpty()) {
                welcomeName.setText(getResources()
                        .getString(R.string.welcome_hello,
                                getFirstWord(UserStorage.getUserData().firstName)));
            }
        } else {
            welcomeName.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the text up to the first space. For example, "Ana Maria" gives "Ana" and "Ana" gives
     * "Ana". A leading space gives an empty string, because indexOf returns 0.
     */
    public String getFirstWord(String text) {
        if (text.contains(" ")) {
            return text.substring(0, text.indexOf(' '));
        } else {
            return text;
        }
    }

    /**
     * Falls back to the activity's own intent when none is passed. It reads false when there is no
     * intent, no extras or no DISPLAY_OTP_SHEET key.
     */
    public boolean shouldShowOtpBottomSheet(Intent intent) {
        Intent mIntent = intent != null ? intent : getIntent();
        if (mIntent == null) return false;

        Bundle bundle = mIntent.getExtras();
        if (bundle == null) return false;

        boolean shouldShow = bundle.getBoolean("DISPLAY_OTP_SHEET", false);

        // restore state of flag immediately so we don't display
        // the bottomsheet anytime we come back to the activity
        mIntent.putExtra("DISPLAY_OTP_SHEET", false);

        return shouldShow;
    }

    /**
     * Returns to the home content, switching the action bar to the logo layout first.
     */
    public void showMainSection() {
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar_logo);
        // Popping inclusively from the first entry's id empties the whole back stack in one call,
        // however deep the user navigated.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

            getSupportFragmentManager().popBackStack(
                    getSupportFragmentManager().getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);

            setTitle(getString(R.string.app_name));

            // Promotions are reloaded and the home fragment from the layout is asked to observe
            // them again. The loader shown just before stays up until something dismisses it.
            // mainActivityViewModel must be non-null here.
            mainActivityViewModel.refreshPromotions();

            focusOnHome();

            showLoaderWallet(R.string.loading);

            JalrevelPromotionsFragment mPromotionFragment =
                    (JalrevelPromotionsFragment) getSupportFragmentManager().findFragmentById(R.id.jalrevel_promotions);
            mPromotionFragment.observePromotions();
        } else {
            // With an empty back stack the title should already be the app name. If it is not, a
            // NullPointerException is built only to be recorded in the crash log, not thrown.
            CharSequence title = getSupportActionBar().getTitle();
            if (!title.equals(getString(R.string.app_name))) {
                Throwable exception = new NullPointerException(
                        getString(R.string.null_exception_backstack_entry,
                                getSupportActionBar().getTitle()));
                CrashLog.Companion.logException(exception);
            }
        }
    }

    /**
     * The up button starts enabled; removeHomeUpButton and addHomeUpButton toggle it later as
     * sections change.
     */
    private void setUpActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayUseLogoEnabled(false);
            ab.setHomeButtonEnabled(true);
        }
    }

    /**
     * Shows the main account Fragment - basically, the sum frames that
     * alternate in the center of the screen
     */
    public void showMain() {
        // Clearing these two references makes the next P2P or QR visit build a fresh fragment, and
        // stops results reaching the P2P one.
        peerToPeerFragment = null;
        staticQrFragment = null;
        showMainSection();
    }


    /**
     * Show the account list Fragment
     */
    public void showAccounts() {
        // Passes null both for the limit list and for the account to preselect.
        showAccounts(null);
    }

    public void showAccounts(ArrayList<String> limitCreatableTo) {
        showAccountsFragment(limitCreatableTo, null);
    }


    /**
     * Show the help activity
     */
    public void showHelp() {
        // Opens the help center screen of the support library and records the screen view.
        HelpCenterActivity.builder().show(this);
        EventsTracker.screen(this, "screen_hm_help");
    }

    public void showMyTickets() {
        RequestListActivity.builder().show(this);
    }

    /**
     * Opens a new support ticket with a fixed subject and fixed tags, one of which is an empty
     * string.
     */
    public void showFeedback() {
        RequestActivity.builder()
                .withRequestSubject("App Ticket")
                .withTags("Android", "1.0.13", "Production", "")
                .show(this);
    }

    /**
     * Items from a NavigationView are reported as handled without any action.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    /**
     * Each tab shows its section, tracks the click and clears the cached fragment references it no
     * longer needs. Returning false for an unknown id leaves that item unselected.
     */
    private void setListener() {
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {

                    case R.id.tab_home:
                        removeHomeUpButton();
                        showMainSection();
                        EventsTracker.trackUserClicksBtn(getApplicationContext(),
                                "go_to_main","tab_bar_base_activity");
                        // Clearing these references stops onActivityResult from forwarding to
                        // fragments that are no longer in use.
                        mAccountsFragment = null;
                        peerToPeerFragment = null;
                        securityFragment = null;
                        return true;

                    // The transfer tab keeps peerToPeerFragment, so a transfer screen already
                    // built is reused and still receives activity results.
                    case R.id.tab_p2p:
                        showTransferOptions();
                        EventsTracker.trackUserClicksBtn(getApplicationContext(),
                                "go_to_p2p_transfer","tab_bar_base_activity");
                        mAccountsFragment = null;
                        securityFragment = null;
                        return true;

                    case R.id.tab_qr:
                        showQRFragment();
                        EventsTracker.trackUserClicksBtn(getApplicationContext(),
                                "go_to_qr_reader","tab_bar_base_activity");
                        mAccountsFragment = null;
                        peerToPeerFragment = null;
                        securityFragment = null;
                        return true;

                    case R.id.tab_history:
                        showHistory();
                        EventsTracker.trackUserClicksBtn(getApplicationContext(),
                                "go_to_my_history","tab_bar_base_activity");
                        mAccountsFragment = null;
                        peerToPeerFragment = null;
                        securityFragment = null;
                        return true;

                    case R.id.tab_my_account:
                        EventsTracker.trackUserClicksBtn(getApplicationContext(),
                                "go_to_my_account","tab_bar_base_activity");
                        // The references are cleared before showMyAccount is called; null means no
                        // balance is preselected.
                        mAccountsFragment = null;
                        peerToPeerFragment = null;
                        securityFragment = null;
                        showMyAccount(null);
                        return true;
                }
                return false;
            }
        });
    }


    /**
     * Shows the History fragment subsection or list of subsections
     */
    public void showHistory() {
        showMainHistoryFragment();
    }

    /*
     * Shows the Security fragment subsection
     */
    public void showSecuritySection() {
        showSecurityFragment();
    }

    public void showAbout() {
        showAboutFragment();
        addHomeUpButton();
    }

    public void showUpdateProfile() {
        showUpdateProfileFragment();
        addHomeUpButton();
    }

    /**
     * Only confirms; the logout request starts from the button labeled agree, which sits in the
     * negative slot, while the positive slot labeled cancel does nothing.
     */
    public void logout() {
        new AlertDialogJalrevel.Builder(BaseActivity.this)
                .setTitle(R.string.title_logout_dialog)
                .setMessage(R.string.content_logout_dialog)
                .setCancelable(true)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //empty because this code is for cancel button
                    }
                })
                .setNegativeButton(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        completeLogout();
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows the loader and observes the logout request; observerLogout dismisses the loader when a
     * result arrives.
     */
    private void completeLogout() {
        EventsTracker.track(this, "click_hm_logout");

        showLoaderWallet(R.string.loading);
        mainActivityViewModel
                .logoutProfile()
                .observe(this, observerLogout);
    }

    /**
     * Same status mapping as the user data observer, but success clears the session through
     * logoutUserSuccess.
     */
    private Observer<Resource<String>> observerLogout = new Observer<Resource<String>>() {
        @Override
        public void onChanged(Resource<String> resourceLogout) {
            dismissLoaderWallet();
            switch (resourceLogout.resourceStatus) {
                case SUCCESS:
                    logoutUserSuccess();
                    break;
                case APPLICATION_ERROR:
                    showError(resourceLogout.status);
                    break;
                case SERVER_ERROR:
                    showRestartAppActivity();
                    break;
                case NETWORK_ERROR:
                    showResponseError(resourceLogout.error);
                    break;
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Counterpart of addHomeUpButton; the home tab calls it so the root section has no up arrow.
     */
    public void removeHomeUpButton() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
            ab.setHomeButtonEnabled(false);
        }
    }

    public void addHomeUpButton() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayUseLogoEnabled(false);
            ab.setHomeButtonEnabled(true);
        }
    }

    /**
     * The three support entries open help, the ticket list and a new ticket. Every other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_help) {
            showHelp();
            return true;
        }

        if (id == R.id.action_tickets) {
            showMyTickets();
            return true;
        }

        if (id == R.id.action_feedback) {
            showFeedback();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Empty here; getUserDataSuccess calls it on a successful profile, and because the class is
     * abstract, subclasses can override it.
     */
    public void showBalances() {
    }

    /**
     * The fragment is created on the first call only, so a token passed on later calls is ignored
     * while the cached instance lives.
     */
    public void showMyAccount(final String selectBalanceOnAppearToken) {
        if (myAccountFragment == null) {
            myAccountFragment = MyAccountFragment.Companion.newInstance(
                    selectBalanceOnAppearToken);
        }

        // Skips re-adding when the fragment is already on screen, which avoids a duplicate back
        // stack entry.
        if (!myAccountFragment.isVisible()) {
            myAccountFragment.setTitle(getString(R.string.my_account));
            showFragment(myAccountFragment, MyAccountFragment.class.getSimpleName(), true);
        }
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
    }

    /**
     * Needs a stored promotion of type P2P; without one it logs, shows a toast and tracks the
     * error instead of navigating.
     */
    public void showPeerToPeerFragment() {
        Promotion promotion = UserStorage.getPromotionByType("P2P");
        if (promotion != null) {
            if (peerToPeerFragment == null) {
                Payload.Data payloadData = null;
                // Payload data from the launching intent, if any, prefills the transfer. The extra
                // is removed after reading, so a later rebuild starts empty.
                if (getIntent().getExtras() != null) {
                    if (getIntent()
                            .getExtras()
                            .getSerializable(PromotionDetailActivity.Companion_2.getPAYLOAD_DATA())
                            != null) {
                        payloadData = (Payload.Data) getIntent()
                                .getExtras()
                                .getSerializable(PromotionDetailActivity.Companion_2.getPAYLOAD_DATA());
                        getIntent().removeExtra(PromotionDetailActivity.Companion_2.getPAYLOAD_DATA());
                    }
                }

                // A missing payload or missing field becomes an empty string, so the fragment
                // always receives non-null values.
                String amount = payloadData != null && payloadData.getAmount() != null ?
                        payloadData.getAmount() : "";

                String accountId = payloadData != null && payloadData.getProductId() != null ?
                        payloadData.getProductId() : "";

                peerToPeerFragment = TransferPeerToPeerFragment.Companion_3
                        .newInstance(promotion, amount, accountId);
            }
            if (!peerToPeerFragment.isVisible()) {
                peerToPeerFragment.setTitle(getString(R.string.transfer));
                showFragment(peerToPeerFragment, "", true);
            }
        } else {
            LogJalreVel.Companion.e(TAG, "Este servicio no está disponible en este momento");
            Toast.makeText(this,
                           getString(R.string.no_found_promotion),
                           Toast.LENGTH_LONG)
                    .show();
            EventsTracker.trackUserSeesErrorPromotion(getApplicationContext(),
                                                      "base_activity",
                                                      "showpeertopeerfragment");
        }
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
    }

    /**
     * Resets the stored flag on every entry, then shows the cached option list or builds it on
     * first use.
     */
    public void showTransferOptions() {
        UserStorage.setUserStartFlowCoopcentralFromPyosList(false);
        if (mOptionsListTransfer == null) {
            TransferSource source = new TransferSource();
            mOptionsListTransfer = OptionsListFragment.Companion.newInstance(
                    source.getList(this, UserStorage.getPromotions()),
                    getString(R.string.transfer_option_title),
                    getString(R.string.transfer),
                    R.drawable.transfer_bkgnd);
            // Each selection is tracked by option name, and the option's own navigation action
            // runs only when it defines one.
            mOptionsListTransfer.setOnItemSelected(arg -> {
                TransferSource.TransferDataSource data = (TransferSource.TransferDataSource) arg;
                EventsTracker.trackLeadSelectsTransferOption(
                        this.getApplicationContext(),
                        data.getName());
                if (data.getOnTapNavigate() != null) {
                    data.getOnTapNavigate().invoke();
                }
                return null;
            });
        }

        if (!mOptionsListTransfer.isVisible()) {
            showFragment(mOptionsListTransfer, OptionsListFragment.Companion.getTAG(), true);
        }
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
    }

    /**
     * Looks the promotion up by the id pagos_qr and builds a new QR fragment on every call, so
     * earlier QR state is not reused.
     */
    public void showQRFragment() {
        Promotion promotion = UserStorage.getPromotionById("pagos_qr");
        if (promotion != null) {
            staticQrFragment = StaticQrFragment.newInstance(promotion, "", null);
            if (!staticQrFragment.isVisible()) {
                showFragment(staticQrFragment, "", true);
            }
        } else {
            LogJalreVel.Companion.e(TAG, "Este servicio no está disponible en este momento");
            Toast.makeText(this,
                           getString(R.string.no_found_promotion),
                           Toast.LENGTH_LONG)
                    .show();
            EventsTracker.trackUserSeesErrorPromotion(getApplicationContext(),
                                                      "base_activity",
                                                      "showqrfragment");
        }
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
    }


    /**
     * Shares a fixed text through the system chooser; if no app can take it, the
     * ActivityNotFoundException becomes a toast instead of a crash.
     */
    public void showShareOptions() {
        EventsTracker.screen(this, "screen_hm_share_options");

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_to_share));

        try {
            startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.nav_share)));
        } catch (ActivityNotFoundException ex) {
            ShowMessageJalrevel.Companion.toast(this, getString(R.string.no_app_to_handle_intent));
        }

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
    }

    public void showAccountsFragment() {
        showAccountsFragment(null, null);
    }

    /**
     * Always builds a new fragment whose arguments carry the allowed account types and the token
     * of the account to preselect. A null account stores a null token.
     */
    public void showAccountsFragment(ArrayList<String> creatable_to, Account account) {
        mAccountsFragment = new AccountsFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList(AccountsFragment.Companion.getLIMIT_CREATABLES_TO(), creatable_to);
        arguments.putString(AccountsFragment.Companion.getSELECT_ACCOUNT_ON_APPEAR_TOKEN(),
                account != null ? account.getToken() : null);
        mAccountsFragment.setArguments(arguments);

        if (!mAccountsFragment.isVisible()) {
            mAccountsFragment.setTitle(getString(R.string.nav_accounts));
        }

        showFragment(mAccountsFragment, AccountsFragment.TAG, true);
        addHomeUpButton();
    }

    /**
     * Returns the cached fragment or caches a new one without arguments. Once cached,
     * onActivityResult forwards results to it.
     */
    public AccountsFragment getmAccountsFragment() {
        if (mAccountsFragment == null) {
            mAccountsFragment = new AccountsFragment();
        }
        return mAccountsFragment;
    }

    /**
     * The feature flag picks between an option list of history kinds and the single history
     * fragment.
     */
    public void showMainHistoryFragment() {

        if (SystemStorage.INSTANCE.getFeatureFlagByName("mobileListBonificationsEnabled")) {
            if (mOptionsListFragment == null) {
                HistoricSource historicSource = new HistoricSource();
                mOptionsListFragment = OptionsListFragment.Companion.newInstance(
                        historicSource.getList(this),
                        getString(R.string.historic_option_banner_title),
                        getString(R.string.history),
                        R.drawable.background_historic_options

                );
                // A choice opens the source's fragment only when both the fragment and its tag are
                // present; otherwise nothing happens.
                mOptionsListFragment.setOnItemSelected(arg -> {
                    HistoricSource.HistoryDataSource data = (HistoricSource.HistoryDataSource) arg;
                    if (data.getFragment() != null && data.getTag() != null) {
                        showFragment(data.getFragment(), data.getTag(), true);
                    }
                    return null;
                });

            }

            if (!mOptionsListFragment.isVisible()) {
                showFragment(mOptionsListFragment, OptionsListFragment.Companion.getTAG(), true);
            }
        } else {
            // Without the flag, a new history fragment is created on every call and added under
            // the option list's tag.
            mMainHistoryFragment = MainHistoryFragment.Companion.newInstance(getString(R.string.nav_history));
            if (!mMainHistoryFragment.isVisible()) {
                showFragment(mMainHistoryFragment, OptionsListFragment.Companion.getTAG(), true);
            }
        }

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
    }

    /**
     * Builds a new fragment on each call and keeps the reference so onActivityResult can reach it.
     */
    public void showSecurityFragment() {
        securityFragment = SecurityFragment.Companion.newInstance(getString(R.string.nav_security));
        if (!securityFragment.isVisible()) {
            showFragment(securityFragment, securityFragment.getClass().getSimpleName(), true);
        }
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
    }


    /**
     * The top fragment may consume back first. Otherwise any back stack depth returns straight to
     * the main section, and only an empty stack leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (tellFragments()) return;
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            showMainSection();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Uses the last fragment in the manager's list as the top one. Only FragmentWallet instances
     * can consume back, and with an empty back stack nothing is asked.
     */
    private boolean tellFragments() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getSupportFragmentManager().getFragments()
                    .get(getSupportFragmentManager().getFragments().size() - 1);
            if (fragment instanceof FragmentWallet) {
                return ((FragmentWallet) getSupportFragmentManager().getFragments()
                        .get(getSupportFragmentManager().getFragments().size() - 1))
                        .onBackPressed();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Finishing right after starting authentication keeps the user from returning here with back.
     */
    public void startAuthenticate() {
        AuthenticateActivity.Companion.start(this);
        finish();
    }

    /**
     * Clears user settings and marks onboarding as completed before handing control to the splash
     * screen.
     */
    public void logoutUserSuccess() {
        LogJalreVel.Companion.d(TAG, "apiDeleteProfile ok!");
        clearUserSettings();
        SystemStorage.INSTANCE.setHasCompletedTheOnboarding(true);
        finish();
        SplashActivity.Companion.start(this);
    }

    /**
     * Response code 0 is treated as success and 1 as a rejected session, which clears settings and
     * reauthenticates; any other code does nothing here.
     */
    public void getUserDataSuccess(Resource<UserData> resourceUserData) {
        UserData userData = resourceUserData.data;
        if (resourceUserData.status.responseCode == 0) {
            showBalances();
            // The accounts are scanned only while the stored flag is unset. The flag becomes true
            // if any account has that payment method name, and the availability is tracked after
            // every scan, even when it stays false.
            if (!UserStorage.getCoopcentralAccountFound() && userData != null) {
                for (Account account : userData.getAccounts()) {
                    if (account.getPaymentMethod().equals("Coopcentral")) {
                        UserStorage.setCoopcentralAccountFound(true);
                    }
                }
                EventsTracker.trackAppUpdatesCoopcentralAccountAvailability(
                        getApplicationContext(),
                        UserStorage.getCoopcentralAccountFound());
            }
        } else if (resourceUserData.status.responseCode == 1) {
            ShowMessageJalrevel.Companion.toastError(this, resourceUserData.status);
            LogJalreVel.Companion.e(TAG, resourceUserData.status.responseMessage);
            clearUserSettings();
            startAuthenticate();
        }
    }

    /**
     * Results are forwarded to each cached fragment that is still non-null; nulling a reference in
     * the tab handlers stops its forwarding.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mData) {
        super.onActivityResult(requestCode, resultCode, mData);

        if (securityFragment != null) securityFragment.onActivityResult(requestCode, resultCode, mData);
        if (mAccountsFragment != null) {
            try {
                mAccountsFragment.onActivityResult(requestCode, resultCode, mData);
            } catch (java.lang.IllegalStateException e) {
                //illegal state captured because the fragment is shown in some cases in not visible state
            }
        }
        if (peerToPeerFragment != null) {
            try {
                peerToPeerFragment.onActivityResult(requestCode, resultCode, mData);
            } catch (java.lang.IllegalStateException e) {
                //illegal state captured because the fragment is shown in some cases in not visible state
            }
        }
    }

    /**
     * Only delegates; fragments handle their own permission results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows a fixed, untranslated message rather than a string resource.
     */
    public void showValidateError() {
        Toast.makeText(this, "error cargando los datos del usuario", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRestartAppActivity() {
        startRetryViewActivity();
    }

    /**
     * Toasts the status object held inside the response, not the response itself.
     */
    @Override
    public void showError(GenericResponse status) {
        ShowMessageJalrevel.Companion.toastError(this, status.status);
    }

    /**
     * Delegates network failures to the inherited processErrorResponse.
     */
    @Override
    public void showResponseError(Throwable error) {
        processErrorResponse(error);
    }

    public void hideTab() {
        this.findViewById(com.claropayco.aplicacion.R.id.bottom_navigation).setVisibility(View.GONE);
    }

    public void showTab() {
        this.findViewById(com.claropayco.aplicacion.R.id.bottom_navigation).setVisibility(View.VISIBLE);
    }

    /**
     * These focus helpers select tabs by position (0 home, 1 transfer, 3 history, 4 account), so
     * reordering the menu changes which tab they check.
     */
    public void focusOnMyAccount() {
        bottomNavigationView.getMenu().getItem(4).setChecked(true);
    }

    public void focusOnHome() {
        bottomNavigationView.getMenu().getItem(0).setChecked(true);
    }

    public void focusOnTransfer() {
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
    }

    public void focusOnHistory() {
        bottomNavigationView.getMenu().getItem(3).setChecked(true);
    }

    /**
     * A new fragment is created on every call, and its title reuses the account section's string.
     */
    public void showReferralFragment() {
        referralFragment = new ReferralFragment();
        if (!referralFragment.isVisible()) {
            referralFragment.setTitle(getString(R.string.my_account));
        }
        showFragment(referralFragment, ReferralFragment.class.getSimpleName(), true);
        addHomeUpButton();
    }

    /**
     * Adds a new promotional balance fragment for the given name to the back stack without
     * changing the action bar.
     */
    public void showBonificationList(String bonificationName) {
        showFragment(
                MainPromotionalBalance.Companion.newInstance(
                        bonificationName),
                MainPromotionalBalance.class.getSimpleName(),
                true);
    }
}
