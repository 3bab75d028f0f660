/*
 * Hosts a promotion's web mini-app inside a WebViewSuite and links it to native wallet screens.
 * onCreate resolves the Promotion from saved state, intent extras or UserStorage. It then checks
 * that the promotion has payment methods and a mini-app id, sets up the web view and asks
 * MiniappViewModel for the mini-app URL. Every navigation inside the page passes through
 * blockLoadUrl, which lets only https through and turns recognised DeepLink URLs into native
 * actions via startDeeplinkOperation. Those actions read the global DeepLink state, which
 * observers and handlers clear once it is used, while LiveData observers route success and each
 * error status to loaders, toasts or other screens.
 */
package co.jalrevel.wallet.ui.detailPromotion.miniapps

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.MiniappInfo
import co.jalrevel.wallet.entities.MiniappPaymentInfoRequest
import co.jalrevel.wallet.entities.MiniappPaymentInfoResponse
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.entities.PromotionInfo
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.models.MiniappViewModel
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.PromotionViewModel
import co.jalrevel.wallet.ui.menu.accounts.AddNewPaymentMethodActivity
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentCallback
import co.jalrevel.wallet.ui.miniapp.MiniappPaymentFragment
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.CrashLog
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import co.jalrevel.webviewsuite.WebViewSuite

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.internal.LinkedTreeMap

/**
 * Implements MiniappPaymentCallback so the payment fragment can hand back a completed purchase
 * through successfulResponse.
 */
class MiniappActivity : WalletAppCompatActivity(), MiniappPaymentCallback {

    companion object {
        /**
         * The JavaScript interface is registered under this name, and the script injected in
         * setupWebView calls androidWebkit.miniappShareMessage, so the two must stay equal.
         */
        const val androidWebkit = "androidWebkit"
        /**
         * Defines window.androidObj.miniappShareMessage as a forwarder to the androidWebkit
         * interface; it is loaded at setup and again on each page that finishes loading.
         */
        private const val shareForwarderScript = "javascript: " +
                "window.androidObj = function AndroidClass(){}; " +
                "window.androidObj.miniappShareMessage = function(message) " +
                "{ androidWebkit.miniappShareMessage(message) }"
        /**
         * PROMOTION and PROMOTION_OBJECT are used as keys both for intent extras and for
         * saved-instance state, so onCreate reads either source with the same keys.
         */
        var PROMOTION = "promotion"
        var PROMOTION_OBJECT = "PROMOTION_OBJECT"

        /**
         * Passes only an id, which onCreate resolves through UserStorage.getPromotionById;
         * startFromPromotionObject instead passes the serialized Promotion itself.
         */
        fun start(act: Activity, idPromotion: String) {
            val intent = Intent(act, MiniappActivity::class.java)
            intent.putExtra(PROMOTION, idPromotion)
            act.startActivity(intent)
        }

        fun startFromPromotionObject(act: Activity, promotion: Promotion) {
            val intent = Intent(act, MiniappActivity::class.java)
            intent.putExtra(PROMOTION_OBJECT, promotion)
            act.startActivity(intent)
        }
    }

    /**
     * At least one source, the serialized object or a stored promotion found by idPromotion, must
     * assign this before the toolbar is set up, because reading a lateinit property before
     * assignment throws.
     */
    lateinit var promotion: Promotion
    var idPromotion: String? = null
    /**
     * Holds the last URL handed to loadMiniappUrl.
     */
    private var initialURL: String? = null
    fun getInitialURL() = initialURL
    /**
     * Null until payment info succeeds; kept so onActivityResult can forward results to the
     * fragment.
     */
    private var miniappPaymentFragment: MiniappPaymentFragment? = null
    private lateinit var miniappViewModel: MiniappViewModel
    private lateinit var promotionViewModel: PromotionViewModel
    /**
     * Copy of the payload taken when operation "pagos_qr" starts, read later by
     * successfulPromotionInfoResponse after promotionInfoObserver has already cleared DeepLink.
     */
    var tempPayload: Payload? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_miniapp)
        // Starts with empty DeepLink state so an operation parsed on an earlier screen is not
        // acted on here.
        DeepLink.clean()

        // Restored state wins over the intent; the "" default turns a missing id into an empty
        // string, which the isNullOrEmpty check below skips.
        if (savedInstanceState != null) {
            savedInstanceState.getSerializable(PROMOTION_OBJECT)?.let {
                promotion = it as Promotion
            }
            idPromotion = savedInstanceState.getString(PROMOTION, "")
        } else {
            // With neither saved state nor extras there is no promotion to show, so the error is
            // logged, tracked and shown, and return stops onCreate before promotion is read.
            if (intent.extras == null) {
                val exception: RuntimeException = RuntimeException("intent and savedInstanceState are null in MiniappActivity creation. Define the necessary flags and parameters.")
                exception.printStackTrace()
                CrashLog.logException(exception)

                val noFoundPromotion = getString(R.string.no_found_promotion)
                ShowMessageJalrevel.snack(this, noFoundPromotion)
                EventsTracker.trackUserSeesErrorPromotion(applicationContext, "mini_app_activity", "oncreate")
                finish()
                return
            }
            (intent.extras!!.getSerializable(PROMOTION_OBJECT))?.let {
                promotion = it as Promotion
            }
            idPromotion = intent.extras!!.getString(PROMOTION, "")
        }

        miniappViewModel = ViewModelProviders.of(this).get(MiniappViewModel::class.java)

        promotionViewModel = ViewModelProviders.of(this).get(PromotionViewModel::class.java)
        promotionViewModel.promotionInfo.observe(this, promotionInfoObserver)
        // A promotion stored under the id overrides any serialized one, so the UserStorage copy
        // wins when both exist.
        if(!idPromotion.isNullOrEmpty()) {
            UserStorage.getPromotionById(idPromotion)?.let {
                promotion = it
            }
        }
        if (!::promotion.isInitialized) {
            ShowMessageJalrevel.toast(this, R.string.no_found_promotion)
            finish()
            return
        }

        findViewById<Toolbar>(R.id.miniapp_action_bar).title = promotion.name
        // Up navigation first calls openHome, which only acts for the "promo-codes" slug, then
        // finishes.
        findViewById<Toolbar>(R.id.miniapp_action_bar).setNavigationOnClickListener {
            openHome()
            finish()
        }

        // Example: null or empty promotionPaymentMethods gives the no-payment-method toast;
        // non-empty methods with a null typeData or empty miniappId give the unsupported toast;
        // otherwise the web view is set up and the mini-app info is requested. The trailing elvis
        // only runs when the list is null, because the if/else yields Unit.
        promotion.promotionPaymentMethods?.let {
            if (!promotion.promotionPaymentMethods.isEmpty()) {
                val promotionTypeData: Promotion.TypeData? = promotion.typeData
                var idMiniapp: String? = promotionTypeData?.miniappId
                if (idMiniapp.isNullOrEmpty()) {
                    val errorMsg = getString(R.string.msg_promotion_not_supported)
                    ShowMessageJalrevel.toast(this, errorMsg)
                    finish()
                    return
                }

                setupWebView()
                getMiniappInfo()
            } else {
                showNoPaymentMethod()
            }
        } ?: showNoPaymentMethod()
    }

    /**
     * Shows the no-payment-methods toast and closes the screen.
     */
    fun showNoPaymentMethod() {
        ShowMessageJalrevel.toast(this, R.string.no_payment_methods2)
        finish()
    }

    private fun setupWebView() {

        // The setup hook works on the inner WebView: it appends the app version to the user agent,
        // lets scripts open windows and enables DOM storage.
        findViewById<WebViewSuite>(R.id.webview_miniapp).interfereWebViewSetup(object: WebViewSuite.WebViewSetupInterference{
            override fun interfereWebViewSetup(view: WebView) {
                view.settings.apply{
                    userAgentString += "/JalrevelWallet-${Tools.App.getVersionName(applicationContext)}"
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                }

                // Exposes the native share bridge to the miniapp page as window.androidObj
                view.addJavascriptInterface(JavaScriptInterface(), androidWebkit)
                // The javascript: URL defines window.androidObj.miniappShareMessage as a forwarder
                // to the androidWebkit interface, so page code can call either name.
                view.loadUrl(shareForwarderScript)
            }
        })

        // Page finish hides the loader; shouldOverrideUrlLoading defers to blockLoadUrl, where
        // true stops the WebView from loading the URL itself.
        findViewById<WebViewSuite>(R.id.webview_miniapp).customizeClient(object: WebViewSuite.WebViewSuiteCallback{
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            }

            override fun onPageFinished(view: WebView, url: String) {
                LogJalreVel.i("WebView", "Finished loading page $url")
                view.loadUrl(shareForwarderScript)
                dismissLoaderWallet()
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogJalreVel.i("WebView", "Loading page $url")
                return blockLoadUrl(url)
            }
        })
    }

    /**
     * Picks a client by API level: from Nougat the WebResourceRequest overload, before it the
     * String overload.
     */
    private fun getWebViewClient() : WebViewClient? =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                getWebViewClientForNougatAndUp()
            } else {
                getWebViewClientForPreNougat()
            }

    /**
     * Calls super first, then shows a loader before the URL check; onPageFinished dismisses that
     * loader.
     */
    @TargetApi(android.os.Build.VERSION_CODES.N)
    private fun getWebViewClientForNougatAndUp() =
            object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    super.shouldOverrideUrlLoading(view, request)
                    showLoaderWallet(R.string.loader_loading)
                    LogJalreVel.i("WebView", "Loading page ${request?.url}")
                    return blockLoadUrl(request?.url.toString())
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    LogJalreVel.i("WebView", "Finished loading page $url")
                    dismissLoaderWallet()
                }
            }

    /**
     * Besides page finish and URL checks, it also hides the loader in onReceivedError so a failed
     * load does not leave it showing.
     */
    private fun getWebViewClientForPreNougat() =
            object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    LogJalreVel.i("WebView", "Finished loading page $url")
                    dismissLoaderWallet()
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    showLoaderWallet(R.string.loader_loading)
                    LogJalreVel.i("WebView", "Loading page $url")
                    return blockLoadUrl(url)
                }

                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    LogJalreVel.e("Error", "Description error: $description")
                    LogJalreVel.e("Error", "Failing url: $failingUrl")
                    dismissLoaderWallet()
                }
            }


    // Only https URLs may load; recognised deep links are handled natively instead.
    private fun blockLoadUrl(url: String?): Boolean {
        if(!url.isNullOrEmpty() && url.startsWith("https")){
            val uri = Uri.parse(url)
            val scheme: String? = uri.getScheme()
            val host: String? = uri.host
            val listPath = uri.pathSegments.size
            // An internal link closes the screen, and false is still returned for it.
            if (DeepLink.isInternalLink(scheme, host)) {
                finish()
            } else if(DeepLink.isAttributionLink(scheme, host)) {
                val i = Intent(this, SplashActivity::class.java)
                i.putExtra("branch", url)
                i.putExtra("branch_force_new_session", true)
                i.putExtra("entry", "miniapp")
                startActivity(i)
            } else if (DeepLink.isPaymentLink(scheme, host)) {
                DeepLink.analizeDataString(url)
                startDeeplinkOperation(DeepLink.getOperation())
                return true
            }
            return false
        } else {
            dismissLoaderWallet()
            showUrlErrorAlert()
            return true
        }
    }

    /**
     * Alert with a single accept button whose null listener only dismisses it; cancelable by back
     * or outside tap.
     */
    private fun showUrlErrorAlert() {
        val alertDialogJalrevel = AlertDialogJalrevel.Builder(this)
                .setPositiveButton(R.string.accept, null)
                .setMessage(R.string.url_not_secure)
                .setCancelable(true)
                .create()

        // The safe call skips showing when create returns null.
        alertDialogJalrevel?.show()
    }

    /**
     * The loader shown here is dismissed first thing in miniappInfoObserver. onCreate has already
     * checked that miniappId is non-empty before calling this.
     */
    private fun getMiniappInfo() {
        showLoaderWallet(R.string.loading)
        promotion.typeData?.let { it ->
            miniappViewModel.getMiniappInfo(it.miniappId).observe(this, miniappInfoObserver)
        }
    }

    /**
     * SUCCESS loads the returned URL, an application error shows its status as a toast, a network
     * error goes to showResponseError and a server error to the restart screen; a null resource
     * falls to else.
     */
    private val miniappInfoObserver = androidx.lifecycle.Observer<Resource<MiniappInfo?>> { t ->
        dismissLoaderWallet()
        when (t?.resourceStatus) {
            ResourceStatus.SUCCESS -> loadMiniappUrl(t.data?.miniappUrl)
            ResourceStatus.APPLICATION_ERROR -> ShowMessageJalrevel.toastError(this, t.status)
            ResourceStatus.NETWORK_ERROR -> showResponseError(t.error)
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            else -> {}
        }

    }

    /**
     * Also clears DeepLink, since the "PR" payload that started this request has been used by
     * then.
     */
    private val miniappPaymentInfoObserver = androidx.lifecycle.Observer<Resource<MiniappPaymentInfoResponse?>> { t ->
        dismissLoaderWallet()
        DeepLink.clean()
        when (t?.resourceStatus) {
            ResourceStatus.SUCCESS -> getMiniAppPaymentInfoSuccess(t.data)
            ResourceStatus.APPLICATION_ERROR -> miniappPaymentInfoApplicationError(t)
            ResourceStatus.NETWORK_ERROR -> showResponseError(t.error)
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            else -> {}
        }
    }

    /**
     * The response's pyos is passed as the promotion together with the full response, and this
     * activity is the callback; the fragment reference is kept for onActivityResult.
     */
    private fun getMiniAppPaymentInfoSuccess(miniappPaymentInfoResponse: MiniappPaymentInfoResponse?) {
        val promotion = miniappPaymentInfoResponse?.pyos
        miniappPaymentFragment = MiniappPaymentFragment.show(promotion, miniappPaymentInfoResponse, supportFragmentManager, this)
    }

    /**
     * Tries to redirect to a purchase details URL carried in the error data first, then shows the
     * status toast in either case.
     */
    private fun miniappPaymentInfoApplicationError(miniappPaymentInfoResponse: Resource<MiniappPaymentInfoResponse?>) {
        redirectToUrlOnError(miniappPaymentInfoResponse)
        ShowMessageJalrevel.toastError(this, miniappPaymentInfoResponse.status)
    }

    fun redirectToUrlOnError(resource: Resource<*>) {
        if (resource.data != null) {
            try {
                // The cast checks only LinkedTreeMap, since type arguments are erased, so a
                // non-String value would fail only where it is used.
                val data = resource.data as LinkedTreeMap<String, String>
                if (!data.containsKey("purchaseDetailsUrl")) {
                    return
                }
                loadMiniappUrl(data["purchaseDetailsUrl"])
            } catch (e: ClassCastException) {
                showError(resource.status)
            }
        }
    }

    /**
     * Remembers the URL, starts loading it and shows a loader that onPageFinished dismisses.
     */
    fun loadMiniappUrl(url: String?) {
        // A missing URL means the mini-app is unsupported, so the toast is shown and the screen
        // finishes.
        if(url.isNullOrEmpty()){
            val errorMsg = getString(R.string.msg_promotion_not_supported)
            ShowMessageJalrevel.toast(this, errorMsg)
            finish()
            return
        }

        initialURL = url
        findViewById<WebViewSuite>(R.id.webview_miniapp).startLoading(url)
        showLoaderWallet(R.string.loader_loading)
    }

    /**
     * After a purchase the web view moves to the purchase's details URL.
     */
    override fun successfulResponse(promotionPurchase: PromotionPurchase) {
        loadMiniappUrl(promotionPurchase.promotionPurchaseData.purchaseDetailsUrl)
    }

    /**
     * Forwards results delivered to this activity to the payment fragment when one is showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        miniappPaymentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Calls openHome before the history check; back only falls through to the default behaviour
     * once the web view has no page to go back to.
     */
    override fun onBackPressed() {
        openHome()
        if (!findViewById<WebViewSuite>(R.id.webview_miniapp).goBackIfPossible()) {
            super.onBackPressed()
        }
    }

    /**
     * Saves both the id and the object so the restore branch of onCreate can rebuild the promotion
     * without an intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(PROMOTION, idPromotion)
        outState.putSerializable(PROMOTION_OBJECT, promotion)
    }

    private inner class JavaScriptInterface {
        @JavascriptInterface
        fun miniappShareMessage(message: String){
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, message)
            }

            this@MiniappActivity.startActivity(
                    Intent.createChooser(sendIntent, resources.getText(R.string.nav_share))
            )
        }
    }

    /**
     * Dispatches on the operation parsed into DeepLink, and each branch reads DeepLink.payload or
     * its productId and slug; callers must run DeepLink.analizeDataString first.
     */
    fun startDeeplinkOperation(operation: String) {
        // Shows a loader, starts a transfer lookup on promotionViewModel and copies the payload
        // into tempPayload before observers clear DeepLink.
        if (operation == "pagos_qr") {
            showLoaderWallet(R.string.loading)
            promotionViewModel.getTransfer(DeepLink.getProductId())
            tempPayload = DeepLink.getPayload()
            return
        }else if(operation == "GNR") {
            val slug = DeepLink.getPayload()?.data?.slug
            val productId = DeepLink.getPayload()?.data?.productId
            if(!slug.isNullOrEmpty()) {
                PromotionDetailActivity.startPromotionDetailActivity(this, slug, productId, DeepLink.getPayload()?.data,"dl")
                DeepLink.clean()
                finish()
            }
            return
        } else if (operation == "WV"){
            val url = DeepLink.getPayload()?.data?.url
            if (!url.isNullOrEmpty() && "https".equals(Uri.parse(url).scheme, ignoreCase = true)) {
                findViewById<WebViewSuite>(R.id.webview_miniapp).startLoading(url)
            } else {
                dismissLoaderWallet()
                showUrlErrorAlert()
            }
            DeepLink.clean()
            return
        } else if (operation == "PR"){
            val request = MiniappPaymentInfoRequest()
            request.pyosToken = promotion.token
            request.paymentRequestToken = DeepLink.getPayload()?.data?.paymentRequestToken
            // ViewModelProviders returns the same instance scoped to this activity, so this local
            // equals the field.
            val miniappViewModel = ViewModelProviders.of(this).get(MiniappViewModel::class.java)
            miniappViewModel.getMiniappPaymentInfo(request).observe(this, miniappPaymentInfoObserver)
            return
        } else if (operation == "PM"){
            showRelatedPaymentMethodView()
            return
        } else if (operation == "PROPUR"){
            val token = DeepLink.getPayload()?.data?.token
            if(!token.isNullOrEmpty() && !UserStorage.getVisibleVoucher()) {
                PromotionPurchaseActivity.startWithToken(this, token)
                DeepLink.clean()
                finish()
            }
            UserStorage.setOtpCode(null)
            return
        }else{
            val productId = DeepLink.getProductId()
            val slug = DeepLink.getSlug()

            if (!productId.isNullOrEmpty() && !slug.isNullOrEmpty()) {
                if (UserStorage.getPromotionById(slug) != null) {
                    PromotionDetailActivity.startPromotionDetailActivity(
                        this,
                        slug,
                        productId,
                        null,
                        "dl"
                    )
                } else {
                    val noFoundPromotion = getString(R.string.no_found_promotion)
                    ShowMessageJalrevel.snack(this, noFoundPromotion)
                }
            }
        }
    }

    /**
     * Every path ends by clearing DeepLink and finishing. Example: "PM_ADD_DE" with the account
     * already stored goes to accounts with an already-created toast; without it but with a valid
     * id it opens the add screen; otherwise it goes to accounts with a not-available toast.
     * Unknown or null values go straight to accounts.
     */
    private fun showRelatedPaymentMethodView() {
        val paymentMethodValue = DeepLink.getPayload()?.data?.paymentMethodView
        if (paymentMethodValue != null) {
            when (paymentMethodValue) {
                "PM_ADD_DE" -> {
                    if (UserStorage.getAccount("Coopcentral") != null) {
                        MainActivity.startMainActivityToAccounts(this)
                        ShowMessageJalrevel.toast(this, R.string.de_already_created)
                    } else if (AccountUtils.userHasValidIdForDE()) {
                        AddNewPaymentMethodActivity.start(this, "GO_TO_ADD_DE")
                    } else {
                        MainActivity.startMainActivityToAccounts(this)
                        ShowMessageJalrevel.toast(this, R.string.de_not_available)
                    }
                }
                "PM_ADD_FIC_AYV" -> {
                    if (UserStorage.getAccount("FIC-AccionesYValores") != null) {
                        MainActivity.startMainActivityToAccounts(this)
                        ShowMessageJalrevel.toast(this, R.string.ayv_fic_already_created)
                    } else if (AccountUtils.userHasValidIdForAccount()) {
                        AddNewPaymentMethodActivity.start(this, "GO_TO_ADD_FIC_AYV")
                    } else {
                        MainActivity.startMainActivityToAccounts(this)
                        ShowMessageJalrevel.toast(this, R.string.ayv_fic_not_available)
                    }
                }
                else -> {
                    MainActivity.startMainActivityToAccounts(this)
                }
            }
        } else {
            MainActivity.startMainActivityToAccounts(this)
        }
        DeepLink.clean()
        finish()
    }

    /**
     * SUCCESS dereferences data with !!, so a success must carry a PromotionInfo.
     */
    private val promotionInfoObserver = androidx.lifecycle.Observer<Resource<PromotionInfo?>> { t ->
        dismissLoaderWallet()
        DeepLink.clean()

        when (t?.resourceStatus) {
            ResourceStatus.SUCCESS -> successfulPromotionInfoResponse(t.data!!)
            ResourceStatus.APPLICATION_ERROR -> showError(t.status)
            ResourceStatus.NETWORK_ERROR -> showResponseError(t.error)
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            else -> {}
        }
    }

    /**
     * Hands the saved payload's data to the new detail screen, then clears DeepLink and closes.
     */
    private fun successfulPromotionInfoResponse(promotionInfo: PromotionInfo) {
        val onlyPayload = tempPayload
        PromotionDetailActivity.startFromNewDeepLink(this, promotionInfo, onlyPayload?.data, "dl")
        DeepLink.clean()
        finish()
    }

    /**
     * Parses the notification's deeplink_url into DeepLink, copies token and operation, then
     * clears the global state. Example: operation "PROPUR", a non-empty token and a stored
     * transaction whose payment account name matches the literal opens the purchase at home and
     * finishes; anything else goes to the base class.
     */
    override fun handleNotification(remoteMessage: RemoteMessage){
        DeepLink.analizeDataString(remoteMessage.data["deeplink_url"] as String?)
        val token = DeepLink.getPayload()?.data?.token
        val operation = DeepLink.getOperation()

        DeepLink.clean()

        if (operation == "PROPUR" &&
            !token.isNullOrEmpty() &&
            UserStorage.getTransactions(token)?.let { it.paymentAccount.name == "PSE" } == true) {
            PromotionPurchaseActivity.startToHome(this, token)
            this.finish()
        } else {
            super.handleNotification(remoteMessage)
        }
    }

    /**
     * Only the "promo-codes" promotion starts MainActivity; it does not finish this activity,
     * which its callers do.
     */
    fun openHome() {
        if(promotion.slug == "promo-codes"){
            MainActivity.startMainActivity(this)
        }
    }

}
