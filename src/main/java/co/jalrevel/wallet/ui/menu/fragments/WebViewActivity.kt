package co.jalrevel.wallet.ui.menu.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import butterknife.ButterKnife
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.databinding.ActivityMiniappBinding
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.extentions.setStatusBlackNavigation
import co.jalrevel.wallet.models.TransactionsViewModel
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.AppUtils
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.extensions.applyWindowInsetsTo
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import co.jalrevel.webviewsuite.WebViewSuite
import com.google.firebase.messaging.RemoteMessage

/**
 * Full-screen WebView that takes its URL and title from intent extras, as set by
 * startOnlyShowWebViewURL.
 */
class WebViewActivity : WalletAppCompatActivity() {

    private lateinit var binding: ActivityMiniappBinding
    private lateinit var transactionViewModel: TransactionsViewModel
    private var payload: Payload? = null

    /**
     * An empty URL shows a toast and finishes this activity.
     */
    fun loadMiniappUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            ShowMessageJalrevel.toast(
                this,
                getString(R.string.msg_promotion_not_supported)
            )
            finish()
        }
        binding.webviewMiniapp.startLoading(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMiniappBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        this.applyWindowInsetsTo(binding.miniAppContainer)

        transactionViewModel =
            ViewModelProvider(this, Injection.transactionViewModelFactory()).get(
                TransactionsViewModel::class.java
            )

        with(binding) {
            miniappActionBar.navigationIcon = null
        }

        // Extras must be present; the !! below throws otherwise.
        val extras = intent.extras
        // Setup your ActionBar
        setSupportActionBar(binding.miniappActionBar)
        setTitle(extras!!.getString(TITLE))
        setStatusBlackNavigation()
        ButterKnife.bind(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupWebView()
        binding.webviewMiniapp.startLoading(extras!!.getString(URL))
    }

    private fun setupWebView() {
        binding.webviewMiniapp.interfereWebViewSetup { webView ->
            webView.settings?.let { settings ->
                settings.userAgentString =
                    settings.userAgentString + "/WalletApp-" + Tools.App.getVersionName(
                        applicationContext
                    )
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.domStorageEnabled = true
            }
        }

        binding.webviewMiniapp.customizeClient(object : WebViewSuite.WebViewSuiteCallback {
            override fun onPageFinished(view: WebView, url: String) {
                LogJalreVel.i("WebView", "Finished loading page ${url}")
                dismissLoaderWallet()
            }

            // true means the WebView does not load the URL.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return blockLoadUrl(url)
            }

            override fun onPageStarted(v: WebView?, url: String?, favicon: Bitmap?) {
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
            }
        })
    }

    override fun handleNotification(remoteMessage: RemoteMessage) {
        val urlDeepLink =
            remoteMessage.data["deeplink_url"]
        DeepLink.analizeDataString(urlDeepLink)
        // A "PROPUR" push opens the promotion purchase with its token and closes this screen.
        if (DeepLink.getOperation() == "PROPUR") {
            PromotionPurchaseActivity.startFromPush(
                this,
                DeepLink.getPayload()?.data?.token
            )
            UserStorage.setEndOfHandlePush(true)
            finish()
        }
        // Cleared for every push, matched or not, so no parsed payload outlives this call.
        DeepLink.clean()
        super.handleNotification(remoteMessage)
    }

    fun startDeeplinkOperation(operation: String) {
        when (operation) {
            "SPM" -> {
                secondPaymentProcess()
            }
        }
    }

    private fun blockLoadUrl(url: String?): Boolean {
        // Anything not starting with "https", including plain http, is refused. The loader is
        // dismissed because no page finish will follow.
        if(url.isNullOrEmpty() || !url.startsWith("https")){
            dismissLoaderWallet()
            return true
        }
        val validate = AppUtils.validateDeeplinkOnIntent(url)
        // Deep link codes are consumed rather than loaded. Other https URLs load normally.
        if (!validate.isNullOrEmpty()) {
            startDeeplinkOperation(validate)
            return true
        }else{
            return false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up behaves the same as back.
                onBackPressed()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        var URL = "URL"
        var TITLE = "TITLE"
        var SPM = "SPM"
        var PAYLOAD = "PAYLOAD"
        /**
         * Puts the URL and title under the URL and TITLE keys that onCreate reads.
         */
        fun startOnlyShowWebViewURL(act: Activity, url: String, title: String) {
            val intent = Intent(act, WebViewActivity::class.java)
            intent.putExtra(URL, url)
            intent.putExtra(TITLE, title)
            act.startActivity(intent)
        }
    }
}
