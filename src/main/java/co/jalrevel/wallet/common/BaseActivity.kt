/*
 * The base screen behind the bottom-tab home: it builds the shared layout, checks that a device
 * secret exists, loads the user profile and promotions through MainActivityViewModel, and reacts
 * to the results. Screens are fragments in one container: each tab or menu action builds or reuses
 * a fragment and passes it to showFragment, and the navigation icon and system back go to the
 * fragment at the top of the back stack, falling back to the home section. One-time prompts
 * (rating, deposit creation) and the P2P tab's visibility depend on flags and promotions read from
 * UserStorage and ModalRateApp. The view model is only created when a device secret exists, so
 * every use of it is null-safe, and subclasses customise through the open hooks showMainSection,
 * showMain, onShowingRoot and showBalances.
 */
package co.jalrevel.wallet.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.addCallback
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.main.MainActivityViewModel
import co.jalrevel.wallet.databinding.ActivityMainBinding
import co.jalrevel.wallet.databinding.AppBarMainBinding
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.LogoutResponse
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.extentions.manageBottomNavigationViewKeyboard
import co.jalrevel.wallet.extentions.setUrlMenuItems
import co.jalrevel.wallet.services.FirebaseMessagingService
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountCoopcentralAdvantagesActivity
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.emptyState.EmptyStateFragment
import co.jalrevel.wallet.ui.detailPromotion.miniapps.MiniappActivity
import co.jalrevel.wallet.ui.detailPromotion.p2p.TransferPeerToPeerFragment
import co.jalrevel.wallet.ui.detailPromotion.staticQr.StaticQrFragment
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.ui.menu.fragments.WebFragment
import co.jalrevel.wallet.ui.menu.optionsPyosList.OptionsListFragment
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.HistoricSource
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.TransferSource
import co.jalrevel.wallet.ui.menu.promotionPurchaseHistory.NewHistoryFragment
import co.jalrevel.wallet.ui.menu.security.SecurityFragment
import co.jalrevel.wallet.ui.myaccount.MyAccountFragment
import co.jalrevel.wallet.ui.myaccount.termsConditionsCampaigns.TermsConditionsCampaignsFragment
import co.jalrevel.wallet.ui.promotionalBalance.MainPromotionalBalance
import co.jalrevel.wallet.ui.referrals.ReferralFragment
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.extensions.applyWindowInsetsToHome
import co.jalrevel.wallet.util.form.ModalRateApp
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.CrashLog
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

import java.util.ArrayList

import unnamed.ModalNoDeposit

import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

abstract class BaseActivity : WalletAppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate before any listener or fragment call runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
    lateinit var bindingAppBarMain: AppBarMainBinding
    /**
     * Fragment fields cache instances between calls: some are reused while non-null, others are
     * rebuilt on every call, and the tab handlers null several of them so the next visit builds a
     * fresh one.
     */
    private var emptyStateFragment: EmptyStateFragment? = null
    private var myAccountFragment: MyAccountFragment? = null
    private var mMainHistoryFragment: NewHistoryFragment? = null
    private var mOptionsListFragment: OptionsListFragment? = null
    private var mOptionsListTransfer: OptionsListFragment? = null
    private var mWebFragment: WebFragment? = null
    private var mAccountsFragment: AccountsFragment? = null
    private var securityFragment: SecurityFragment? = null
    var peerToPeerFragment: TransferPeerToPeerFragment? = null
    var staticQrFragment: StaticQrFragment? = null
    var referralFragment: ReferralFragment? = null
    @JvmField
    var mainActivityViewModel: MainActivityViewModel? = null
    @JvmField
    var bottomNavigationView: BottomNavigationView? = null
    /**
     * Dismisses the loader on every emission before branching; a SUCCESS result goes to
     * getUserDataSuccess, and statuses not listed are ignored.
     */
    private val observerUserData = Observer<Resource<UserData>> { userResource ->
        dismissLoaderWallet()
        when (userResource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                getUserDataSuccess(userResource)
            }
            ResourceStatus.APPLICATION_ERROR -> {
                showError(userResource.status)
            }
            ResourceStatus.SERVER_ERROR -> {
                showRestartAppActivity()
            }
            ResourceStatus.NETWORK_ERROR -> {
                showResponseError(userResource.error)
            }
            else -> {}
        }
    }

    /**
     * Only a successful result updates the P2P tab; loading and error results change nothing.
     */
    private val observerPromotions = Observer<Resource<Promotions.Data>> { promotionsResource ->
        when (promotionsResource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                val promotions = promotionsResource.data!!.promotions
                refreshTabs(promotions)
            }
            else -> {}
        }
    }


    /**
     * A successful logout completes only when the response carries a message; with a null message
     * or null data the loader is dismissed and the user stays on this screen.
     */
    private val observerLogout = Observer<Resource<LogoutResponse>> { voidResource ->
        dismissLoaderWallet()
        when (voidResource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                voidResource.data?.let {
                    if (it.message != null) {
                        logoutUserSuccess()
                    }
                }
            }
            ResourceStatus.APPLICATION_ERROR -> {
                showError(voidResource.status)
            }
            ResourceStatus.SERVER_ERROR -> {
                showRestartAppActivity()
            }
            ResourceStatus.NETWORK_ERROR -> {
                showResponseError(voidResource.error)
            }
            else -> {}
        }
    }

    /**
     * Order matters here: the binding must exist before the action bar, tab listener and view
     * model are set up, and initDependencies may already start authentication and finish the
     * activity before the prompts below run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomNavigationView = binding.bottomNavigation
        bindingAppBarMain = binding.appBarMain
        // The include's id replaced its root's: the root is again the one fragment container
        bindingAppBarMain.contentDefault.id = R.id.content_default
        setUpActionBar()
        setListener()
        initDependencies()
        manageBottomNavigationViewKeyboard(bottomNavigationView)
        bottomNavigationView?.setUrlMenuItems(getUrlsIconsMenu())

        // The rating and deposit prompts are only considered when a user profile is stored.
        showRateApp()
        if (UserStorage.getUserData() != null) {
            showCreateDeposit()
        }
        // System back goes to the fragment at the top of the back stack; the value returned by
        // notifyBackTopFragmentStack is ignored here.
        onBackPressedDispatcher.addCallback {
            notifyBackTopFragmentStack { fragment ->
                fragment.onBackPressed()
            }
        }
        applyWindowInsetsToHome(binding.homeLayoutContainer)
    }

    /**
     * The notification listener is rebound and the P2P tab refreshed from stored promotions on
     * every resume, so changes saved while the screen was paused show up.
     */
    override fun onResume() {
        super.onResume()
        FirebaseMessagingService.bindNotificationListener(this)
        val promotions = UserStorage.getPromotions()
        refreshTabs(promotions!!)
    }

    /**
     * Shows the deposit modal only when the user has a pending P2P, the modal has not been
     * dismissed yet and the home tutorial has been shown; in any other case nothing happens.
     */
    fun showCreateDeposit() {
        when {
            UserStorage.getUserData().hasPendingP2p && ModalRateApp.FirstTimeRate.firtsTimeModalNoDepositCreate && UserStorage.getShowedTutorialHome() -> {
                selectOptionDeposit()
            }
        }
    }

    /**
     * Either button clears the one-time flag, so once the user acts on the modal it is not shown
     * again while that flag stays false.
     */
    private fun selectOptionDeposit() {

        val deposit = ModalNoDeposit(this)
        deposit.setOnClickListenerButtonCreateDeposit {
            ModalRateApp.FirstTimeRate.firtsTimeModalNoDepositCreate = false
            startActivity(Intent(this, AccountCoopcentralAdvantagesActivity::class.java))
            deposit.dismiss()
        }
        deposit.setOnClickListenerButtonOmit {
            ModalRateApp.FirstTimeRate.firtsTimeModalNoDepositCreate = false
            deposit.dismiss()
        }
        deposit.show()
    }

    /**
     * The flag is cleared before the modal opens, so the prompt appears at most once while the
     * flag stays false, even if the user only picks "later"; logoutUserSuccess sets it back to
     * true.
     */
    private fun showRateApp() {
        if (UserStorage.getUserData() == null) {
            return
        }
        when (ModalRateApp.FirstTimeRate.firtsTimeRate && UserStorage.getUserData().canRateApp) {
            true -> {
                ModalRateApp.FirstTimeRate.firtsTimeRate = false
                selectFlavorToRate()
            }
            else -> {}
        }
    }

    /**
     * Only the "now" and "not" buttons report the choice to the view model; "later" just closes
     * the modal without recording anything.
     */
    private fun selectFlavorToRate() {

        val title = resources.getString(R.string.rate_text_title)
        val description = resources.getString(R.string.rate_text_description)
        val buttonText = resources.getString(R.string.rate_text_buttonNow)
        val laterText = resources.getString(R.string.rate_text_textLater)
        val notText = resources.getString(R.string.rate_text_buttonNot)
        val app = ModalRateApp(this, title, description, buttonText, laterText, notText)
        app.setOnClickListenerButtonModalRateApp {
            // The store's market URI is tried first; if no app handles it,
            // ActivityNotFoundException switches to the web listing, and both paths record a
            // positive rating.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.example.walletapp")
                    )
                )
                mainActivityViewModel?.rateApp(true)
                app.dismiss()
            } catch (ActivityNotFoundExcepction: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.walletapp")
                    )
                )
                mainActivityViewModel?.rateApp(true)
                app.dismiss()
            }
        }
        app.setOnClickListenerButtonModalRateAppNot {
            mainActivityViewModel?.rateApp(false)
            app.dismiss()
        }
        app.setOnClickListenerButtonModalRateAppLater {
            app.dismiss()
        }
        app.show()
    }

    /**
     * The P2P tab is shown or hidden from the given promotions alone; an empty list gives whatever
     * TransferSource.canListP2P returns for it.
     */
    fun refreshTabs(promotions: List<Promotion>) {
        val canListP2P = TransferSource().canListP2P(promotions)
        bottomNavigationView?.menu?.findItem(R.id.tab_p2p)?.isVisible = canListP2P
    }

    /**
     * Without a device secret, the user is sent to authentication and the method returns before
     * the view model exists, which is why every later use of mainActivityViewModel is null-safe.
     */
    private fun initDependencies() {


        val deviceAppSecret = UserStorage.getDeviceAppSecret()

        if (deviceAppSecret!!.isEmpty()) {
            startAuthenticate()
            return
        }

        // The loader is shown only while the home tutorial has not been shown; observerUserData
        // dismisses it when the profile arrives.
        if (UserStorage.getShowedTutorialHome() == false) {
            showLoaderWallet(R.string.loading)
        }

        val factory = Injection.mainViewModelFactory()
        mainActivityViewModel = ViewModelProvider(this, factory).get(
            MainActivityViewModel::class.java
        )

        // The profile is fetched over the network only once, guarded by a stored flag; on later
        // creations the cached data is used and the loader is dismissed at once.
        mainActivityViewModel?.userData?.observe(this, observerUserData)
        if (!UserStorage.getIsCalledProfileShow()) {
            mainActivityViewModel?.refreshUserData()
            UserStorage.setIsCalledProfileShow(true)
        } else dismissLoaderWallet()
    }

    /**
     * Returns the text before the first space, or the whole text when there is none: "hello world"
     * gives "hello", and " world" gives an empty string.
     */
    fun getFirstWord(text: String): String {
        return if (text.contains(" ")) {
            text.substring(0, text.indexOf(' '))
        } else text
    }

    /**
     * Reads the OTP-sheet flag and writes false back onto the same intent, so the flag is
     * consumed: a second call with the same intent returns false. An intent without extras returns
     * false and is left unchanged.
     */
    fun shouldShowOtpBottomSheet(intent: Intent?): Boolean {
        val correctIntent = intent ?: getIntent() ?: return false
        val bundle = correctIntent.extras ?: return false
        val result = bundle.getBoolean("DISPLAY_OTP_SHEET", false)
        correctIntent.putExtra("DISPLAY_OTP_SHEET", false)
        return result
    }

    /**
     * Default return-to-home behaviour; subclasses may override it, and showMain and
     * navigateToHome both end here.
     */
    open fun showMainSection() {

        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(R.layout.actionbar_logo)

        // Popping entry 0 inclusively clears the whole stack. Promotions are refreshed, observed
        // by the home's promotion source, and the loader shown only when something was popped.
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount > 0) {
            // Clear the whole back stack, including the root entry
            val rootEntry = supportFragmentManager.getBackStackEntryAt(0)
            supportFragmentManager.popBackStack(
                rootEntry.id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            title = getString(R.string.app_name)
            mainActivityViewModel?.refreshPromotions()
            (this as? MainActivity)?.pyosSource?.observePromotions()
            focusOnHome()
            showLoaderWallet(R.string.loading)
        } else {
            // With an empty stack the home should already be showing; a title other than the app
            // name is reported to the crash log as a NullPointerException that is logged, not
            // thrown.
            if (supportActionBar?.title != getString(R.string.app_name)) {
                CrashLog.logException(
                    NullPointerException(
                        getString(
                            R.string.null_exception_backstack_entry,
                            supportActionBar?.title
                        )
                    )
                )
            }
        }

    }

    private fun setUpActionBar() {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayUseLogoEnabled(false)
            setHomeButtonEnabled(true)
        }
    }

    /**
     * Drops the cached P2P and QR fragments so the next visit builds them again, then returns to
     * home.
     */
    open fun showMain() {
        peerToPeerFragment = null
        staticQrFragment = null
        showMainSection()
    }

    fun showAccounts() {
        showAccounts(null)
    }

    /**
     * Passing null places no limit on which accounts can be created and selects no account.
     */
    fun showAccounts(limitCreatablesTo: ArrayList<String>?) {
        showAccountsFragment(limitCreatablesTo, null)
    }

    /**
     * The chat link is opened only when some installed activity can handle the URL; otherwise
     * nothing happens and no message is shown.
     */
    fun showHelp() {

        val number = "15555550100"
        val text = "Quiero%20conocer%20m%C3%A1s"
        val url = "https://wa.me/$number?text=$text"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }

        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    /**
     * Opens a fixed web page with the same resolve check as showHelp, so nothing happens when no
     * browser is available.
     */
    fun showSIC() {

        val url = "https://www.sic.gov.co/"

        val intent = Intent(Intent.ACTION_VIEW)
            .apply {
                data = Uri.parse(url)
            }

        if (intent.resolveActivity(packageManager) != null)
            startActivity(intent)
    }

    /**
     * The promotion id is passed to MiniappActivity as an extra under its PROMOTION key.
     */
    fun openMiniapp(idPromotion: String) {
        startActivity(Intent(this, MiniappActivity::class.java).also {
            it.putExtra(MiniappActivity.PROMOTION, idPromotion)
        })
    }

    /**
     * Delegates to MainActivity with the delete-account tab key instead of showing a fragment
     * here.
     */
    fun deleteAcount() {
        MainActivity.startMainActivityToTab(this, "DELETE_ACCOUNT")
    }

    /**
     * The view parameter exists only so this can be used as a click handler; it is not read.
     */
    fun goToHelpViaWhatsApp(view: View) {
        showHelp()
    }

    fun showMyTickets() {
        RequestListActivity
            .builder()
            .show(this)
    }

    /**
     * Opens a new support request with a fixed subject and fixed tags through the Zendesk request
     * screen.
     */
    fun showFeedback() {
        RequestActivity.builder()
            .withRequestSubject("App Ticket")
            .withTags("Android", "2.0.54", "Production", "")
            .show(this)
    }

    private fun setListener() {

        // Each tab clears the cached accounts and security fragments so they are rebuilt on the
        // next visit; only the P2P tab keeps peerToPeerFragment, so going back to that tab reuses
        // its transfer screen.
        bottomNavigationView?.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_home -> {
                    mAccountsFragment = null
                    peerToPeerFragment = null
                    securityFragment = null
                    navigateToHome()
                    true
                }
                R.id.tab_qr -> {
                    showQRFragment()
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_qr_reader",
                        "tab_bar_base_activity"
                    )
                    mAccountsFragment = null
                    peerToPeerFragment = null
                    securityFragment = null
                    true
                }
                R.id.tab_p2p -> {
                    showP2P()
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_p2p_transfer",
                        "tab_bar_base_activity"
                    )
                    mAccountsFragment = null
                    securityFragment = null
                    true
                }

                R.id.tab_history -> {
                    showHistory()
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_my_history",
                        "tab_bar_base_activity"
                    )
                    mAccountsFragment = null
                    peerToPeerFragment = null
                    securityFragment = null
                    true
                }
                R.id.tab_my_account -> {
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_my_account",
                        "tab_bar_base_activity"
                    )
                    mAccountsFragment = null
                    peerToPeerFragment = null
                    securityFragment = null
                    showMyAccount(null)
                    true
                }
                else -> false
            }
        }

    }

    /**
     * Removes the up button before the home section is restored, then records the tap and clears
     * the same cached fragments as the tab handlers.
     */
    private fun navigateToHome() {
        removeHomeUpButton()
        showMainSection()
        EventsTracker.trackUserClicksBtn(applicationContext, "go_to_main", "tab_bar_base_activity")
        mAccountsFragment = null
        peerToPeerFragment = null
        securityFragment = null
    }

    fun showHistory() {
        showMainHistoryFragment()
    }

    fun showSecuritySection() {
        showSecurityFragment()
    }

    /**
     * These profile-related screens are secondary, so each adds the up button after its fragment
     * is shown.
     */
    fun showAbout() {
        showAboutFragment(bindingAppBarMain)
        addHomeUpButton()
    }

    fun showUpdateProfile() {
        showUpdateProfileFragment()
        addHomeUpButton()
    }

    fun showProfile() {
        showProfileFragment(bindingAppBarMain)
        addHomeUpButton()
    }

    /**
     * The dialog's positive button is labelled cancel and does nothing, while the negative button
     * is labelled agree and runs the logout; create() may return null, so show is null-safe.
     */
    fun logout() {

        System.gc()

        val jalrevel = AlertDialogJalrevel.Builder(this)
            .setTitle(R.string.title_logout_dialog)
            .setMessage(R.string.content_logout_dialog)
            .setCancelable(true)
            .setPositiveButton(R.string.cancel) { _, _ ->
            }
            .setNegativeButton(R.string.agree) { _, _ ->
                completeLogout()
            }
            .create()

        jalrevel?.show()
    }

    /**
     * The loader stays up until observerLogout receives a result; if the view model is null,
     * nothing is observed and the loader is not dismissed here.
     */
    private fun completeLogout() {
        EventsTracker.track(this, "click_hm_logout")
        showLoaderWallet(R.string.loading)
        mainActivityViewModel?.logoutProfile()?.observe(this, observerLogout)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Finds the top fragment through the back-stack entry name used as its tag. If it is a
     * FragmentWallet, the handler runs and its result is returned; the stack is then read again,
     * because the handler may have popped it. In every other case the user goes to home and true
     * is returned.
     */
    fun notifyBackTopFragmentStack(managed: (FragmentWallet) -> Boolean): Boolean {
        // Let the fragment on top of the back stack handle the action; otherwise go home
        if (supportFragmentManager.backStackEntryCount > 0) {
            var tag: String? = ""
            supportFragmentManager.let {
                tag =
                    it.getBackStackEntryAt(it.backStackEntryCount - 1).name
            }

            val fragment = supportFragmentManager.findFragmentByTag(tag)

            if (fragment is FragmentWallet) {
                val result = managed(fragment)

                // An empty stack after the handler reports the root as showing; a tab's root
                // fragment on top reports false; any other fragment reports nothing.
                if (supportFragmentManager.backStackEntryCount < 1) {
                    onShowingRoot(true)
                } else if (isTabRoot()) {
                    onShowingRoot(false)
                }

                return result
            }
            navigateToHome()
            return true
        } else {
            navigateToHome()
        }
        return true
    }

    /**
     * The navigation icon follows the same top-fragment routing as system back, so a fragment can
     * intercept either one.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                notifyBackTopFragmentStack { fragment ->
                    fragment.onOptionsItemSelected(item)
                }
            }
            R.id.action_help -> {
                showHelp()
                true
            }

            R.id.action_tickets -> {
                showMyTickets()
                true
            }

            R.id.action_feedback -> {
                showFeedback()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }

        }
    }

    /**
     * Empty hooks for subclasses: onShowingRoot is called from notifyBackTopFragmentStack and
     * showBalances when the profile loads successfully.
     */
    open fun onShowingRoot(isRoot: Boolean) {

    }

    open fun showBalances() {

    }

    /**
     * True when the stack is empty or its top entry has one of the four tab-root names:
     * "AccountsFragment" on top gives true, "SecurityFragment" gives false.
     */
    fun isTabRoot(): Boolean {

        val fragmentManagerStackEntryCount: Int = supportFragmentManager.backStackEntryCount
        if (fragmentManagerStackEntryCount < 1) return true

        var name: String? = ""
        supportFragmentManager.let {
            name = it.getBackStackEntryAt(it.backStackEntryCount - 1).name
        }

        return when (name) {
            "OptionsListFragment", "MainHistoryFragment", "StaticQrFragment", "AccountsFragment" -> true
            else -> false
        }
    }

    /**
     * The fragment is created once and then cached, so the action only applies the first time;
     * later calls with a different action reuse the first instance.
     */
    fun showMyAccount(action: String?) {
        if (myAccountFragment == null) {
            myAccountFragment = MyAccountFragment.newInstance(action)
        }
        if (myAccountFragment?.isVisible == false) {
            myAccountFragment?.title = getString(R.string.my_account)
            showFragment(
                myAccountFragment,
                "MyAccountFragment",
                isOnBack = true,
                isShowingOnTop = false, bindingAppBarMain
            )
        }
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
    }

    /**
     * The P2P fragment is built only when a P2P promotion is stored and no instance is cached;
     * otherwise the user sees a toast and an error event is tracked.
     */
    fun showPeerToPeerFragment() {
        val promotionForAction = UserStorage.getPromotionByType("P2P")
        if (promotionForAction != null) {
            if (peerToPeerFragment == null) {
                val data =
                    when {
                        // A payload passed in the launching intent is read once and then removed
                        // from the intent, so a later rebuild of the fragment does not reuse the
                        // same amount and product.
                        intent.extras != null && intent.extras?.getSerializable(PromotionDetailActivity.Companion.PAYLOAD_DATA) != null -> {
                            intent.extras?.getSerializable(PromotionDetailActivity.Companion.PAYLOAD_DATA)
                                        .also {
                                            intent.removeExtra(PromotionDetailActivity.Companion.PAYLOAD_DATA)
                                        }
                                }
                        else -> null
                    }
                    as Payload.Data?
                        val amount = data?.amount
                val productId = data?.productId

                // A missing amount or product id is passed as an empty string, not null.
                peerToPeerFragment =
                    TransferPeerToPeerFragment.newInstance(
                        promotionForAction, if (data != null && amount != null) amount else "",
                        if (data != null && productId != null) productId else ""
                    )
            }
            if (peerToPeerFragment?.isVisible == false) {
                peerToPeerFragment?.title = getString(R.string.transfer)
                showFragment(
                    peerToPeerFragment,
                    "",
                    isOnBack = true,
                    isShowingOnTop = true, bindingAppBarMain
                )
            }
        } else {
            LogJalreVel.e(TAG, "Este servicio no está disponible en este momento")
            Toast.makeText(
                this,
                getString(R.string.no_found_promotion),
                Toast.LENGTH_LONG
            ).show()
            EventsTracker.trackUserSeesErrorPromotion(
                applicationContext,
                "base_activity", "showpeertopeerfragment"
            )
        }
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
    }

    /**
     * The flow-origin flag is reset first, and the method stops before showing anything when the
     * stored promotions do not allow listing P2P.
     */
    fun showP2P() {
        UserStorage.setUserStartFlowCoopcentralFromPyosList(false)
        if (!TransferSource().canListP2P(UserStorage.getPromotions()!!)) {
            return
        }

        showPeerToPeerFragment()
        focusOnTransfer()
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
    }

    /**
     * Resets the stored flag on every entry, then shows the cached option list or builds it on
     * first use.
     */
    fun showTransferOptions() {
        UserStorage.setUserStartFlowCoopcentralFromPyosList(false)
        if (mOptionsListTransfer == null) {
            val source = TransferSource()
            mOptionsListTransfer = OptionsListFragment.newInstance(
                source.getList(this, UserStorage.getPromotions()),
                getString(R.string.transfer_option_title),
                getString(R.string.transfer),
                R.drawable.transfer_bkgnd
            )
            // Each selection is tracked by option name, and the option's own navigation action
            // runs only when it defines one.
            mOptionsListTransfer?.onItemSelected = {
                val data = it as TransferSource.TransferDataSource
                EventsTracker.trackLeadSelectsTransferOption(applicationContext, data.name)
                data.onTapNavigate?.invoke()
            }
        }

        if (mOptionsListTransfer?.isVisible == false) {
            showFragment(mOptionsListTransfer, OptionsListFragment.TAG, true)
        }
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
    }

    /**
     * Unlike P2P, a new QR fragment is built on every call, so cached state is not carried over
     * between visits.
     */
    fun showQRFragment() {
        val promotionForAction = UserStorage.getPromotionById("pagos_qr")
        if (promotionForAction != null) {
            staticQrFragment = StaticQrFragment.newInstance(
                promotionForAction, "", null
            )
            if (staticQrFragment?.isVisible == false) {
                showFragment(
                    staticQrFragment,
                    "",
                    isOnBack = true,
                    isShowingOnTop = false, bindingAppBarMain
                )
            }
        } else {
            LogJalreVel.e(TAG, "Este servicio no está disponible en este momento")
            Toast.makeText(
                this,
                getString(R.string.no_found_promotion),
                Toast.LENGTH_LONG
            ).show()
            EventsTracker.trackUserSeesErrorPromotion(
                applicationContext,
                "base_activity", "showqrfragment"
            )
        }
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
    }


    /**
     * The chooser opens the system share sheet with a fixed message; if no app can take it, a
     * toast is shown instead of crashing.
     */
    fun showShareOptions() {
        EventsTracker.screen(this, "screen_hm_share_options")
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_to_share))
        }
        try {
            startActivity(Intent.createChooser(shareIntent, resources.getText(R.string.nav_share)))
        } catch (exceptionNoAppToHandleIntent: ActivityNotFoundException) {
            ShowMessageJalrevel.toast(this, getString(R.string.no_app_to_handle_intent))
        }
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
    }

    fun showAccountsFragment(limitCreatablesTo: ArrayList<String>?) {
        showAccountsFragment(limitCreatablesTo, null)
    }

    fun showAccountsFragment() {
        showAccountsFragment(null, null)
    }

    /**
     * A new AccountsFragment is created on every call; its arguments carry the allowed account
     * types (null for no limit) and the token of the account to select, null when none is given.
     */
    fun showAccountsFragment(limitCreatablesTo: ArrayList<String>?, selectAccountOnAppear: Account?) {
        mAccountsFragment = AccountsFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList(AccountsFragment.Companion.LIMIT_CREATABLES_TO, limitCreatablesTo)
                putString(AccountsFragment.Companion.SELECT_ACCOUNT_ON_APPEAR_TOKEN,
                    selectAccountOnAppear?.token)
            }
        }
        if (mAccountsFragment?.isVisible == false) {
            mAccountsFragment?.title = getString(R.string.nav_accounts)
        }
        showFragment(
            mAccountsFragment,
            AccountsFragment.TAG,
            isOnBack = true,
            isShowingOnTop = false,
            bindingAppBarMain
        )
        addHomeUpButton()
    }

    fun showTermsConditionsCampaignsFragment() {
        val title = resources.getString(R.string.nav_tc_campaigns)
        val termsConditionsCampaignsFragment =
            TermsConditionsCampaignsFragment.newInstance(title)
        if (!termsConditionsCampaignsFragment.isVisible)
            showFragment(termsConditionsCampaignsFragment, "TermsConditionsCampaignsFragment",
                isOnBack = true,
                isShowingOnTop = true, bindingAppBarMain
            )
        addHomeUpButton()
    }

    /**
     * A feature flag chooses the screen: when on, a cached options list is shown and each option
     * opens its own fragment; when off, a new history fragment is built on each call.
     */
    fun showMainHistoryFragment() {

        if (SystemStorage.getFeatureFlagByName("mobileListBonificationsEnabled")) {

            if (mOptionsListFragment == null) {
                val source = HistoricSource()
                val options = source.getList(this)
                mOptionsListFragment = OptionsListFragment.newInstance(
                    options, getString(R.string.historic_option_banner_title),
                    getString(R.string.history)
                , R.drawable.background_historic_options)
                // An option opens its screen only when it defines both a fragment and a tag;
                // options missing either do nothing when tapped.
                mOptionsListFragment?.onItemSelected = {
                    val dataSource = it as HistoricSource.HistoryDataSource
                    if (dataSource.fragment != null && dataSource.tag != null) {
                        showFragment(dataSource.fragment,
                            dataSource.tag,
                            isOnBack = true,
                            isShowingOnTop = false, bindingAppBarMain
                        )
                    }
                }
            }

            if (mOptionsListFragment?.isVisible == false) {
                showFragment(mOptionsListFragment,
                    OptionsListFragment.TAG,
                    isOnBack = true,
                    isShowingOnTop = false,
                    bindingAppBarMain
                )
            }

        } else {

            val title = getString(R.string.nav_history)
            mMainHistoryFragment = NewHistoryFragment.newInstance(title)
            if (mMainHistoryFragment?.isVisible == false) {
                showFragment(
                    mMainHistoryFragment,
                    NewHistoryFragment.TAG,
                    isOnBack = true,
                    isShowingOnTop = false, bindingAppBarMain
                )
            }

        }

        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
    }

    /**
     * The tab bar is hidden before the security screen is shown on top.
     */
    fun showSecurityFragment() {
        val title = getString(R.string.nav_security)
        securityFragment = SecurityFragment.newInstance(title)
        if (securityFragment?.isVisible == false) {
            hideTab()
            showFragment(
                securityFragment,
                "SecurityFragment",
                isOnBack = true,
                isShowingOnTop = true, bindingAppBarMain
            )
        }
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
    }

    /**
     * Results go to the security, accounts and P2P fragments in that order; IllegalStateException
     * from the accounts or P2P fragment is caught and ignored so the next fragment still gets the
     * result.
     */
    override fun onActivityResultCompat(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultCompat(reqCode, resultCode, data)
        securityFragment?.onActivityResultCompat(reqCode, resultCode, data)
        try {
            mAccountsFragment?.onActivityResultCompat(reqCode, resultCode, data)
        } catch (e: IllegalStateException) {

        }
        try{
            peerToPeerFragment?.onActivityResultCompat(reqCode, resultCode, data)
        } catch (e: IllegalStateException) {

        }

    }

    /**
     * Navigation drawer selections are accepted without doing anything.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return true
    }


    /**
     * Clears user settings, marks the home tutorial and onboarding as done, and re-arms the rating
     * prompt before finishing this screen and restarting from the splash screen.
     */
    fun logoutUserSuccess() {
        LogJalreVel.d(TAG, "apiDeleteProfile ok!")
        clearUserSettings()
        UserStorage.setShowedTutorialHome(true)
        SystemStorage.setHasCompletedTheOnboarding(true)

        ModalRateApp.FirstTimeRate.firtsTimeRate = true
        finish()
        SplashActivity.start(this)
    }

    fun showValidateError() {
        Toast.makeText(this, "error cargando los datos del usuario", Toast.LENGTH_LONG).show()
    }

    override fun showRestartAppActivity() {
        startRetryViewActivity()
    }

    override fun showError(genericResponse: GenericResponse?) {
        ShowMessageJalrevel.toastError(this, genericResponse?.status)
    }

    override fun showResponseError(t: Throwable?) {
        processErrorResponse(t)
    }

    fun startAuthenticate() {
        AuthenticateActivity.start(this)
        finish()
    }

    /**
     * Response code 0 loads balances and, until an account with the matching payment method has
     * been found once, scans every account and records the result; code 1 shows the error, clears
     * settings and returns to authentication; any other code does nothing.
     */
    fun getUserDataSuccess(userData: Resource<UserData>) {
        if (userData.status?.responseCode == 0) {

            showBalances()
            if (
                !UserStorage.getCoopcentralAccountFound() && userData.data != null
            ) {
                for (account in userData.data!!.accounts) {
                    // The stored flag is set on the first match and never reset here, so later
                    // profile loads skip the scan entirely.
                    if (
                        account.paymentMethod == "Coopcentral"
                    ) {
                        UserStorage.setCoopcentralAccountFound(true)
                    }
                }
                EventsTracker.trackAppUpdatesCoopcentralAccountAvailability(
                    applicationContext,
                    UserStorage.getCoopcentralAccountFound()
                )
            }

        } else if (userData.status?.responseCode == 1) {
            ShowMessageJalrevel.toastError(this, userData.status)
            LogJalreVel.e(TAG, userData.status?.responseMessage)
            clearUserSettings()
            startAuthenticate()
        }
    }

    /**
     * The focusOn methods only mark the menu item at a fixed index as checked and do not run the
     * tab listener; index 4 here, 0 for home, 1 for transfer and 3 for history.
     */
    fun focusOnMyAccount() {
        bottomNavigationView?.menu?.getItem(4)?.isChecked = true
    }

    fun focusOnHome() {
        bottomNavigationView?.menu?.getItem(0)?.isChecked = true
    }

    /**
     * Setting selectedItemId runs the tab listener as well, so this actually navigates home, while
     * focusOnHome only marks the item.
     */
    fun selectOnHome() {
        focusOnHome()
        bottomNavigationView?.selectedItemId = R.id.tab_home
    }

    fun focusOnTransfer() {
        bottomNavigationView?.menu?.getItem(1)?.isChecked = true
    }

    fun focusOnHistory() {
        bottomNavigationView?.menu?.getItem(3)?.isChecked = true
    }

    /**
     * A new referral fragment is built on every call and shown on top, with the up button added.
     */
    fun showReferralFragment() {
        referralFragment = ReferralFragment()
        if (!referralFragment?.isVisible!!) {
            referralFragment?.title = getString(R.string.my_account)
        }
        showFragment(
            referralFragment,
            "ReferralFragment",
            isOnBack = true,
            isShowingOnTop = true, bindingAppBarMain
        )
        addHomeUpButton()
    }

    /**
     * Each call shows a new balance fragment for the given source, and no reference to it is kept.
     */
    fun showBonificationList(source: String) {

        showFragment(
            MainPromotionalBalance.newInstance(source), "MainPromotionalBalance",
            isOnBack = true,
            isShowingOnTop = true, bindingAppBarMain
        )
    }

}
