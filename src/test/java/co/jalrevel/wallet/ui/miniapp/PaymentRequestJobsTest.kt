package co.jalrevel.wallet.ui.miniapp

import co.jalrevel.wallet.cashIn
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.ui.menu.fragments.WebFragment
import co.jalrevel.wallet.ui.menu.fragments.WebViewActivity
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A payment request paid from its link, and the app's web pages (shared/JOBS.md §J), for a
 * signed-up user who opens a link of the wallet.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentRequestJobsTest {

    @get:Rule
    val host = AppHost()

    /**
     * Jobs 62 and 64: a payment request's link shows what it charges; paid with the wallet, the
     * stand-in records it paid and the order's details page opens in WebViewActivity.
     */
    @Test
    fun aPaymentRequestLinkIsPaidAndItsDetailsPageOpens() {
        val phone = "3049990011"
        val main = openLink(phone, 60000, """{"m":{"o":"PR"},"d":{"prt":"pr-mercado-1001"}}""")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("\$45,900") })
        val sheet = main.supportFragmentManager.findFragmentByTag(MiniappPaymentFragment.TAG)!!
        assertEquals("Pedido de mercado #1001", sheet.requireView().findViewById<TextView>(R.id.payment_request_description).text.toString())
        host.click(host.app.getString(R.string.pay))
        val web = host.reach(WebViewActivity::class.java)
        val page = web.findViewById<ViewGroup>(R.id.webview_miniapp).getChildAt(0) as WebView
        assertEquals("https://miniapps.example/mercado/pedidos/1001", shadowOf(page).lastLoadedUrl)
        val request = host.backend.state().catalogue().getAsJsonArray("paymentRequests")[0].asJsonObject
        assertEquals(phone, request["paidBy"].asString)
        assertEquals(60000L - 45900L, host.backend.state().user(phone)!!.getAsJsonArray("accounts")[0].asJsonObject["balance"].asLong)
    }

    /**
     * Job 64's WebFragment: a web-page link opens its page in the main screen; when the page sends
     * the user back to the wallet with a purchase, that purchase's receipt opens.
     */
    @Test
    fun aWebPageLinkOpensThePageAndItsReturnOpensTheReceipt() {
        val main = openLink("3049990022", 20000, """{"m":{"o":"WV"},"d":{"u":"https://pse.example/pago/77"}}""")
        assertTrue(host.waitUntil { main.supportFragmentManager.fragments.any { it is WebFragment } })
        val fragment = main.supportFragmentManager.fragments.first { it is WebFragment }
        val view = fragment.requireView().findViewById<ViewGroup>(R.id.wv_generic).getChildAt(0) as WebView
        assertEquals("https://pse.example/pago/77", shadowOf(view).lastLoadedUrl)

        val token = host.backend.state().user("3049990022")!!.getAsJsonArray("purchases")[0].asJsonObject["promotionPurchaseToken"].asString
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, walletLink("""{"m":{"o":"PROPUR"},"d":{"t":"$token"}}"""))
        host.reach(PromotionPurchaseActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains(token.take(9).uppercase()) })
    }

    /** The refusal: the link of a request already paid shows the stand-in's refusal and no payment sheet. */
    @Test
    fun aPaidRequestsLinkIsRefused() {
        val main = openLink("3049990033", 60000, """{"m":{"o":"PR"},"d":{"prt":"pr-mercado-1002"}}""") { wallet ->
            val request = PromotionPurchaseRequest(wallet).apply { promotionData.paymentRequestToken = "pr-mercado-1002" }
            assertTrue(WalletApplication.api.promotionPayment("prom-miniapp", request).execute().isSuccessful)
        }
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("[toast] Esta solicitud de pago ya fue pagada") })
        assertEquals(null, main.supportFragmentManager.findFragmentByTag(MiniappPaymentFragment.TAG))
    }

    /** A link of the wallet carrying [payload], as DeepLink reads it: the payload's JSON in URL-safe base64. */
    private fun walletLink(payload: String) = "https://w.jalrevel.co/" + Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    /** A user with [balance] in the wallet (paid in cash) who opens the wallet's link carrying [payload]. */
    private fun openLink(phone: String, balance: Int, payload: String, before: (Account) -> Unit = {}): MainActivity {
        val user = host.signUp(phone)
        user.saveAuthData()
        UserStorage.setUserData(user)
        host.cashIn(balance, user)
        before(user.accounts.first())
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse(walletLink(payload))).setClass(host.app, SplashActivity::class.java))
        return host.reach(MainActivity::class.java)
    }
}
