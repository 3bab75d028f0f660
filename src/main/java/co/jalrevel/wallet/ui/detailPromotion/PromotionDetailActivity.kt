/*
 * Shows the detail screen for one promotion. It finds the promotion from saved state, intent
 * extras or a serialized info object, then fills the header with its name, image and description.
 * It then picks a fragment, or hands off to another activity, based on the promotion type string.
 * Fragment references live in a few nullable fields, and cleanInstances clears the others whenever
 * one becomes current. Async results from a presenter and two view models arrive through observers
 * that dismiss the loader first and then branch on resource status. Companion factories choose
 * between this screen, the merchant map and the miniapp screen, and deep-link handlers read the
 * shared DeepLink state and clean it when done.
 */
package co.jalrevel.wallet.ui.detailPromotion

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import butterknife.ButterKnife

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.MiniappPaymentInfoRequest
import co.jalrevel.wallet.entities.MiniappPaymentInfoResponse
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionInfo
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.WalletStatusResponse
import co.jalrevel.wallet.entities.addAccountAlertRequired
import co.jalrevel.wallet.entities.isTDepositAlreadyCreated
import co.jalrevel.wallet.extentions.setStatusBlackNavigation
import co.jalrevel.wallet.models.MiniappViewModel
import co.jalrevel.wallet.ui.completePayment.CompletePaymentFragment
import co.jalrevel.wallet.ui.deposit.DepositFragment
import co.jalrevel.wallet.ui.detailPromotion.CashInUser.CashInUserFragment
import co.jalrevel.wallet.ui.detailPromotion.cashin.CashInFragment
import co.jalrevel.wallet.ui.detailPromotion.cashout.CashoutFragment
import co.jalrevel.wallet.ui.detailPromotion.emptyState.EmptyStateFragment
import co.jalrevel.wallet.ui.detailPromotion.enterprise.CashInEnterpriseFragment
import co.jalrevel.wallet.ui.detailPromotion.miniapps.MiniappActivity
import co.jalrevel.wallet.ui.detailPromotion.otpGas.OtpFragment
import co.jalrevel.wallet.ui.detailPromotion.phoneRecharge.RechargeFragment
import co.jalrevel.wallet.ui.detailPromotion.publicServices.ListCategoriesFragment
import co.jalrevel.wallet.ui.detailPromotion.qrReader.QRReaderFragment
import co.jalrevel.wallet.ui.detailPromotion.staticQr.StaticQrDetailsFragment
import co.jalrevel.wallet.ui.detailPromotion.staticQr.StaticQrFragment
import co.jalrevel.wallet.ui.instructions.InstructionsFragment
import co.jalrevel.wallet.ui.menu.accounts.AddNewPaymentMethodActivity
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.TransferSource
import co.jalrevel.wallet.ui.merchantmap.PoisActivity
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentCallback
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentFragment
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.ui.pyoslist.PyosListFragment
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.CrashLog
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.BottomNavigationViewHelper
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_promotion_detail.*

class PromotionDetailActivity : WalletAppCompatActivity(), PromotionView, MiniappPaymentCallback {

    // Promotion id from saved state or the PROMOTION extra, with "" when missing. When non-empty,
    // onCreate looks it up in UserStorage, and that lookup takes priority over a serialized
    // promotion.
    private var idPromotion: String? = null
    // Product token from the PRODUCT extra. The QR_READER branch dereferences it with !!, so that
    // type needs it set. For a static QR promotion with slug pagos_qr, an empty value sends the
    // user to the main pay tab instead.
    private var idProduct: String? = null
    private var idCategory: String? = null
    // Set to true by selectPromotion, written to the instance state bundle under "activeFragment"
    // and read back in onCreate on recreation.
    private var activeFragment: Boolean = false
    // Reference kept for the static QR reader fragment. cleanInstances nulls it whenever a
    // fragment of another tracked type becomes current.
    private var staticQrFragment: StaticQrFragment? = null
    private var mListCategoriesFragment: ListCategoriesFragment? = null
    // Replaced on every showCompletePaymenthFragment call. onBackPressed checks its visibility to
    // restore the static QR content.
    var mCompletePaymentFragment: CompletePaymentFragment? = null
    var promotion: Promotion? = null
    // Shared slot used by most type-specific show helpers. A helper builds a new fragment only
    // when this is null, so an instance already stored here is reused whatever its concrete type.
    private var promotionDetailFragment: BasePromotionDetailFragment? = null
    private var cashInFragment: CashInEnterpriseFragment? = null
    private var userCashInFragment: CashInUserFragment? = null
    // Deep-link payload from the PAYLOAD_DATA extra. It supplies amount, alias, poi and the ci, rn
    // and pri values to fragments and factories. It is not written to instance state, so it is
    // null after recreation.
    private var payloadData: Payload.Data? = null
    // Copy of the DeepLink payload taken in the pagos_qr branch. promotionInfoObserver reads the
    // amount from it later, after DeepLink.clean has already run.
    private var tempPayload: Payload? = null
    // Origin tag from the IDENTIFIER_ORIGIN extra, or from the pagos_qr deep link. It is passed on
    // to the static QR fragments.
    private var identifierOrigin: String? = null
    private var nf: String? = null
    // Created in onCreate before selectPromotion runs, because the TRANSFER branch calls
    // getUserInfo on it.
    private lateinit var mPresenter: PromotionDetailPresenter
    // Scoped to this activity through ViewModelProviders, so it survives recreation. Its promotion
    // info LiveData is observed in onCreate.
    lateinit var promotionViewModel: PromotionViewModel


    // Opens the purchase details URL in any app that handles ACTION_VIEW. The resolveActivity
    // check skips startActivity when nothing can handle the URI, which avoids
    // ActivityNotFoundException, and in that case nothing is shown.
    override fun successfulResponse(pyosPurchase: PromotionPurchase) {

        val uri = Uri.parse(
            pyosPurchase.promotionPurchaseData.purchaseDetailsUrl
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    // Handles the promotion info requested by the pagos_qr deep link. On success it opens static
    // QR details with the receiver promotion, the full info and the amount saved in tempPayload.
    // The amount falls back to "" when there is no payload, and the origin is tagged "dl".
    val promotionInfoObserver = object : androidx.lifecycle.Observer<Resource<PromotionInfo?>?> {
        override fun onChanged(resource: Resource<PromotionInfo?>?) {
            dismissLoaderWallet()
            // The !! assumes the LiveData never emits null. Every status clears the loader before
            // branching.
            when (resource!!.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    showStaticQrDetailsFragment(
                        resource.data!!.receiverPromotion,
                        resource.data!!,
                        tempPayload?.data?.amount ?: "",
                        "dl"
                    )
                }
                // An application error shows the server's status message, a server error opens the
                // retry screen, and a network error goes to apiFailure.
                ResourceStatus.APPLICATION_ERROR -> showError(resource.status)
                ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error!!)
                else -> {}
            }
        }
    }

    // Shows the miniapp payment sheet with this activity as its callback. A null response returns
    // early, so after the loader is dismissed nothing appears.
    private fun getMiniAppPaymentInfoSuccess(
        miniappPaymentInfoResponse: MiniappPaymentInfoResponse?
    ) {
        if(miniappPaymentInfoResponse == null) {
            return
        }

        MiniappPaymentFragment.show(
            miniappPaymentInfoResponse.pyos,
            miniappPaymentInfoResponse,
            supportFragmentManager,
            this
        )
    }

    // Opens the purchase details URL only when the failed response carries a non-empty one, then
    // shows the status as an error toast. Without such a URL, the application error produces no
    // message at all.
    private fun miniappPaymentInfoApplicationError(resource: Resource<MiniappPaymentInfoResponse>) {
        if (resource.data != null && resource.data!!.purchaseDetailsUrl != null && resource.data!!.purchaseDetailsUrl!!.isNotEmpty()) {
            val uri = Uri.parse(
                resource.data?.purchaseDetailsUrl
            )
            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
            ShowMessageJalrevel.toastError(this, resource.status)
        }
    }

    // Observer for the "PR" deep-link operation. It follows the same status routing as
    // promotionInfoObserver, with miniapp-specific handling for success and application error.
    private val miniappPaymentInfoObserver = object : Observer<Resource<MiniappPaymentInfoResponse>?> {
        override fun onChanged(resource: Resource<MiniappPaymentInfoResponse>?) {
            dismissLoaderWallet()
            when (resource!!.resourceStatus) {
                ResourceStatus.SUCCESS -> getMiniAppPaymentInfoSuccess(resource.data)
                ResourceStatus.APPLICATION_ERROR -> miniappPaymentInfoApplicationError(resource)
                ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error!!)
                else -> {}
            }
        }
    }

    // The steps run in a fixed order. The layout is set before any synthetic view is touched, and
    // the presenter and view model are ready before selectPromotion can use them. The promotion is
    // then resolved before the header and fragment are chosen.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_detail)
        setSupportActionBar(toolbar)
        setStatusBlackNavigation()

        // The map button and the map menu item both lead to onClickMapButton, which needs
        // promotion to be set.
        go_to_map_btn.setOnClickListener {
            onClickMapButton()
        }

        ButterKnife.bind(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mPresenter = PromotionDetailPresenter(this, WalletApplication.api)

        promotionViewModel = ViewModelProviders.of(this).get(
            PromotionViewModel::class.java
        )
        // The observer is registered before any request, so the result from
        // startDeeplinkOperation("pagos_qr") is never missed.
        promotionViewModel.promotionInfo.observe(this, promotionInfoObserver);
        
        // Saved state takes priority over the intent. onSaveInstanceState here writes only the id,
        // the product and the flag, so payloadData and identifierOrigin stay null after
        // recreation.
        if (savedInstanceState != null) {
            savedInstanceState.getSerializable(PROMOTION_OBJECT)?.let {
                promotion = it as Promotion
            }
            idPromotion = savedInstanceState.getString(PROMOTION, "")
            idProduct = savedInstanceState.getString(PRODUCT, "")
            activeFragment = savedInstanceState.getBoolean("activeFragment", false)
        } else if (intent.extras == null) {
            val e = RuntimeException("intent and savedInstanceState are null in PromotionDetailActivity creation. Define the necessary flags and parameters.")
            e.printStackTrace()
            CrashLog.logException(e)
            ShowMessageJalrevel.snack(this, getString(R.string.no_found_promotion))

            EventsTracker.trackUserSeesErrorPromotion(
                applicationContext,
                "promotion_detail_activity",
                "oncreate"
            )

            finish()
            return
        } else {
            // Missing string extras become "" rather than null. That keeps the isNullOrEmpty
            // checks below working the same way for both.
            intent.extras?.let { extras ->
                extras.getSerializable(PROMOTION_OBJECT)?.let {
                    promotion = it as Promotion
                }
                idPromotion = extras.getString(PROMOTION, "")
                idProduct = extras.getString(PRODUCT, "")
                payloadData = extras.getSerializable(PAYLOAD_DATA) as Payload.Data?
                identifierOrigin = extras.getString(IDENTIFIER_ORIGIN, "")
            }
        }

        // Home restarts the main activity. The other tabs show a loader and ask the main activity
        // to open a named tab. Returning true marks the item as selected, and an unknown id
        // returns false so the selection is not applied.
        bottom_navigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_home -> {
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_main",
                        "promotion_detail_activity"
                    )

                    MainActivity.startMainActivity(this)
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_my_account -> {
                    showLoaderWallet(R.string.loader_loading)
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_my_account",
                        "promotion_detail_activity"
                    )

                    MainActivity.startMainActivityToTab(this, "OPEN_MY_ACCOUNT")
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_qr -> {
                    showLoaderWallet(R.string.loader_loading)
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_qr_reader",
                        "promotion_detail_activity"
                    )

                    MainActivity.startMainActivityToTab(this, "OPEN_PAY")
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_p2p -> {
                    showLoaderWallet(R.string.loader_loading)
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_p2p_transfer",
                        "promotion_detail_activity"
                    )

                    MainActivity.startMainActivityToTab(this, "OPEN_TAB_TRANSFER")
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.tab_history -> {
                    showLoaderWallet(R.string.loader_loading)
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_history",
                        "promotion_detail_activity"
                    )

                    MainActivity.startMainActivityToTab(this, "OPEN_HISTORY")
                    return@setOnNavigationItemSelectedListener true
                }
                else -> return@setOnNavigationItemSelectedListener false
            }
        }

        BottomNavigationViewHelper.removePaddingFromNavigationItem(bottom_navigation)

        // Resolution order: a UserStorage lookup by id, else the serialized promotion, else the
        // PROMOTION_INFO receiver. If the id is non-empty but the lookup fails, the serialized
        // promotion is never tried and control falls through to PROMOTION_INFO.
        if (!idPromotion.isNullOrEmpty()) {
            UserStorage.getPromotionById(idPromotion)?.let { promotion ->
                this.promotion = promotion
                setPromotionData(promotion)
                selectPromotion(promotion)
                return
            }
        } else {
            promotion?.let { promotion ->
                setPromotionData(promotion)
                selectPromotion(promotion)
                return
            }
        }

        // This extra is set only by startFromNewDeepLink. That factory passes no PROMOTION id, so
        // idPromotion is "" and resolution reaches this point.
        if (intent.extras?.getSerializable(PROMOTION_INFO) != null) {
            val promotionInfo = (intent.extras?.getSerializable(PROMOTION_INFO)) as PromotionInfo

            promotion = promotionInfo.receiverPromotion
            setPromotionData(promotionInfo.receiverPromotion)
            selectPromotion(promotionInfo.receiverPromotion)
            return
        }

        // Reached only when every source failed. It reports the error and finishes with a
        // "promoinfonull" tracking label.
        val e = RuntimeException("promotion couldn't be found in PromotionDetailActivity creation. Look what was wrong.")
        e.printStackTrace()
        CrashLog.logException(e)
        ShowMessageJalrevel.snack(this, getString(R.string.no_found_promotion))

        EventsTracker.trackUserSeesErrorPromotion(
            applicationContext,
            "promotion_detail_activity",
            "promoinfonull"
        )

        finish()
    }

    // Recomputed on every resume because the stored promotions can change while this screen is in
    // the background. The transfer tab shows if at least one of the three TransferSource checks
    // passes.
    override fun onResume() {
        super.onResume()

        val source = TransferSource()

        val promotions = UserStorage.getPromotions()

        val showTransfer = source.canListRechargeDeposit(promotions) ||
                source.canListRechargeFIC(promotions) ||
                source.canListP2P(promotions)

        bottom_navigation.menu.findItem(R.id.tab_p2p).isVisible = showTransfer
    }

    // Presenter callback after the TRANSFER branch fetched user info by alias. It uses the
    // activity's promotion and the payload amount, which may be null.
    override fun loadTransfer(promotionInfo: PromotionInfo) {
        showStaticQrDetailsFragment(
            promotion,
            promotionInfo,
            payloadData?.amount,
            "dl"
        )
    }

    // A null status falls back to the generic server error text. The activity finishes in both
    // cases.
    override fun transferError(status: WalletStatusResponse?) {
        if (status != null) {
            ShowMessageJalrevel.toastError(this, status)
        } else {
            ShowMessageJalrevel.toast(this, R.string.msg_error_500)
        }
        finish()
    }

    // Fills the header, then runs two payment-method checks that can each call
    // showNoPaymentMethod. finish only schedules the close, so callers still go on to
    // selectPromotion afterward.
    private fun setPromotionData(promotion: Promotion) {
        title = promotion.name
        promotion.style?.let {
            // Picasso rejects an empty path with IllegalArgumentException. The catch loads the
            // bundled promotion icon instead. A null style leaves the layout's default image.
            try {
                Picasso.get().load(promotion.style.mainImage).error(R.drawable.ic_promotions).placeholder(R.drawable.ic_promotions).into(ic_promotion)
            } catch (e2:IllegalArgumentException) {
                Picasso.get().load(R.drawable.ic_promotions).error(R.drawable.ic_promotions).placeholder(R.drawable.ic_promotions).into(ic_promotion)
            }
        }
        // Details replace the layout text only when non-empty.
        if (!promotion.details.isEmpty()) description_promotion.text = promotion.details

        // INSTRUCTIONS and PYOS_LIST types work without payment methods. Any other type with a
        // null or empty method list closes the screen.
        if ((promotion.promotionPaymentMethods == null
                        || promotion.promotionPaymentMethods.isEmpty()) && promotion.promotionType != "INSTRUCTIONS" && promotion.promotionType != "PYOS_LIST") {
            showNoPaymentMethod()
            EventsTracker.trackLeadSeeNoPaymentMethodAlert(
                    applicationContext,
                    "no_accounts_or_no_payment_methods"
            )
        }

        val accounts = UserStorage.getAccounts()
        // A separate check against the user's stored accounts, using the addAccountAlertRequired
        // extension with its own tracking label.
        if (accounts.addAccountAlertRequired(promotion)) {
            showNoPaymentMethod()
            EventsTracker.trackLeadSeeNoPaymentMethodAlert(
                    applicationContext,
                    "no_accounts_and_no_cc"
            )
        }
    }

    // Uses the application context for the toast because the activity finishes right after.
    private fun showNoPaymentMethod() {
        ShowMessageJalrevel.toast(applicationContext, R.string.no_payment_methods2)
        finish()
    }

    // Dispatches on the promotion type string. Each branch sets whether the header stays visible.
    // For example, a "CASHIN" promotion adds the cash-in fragment and hides the header, while
    // "BILL_PAYMENTS" shows the categories list with the header kept. A null or unknown type shows
    // a toast and finishes.
    private fun selectPromotion(promotion: Promotion) {
        activeFragment = true
        val blue = ContextCompat.getColor(this, R.color.blue)
        // Controls the visibility of the promotion header
        var showBottomBar = true
        if (promotion.promotionType != null) {
            when (promotion.promotionType) {
                "CASHIN" -> {
                    showCashinFragment(promotion)
                    showBottomBar = false
                }
                "CASHOUT" -> {
                    val green = ContextCompat.getColor(this, R.color.accent_green)
                    // Replaces the description with the first service provider's cashout fee text.
                    // This assumes typeData lists at least one provider.
                    description_promotion.text = promotion.typeData.serviceProviders[0].cashoutFeeDescription
                    showCashoutFragment(promotion, payloadData?.amount)
                    showBottomBar = true
                }
                "DEPOSIT" -> {
                    ContextCompat.getColor(this, R.color.blue)
                    showDepositFragment(promotion)
                    showBottomBar = false
                }
                "BILL_PAYMENTS" -> {
                    showPublicServicesCategoriesFragment(promotion)
                    showBottomBar = true
                }
                "MOBILE_PHONE_TOPUP" -> {
                    ContextCompat.getColor(this, R.color.blue)
                    showRechargeFragment(promotion)
                    showBottomBar = true
                }
                "INSTRUCTIONS" -> {
                    ContextCompat.getColor(this, R.color.blue)
                    showInstructionsFragment(promotion)
                    showBottomBar = false
                }
                "P2P" -> {
                    ContextCompat.getColor(this, R.color.blue)
                    showTransferP2PFragment(promotion)
                    showBottomBar = false
                }
                "ENTERPRISE_CASHIN" -> {
                    showCashinEnterpriseFragment()
                    showBottomBar = false
                }
                "USER_CASHIN" -> {
                    showCashInUserFragment(promotion)
                    showBottomBar = true
                }
                "QR_READER" -> {
                    // Requires idProduct to be non-null; the !! throws otherwise.
                    showQRReaderFragment(promotion, idProduct!!)
                    showBottomBar = false
                }
                "PYOS_LIST" -> {
                    ContextCompat.getColor(this, R.color.blue)
                    showPyosListFragment(promotion)
                    showBottomBar = false
                }
                "GAS" -> {
                    ContextCompat.getColor(this, R.color.blue)
                    showOtpFragment(promotion)
                    showBottomBar = true
                }
                "OTP" -> {
                    ContextCompat.getColor(this, R.color.blue)
                    showOtpFragment(promotion)
                    showBottomBar = true
                }
                "TRANSFER" -> {
                    // When the payload has an alias, the presenter fetches the user and answers
                    // through loadTransfer or transferError. Without an alias, the static QR
                    // reader path runs instead.
                    var handled = false
                    payloadData?.let { data ->
                        data.alias?.let {
                            mPresenter.getUserInfo(it)
                            handled = true
                        }
                    }

                    if (!handled) {
                        selectStaticQrReaderPromotion(promotion)
                    }

                    showBottomBar = false
                }
                "MINIAPP" -> {
                    // Hands the promotion to the miniapp screen and closes this one.
                    MiniappActivity.startFromPromotionObject(this, promotion)
                    showBottomBar = true
                    finish()
                }
                else -> {
                    ShowMessageJalrevel.toast(this, getString(R.string.msg_promotion_not_supported))
                    finish()
                }
            }
        } else {
            ShowMessageJalrevel.toast(this, getString(R.string.msg_promotion_not_supported))
            finish()
        }

        // Applied once, after the when, so the flag each branch chose is the one used.
        detail_promotion_header.visibility = if (showBottomBar) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The map menu is inflated only when the promotion's typeData flag asks for it. Otherwise
        // no map item exists to select.
        if (promotion != null && promotion?.typeData != null && promotion!!.typeData.showMapButtonInPyoS) {
            menuInflater.inflate(R.menu.map_menu, menu)
        }

        return super.onCreateOptionsMenu(menu)
    }

    // The super call still runs for every item, including the home-up arrow enabled in onCreate.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.map_menu -> {
                try {
                    onClickMapButton()
                } catch (classCastException: ClassCastException) {
                    onClickMapButton()
                }

            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun selectStaticQrReaderPromotion(promotion: Promotion) {
        // A pagos_qr promotion opened without a product token goes to the main pay tab instead of
        // the QR fragment. For example, a "" token from a missing extra takes this branch.
        if (promotion.slug == "pagos_qr" && idProduct.isNullOrEmpty()) {
            MainActivity.startMainActivityToTab(this, "OPEN_PAY")
        } else {
            staticQrFragment = StaticQrFragment.newInstance(promotion, idProduct, identifierOrigin)
            showFragment(staticQrFragment, StaticQrFragment::class.java.simpleName, false)
        }
    }

    // Reuses the same fragment instance across calls. It is not tracked by cleanInstances or
    // onActivityResult.
    private fun showCashInUserFragment(promotion: Promotion) {
        if (userCashInFragment == null) {
            userCashInFragment = CashInUserFragment.newInstance(promotion)
        }
        showFragment(userCashInFragment, CashInUserFragment::class.java.simpleName, false)
    }

    // Adds the fragment only when it is not already visible, which avoids adding it a second time.
    // The slot is shared, so an existing fragment of another type would be added instead.
    private fun showCashinFragment(promotion: Promotion) {
        if (promotionDetailFragment == null) {
            promotionDetailFragment = CashInFragment.newInstance(promotion)
        }
        if (promotionDetailFragment?.isVisible != true) {
            addFragment(promotionDetailFragment, promotionDetailFragment!!.javaClass.simpleName, false)
        }
    }

    private fun showCashinEnterpriseFragment() {
        if (cashInFragment == null) {
            cashInFragment = CashInEnterpriseFragment.newInstance()
        }
        showFragment(cashInFragment, CashInEnterpriseFragment::class.java.simpleName, false)
    }

    // The amount comes from the deep-link payload and may be null.
    private fun showCashoutFragment(promotion: Promotion, amount: String? = null) {
        if (promotionDetailFragment == null) {
            promotionDetailFragment = CashoutFragment.newInstance(promotion, amount)
        }
        if (promotionDetailFragment?.isVisible != true) {
            addFragment(promotionDetailFragment, promotionDetailFragment!!.javaClass.simpleName, false)
        }
    }

    // The PromotionView callbacks below pass presenter events to the base activity's loader, retry
    // and error helpers.
    override fun showLoader(loading: Int) {
        showLoaderWallet(loading)
    }

    override fun dismissLoader() {
        dismissLoaderWallet()
    }

    override fun showRestartAppActivity() {
        startRetryViewActivity()
    }

    override fun showError(genericResponse: GenericResponse?) {
        ShowMessageJalrevel.showError("error", genericResponse!!.status.responseMessage, this)
    }

    override fun showResponseError(t: Throwable?) {
        apiFailure(t)
    }

    // Open fragments get the first chance to consume back. After the default handling, a visible
    // complete-payment fragment makes the static QR content visible again. PYOS_LIST screens
    // always close, and a screen opened from the main activity restarts it.
    override fun onBackPressed() {
        if (tellFragments()) {
            return
        }

        super.onBackPressed()

        mCompletePaymentFragment?.let {
            if (it.isVisible) {
                // getmStaticQrFragment creates an empty fragment if none is held, and it clears
                // the other fragment references through cleanInstances.
                getmStaticQrFragment().mainContent.visibility = View.VISIBLE
            }
        }

        if (promotion?.promotionType == "PYOS_LIST") {
            finish()
        }

        if (intent.getStringExtra(LAST_ACTIVITY) == MainActivity.TAG) {
            MainActivity.startMainActivity(this)
        }
    }

    // Only the topmost fragment is asked. A true result means it handled back, and non-wallet
    // fragments are skipped.
    fun tellFragments(): Boolean {
        if (supportFragmentManager.fragments.size > 0 && supportFragmentManager.fragments.last() is FragmentWallet) {
            return (supportFragmentManager.fragments.last() as FragmentWallet).onBackPressed()
        }

        return false
    }

    // Builds the QR reader with the payload so a scanned deep link can be prefilled.
    // cleanInstances then drops the references to the other tracked fragments.
    fun showQRReaderFragment(promotion: Promotion, idProduct: String) {
        if (promotionDetailFragment == null) {
            promotionDetailFragment = QRReaderFragment.newInstance(promotion, idProduct, payloadData)
        }

        cleanInstances(promotionDetailFragment!!)

        if (promotionDetailFragment?.isVisible != true) {
            addFragment(promotionDetailFragment, promotionDetailFragment!!.javaClass.simpleName, false)
        }
    }

    // Always returns a fragment. A missing one is created without arguments, and every call clears
    // the other fragment references as a side effect.
    fun getmStaticQrFragment(): StaticQrFragment {
        if (staticQrFragment == null) {
            staticQrFragment = StaticQrFragment()
        }

        cleanInstances(staticQrFragment!!)

        return staticQrFragment!!
    }

    // Passes the payload's ci, rn and pri values, all of them null when there is no payload.
    // Adding the list also forces the header visible.
    fun showPublicServicesCategoriesFragment(promotion: Promotion) {
        if (mListCategoriesFragment == null) {
            mListCategoriesFragment = ListCategoriesFragment().newInstance(promotion, payloadData?.ci, payloadData?.rn, payloadData?.pri)
        }

        cleanInstances(mListCategoriesFragment!!)

        if (mListCategoriesFragment?.isVisible != true) {
            addFragment(mListCategoriesFragment, mListCategoriesFragment!!.javaClass.simpleName, false)
            showContentHeader()
        }
    }

    // Shares the promotionDetailFragment slot, so a stored fragment of another type is reused
    // rather than a recharge fragment created.
    fun showRechargeFragment(promotion: Promotion) {
        if (promotionDetailFragment == null) {
            promotionDetailFragment = RechargeFragment.newInstance(promotion)
        }

        cleanInstances(promotionDetailFragment!!)

        if (promotionDetailFragment?.isVisible != true) {
            addFragment(promotionDetailFragment, RechargeFragment::class.java.simpleName, false)
        }

    }

    // Serves both the GAS and OTP types. The amount comes from the payload when present.
    fun showOtpFragment(promotion: Promotion) {
        if (promotionDetailFragment == null) {
            promotionDetailFragment = OtpFragment.newInstance(promotion, payloadData?.amount)
        }

        cleanInstances(promotionDetailFragment!!)

        if (promotionDetailFragment?.isVisible != true) {
            addFragment(promotionDetailFragment, promotionDetailFragment!!.javaClass.simpleName, false)
        }
    }

    // Unlike the other helpers, this always builds a new fragment from the purchase request,
    // promotion and account. cleanInstances then nulls the shared slot so a later show helper
    // starts fresh.
    fun showCompletePaymenthFragment(promotionPurchaseRequest: PromotionPurchaseRequest, promotion: Promotion, account: Account) {

        mCompletePaymentFragment = CompletePaymentFragment.newInstance(promotionPurchaseRequest, promotion, account)

        cleanInstances(mCompletePaymentFragment!!)

        if (mCompletePaymentFragment?.isVisible != true) {
            addFragment(mCompletePaymentFragment, CompletePaymentFragment.TAG, true)
        }
    }

    // Reached from promotionInfoObserver and loadTransfer. A fragment already held in the shared
    // slot is shown instead of a new details fragment. The details fragment also receives
    // payloadData, the initial amount and the origin.
    fun showStaticQrDetailsFragment(promotion: Promotion?, user: PromotionInfo, initialAmount: String?, identifierOrigin: String) {
        if (promotionDetailFragment == null) {
            promotionDetailFragment = StaticQrDetailsFragment.newInstance(promotion, user, payloadData, initialAmount, identifierOrigin)
        }

        cleanInstances(promotionDetailFragment!!)

        if (promotionDetailFragment?.isVisible != true) {
            showFragment(promotionDetailFragment, promotionDetailFragment!!.javaClass.simpleName, true)
        }
    }

    // Sends the user to the main activity with the OPEN_P2P flag and the payload, then closes this
    // screen.
    fun showTransferP2PFragment(promotion: Promotion) {
        startActivity(Intent(this, MainActivity::class.java)
                .putExtra("OPEN_P2P", "OPEN_P2P")
                .putExtra(PAYLOAD_DATA, payloadData))
        finish()
    }

    // Unlike the other helpers, this always builds a new fragment. The required payment method
    // decides between the list and an empty state. For example, "CreditCard" with no stored
    // CreditCard account gives EmptyStateFragment("GENERIC"), and null shows the list directly.
    fun showPyosListFragment(promotion: Promotion) {
        val emptyState: String
        val fragment: BasePromotionDetailFragment

        when (promotion.typeData.requiredPaymentMethod) {
            null -> {
                fragment = PyosListFragment.newInstance(promotion)
            }
            "FIC-AccionesYValores" -> {
                emptyState = "FIC_AYV"
                // The FIC branch shows the list when either the stored FIC flag is set or the user
                // holds the "usuario-fic" role.
                val hasFICOrHasRoleOfFIC = UserStorage.getUserHasFIC() || UserStorage.getUserData().roles.contains("usuario-fic")
                fragment = if (hasFICOrHasRoleOfFIC) {
                    PyosListFragment.newInstance(promotion)
                } else {
                    EmptyStateFragment.newInstance(emptyState, promotion)
                }
            }
            "ClaroPay" -> {
                emptyState = "GENERIC"
                val claroPayAccount = UserStorage.getAccount("ClaroPay")
                fragment = if (claroPayAccount != null) {
                    PyosListFragment.newInstance(promotion)
                } else {
                    EmptyStateFragment.newInstance(emptyState, promotion)
                }
            }
            "Coopcentral" -> {
                // The balance check runs first. With a deposit already created, a flag is stored
                // for the later flow. Otherwise TransferSource decides between the create-deposit
                // empty state and the generic one.
                val withCoopcentralBalance = UserStorage.getAccounts().isTDepositAlreadyCreated()
                if (withCoopcentralBalance) {
                    UserStorage.setUserStartFlowCoopcentralFromPyosList(true)
                    emptyState = ""
                    fragment = PyosListFragment.newInstance(promotion)
                    EventsTracker.trackLeadSeesTopUpCoopcentralOption(applicationContext)
                } else if (TransferSource().canCreateTDeposit()) {
                    emptyState = "COOPECENTRAL"
                    fragment = EmptyStateFragment.newInstance(emptyState, promotion)
                    EventsTracker.trackLeadSeesCreateCoopcentralOption(applicationContext)
                } else {
                    emptyState = "GENERIC"
                    fragment = EmptyStateFragment.newInstance(emptyState, promotion)
                }
            }
            "CreditCard" -> {
                emptyState = "GENERIC"
                val creditCardAccount = UserStorage.getAccount("CreditCard")
                fragment = if (creditCardAccount != null) {
                    PyosListFragment.newInstance(promotion)
                } else {
                    EmptyStateFragment.newInstance(emptyState, promotion)
                }
            }
            else -> {
                emptyState = "GENERIC"
                fragment = EmptyStateFragment.newInstance(emptyState, promotion)
            }
        }

        promotionDetailFragment = fragment
        promotionDetailFragment?.let {
            cleanInstances(it)
            if (it.isVisible != true) {
                // The third argument is true for the list and false for an empty state.
                addFragment(promotionDetailFragment, fragment::class.java.simpleName, fragment !is EmptyStateFragment)
            }
        }
    }

    // Shares the promotionDetailFragment slot and is added with true as the third argument.
    fun showInstructionsFragment(promotion: Promotion) {
        if (promotionDetailFragment == null) {
            promotionDetailFragment = InstructionsFragment.newInstance(promotion)
        }

        cleanInstances(promotionDetailFragment!!)

        if (promotionDetailFragment?.isVisible != true) {
            addFragment(promotionDetailFragment, InstructionsFragment::class.java.simpleName, true)
        }
    }

    // Same pattern as showInstructionsFragment, using the deposit fragment.
    fun showDepositFragment(promotion: Promotion) {
        if (promotionDetailFragment == null) {
            promotionDetailFragment = DepositFragment.newInstance(promotion)
        }

        cleanInstances(promotionDetailFragment!!)

        if (promotionDetailFragment?.isVisible != true) {
            addFragment(promotionDetailFragment, DepositFragment::class.java.simpleName, true)
        }
    }

    fun onClickMapButton() {
        // Requires a resolved promotion; the !! throws otherwise.
        PoisActivity.startMerchantsMapActivityFromPromotion(this, promotion!!, false)
    }

    fun showCongratsDialog(promotionPurchase: PromotionPurchase) {

        // The current detail fragment is removed before the success dialog appears.
        removeFragment(promotionDetailFragment)

        val dialog = AlertDialogJalrevel.Builder(this).apply {
            setViewLayout(this@PromotionDetailActivity, R.layout.dialog_successful_transfer)
            // Both buttons finish the screen. The detail button also opens the purchase screen for
            // this promotionPurchase.
            setPositiveButton(R.string.alert_accept, DialogInterface.OnClickListener { _, _ -> finish() })
            setNegativeButton(R.string.detail, DialogInterface.OnClickListener { _, _ ->
                finish()
                PromotionPurchaseActivity.start(this@PromotionDetailActivity, promotionPurchase)
            })
        }.create()

        // The safe call covers the builder returning null.
        dialog?.show()
    }

    // Only the id, the product and the flag survive recreation. A promotion passed as an object or
    // info extra is recovered from the intent, because saved state is non-null and skips the
    // extras.
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PROMOTION, idPromotion)
        outState.putString(PRODUCT, idProduct)
        outState.putBoolean("activeFragment", activeFragment)
    }

    // The View parameter matches the signature required by android:onClick.
    fun onClickPyosBanner(view: View) {
        EventsTracker.track(this, "click_pyos_banner")
    }

    // Forwards results to each tracked fragment that is still referenced. Fragments cleared by
    // cleanInstances, and the two cash-in references, do not receive them.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        promotionDetailFragment?.onActivityResult(requestCode, resultCode, data)
        mListCategoriesFragment?.onActivityResult(requestCode, resultCode, data)
        mCompletePaymentFragment?.onActivityResult(requestCode, resultCode, data)
        staticQrFragment?.onActivityResult(requestCode, resultCode, data)
    }

    // Dispatches on the deep-link operation code. DeepLink.clean runs after every branch, so
    // payload values must be read inside the branch. That is why pagos_qr copies the payload into
    // tempPayload for the later observer.
    fun startDeeplinkOperation(operation: String, identifierOrigin: String) {
        when (operation) {
            "pagos_qr" -> {
                showLoaderWallet(R.string.loading)
                promotionViewModel.getTransfer(DeepLink.getProductId())
                tempPayload = DeepLink.getPayload()
                this.identifierOrigin = identifierOrigin
            }
            "GNR" -> {
                // Reopens through startFromQR using the payload's slug and product id, and
                // finishes once that slug is non-empty. When the current type is in otpProms and
                // an OTP code is stored, it goes to the main activity instead.
                val realOperation = DeepLink.getPayload()?.data?.slug
                val productId = DeepLink.getPayload()?.data?.productId
                if (!realOperation.isNullOrEmpty()) {
                    if (otpProms.contains(promotion?.promotionType) && UserStorage.getOtpCode() != null) {
                        // no puede hacer un pago POV
                        MainActivity.startMainActivity(this)
                    } else {
                        PromotionDetailActivity.startFromQR(this, realOperation, productId, DeepLink.getPayload()?.data, identifierOrigin)
                    }
                    finish()
                }
            }
            "WV" -> showWebFragment(DeepLink.getPayload()?.data?.url, false)
            "PROPUR" -> {
                val token = DeepLink.getPayload()?.data?.token
                // The purchase screen opens from the push only when the held fragment is static QR
                // details and not visible. The stored OTP code is cleared whether or not a token
                // arrived.
                if (!token.isNullOrEmpty()) {
                    promotionDetailFragment?.let {
                        if (it is StaticQrDetailsFragment && !it.isVisible) {
                            // No está en front
                            PromotionPurchaseActivity.startFromPush(this, token)
                        }
                    }
                }

                UserStorage.setOtpCode(null)
            }
            "PR" -> {
                // Builds the request from the payload's payment request token. The observer
                // attached here routes the result through miniappPaymentInfoObserver.
                val request = MiniappPaymentInfoRequest()
                request.paymentRequestToken = DeepLink.getPayload()?.data?.paymentRequestToken
                val miniappViewModel = ViewModelProviders.of(this).get(
                    MiniappViewModel::class.java
                )
                miniappViewModel.getMiniappPaymentInfo(request).observe(this, miniappPaymentInfoObserver)
            }
            "PM" -> showRelatedPaymentMethodView()
        }

        DeepLink.clean()
    }

    override fun handleNotification(remoteMessage: RemoteMessage) {
        // Parses the notification's deeplink_url into the shared DeepLink state.
        val deeplinkUrl = remoteMessage.data["deeplink_url"]

        DeepLink.analizeDataString(deeplinkUrl)

        when {
            // A PROPUR notification opens the purchase screen by token and closes this screen.
            DeepLink.getOperation().equals("PROPUR") -> {
                PromotionPurchaseActivity.startToHome(this, DeepLink.getPayload()?.data?.token)
                finish()
            }
        }
        // Clears the parsed state before the base handler runs.
        DeepLink.clean()

        super.handleNotification(remoteMessage)
    }


    // Keeps only the reference matching the given fragment's type and nulls the other three.
    // Checks run in order and the first match wins, so a fragment matching none of the types
    // clears nothing. For example, a RechargeFragment stored as a BasePromotionDetailFragment
    // clears the list, complete-payment and static QR references.
    fun cleanInstances(fragment: FragmentWallet) {

        if(fragment is BasePromotionDetailFragment) {
            mListCategoriesFragment = null
            mCompletePaymentFragment = null
            staticQrFragment = null
        } else

        if(fragment is ListCategoriesFragment) {
            promotionDetailFragment = null
            mCompletePaymentFragment = null
            staticQrFragment = null
        } else


        if(fragment is CompletePaymentFragment) {
            promotionDetailFragment = null
            mListCategoriesFragment = null
            staticQrFragment = null
        } else

        if(fragment is StaticQrFragment) {
            promotionDetailFragment = null
            mListCategoriesFragment = null
            mCompletePaymentFragment = null
        }

    }

    fun focusOnTransfer() {
       // Marks the menu item at index 1 as checked.
       val menuItem = bottom_navigation.menu.getItem(1)
        menuItem.isChecked = true
    }

    fun showRelatedPaymentMethodView() {
        // Routes the payment-method deep link. An existing account sends the user to the accounts
        // list with a toast. A missing account with valid identification opens the add flow, and
        // one without valid identification goes to accounts with a not-available toast. An unknown
        // or null view also goes to accounts.
        val paymentMethodView = DeepLink.getPayload()?.data?.paymentMethodView
        when (paymentMethodView) {
            "PM_LIST" -> {
                MainActivity.startMainActivityToAccounts(this)
            }
            "PM_ADD_FIC_AYV" -> {
                if (UserStorage.getAccount("FIC-AccionesYValores") != null) {
                    MainActivity.startMainActivityToAccounts(this)
                    ShowMessageJalrevel.toast(this, R.string.ayv_fic_already_created)
                } else {
                    if (AccountUtils.userHasValidIdForAccount()) {
                        AddNewPaymentMethodActivity.start(this, "GO_TO_ADD_FIC_AYV")
                    } else {
                        MainActivity.startMainActivityToAccounts(this)
                        ShowMessageJalrevel.toast(this, R.string.ayv_fic_not_available)
                    }
                }
            }
            "PM_ADD_DE" -> {
                if (UserStorage.getAccount("Coopcentral") != null) {
                    MainActivity.startMainActivityToAccounts(this)
                    ShowMessageJalrevel.toast(this, R.string.de_already_created)
                } else {
                    if (AccountUtils.userHasValidIdForDE()) {
                        AddNewPaymentMethodActivity.start(this, "GO_TO_ADD_DE")
                    } else {
                        MainActivity.startMainActivityToAccounts(this)
                        ShowMessageJalrevel.toast(this, R.string.de_not_available)
                    }
                }
            }
            else -> {
                MainActivity.startMainActivityToAccounts(this)
            }
        }
    }

    fun restoreHeader() {
        // Only shows the promotion image again. The header container's visibility is left
        // unchanged.
        val imageView = findViewById<ImageView>(R.id.ic_promotion)
        imageView.visibility = View.VISIBLE
    }

    fun hideDetailPromotionHeader() {
        detail_promotion_header.visibility = View.GONE
    }

    fun showContentHeader() {
        detail_promotion_header.visibility = View.VISIBLE
    }


    // These keys are shared by the factories, onCreate and onSaveInstanceState. Writers and
    // readers must use the same values.
    companion object {

        var PROMOTION_OBJECT = "promotion_object"

        var PROMOTION = "promotion"
        var PRODUCT = "product"
        var PAYLOAD_DATA = "payloadData"
        var PROMOTION_INFO = "promotion_info"

        /**
         * Promotion types that are diverted to a main-screen flow when an OTP code is stored.
         */
        private var otpProms: Set<String> = HashSet(listOf( "GAS", "CASHOUT", "OTP" ))


        var IDENTIFIER_ORIGIN = "IDENTIFIER_ORIGIN"
        /**
         * Holds the starting activity's simple class name. onBackPressed compares it with
         * MainActivity.TAG.
         */
        private val LAST_ACTIVITY = "LAST_ACTIVITY"

        /**
         * Passes the info object without a PROMOTION id, so onCreate resolves the promotion from
         * PROMOTION_INFO.
         */
        fun startFromNewDeepLink(act: Activity, promotionInfo: PromotionInfo, payloadData: Payload.Data?, identifierOrigin: String?) {

            val intent = Intent(act, PromotionDetailActivity::class.java)
            intent.putExtra(PAYLOAD_DATA, payloadData)
            intent.putExtra(PROMOTION_INFO, promotionInfo)
            intent.putExtra(IDENTIFIER_ORIGIN, identifierOrigin)
            intent.putExtra(LAST_ACTIVITY, act::class.java.simpleName);
            act.startActivity(intent)
        }

        /**
         * Decision tree for an id: unknown shows a snack, MINIAPP opens the miniapp screen, and an
         * OTP-type promotion with a stored code expands the main bottom sheet. A map promotion
         * opens the map unless the payload carries an amount. For example, a payload with amount
         * "5000" opens the detail screen, while a null amount shows the map at its poi.
         */
        fun start(act: MainActivity, idPromotion: String, productToken: String?, payloadData: Payload.Data?, identifierOrigin: String?) {
            UserStorage.getPromotionById(idPromotion)?.let {

                if(it.promotionType == "MINIAPP"){
                    MiniappActivity.start(act, idPromotion )
                    return
                }

                // Validar el POV para movernos al bottomsheet
                val hasOTP: Boolean = otpProms.contains(it.promotionType) && UserStorage.getOtpCode() != null
                if (hasOTP == true) {
                    act.expandBottomSheet()
                    return
                } else {
                    if(it.showMap){
                       if(payloadData != null) {
                           if(payloadData.amount == null){
                              PoisActivity.startMerchantsMapActivity(act, it, payloadData.poiId)
                           }else {
                               startPromotionDetailActivity(act, idPromotion, productToken, payloadData, identifierOrigin)
                           }
                       }else{
                           PoisActivity.startMerchantsMapActivity(act, it, null)
                       }
                    }else{
                       startPromotionDetailActivity(act, idPromotion, productToken, payloadData, identifierOrigin)
                    }
                    return
                }
            }
            ShowMessageJalrevel.snack(act, act.getString(R.string.no_found_promotion))
        }

        /**
         * Like start but without the OTP check. A map promotion always opens the map, using the
         * payload's poi when one exists.
         */
        fun startFromQR(act: Activity, idPromotion: String, productToken: String?, payloadData: Payload.Data?, identifierOrigin: String?) {
            if(UserStorage.getPromotionById(idPromotion) == null) {
                ShowMessageJalrevel.snack(act, act.getString(R.string.no_found_promotion))
                return
            }

            val promotion = UserStorage.getPromotionById(idPromotion)!!

            if(promotion.promotionType == "MINIAPP"){
                MiniappActivity.start(act, idPromotion)
                return
            }

            if(promotion.showMap){
                if(payloadData != null) {
                    PoisActivity.startMerchantsMapActivity(act, promotion, payloadData.poiId)
                }else{
                    PoisActivity.startMerchantsMapActivity(act, promotion, null)
                }
            }else {
                startPromotionDetailActivity(act, idPromotion, productToken, payloadData, identifierOrigin)
            }
            return

        }

        /**
         * Builds the standard intent that onCreate reads back: id, product token, payload, origin
         * and the caller's simple class name.
         */
        fun startPromotionDetailActivity(act: Activity, idPromotion: String, productToken: String?, payloadData: Payload.Data?, identifierOrigin: String?,  ) {
            val intent = Intent(act, PromotionDetailActivity::class.java)
            intent.putExtra(PROMOTION, idPromotion)
            intent.putExtra(PRODUCT, productToken)
            intent.putExtra(PAYLOAD_DATA, payloadData)
            intent.putExtra(IDENTIFIER_ORIGIN, identifierOrigin)
            intent.putExtra(LAST_ACTIVITY, act::class.java.simpleName)
            act.startActivity(intent)
        }

        /**
         * Passes the whole promotion object. onCreate resolves it through the serialized branch
         * because no id is set. FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not
         * an activity.
         */
        fun startFromCompletePromotion(context: Context, promotion: Promotion) {
            if (promotion.showMap != null && promotion.showMap) {
                PoisActivity.startMerchantsMapActivityFromCompletePromotion(context, promotion)
            } else {
                val intent = Intent(context, PromotionDetailActivity::class.java)
                intent.putExtra(PROMOTION_OBJECT, promotion)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
