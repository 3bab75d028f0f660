/*
 * Runs the wallet's home screen and sends the user from it to payments, accounts, promotions and
 * web content. onCreate wires the view models, the OTP bottom sheet and back handling. onResume
 * refreshes balances, restores the sheet from the stored OTP code and rebuilds the home list from
 * one ConcatAdapter of header, balance, banner and product adapters. LiveData observers pass each
 * network Resource to a success handler or to shared error helpers, and most of them first dismiss
 * the loader started before the request. Deep-link and notification data held in DeepLink are
 * dispatched through startDeeplinkOperation, while the companion helpers build the launch intents
 * whose string extras managementIntentNavigation reads back.
 */
package co.jalrevel.wallet.common.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.addCallback
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.jalrevel.wallet.BuildConfig
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Authentication.isAppRunningOnForeground
import co.jalrevel.wallet.common.BaseActivity
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.PaymentMethodAlert
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.AlertDataMessage
import co.jalrevel.wallet.entities.MiniappPaymentInfoRequest
import co.jalrevel.wallet.entities.MiniappPaymentInfoResponse
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.entities.PopUp
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionInfo
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PushIdentificationRequest
import co.jalrevel.wallet.entities.PushIdentificationResponse
import co.jalrevel.wallet.entities.QRResponse
import co.jalrevel.wallet.entities.RatingCampaignsDataResponse
import co.jalrevel.wallet.entities.RatingCampaignsResponse
import co.jalrevel.wallet.entities.SecondPaymentMethodEntity
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.accountHomeBalance
import co.jalrevel.wallet.entities.getBannerItems
import co.jalrevel.wallet.entities.getPopUpItems
import co.jalrevel.wallet.extentions.filterP2PAndQRPaymentInListPromotion
import co.jalrevel.wallet.extentions.from
import co.jalrevel.wallet.extentions.top
import co.jalrevel.wallet.models.MiniappViewModel
import co.jalrevel.wallet.models.ProfileViewModel
import co.jalrevel.wallet.models.ReferralsViewModel
import co.jalrevel.wallet.models.TransactionsViewModel
import co.jalrevel.wallet.ui.SecondMethodPaymentFragment
import co.jalrevel.wallet.ui.SimpleGenericPopUpFragment
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel
import co.jalrevel.wallet.ui.detailPromotion.miniapps.EwalletActivity
import co.jalrevel.wallet.ui.detailPromotion.staticQr.StaticQrDetailsFragment
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.ui.menu.accounts.AccountsViewModel
import co.jalrevel.wallet.ui.menu.accounts.AddNewPaymentMethodActivity
import co.jalrevel.wallet.ui.menu.fragments.WebViewActivity
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentCallback
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentFragment
import co.jalrevel.wallet.ui.otp.ActiveOtpFragment
import co.jalrevel.wallet.ui.products.PyosAdapter
import co.jalrevel.wallet.ui.products.PyosBannerAdapter
import co.jalrevel.wallet.ui.products.PyosBannerItem
import co.jalrevel.wallet.ui.products.PyosItem
import co.jalrevel.wallet.ui.products.PyosSource
import co.jalrevel.wallet.ui.products.PyosSourceResponse
import co.jalrevel.wallet.ui.products.PromotionBannerFragment
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.AppUtils
import co.jalrevel.wallet.util.analytics.BreinifyImp
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.form.ModalPopUp
import co.jalrevel.wallet.util.form.ModalRateApp
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.AlertJalrevel
import co.jalrevel.wallet.util.view.ButtonStyle
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.RemoteMessage

import io.branch.referral.BranchError

import java.math.BigDecimal
import java.util.LinkedList

/**
 * The activity passes itself as the MiniappPaymentCallback when MiniappPaymentFragment is shown
 * for a "PR" deep link, and as the context and lifecycle owner for every observer registered
 * below.
 */
class MainActivity : BaseActivity(), MiniappPaymentCallback {

    // region properties
    var onResumeCounter = 0

    /**
     * The click handler is empty, so taps on the header do nothing; confiWelcomeName supplies its
     * only item, the greeting.
     */
    val headerAdapter = HeaderAdapter {
    }

    /**
     * A tapped balance row opens the accounts screen focused on that row's account; the when has
     * only the Balance branch, so any other item type is ignored.
     */
    val listAccountsHomeAdapter = ListAccountsHomeAdapter { item ->
        when (item) {
            is ListAccountsHomeItem.Balance -> {
                showAccountsFragment(null, item.value.account)
            }
        }
    }

    /**
     * The lambda hands this activity to PyosSource; onCreate attaches its observerPromotions to
     * the promotions LiveData, and getPyosResourceResponse reads its allPyosList.
     */
    val pyosSource = PyosSource {
        this
    }

    /**
     * A banner tap goes through onSelectedPyos, so the same payment-method check applies as for a
     * product tap.
     */
    val pyosBannerAdapter = PyosBannerAdapter {
        onSelectedPyos(it.pyos)
    }

    /**
     * Plain products and quick-access entries both end in onSelectedPyos; Section rows are
     * headings and do nothing when tapped.
     */
    val pyosAdapter = PyosAdapter {
        when (it) {
            is PyosItem.Pyos -> {
                onSelectedPyos(it.value.pyos)
            }

            is PyosItem.PyosQuickAccess -> {
                onSelectedPyos(it.value.pyos)
            }

            is PyosItem.Section -> Unit
        }
    }
    
    /**
     * Looked up by id in onCreate; the sheet handlers call it with !!, so the layout must contain
     * this fragment.
     */
    var activeOtpFragment: ActiveOtpFragment? = null
    var accountsViewModel: AccountsViewModel? = null
    var alert: AlertJalrevel? = null
    @JvmField
    var activeBottomSheet: LinearLayout? = null
    /**
     * Behaviour attached to activeBottomSheet in onCreate; every state change goes through
     * setState, and the !! uses mean no sheet method may run before onCreate has set it.
     */
    private var activeOtpView: BottomSheetBehavior<*>? = null
    private var deepLinkPayload: Payload? = null
    /**
     * Set when the activity is opened with a non-empty OPEN_WEBFRAGMENT extra; onResume then hides
     * the tabs and the action bar on every resume.
     */
    var fromPSE = false
    /**
     * Origin tag stored by the "pagos_qr" deep-link branch and passed to StaticQrDetailsFragment
     * once the promotion info arrives.
     */
    private var identifierOrigin: String? = null
    /**
     * Filled from the HTML_INSTRUCTIONS extra by onNewIntent.
     */
    private var infoHtml: String? = null
    private var isDeepLinkProcess = false
    @JvmField
    var listHomeRecyclerView: RecyclerView? = null
    /**
     * Kept so that onActivityResultCompat can forward activity results to the payment fragment.
     */
    private var miniappPaymentFragment: MiniappPaymentFragment? = null
    private var profileViewModel: ProfileViewModel? = null
    private var promotionViewModel: PromotionViewModel? = null
    private var referralsViewModel: ReferralsViewModel? = null
    /**
     * Kept so that the "SPM" deep link does not show a second copy while one is still added.
     */
    private var secondPaymentMethod: SecondMethodPaymentFragment? = null
    /**
     * The most recently created QR details fragment; it receives forwarded activity results, the
     * congrats dialog removes it, and isPyosFromTabVisible checks whether it is visible.
     */
    private var staticQrDetailsFragment: StaticQrDetailsFragment? = null
    /**
     * Payload of a "pagos_qr" deep link; successfulPromotionInfoResponse opens the QR details only
     * while this is non-null.
     */
    private var tempPayload: Payload? = null
    private var transactionViewModel: TransactionsViewModel? = null

    /**
     * Read from the SHOW_QR_VIEW extra in onNewIntent, with true as the default.
     */
    private var showQrOnBottomSheet = true

    private var onRatingsCampaigns = ArrayList<RatingCampaignsDataResponse>()

    /**
     * Read from the "showRatingPopUp" extra in onCreate, with true as the default;
     * startMainActivityToTab writes that extra.
     */
    private var showCampaignPopUp = true

    /**
     * Maps the payment-info result for a "PR" deep link: success opens MiniappPaymentFragment, an
     * application error may open the purchase details page, rejected attempts show a toast, and
     * any status not listed is ignored.
     */
    private val miniappPaymentInfoObserver =
        Observer<Resource<MiniappPaymentInfoResponse>> { miniappPaymentInfoResponse ->
            dismissLoaderWallet()
            when (miniappPaymentInfoResponse.resourceStatus) {
                ResourceStatus.SUCCESS -> getMiniAppPaymentInfoSuccess(miniappPaymentInfoResponse.data)
                ResourceStatus.APPLICATION_ERROR -> miniappPaymentInfoApplicationError(
                    miniappPaymentInfoResponse
                )

                ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                ResourceStatus.NETWORK_ERROR -> showResponseError(miniappPaymentInfoResponse.error)
                ResourceStatus.REJECTED_ATTEMPTS -> ShowMessageJalrevel.toastError(
                    this,
                    miniappPaymentInfoResponse.status
                )

                else -> {}
            }
        }

    /**
     * Registered once in onCreate, so it handles every promotion-info value emitted while the
     * activity lives; success goes to successfulPromotionInfoResponse.
     */
    private val promotionInfoObserver = Observer<Resource<PromotionInfo?>> { resource ->
        dismissLoaderWallet()
        when (resource.resourceStatus) {
            ResourceStatus.SUCCESS -> successfulPromotionInfoResponse(resource.data)
            ResourceStatus.APPLICATION_ERROR -> showError(resource.status)
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error)
            else -> {}
        }
    }

    /**
     * Relies on alert being the welcome redeem dialog made in onCreate; success clears its inline
     * error and swaps it for the success alert, while rejected attempts or wrong data show the
     * server message inside the same dialog so the user can retry.
     */
    private val redeemCodeObserver = Observer<Resource<AlertDataMessage>> { resource ->
        dismissLoaderWallet()
        when (resource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                alert!!.configureTextError("", View.GONE)
                showSuccessAlert(resource.data)
            }

            ResourceStatus.APPLICATION_ERROR -> showError(resource.status)
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error)
            ResourceStatus.REJECTED_ATTEMPTS, ResourceStatus.WRONG_SENDED_DATA -> alert!!.configureTextError(
                resource.status!!.responseMessage, View.VISIBLE
            )

            else -> {}
        }
    }

    /**
     * Only logs whether the push identifier was accepted; no loader is started for this request,
     * so none is dismissed.
     */
    private val sendPushNotificationIdentificationObserver =
        Observer<Resource<PushIdentificationResponse>> { response ->
            val data: PushIdentificationResponse? = response.data
            if (response.resourceStatus == ResourceStatus.SUCCESS) {
                Log.i("pushIdentification", "Sucess ${data?.accepted}")
            } else {
                Log.i("pushIdentification", "Response ${data?.accepted}")
            }
        }

    /**
     * Answers the refresh started by checkIfExistOtpActive; on success it goes on to ask for
     * duplicated accounts, and any other status is shown as an error.
     */
    private val getUserDataObserver = Observer<Resource<UserData>> { userDataResource ->
        dismissLoaderWallet()
        if (userDataResource.resourceStatus == ResourceStatus.SUCCESS) {
            profileViewModel?.getDuplicatedAccounts()
        } else {
            showError(userDataResource.status)
        }
    }

    /**
     * The popup needs response code 0, a non-null body, a non-empty campaign list and a first
     * campaign type different from the empty string; for example an empty list shows nothing,
     * while a null type still passes the last check.
     */
    private val getRatingCampaignsObserver =
        Observer<Resource<RatingCampaignsResponse>> { response ->
            dismissLoaderWallet()

            if (response.status?.responseCode == 0 && response.data != null) {
                if (response.data?.campaigns != null) {
                    if (response.data?.campaigns?.isNotEmpty() == true) {
                        if (response.data?.campaigns?.get(0)?.style?.campaignType != "") {
                            showRatingCampaignsPopup()
                        }
                    }
                }
            }
        }

    // endregion

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventsTracker.trackLeadSeesStore(applicationContext)

        // activeBottomSheet must be assigned before BottomSheetBehavior.from below, which is given
        // it with !!.
        activeBottomSheet = bindingAppBarMain.activeBottomSheet
        listHomeRecyclerView = bindingAppBarMain.listHomeRecyclerview
        setTitle(getString(R.string.app_name_short))

        supportActionBar!!.show()

        // Stored here only; the rating observer does not consult it.
        showCampaignPopUp = intent.getBooleanExtra("showRatingPopUp", true)

        // Opens the stored promotion with this id through onSelectedPyos, and only when that
        // promotion is stored; startMainActivityOnSelectedPyos sets this flag.
        if (intent.getBooleanExtra("isFromOnSelectedPyos", false)) {
            UserStorage.getPromotionById("coopcentral_pyos_list")?.let { onSelectedPyos(it) }
        }

        activeOtpFragment =
            supportFragmentManager.findFragmentById(R.id.otp_active_fragment) as ActiveOtpFragment?

        activeOtpView = BottomSheetBehavior.from(activeBottomSheet!!)
        // SAVE_HIDEABLE keeps the isHideable flag across state restoration, since setState
        // switches that flag on and off.
        activeOtpView?.setSaveFlags(BottomSheetBehavior.SAVE_HIDEABLE)

        // Only state changes matter here; slide offsets are ignored.
        activeOtpView?.let { otp ->
            otp.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    changeStateBottomSheetBehavior(bottomSheet, newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }

        // Each balance response first checks, while the flag is unset, whether any payment account
        // has the compared method; the first match sets the flag permanently, and every such check
        // reports the flag, so responses without a match report false until one matches. Every
        // response then redraws the balances.
        accountsViewModel = ViewModelProvider(this)[AccountsViewModel::class.java]
        accountsViewModel!!.accountResponse.observe(this) { resource ->
            if (!UserStorage.getCoopcentralAccountFound() && resource != null && resource.data != null) {
                for (account in resource.data!!.paymentAccounts) {
                    if (account?.paymentMethod == "Coopcentral") {
                        UserStorage.setCoopcentralAccountFound(true)
                    }
                }
                EventsTracker.trackAppUpdatesCoopcentralAccountAvailability(
                    applicationContext,
                    UserStorage.getCoopcentralAccountFound()
                )
            }

            showBalances()
        }

        // Its promotionInfo LiveData feeds promotionInfoObserver, and its getTransfer is called by
        // the "pagos_qr" deep link.
        promotionViewModel = ViewModelProvider(this)[PromotionViewModel::class.java]

        // This view model and the next two are built through factories from Injection rather than
        // the default provider factory.
        val transactionViewModelFactory = Injection.transactionViewModelFactory()
        transactionViewModel =
            ViewModelProvider(this, transactionViewModelFactory)[TransactionsViewModel::class.java]

        promotionViewModel!!.promotionInfo.observe(this, promotionInfoObserver)

        val profileViewModelFactory = Injection.profileViewModelFactory()
        profileViewModel =
            ViewModelProvider(this, profileViewModelFactory)[ProfileViewModel::class.java]

        val referralsViewModelFactory = Injection.referralsViewModelFactory()
        referralsViewModel =
            ViewModelProvider(this, referralsViewModelFactory)[ReferralsViewModel::class.java]


        // Logs the user's location for the home screen.
        EventsTracker.trackUserGeoLocation(this, "screen_home", lastLocation)
        // Reads the launch intent's extras; it runs only from onCreate, so intents delivered later
        // to onNewIntent do not pass through it.
        managementIntentNavigation()

        removeHomeUpButton()

        // The welcome redeem dialog appears once: the stored flag is cleared before showing, so
        // dismissing the dialog does not bring it back.
        if (SystemStorage.getFeatureFlagByName("mobileReferralsEnable") && UserStorage.getRedeemCodeWelcome()
        ) {
            UserStorage.setRedeemCodeWelcome(false)
            alert = AlertJalrevel.create(
                this,
                getString(R.string.code_hello, UserStorage.getUserData().firstName),
                getString(R.string.code_hello_desc),
                getString(R.string.redeem),
                getString(R.string.no_thanks),
                null,
                R.drawable.icon_happy_face
            )
            alert!!.negativeButtonOnClickListener { alert!!.dismiss() }
            alert!!.positiveButtonOnClickListener { view ->
                alert!!.clearFocus()
                // The typed code is sent as is; redeemCodeObserver then reports errors or success
                // in this same alert.
                executeRedeemCode(alert!!.getTextInput().text.toString())
            }
            alert!!.visibilityInputLayout = true
            alert!!.show()
        }

        // Marks that this activity has been shown at least once.
        UserStorage.setIsFirstMainActivity(false)

        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setCustomView(R.layout.actionbar_logo)
        BreinifyImp.initBreinify(this)

        // Promotions are refreshed first and then observed, so pyosSource receives the refreshed
        // list through its observer.
        mainActivityViewModel?.refreshPromotions()

        mainActivityViewModel?.promotions?.observe(this, pyosSource.observerPromotions)

        // Each back press runs this block, which creates a MainActivityBackCallback for this
        // activity.
        onBackPressedDispatcher.addCallback() {
            MainActivityBackCallback(this@MainActivity)
        }
    }

    /**
     * Acts only when the account stored under this key has a token: a separate AccountsViewModel,
     * made directly and not through the provider, asks for that single account, and then the
     * activity's own model refreshes all balances.
     */
    fun updateRefreshAccount() {
        val account = UserStorage.getAccount("Coopcentral")
        if (account?.token != null) {
            val accountsViewModel = AccountsViewModel()
            accountsViewModel.singleAccount(account.token!!)
            this.accountsViewModel!!.refreshAccountBalances()

        }
    }

    /**
     * Uses the stored promotion with this id, so the payment-method check of onSelectedPyos
     * applies; nothing happens when it is not stored.
     */
    private fun showdeleteAcountPyos() {

        UserStorage.getPromotionById("delete_account")?.let { onSelectedPyos(it) }
    }

    /**
     * Handled configuration changes restart the screen: startMainActivity launches a fresh task
     * and finishes this activity, and finishAffinity closes the rest of the task.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        startMainActivity(this)
        finishAffinity()
    }

    /**
     * Skipped while the activity is finishing; the accept button only closes the dialog.
     */
    private fun showErrorReferralProcess(message: String?) {
        if (!isFinishing()) {
            AlertDialogJalrevel.Builder(this)
                .setTitle(getString(R.string.error_alert))
                .setMessage(message)
                .setPositiveButton(R.string.accept) { dialog, which ->

                }.create()!!.show()
        }
    }

    /**
     * An active referral code goes on to the payment-method check; an inactive code or a missing
     * body each show their own error text, and a failed request shows its status, which is
     * asserted non-null.
     */
    private fun onReferralsInitProcess(promotion: Promotion) {
        referralsViewModel?.let { referralsViewModel ->
            referralsViewModel.getReferralCode()?.observe(this) { getReferrralResource ->
                if (getReferrralResource.resourceStatus == ResourceStatus.SUCCESS) {
                    getReferrralResource.data?.let { getReferralCode ->
                        if (getReferralCode.status == "active") {
                            validatePaymentMethod(promotion)
                        } else {
                            getResources().getString(R.string.cashback_referrals_code_inactive)
                                .let {
                                    showErrorReferralProcess(it)
                                }
                        }
                    } ?: run {
                        resources.getString(R.string.cashback_referrals_null_body_error_message)
                            .let {
                                showErrorReferralProcess(it)
                            }
                    }
                } else {
                    showError(getReferrralResource.status!!)
                }
            }
        }
    }

    /**
     * Every product, banner and quick-access tap funnels through here.
     */
    fun onSelectedPyos(promotion: Promotion) {
        validatePaymentMethod(promotion)
    }

    /**
     * evaluate picks one of the two callbacks: the first opens the accounts screen with the names
     * it receives and logs a "no_accounts" event, and the second logs the product click and opens
     * the product's detail screen by token.
     */
    private fun validatePaymentMethod(promotion: Promotion) {
        PaymentMethodAlert(
            { settings, names ->
                showAccountsFragment(names, null)
                EventsTracker.trackLeadSeeNoPaymentMethodAlert(applicationContext, "no_accounts")
            },
            {
                EventsTracker.trackLeadClicksPyos(applicationContext, promotion)
                PromotionDetailActivity.start(this, promotion.token, "", null, null)
            }
        ).evaluate(this, promotion)
    }

    // endregion

    // region actions
    private fun successfulPromotionInfoResponse(data: PromotionInfo?) {
        // Acts only after a "pagos_qr" deep link set tempPayload; data and payload data are
        // asserted non-null, and the payload amount becomes the initial amount of the QR details
        // fragment.
        if (tempPayload != null) {
            val fragment = StaticQrDetailsFragment.newInstance(
                data!!.receiverPromotion,
                data,
                tempPayload!!.data,
                tempPayload!!.data!!.amount,
                identifierOrigin
            )
            staticQrDetailsFragment = fragment
            showFragment(fragment, "", true, true, bindingAppBarMain)
        }
    }

    /**
     * Builds a single header item whose title greets the user by the first word of the stored
     * first name; with no user data or no first name the header list is left unchanged.
     */
    fun confiWelcomeName() {
        if (UserStorage.getUserData() != null && UserStorage.getUserData().firstName != null) {
            val name = UserStorage.getUserData().firstName
            val welcome = resources.getString(R.string.welcome_hello, getFirstWord(name))

            val items = listOf<HeaderItem>(
                HeaderItem.Header(
                    viewModel = HeaderViewModel(
                        id = "name",
                        title = welcome
                    )
                )
            )
            headerAdapter.submitList(items)
        }
    }

    fun pyosUpdated(pyos: ArrayList<Promotion>) {
        // The cast is unchecked against null, so the jalrevel_banner container must hold a
        // PromotionBannerFragment or this call throws.
        val jalrevelPromotionFragment = supportFragmentManager.findFragmentById(R.id.jalrevel_banner) as PromotionBannerFragment
        jalrevelPromotionFragment.resetData(pyos)
    }

    fun setTabHome() {
        // Both selecting the item and setting checked are done, so the menu shows home as active.
        bottomNavigationView!!.selectedItemId = R.id.tab_home
        bottomNavigationView!!.menu.findItem(R.id.tab_home).isChecked = true
    }


    /**
     * "Rate now" opens the store app page; if no activity handles that scheme, the
     * ActivityNotFoundException path opens the web store page instead, and both paths record
     * rateApp(true). "No" records false, "later" records nothing, and the modal is shown only
     * while the activity is not finishing.
     */
    fun showRatingCampaignsPopup() {
        val ratingTitle = getResources().getString(R.string.rate_text_title)
        val ratingDescription = getResources().getString(R.string.rate_text_description)
        val ratingNow = getResources().getString(R.string.rate_text_buttonNow)
        val ratingLater = getResources().getString(R.string.rate_text_textLater)
        val ratingNot = getResources().getString(R.string.rate_text_buttonNot)
        val modalRate =
            ModalRateApp(this, ratingTitle, ratingDescription, ratingNow, ratingLater, ratingNot)
        modalRate.setOnClickListenerButtonModalRateApp {
            try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}"),
                )
                startActivity(intent)
                mainActivityViewModel?.rateApp(true)
                modalRate.dismiss()
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)
                    )
                )
                mainActivityViewModel?.rateApp(true)
                modalRate.dismiss()
            }
        }
        modalRate.setOnClickListenerButtonModalRateAppNot {
            mainActivityViewModel?.rateApp(false)
            modalRate.dismiss()
        }
        modalRate.setOnClickListenerButtonModalRateAppLater {
            modalRate.dismiss()
        }
        if (!isFinishing()) {
            modalRate.show()
        }
    }

    fun configBannersAndPopUps() {
        // The !! requires getPyosResourceResponse to return a value, which happens only when its
        // observer fires during the call.
        val pyosResourceResponse = getPyosResourceResponse(pyosSource.allPyosList)!!
        val banners = pyosResourceResponse.allList.getBannerItems()
        val popUps = pyosResourceResponse.allList.getPopUpItems()

        if (banners.isEmpty()) {
            pyosBannerAdapter.submitList(null)
        }

        if (banners.isEmpty()) {
            pyosBannerAdapter.submitList(null)
        } else {

            // All banners go into one banner row with the fixed id "banner", so the adapter always
            // holds zero or one item.
            val items =
                listOf(PyosBannerItem.PyosBanner(id = "banner", seeds = banners))
            pyosBannerAdapter.submitList(items)
        }

        // Pop-ups appear only after the home tutorial has been seen; otherwise they are dropped
        // for this call.
        if (popUps.isNotEmpty()) {
            val listOrganizePopUps = organizePopUps(popUps)
            if (UserStorage.getShowedTutorialHome() == true) {
                showPopUps(listOrganizePopUps)
            }
        }

        // Runs on every call, whether or not there were banners or pop-ups.
        getRatingCampaigns()

    }

    /**
     * Stable split that puts pop-ups without a miniapp URL first; for example [A with URL, B
     * without, C with URL] becomes [B, A, C].
     */
    private fun organizePopUps(popUpItems: List<PopUp>): List<PopUp> {
        val deeplinkList = ArrayList<PopUp>()
        val notDeeplinkList = ArrayList<PopUp>()

        for (popUp in popUpItems) {
            if (popUp.miniappUrl != null) {
                deeplinkList.add(popUp)
            } else {
                notDeeplinkList.add(popUp)
            }
        }
        val popUpList = ArrayList<PopUp>()
        popUpList.addAll(notDeeplinkList)
        popUpList.addAll(deeplinkList)
        return popUpList
    }

    /**
     * Shows the pop-ups one at a time in queue order: each button dismisses the current one,
     * clears the flag and calls showNextPopUp again, and the flag stops a second modal from
     * opening while one is on screen.
     */
    private fun showPopUps(popUpItems: List<PopUp>) {
        val popUpQueue = LinkedList(popUpItems)
        var isShowingPopUp = false // Track if a PopUp is currently being shown

        fun showNextPopUp() {
            if (popUpQueue.isEmpty() || isShowingPopUp) {
                return
            }

            isShowingPopUp = true

            val popUp = popUpQueue.poll()
            val image = popUp.image
            // A missing URL or id becomes an empty string, so the OK button still calls
            // openMiniapp, with an empty id.
            val link = popUp.miniappUrl ?: ""
            val idPromotion = popUp.miniappId ?: ""
            val textButton = popUp.redirectButtonText
            val modalPopUp = ModalPopUp(this, this, image, link, textButton)
            modalPopUp.setOnClickListenerButtonOk {
                modalPopUp.dismiss()
                openMiniapp(idPromotion)

                // Set a flag indicating that the current PopUp has finished showing
                isShowingPopUp = false

                // Show the next PopUp if available
                showNextPopUp()
            }
            modalPopUp.setOnClickListenerButtonClose {
                modalPopUp.dismiss()

                // Set a flag indicating that the current PopUp has finished showing
                isShowingPopUp = false

                // Show the next PopUp if available
                showNextPopUp()
            }
            modalPopUp.show()
        }

        // Start showing the first PopUp
        showNextPopUp()
    }

    /**
     * The result is set only inside the observer, so a value is returned only when observe
     * delivers synchronously, which LiveData does when this activity is at least started and the
     * list already holds a value; otherwise null is returned. The list is filtered first and then
     * passed whole, along with from(4) and top(4).
     */
    fun getPyosResourceResponse(allPyosList: MutableLiveData<List<Promotion>>): PyosSourceResponse? {
        var pyosResourceResponse: PyosSourceResponse? = null
        allPyosList.observe(this) {
            val list = it!!.filterP2PAndQRPaymentInListPromotion()
            pyosResourceResponse =
                PyosSourceResponse(list, list.from(4), list.top(4))
        }
        return pyosResourceResponse
    }

    fun configPyos() {
        // Asserts a result from getPyosResourceResponse, as configBannersAndPopUps does.
        pyosAdapter.submitPyosSourceResponse(getPyosResourceResponse(pyosSource.allPyosList)!!)
    }

    /**
     * Called from every onResume, so a new ConcatAdapter and layout manager replace the old ones
     * each time.
     */
    fun confiListHome() {
        confiWelcomeName()

        // With isolateViewTypes off, the child adapters share one view-type space, so their
        // view-type values must not collide.
        val config = ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .build()

        val concatAdapter =
            ConcatAdapter(config, headerAdapter, listAccountsHomeAdapter, pyosBannerAdapter, pyosAdapter)

        // A four-column grid; HomeSpanSizeLookup decides how many columns each row of the combined
        // adapter takes.
        val lm = GridLayoutManager(this, 4)
        lm.spanSizeLookup = HomeSpanSizeLookup(concatAdapter)
        listHomeRecyclerView?.layoutManager = lm
        listHomeRecyclerView?.adapter = concatAdapter

    }

    /**
     * Each extra is checked on its own, so several can act in one launch; an extra that is absent
     * or empty is skipped. For example, startMainActivityToTab with OPEN_HISTORY puts
     * "OPEN_HISTORY" under that key, and the history tab is selected here.
     */
    private fun managementIntentNavigation() {
        if (null != intent.getStringExtra(OPEN_WEBFRAGMENT)) {
            if (0 != intent.getStringExtra(OPEN_WEBFRAGMENT)!!.length) {
                fromPSE = true
                showWebFragment(
                    intent.getStringExtra(OPEN_WEBFRAGMENT),
                    false, bindingAppBarMain
                )
            }
        }
        if (null != intent.getStringExtra(OPEN_PYOS_LIST_FIC)) {
            if (0 != intent.getStringExtra(OPEN_PYOS_LIST_FIC)!!.length) {
                // Opens the stored promotion with this id by token, and only when it is stored.
                val promotionPYos = UserStorage.getPromotionById("fic_pyos_list")
                if (promotionPYos != null) {
                    PromotionDetailActivity.start(this, promotionPYos!!.token, null, null, null)
                }
            }
        }
        if (null != intent.getStringExtra(OPEN_ACCOUNTS)) {
            if (0 != intent.getStringExtra(OPEN_ACCOUNTS)!!.length) {
                showAccounts(AccountsFragment.getLimits(intent))
            }
        }
        if (null != intent.getStringExtra(OPEN_HISTORY)) {
            if (0 != intent.getStringExtra(OPEN_HISTORY)!!.length) {
                bottomNavigationView!!.selectedItemId = R.id.tab_history
            }
        }
        if (null != intent.getStringExtra(OPEN_MY_ACCOUNT)) {
            if (0 != intent.getStringExtra(OPEN_MY_ACCOUNT)!!.length) {
                bottomNavigationView!!.selectedItemId = R.id.tab_my_account
            }
        }
        if (null != intent.getStringExtra(OPEN_P2P)) {
            if (0 != intent.getStringExtra(OPEN_P2P)!!.length) {
                focusOnTransfer()
                showPeerToPeerFragment()
            }
        }
        if (null != intent.getStringExtra(OPEN_TAB_TRANSFER)) {
            if (0 != intent.getStringExtra(OPEN_TAB_TRANSFER)!!.length) {
                bottomNavigationView!!.selectedItemId = R.id.tab_p2p
            }
        }
        if (null != intent.getStringExtra(OPEN_PAY)) {
            if (0 != intent.getStringExtra(OPEN_PAY)!!.length) {
                bottomNavigationView!!.selectedItemId = R.id.tab_qr
            }
        }
        val deleteAccount = intent.getStringExtra(DELETE_ACCOUNT)
        if (deleteAccount != null && deleteAccount!!.isNotEmpty()) {
            showdeleteAcountPyos()
        }
    }

    /**
     * The loader started here is dismissed by redeemCodeObserver.
     */
    private fun executeRedeemCode(referenceCode: String) {
        showLoaderWallet(R.string.loading)
        profileViewModel!!.sendRedeemCode(referenceCode).observe(
            this,
            redeemCodeObserver
        )
    }

    /**
     * Acts only when the extra is present: a non-empty value is shown inside the card-added
     * message, while an empty or null value shows the failure message.
     */
    private fun checkUserIsNewAndArrivingFromSignup() {
        if (intent.hasExtra(FRANCHISE_AND_NUMBER)) {

            val franchiseAndNumber = intent.getStringExtra(FRANCHISE_AND_NUMBER)

            if (franchiseAndNumber != null && !(franchiseAndNumber.isEmpty())) {
                val msgCCAdded = getString(R.string.msg_cc_added, franchiseAndNumber)
                ShowMessageJalrevel.snack(this, msgCCAdded)
            } else {
                val msgCCAddedError = getString(R.string.msg_cc_added_failure)
                ShowMessageJalrevel.snack(this, msgCCAddedError)
            }
        }
    }

    private fun showAccount() {
        // On the first session the stored order is replaced with a fixed default list of account
        // keys and saved, and the session flag is set so this happens only once.
        var balanceOrder = UserStorage.getHomeBalances()
        if (UserStorage.getFirstSession() == false) {
            UserStorage.setFirstSession(true)
            balanceOrder = ArrayList<String>()
            balanceOrder.add("Daviplata")
            balanceOrder.add("CreditCard")
            balanceOrder.add("ClaroPay")
            balanceOrder.add("FIC-AccionesYValores")
            balanceOrder.add("Coopcentral")
            balanceOrder.add("BonificationsDetails")
            balanceOrder.add("pending_verification")
            balanceOrder.add("verified")
            balanceOrder.add("banned")
            balanceOrder.add("VISA")
            balanceOrder.add("AMEX")
            balanceOrder.add("MASTERCARD")
            balanceOrder.add("Saldo Promocional")
            balanceOrder.add("DINERS")
            balanceOrder.add("PSE")
            balanceOrder.add("Reembolso PSE")
            balanceOrder.add("NATURAL")
            balanceOrder.add("LEGAL")
            balanceOrder.add("Claro Pay")
            balanceOrder.add("jalrevel")
            balanceOrder.add("Puntos-Colombia")
            UserStorage.setHomeBalances(balanceOrder)

        }
        // The accounts come back in the order of balanceOrder.
        var accounts = accountsViewModel!!.getAccounts(balanceOrder)
        val bonificationsDetails = accountsViewModel!!.bonificationDetail

        // The total is parsed as a BigDecimal and asserted non-null. For example "1500" with the
        // bonification key present prepends a promotional-balance account of 1500.0, "0" passes
        // the list through accountHomeBalance, and a negative total matches neither branch.
        val bonificationBalance = BigDecimal(bonificationsDetails.totalBalance!!)
        if (bonificationBalance.compareTo(BigDecimal.ZERO) > 0 && balanceOrder.contains("BonificationsDetails")) {
            val account = Account()
            account.name = getString(R.string.jalrevel_promotional_balance)
            account.balance = bonificationsDetails.totalBalance!!.toDouble()
            accounts.add(0, account)

        } else if (bonificationBalance.compareTo(BigDecimal.ZERO) == 0 && balanceOrder.contains("BonificationsDetails")) {

            accounts = accounts.accountHomeBalance()
        }


        // Only accounts with a positive balance are listed, so zero and negative balances never
        // appear on the home screen.
        val riAccounts: MutableList<Account> = ArrayList<Account>()
        riAccounts.addAll(accounts.filter {
            it.balance > 0
        })

        // Until the home tutorial has been seen the list is computed but not shown.
        if (!UserStorage.getShowedTutorialHome()) {
            return
        }

        listAccountsHomeAdapter.submitList(riAccounts.map { account ->
            ListAccountsHomeItem.Balance(
                viewModel = BalanceViewModel(account)
            )
        })

    }

    override fun onResume() {
        super.onResume()

        // The GPS prompt is built on every resume while location is off; its second button opens
        // the system location settings.
        if (!AppUtils.isGPSEnable(this)) {
            val fragment =
                SimpleGenericPopUpFragment.create(
                    context = this,
                    title = R.string.permission_rationale_location_gps_title,
                    body = R.string.permission_rationale_location_gps_body,
                    firstButtonText = R.string.cancel,
                    secondButtonText = R.string.permission_rationale_location_gps_btn_active,
                    true
                )
            fragment.firstButtonOnClickListener {
                fragment.dismiss()
            }
            fragment.secondButtonOnClickListener {
                fragment.dismiss()
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
            fragment.show()
        }

        // One-shot flag: it is cleared before acting, so the form opens at most once per flag, and
        // a missing promotion shows a toast instead.
        if (UserStorage.getIsFromEwalletProcess()) {
            val promotionPYos = UserStorage.getPromotionById("formulario-ewallet")
            UserStorage.setIsFromEwalletProcess(false)
            if (promotionPYos != null) {
                EwalletActivity.startFormOutside(this, promotionPYos!!)
            } else {
                runOnUiThread {
                    Toast.makeText(
                        this,
                        getResources().getString(R.string.ewallet_no_found_promotion_info_error),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }
        }

        // With no stored OTP code the sheet is hidden first, before any later step can expand or
        // collapse it.
        if (UserStorage.getOtpCode() == null) {
            collapseBottomSheet(null)
        }
        // When the intent carries START_ACTIVE_OTP_VIEW as true, the sheet is expanded and the
        // rest of onResume is skipped, including the balance refresh and the home list setup.
        if (intent != null) {
            intent.extras?.let {
                val displayOtpView = it.getBoolean(START_ACTIVE_OTP_VIEW, false)
                if (displayOtpView) {
                    expandBottomSheet()
                    return
                }
            }
        }

        // A stored code fills the collapsed sheet; its instructions are treated as absent when
        // null or empty.
        UserStorage.getOtpCode()?.let {
            activeOtpFragment!!.showOTPContent(
                it,
                it.instructionsHtml == null || it.instructionsHtml!!.isEmpty(),
                it.instructionsHtml
            )
            activeOtpFragment!!.showUpArrown()
            setState(BottomSheetBehavior.STATE_COLLAPSED)
        }

        // Collapses again when a code is stored and hides otherwise, showing the tabs in either
        // case.
        collapseBottomSheet(UserStorage.getOtpCode())
        accountsViewModel!!.refreshAccountBalances()
        showBalances()
        removeHomeUpButton()
        if (fromPSE) {
            hideTab()
            supportActionBar!!.hide()
        }
        // Runs last, so the home list is rebuilt after the balances were requested.
        confiListHome()

    }

    /**
     * The lambdas hand values to TutorialLauncher; the item count comes from
     * getPyosResourceResponse and is asserted non-null.
     */
    fun showTutorial() {
        TutorialLauncher(
            itemsCount = { getPyosResourceResponse(pyosSource.allPyosList)!!.pyosList.size },
            listHomeRecyclerView = { listHomeRecyclerView },
            context = { getBaseContext() },
            supportFragmentManager = { getSupportFragmentManager() },
            activity = { this }
        )
            .showTutorial()
    }

    /**
     * Each call registers getRatingCampaignsObserver on the LiveData returned by the view model.
     */
    fun getRatingCampaigns() {
        mainActivityViewModel!!.getRatingCampaigns().observe(this, getRatingCampaignsObserver)
    }

    override fun onStart() {
        super.onStart()
        checkIfExistOtpActive()
    }

    /**
     * User data is refreshed only while an OTP code is stored and the app is in the foreground;
     * getUserDataObserver handles the result.
     */
    private fun checkIfExistOtpActive() {
        if (UserStorage.getOtpCode() != null && isAppRunningOnForeground()) {
            EventsTracker.trackReloadProfileShowWhenOtpIsActive(this)
            mainActivityViewModel!!.refreshUserData().observe(
                this,
                getUserDataObserver
            )
        }
    }

    /**
     * Pops the back stack down to and including entry 0, the oldest one, which empties it; with an
     * empty stack it returns after restoring the logo, so the title, promotions, home focus and
     * balances are refreshed only when something was popped.
     */
    override fun showMainSection() {
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar!!.setCustomView(R.layout.actionbar_logo)
        if (supportFragmentManager.backStackEntryCount <= 0) {
            return
        }
        val pos = 0
        supportFragmentManager.popBackStack(
            supportFragmentManager.getBackStackEntryAt(pos).id,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        title = getString(R.string.app_name_short)
        mainActivityViewModel!!.refreshPromotions()
        pyosSource.observePromotions()
        focusOnHome()
        accountsViewModel!!.refreshAccountBalances()
    }

    /**
     * On returning to the root screen the title is reset only when showing is true; the tools,
     * tabs and home button are set every time.
     */
    override fun onShowingRoot(showing: Boolean) {
        super.onShowingRoot(showing)
        if (showing) {
            title = getString(R.string.app_name_short)
        }
        removeHomeUpButton()
        toolsBarItemsVisibility(true)
        showTab()
    }

    /**
     * The new intent is not passed to setIntent, so getIntent() still returns the earlier intent,
     * and expandOtpBottomSheet writes its flag into that one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (shouldShowOtpBottomSheet(intent)) {
            showQrOnBottomSheet = intent.getBooleanExtra(SHOW_QR_VIEW, true)
            infoHtml = intent.getStringExtra(HTML_INSTRUCTIONS)
            expandOtpBottomSheet()
            return
        }
    }

    fun expandOtpBottomSheet() {
        // The flag makes the next onResume expand the sheet and return early instead of collapsing
        // it.
        getIntent().putExtra(START_ACTIVE_OTP_VIEW, true)
        expandBottomSheet()
        hideTab()
    }

    /**
     * Only a collapsed sheet is hidden when the code expires; an expanded sheet is left as it is.
     */
    fun onOtpExpired() {
        if (activeOtpView!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            activeOtpFragment!!.showUpArrown()
            setState(BottomSheetBehavior.STATE_HIDDEN)
            showTab()
        }
    }

    /**
     * STATE_COLLAPSED may hide the sheet when no code is stored (see onBottomSheetCollapsed), and
     * dragging hides the tabs; other states only change the arrow.
     */
    fun changeStateBottomSheetBehavior(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                onBottomSheetCollapsed()
                showTab()
            }

            BottomSheetBehavior.STATE_EXPANDED -> {
                activeOtpFragment!!.showDownArrown()
            }
            BottomSheetBehavior.STATE_DRAGGING -> {
                activeOtpFragment!!.showDownArrown()
                hideTab()
            }

            BottomSheetBehavior.STATE_HIDDEN -> activeOtpFragment!!.showUpArrown()
        }
    }

    /**
     * A collapse with no stored code hides the sheet completely.
     */
    fun onBottomSheetCollapsed() {
        if (UserStorage.getOtpCode() == null) {
            setState(BottomSheetBehavior.STATE_HIDDEN)
        } else {
            activeOtpFragment!!.showUpArrown()
        }
    }

    /**
     * With a stored code the sheet expands with that code's content; without one it is hidden.
     */
    fun expandBottomSheet() {
        UserStorage.getOtpCode()?.let {
            setState(BottomSheetBehavior.STATE_EXPANDED)

            activeOtpFragment!!.showOTPContent(
                it,
                it.instructionsHtml == null || it.instructionsHtml!!.isEmpty(),
                it.instructionsHtml
            )
            hideTab()
        } ?: run {
            setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    /**
     * BottomSheetBehavior refuses STATE_HIDDEN while isHideable is false, so hiding turns it on
     * first. Other states are set now and again in a block posted to the main looper, which then
     * turns isHideable off so the sheet cannot be dragged to hidden.
     */
    fun setState(state: Int) {
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            activeOtpView!!.isHideable = true
            activeOtpView!!.state = state
        } else {
            activeOtpView!!.state = state
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                activeOtpView!!.state = state
                activeOtpView!!.isHideable = false
            }
        }
    }

    /**
     * The tabs are shown first; a non-null code collapses the sheet and null hides it.
     */
    fun collapseBottomSheet(currentOtp: QRResponse.Data?) {
        showTab()
        if (currentOtp != null) {
            setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    fun closeActiveOtpView() {
        setState(BottomSheetBehavior.STATE_HIDDEN)
        showTab()
    }

    /**
     * Tapping toggles between expanded and collapsed; leaving the expanded state hides the sheet
     * instead when no code is stored, and taps in any other state do nothing.
     */
    fun onClickBottomSheetBehavior() {

        if (activeOtpView!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (UserStorage.getOtpCode() != null) {
                setState(BottomSheetBehavior.STATE_COLLAPSED)
                showTab()
            } else {
                setState(BottomSheetBehavior.STATE_HIDDEN)
                showTab()
            }

        } else if (activeOtpView!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            setState(BottomSheetBehavior.STATE_EXPANDED)
            hideTab()
        }

    }

    override fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultCompat(requestCode, resultCode, data)

        when (requestCode) {
            201 -> {
                // For request code 201 with RESULT_OK the result data replaces the activity's
                // intent, so later getIntent() reads see it.
                if (resultCode == RESULT_OK)
                    setIntent(data)
            }
        }

        // Results go to both fragments; an IllegalStateException from either is swallowed, so the
        // first failing does not stop the second from receiving the result.
        try {
            miniappPaymentFragment?.onActivityResult(requestCode, resultCode, data)
        } catch (e: IllegalStateException) {
        }
        try {
            staticQrDetailsFragment?.onActivityResultCompat(requestCode, resultCode, data)
        } catch (e: IllegalStateException) {
        }
    }

    override fun handleNotification(remoteMessage: RemoteMessage) {
        // Parses the notification's deeplink_url into the shared DeepLink state; only the "PROPUR"
        // operation is handled here, and all others go to the base class.
        DeepLink.analizeDataString(remoteMessage.getData().get("deeplink_url"))
        if ("PROPUR" == DeepLink.getOperation()) {
            startDeeplinkOperation(DeepLink.getOperation(), "dl")
        } else {
            super.handleNotification(remoteMessage)
        }
    }

    /**
     * Dispatches on the parsed operation; a null operation skips the when. "PROPUR" has no when
     * branch and is handled after it. DeepLink is cleaned at the end, so its getters must be read
     * before this returns.
     */
    fun startDeeplinkOperation(operation: String?, identifierOrigin: String?) {

        run {
            operation?.let {
                when (it) {
                    "pagos_qr" -> {
                        // The loader is dismissed by promotionInfoObserver, which uses the origin
                        // and payload stored here.
                        showLoaderWallet(R.string.loading)
                        this.identifierOrigin = identifierOrigin
                        promotionViewModel!!.getTransfer(DeepLink.getProductId())
                        tempPayload = DeepLink.getPayload()
                    }

                    "MY_ACCOUNT" -> {
                        // Passes the payload's act field, or null when the payload has no data;
                        // the payload itself is asserted non-null.
                        showMyAccount(if (null != DeepLink.getPayload()!!.data) DeepLink.getPayload()!!.data!!.act else null)
                    }

                    "SPM" -> {
                        val payload = DeepLink.getPayload()
                        showLoaderWallet(R.string.loading)
                        // The payload token is asserted non-null, and the loader is dismissed on
                        // every result.
                        transactionViewModel?.let { model ->
                            val transactionListData =
                                model.getTransaction(payload?.data?.token!!)

                            transactionListData?.observe(this) { resource ->
                                dismissLoaderWallet()
                                when (resource.resourceStatus) {
                                    ResourceStatus.SUCCESS -> {
                                        if (resource.data == null) {
                                            Log.d("SecondPaymentMethod", "Error")
                                        } else {
                                            val promotion = resource.data?.promotion
                                            var paymentMethods = arrayListOf<String>()
                                            // The method already used is removed from the
                                            // promotion's list; for example [A, B, C] paid with B
                                            // leaves [A, C]. With no methods the list stays empty.
                                            if (!resource.data?.promotion?.promotionPaymentMethods.isNullOrEmpty()) {
                                                val promotionPaymentMethods =
                                                    resource.data?.promotion?.promotionPaymentMethods
                                                paymentMethods = promotionPaymentMethods!!
                                                    .filter { it != resource.data?.paymentAccount?.paymentMethod } as ArrayList<String>
                                            }

                                            // Missing payload fields become empty strings, the
                                            // image falls back from the style image to the
                                            // promotion image and then to empty, and the colour
                                            // falls back to black.
                                            SecondPaymentMethodEntity(
                                                pendingAmount = payload?.data?.amount ?: "",
                                                description = payload?.data?.description ?: "",
                                                lastPayAmount = payload?.data?.amountPending
                                                    ?: "",
                                                promotionInfo = promotion,
                                                secondPaymentMethodsList = paymentMethods,
                                                imageUrl = promotion?.style?.mainImage
                                                    ?: promotion?.imageUrl ?: "",
                                                backgroundColor = promotion?.style?.color
                                                    ?: "#000000",
                                                token = payload?.data?.token
                                            ).let { entity ->
                                                if (secondPaymentMethod?.isAdded != true)
                                                    secondPaymentMethod =
                                                        SecondMethodPaymentFragment.show(
                                                            supportFragmentManager,
                                                            entity
                                                        )
                                            }
                                        }
                                    }

                                    // Unlike the shared observers, application and network errors
                                    // restart the app here, while server errors show the response
                                    // error.
                                    ResourceStatus.APPLICATION_ERROR -> showRestartAppActivity()
                                    ResourceStatus.SERVER_ERROR -> {
                                        showResponseError(resource.error)
                                    }

                                    ResourceStatus.NETWORK_ERROR -> {
                                        showRestartAppActivity()
                                    }
                                    else -> {}
                                }
                            }

                        }
                    }

                    "GNR" -> {
                        // Nothing opens without a slug; when it opens, a visible static QR
                        // fragment is removed as well.
                        val slug: String? = DeepLink.getPayload()!!.data!!.slug
                        val productId: String? = DeepLink.getPayload()!!.data!!.productId

                        if (!slug.isNullOrEmpty()) {
                            PromotionDetailActivity.start(
                                this,
                                slug,
                                productId,
                                DeepLink.getPayload()!!.data,
                                identifierOrigin
                            )
                            staticQrFragment?.takeIf { it.isVisible }
                                ?.let { removeFragment(staticQrFragment) }
                        }
                    }

                    "PR" -> {
                        // Only the payment request token is set; the view model comes from the
                        // activity's provider, and its result goes to miniappPaymentInfoObserver.
                        val request = MiniappPaymentInfoRequest()
                        with(request) {
                            paymentRequestToken = DeepLink.getPayload()!!.data!!.paymentRequestToken
                        }

                        val miniappViewModel =
                            ViewModelProvider(this)[MiniappViewModel::class.java]
                        miniappViewModel.getMiniappPaymentInfo(request)
                            .observe(this, miniappPaymentInfoObserver)
                    }

                    "PM" -> showRelatedPaymentMethodView()

                    "WV" -> showWebFragment(
                        DeepLink.getPayload()!!.data!!.url,
                        false, bindingAppBarMain
                    )

                    "" -> {
                        // Needs both a non-empty product id and slug; the detail screen opens only
                        // when the promotion is stored, otherwise a snackbar and a tracking event
                        // report it missing.
                        val productId = DeepLink.getProductId()
                        val slug = DeepLink.getSlug()

                        if (productId != null && 0 != productId.length && slug != null && 0 != slug.length) {
                            val promotion = UserStorage.getPromotionById(slug)
                            if (promotion != null) {
                                PromotionDetailActivity.start(
                                    this,
                                    slug,
                                    productId,
                                    null,
                                    identifierOrigin
                                )
                            } else {
                                val promotionNotFound = getString(R.string.no_found_promotion)
                                ShowMessageJalrevel.snack(this, promotionNotFound)
                                EventsTracker.trackUserSeesErrorPromotion(
                                    applicationContext,
                                    "main_activity",
                                    "startdeeplinkoperation"
                                )
                            }
                        }
                    }
                }

            }
            // Runs after the when; the token is asserted non-null, the purchase screen opens only
            // for a non-empty token while neither QR details nor P2P is visible, and the stored
            // OTP code is cleared either way.
            if ("PROPUR".equals(operation)) {
                val ppToken = DeepLink.getPayload()?.data?.token

                if (0 != ppToken!!.length && isPyosFromTabVisible()) {
                    PromotionPurchaseActivity.startToHome(this, ppToken!!)
                }

                UserStorage.setOtpCode(null)
            }
        }
        DeepLink.clean()
    }

    /**
     * Each add option opens its add flow only when the account under that key is missing and the
     * user's id allows it; otherwise the accounts list opens with a toast saying why. Unknown
     * values and a missing paymentMethodView also open the accounts list.
     */
    private fun showRelatedPaymentMethodView() {
        DeepLink.getPayload()!!.data!!.paymentMethodView?.let {
            when (it) {
                "PM_LIST" -> showAccountsFragment()
                "PM_ADD_FIC_AYV" -> {
                    if (null == UserStorage.getAccount("FIC-AccionesYValores")) {
                        if (AccountUtils.userHasValidIdForAccount()) {
                            AddNewPaymentMethodActivity.start(this, "GO_TO_ADD_FIC_AYV")
                        } else {
                            showAccountsFragment()
                            ShowMessageJalrevel.toast(
                                this,
                                R.string.ayv_fic_not_available
                            )
                        }
                    } else {
                        showAccountsFragment()
                        ShowMessageJalrevel.toast(
                            this,
                            R.string.ayv_fic_already_created
                        )
                    }
                }
                "PM_ADD_DE" -> {
                    if (null == UserStorage.getAccount("Coopcentral")) {
                        if (AccountUtils.userHasValidIdForDE()) {
                            AddNewPaymentMethodActivity.start(this, "GO_TO_ADD_DE")
                        } else {
                            showAccountsFragment()
                            ShowMessageJalrevel.toast(
                                this,
                                R.string.de_not_available
                            )
                        }
                    } else {
                        showAccountsFragment()
                        ShowMessageJalrevel.toast(
                            this,
                            R.string.de_already_created
                        )
                    }
                }
                else -> showAccountsFragment()
            }
            return
        }
        showAccountsFragment()
    }

    private fun getMiniAppPaymentInfoSuccess(miniappPaymentInfoResponse: MiniappPaymentInfoResponse?) {
        // A null body ends here, so the loader, already dismissed by the observer, is the only
        // visible effect.
        if (miniappPaymentInfoResponse == null) {
            return
        }
        val pyos = miniappPaymentInfoResponse.pyos
        miniappPaymentFragment = MiniappPaymentFragment.show(
            pyos,
            miniappPaymentInfoResponse,
            supportFragmentManager,
            this
        )
    }

    private fun miniappPaymentInfoApplicationError(miniappPaymentInfoResponse: Resource<MiniappPaymentInfoResponse>) {
        val data = miniappPaymentInfoResponse.data
        // With no purchase details URL nothing happens, not even the toast.
        if (data?.purchaseDetailsUrl == null || 0 == data.purchaseDetailsUrl!!.length) return
        openWebPage(data.purchaseDetailsUrl)
        ShowMessageJalrevel.toastError(this, miniappPaymentInfoResponse.status)
    }

    fun openWebPage(url: String?) {
        // A null URL falls back to a blank page.
        WebViewActivity.startOnlyShowWebViewURL(
            this, url ?: "about:blank",
            ""
        )
    }

    /**
     * Runs only when a deep-link URI was parsed. With a payload, a non-empty push identifier is
     * reported first and the operation is then dispatched with origin "dl"; without a payload a
     * slug, asserted non-null, opens the product detail when it is non-empty.
     */
    fun thereIsDeeplink() {
        if (DeepLink.deepLinkUri == null) {
            return
        }
        if (DeepLink.getPayload() != null) {
            val pushIdentification = DeepLink.getPushIdentification()
            if (pushIdentification.length > 0) {
                if (this.profileViewModel != null) {
                    val liveData = this.profileViewModel!!.sendPushNotificationIdentification(
                        PushIdentificationRequest(
                            pushId = pushIdentification
                        )
                    )
                    if (liveData != null) {
                        liveData.observe(this, sendPushNotificationIdentificationObserver)
                    }
                }
            }
            startDeeplinkOperation(
                DeepLink.getOperation(), "dl"
            )
        } else if (0 != DeepLink.getSlug()!!.length) {
            PromotionDetailActivity.start(
                this, DeepLink.getSlug(),
                DeepLink.getProductId(), null, "dl"
            )
        }
        DeepLink.clean()
    }

    /**
     * The base balances are shown first, then the home balance rows, then the analytics token is
     * set up.
     */
    override fun showBalances() {
        super.showBalances()
        showAccount()
        BreinifyImp.initToken()
    }

    /**
     * Without a purchase details URL the purchase screen opens; otherwise the URL opens in a web
     * view.
     */
    override fun successfulResponse(pyosPurchase: PromotionPurchase) {
        val purchaseDetailsUrl =
            pyosPurchase.promotionPurchaseData?.purchaseDetailsUrl
        if (purchaseDetailsUrl == null || 0 == purchaseDetailsUrl.length) {
            PromotionPurchaseActivity.start(
                this,
                pyosPurchase
            )
            return
        }
        openWebPage(purchaseDetailsUrl)
    }

    /**
     * Both buttons remove the QR details fragment, return to home and restore the action bar;
     * "detail" also opens the purchase screen for the given purchase.
     */
    fun showCongratsDialog(pp: PromotionPurchase?) {
        val builderJalrevelAlert =
            AlertDialogJalrevel.Builder(this)
        val alertLayout = getLayoutInflater().inflate(R.layout.dialog_successful_transfer, null)
        builderJalrevelAlert.setView(alertLayout)
            .setPositiveButton(R.string.alert_accept) { dialog, which ->
                removeFragment(staticQrDetailsFragment)
                focusOnHome()
                showSupportActionBar()
            }
            .setNegativeButtonStyleParams {
                enabledColor = R.color.black
                modeDefault = ButtonStyle.Mode.Outlined
            }
            .setNegativeButton(R.string.detail) { dialog, which ->
                removeFragment(staticQrDetailsFragment)
                focusOnHome()
                showSupportActionBar()
                PromotionPurchaseActivity.start(
                    this, pp
                )
            }
        val alertJalrevel = builderJalrevelAlert.create()
        alertJalrevel!!.show()
    }

    /**
     * Uses the full app name as the title, unlike the short name set elsewhere, and shows the bar
     * with the logo layout.
     */
    private fun showSupportActionBar() {
        setTitle(R.string.app_name)
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.show()
        }
        getSupportActionBar()!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.setCustomView(R.layout.actionbar_logo)
        }
    }

    fun showStaticQrDetailsFragment(
        promotion: Promotion?,
        user: PromotionInfo?,
        initialAmount: String?,
        identifierOrigin: String?
    ) {
        staticQrDetailsFragment = StaticQrDetailsFragment.newInstance(
            promotion,
            user,
            null,
            initialAmount,
            identifierOrigin
        )

        // A fresh instance is not yet added, so isVisible is false and the fragment is always
        // shown here.
        if (staticQrDetailsFragment?.isVisible == false) {
            showFragment(
                staticQrDetailsFragment!!,
                "StaticQrDetailsFragment",
                true,
                true, bindingAppBarMain
            )
        }
    }

    /**
     * Returns true only when neither the QR details fragment nor the P2P fragment is visible; a
     * null fragment counts as not visible.
     */
    private fun isPyosFromTabVisible(): Boolean {
        if (this.staticQrDetailsFragment != null && this.staticQrDetailsFragment!!.isVisible) {
            return false
        }
        return this.peerToPeerFragment == null || !this.peerToPeerFragment!!.isVisible
    }

    private fun showSuccessAlert(alertDataMessage: AlertDataMessage?) {
        // A successful redeem turns on this feature flag before the welcome alert is swapped for
        // the success alert.
        SystemStorage.setFeatureFlagByName("mobileReferralsUIEnabled", true)
        alert!!.dismiss()
        alert = AlertJalrevel.create(
            this,
            alertDataMessage!!.title,
            alertDataMessage.message,
            alertDataMessage.yesLabel,
            alertDataMessage.noLabel,
            null,
            R.drawable.popup_icon_congrats
        )
        alert!!.negativeButtonOnClickListener {
            EventsTracker.trackUserClicksBtn(
                applicationContext,
                "negative",
                "bonification_success_alert"
            )
            alert!!.dismiss()
        }
        alert!!.positiveButtonOnClickListener { v ->
            EventsTracker.trackUserClicksBtn(
                applicationContext,
                "positive",
                "bonification_success_alert"
            )
            // The shared text holds the bonification amount and the user's code; shareCode then
            // appends the link.
            val message = getApplicationContext().getString(
                R.string.txt_deeplink_metadata_app_description,
                alertDataMessage.referredBonificationAmount,
                alertDataMessage.userReferenceCode
            )
            shareCode(message)
        }
        alert!!.visibilityInputLayout = false
        alert!!.show()
    }

    private fun shareCode(codeShare: String) {

        // The loader is dismissed inside the callback, before the share chooser opens.
        showLoaderWallet(R.string.txt_loader_deeplink_generation)

        profileViewModel!!.getReferralDeepLink(
            getApplicationContext(),
            getApplicationContext().getString(
                R.string.txt_deeplink_metadata_tittle
            ),
            getApplicationContext().getString(
                R.string.txt_deeplink_metadata_subtittle
            ),
            getApplicationContext().getString(R.string.txt_deeplink_prefix),
            { shareLink: String?, err: BranchError? ->
                val sendIntent = Intent()
                sendIntent.setAction(Intent.ACTION_SEND)
                sendIntent.setType("text/plain")
                dismissLoaderWallet()
                // A Branch error swaps the generated link for a fixed fallback link; either way
                // the chooser opens.
                if (err == null) {
                    sendIntent.putExtra(Intent.EXTRA_TEXT, codeShare + shareLink)
                } else {
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        codeShare + "https://share.wallet.example"
                    )
                }
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.nav_share)))
            }
        )

    }

    // endregion
    
    companion object {

        /**
         * Simple class name, exposed as a Java field.
         */
        @JvmField
        val TAG: String = MainActivity::class.java.simpleName

        /**
         * CLEAR_TASK with NEW_TASK starts the activity in a fresh task with everything else
         * removed; the caller is also finished.
         */
        @JvmStatic
        fun startMainActivity(activity: Activity?) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            
            activity?.startActivity(intent)
            activity?.finish()
        }

        /**
         * Requires a PIN only when the "requirePin" setting is true; a null data or settings value
         * goes straight to the main screen.
         */
        fun startMainActivityWithPin(activity: Activity?, data: UserData?) {
            val allowedSecurtitySettings = data?.securitySettings?.getValue("requirePin") == true
            if (allowedSecurtitySettings) {
                PinActivity.startValidatePin(
                    activity!!,
                    UserStorage.getAllowedPinAttempts(),
                    UserStorage.getPinCheckFailedAttempts()
                )
            } else {
                startMainActivity(activity)
            }
        }

        /**
         * A bare intent with no extras, so managementIntentNavigation takes no branch.
         */
        fun buildIntent(
            activity: Activity?,
        ): Intent {
            return Intent(activity, MainActivity::class.java)
        }

        @JvmOverloads
        fun startMainActivityToAccounts(
            activity: Activity, limitCreatablesTo: ArrayList<String>? = null,
        ) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(OPEN_ACCOUNTS, OPEN_ACCOUNTS)
            intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Context version for callers that are not activities; it starts the screen without
         * finishing anything.
         */
        @JvmOverloads
        fun startMainActivityToAccounts(
            context: Context, limitCreatablesTo: ArrayList<String>? = null,
        ) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra(OPEN_ACCOUNTS, OPEN_ACCOUNTS)
            intent.putExtra(AccountsFragment.LIMIT_CREATABLES_TO, limitCreatablesTo)
            context.startActivity(intent)
        }

        /**
         * The tab name is both key and value, so any non-empty tab constant triggers its branch in
         * managementIntentNavigation; for example OPEN_PAY selects the QR tab.
         */
        fun startMainActivityToTab(activity: Activity?, tab: String?, showRatingPopup: Boolean? = true) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(tab, tab)
            intent.putExtra("showRatingPopUp", showRatingPopup)

            activity?.startActivity(intent)
            activity?.finish()
        }

        fun startMainActivityToPyosList(activity: Activity?) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(OPEN_PYOS_LIST_FIC, OPEN_PYOS_LIST_FIC)

            activity?.startActivity(intent)
            activity?.finish()
        }

        @JvmStatic
        fun startMainActivityToTransferTab(activity: Activity?) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(OPEN_TAB_TRANSFER, OPEN_TAB_TRANSFER)

            activity?.startActivity(intent)
            activity?.finish()
        }


        /**
         * An empty URL is skipped by managementIntentNavigation, so the screen opens normally.
         */
        @JvmStatic
        fun startMainActivityToWebFragment(activity: Activity?, url: String?) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(OPEN_WEBFRAGMENT, url)

            activity?.startActivity(intent)
            activity?.finish()
        }

        /**
         * Unlike the other helpers, the caller is not finished.
         */
        fun startMainActivityOnSelectedPyos(activity: Activity?) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("isFromOnSelectedPyos", true)

            activity?.startActivity(intent)
        }


        /**
         * Extra keys checked by managementIntentNavigation; launches only act when a key holds a
         * non-empty value.
         */
        const val OPEN_ACCOUNTS = "OPEN_ACCOUNTS"

        const val DELETE_ACCOUNT = "DELETE_ACCOUNT"

        const val OPEN_PAY = "OPEN_PAY"

        const val OPEN_HISTORY = "OPEN_HISTORY"

        const val OPEN_PYOS_LIST_FIC = "OPEN_PYOS_LIST_FIC"

        const val OPEN_MY_ACCOUNT = "OPEN_MY_ACCOUNT"

        const val OPEN_WEBFRAGMENT = "OPEN_WEBFRAGMENT"

        const val OPEN_TAB_TRANSFER = "OPEN_TAB_TRANSFER"

        const val OPEN_P2P = "OPEN_P2P"

        const val DISPLAY_OTP_SHEET = "DISPLAY_OTP_SHEET"

        /**
         * Declared var, so it is not a compile-time constant and can be reassigned.
         */
        var START_ACTIVE_OTP_VIEW = "START_ACTIVE_OTP_VIEW"

        const val HTML_INSTRUCTIONS = "HTML_INSTRUCTIONS"

        const val SHOW_QR_VIEW = "SHOW_QR_VIEW"

        const val DEEPLINK_PAYLOAD = "DEEPLINK_PAYLOAD"

        const val DEEPLINK_PROCESS = "DEEPLINK_PROCESS"

        const val FRANCHISE_AND_NUMBER = "FRANCHISE_AND_NUMBER"

    }

}
