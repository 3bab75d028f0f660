package co.jalrevel.wallet.ui.miniapp

import co.jalrevel.wallet.cashIn
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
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
import co.jalrevel.wallet.ui.detailPromotion.BasePromotionDetailFragment
import co.jalrevel.wallet.ui.detailPromotion.openPromotion
import co.jalrevel.wallet.ui.menu.fragments.WebFragment
import co.jalrevel.wallet.ui.menu.fragments.WebViewActivity
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ItemAdapter
import co.jalrevel.wallet.util.view.WalletSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.net.HttpURLConnection
import java.net.URL

/**
 * A payment request paid from its link, and the app's web pages, for a
 * signed-up user who opens a link of the wallet.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PaymentRequestJobsTest {

    @get:Rule
    val host = AppHost()

    /**
     * A payment request's link shows what it charges; paid with the wallet, the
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
     * A recharge paid by bank transfer, for a company. The picker offers PSE and,
     * once chosen, the stand-in's banks and the person types; the stand-in answers with the bank's
     * page, which WebFragment shows. Paid there, the bank sends the user back to the wallet's link,
     * and the paid recharge's receipt opens.
     */
    @Test
    fun aBankPaymentGoesThroughTheBanksPageToTheReceipt() {
        val phone = "3049990022"
        val detail = host.openPromotion(phone, 0, "prom-recarga")
        host.type("et_recharge_phone", "3101234567")
        host.type("et_recharge_amount", "15000")
        val picker = detail.supportFragmentManager.fragments.filterIsInstance<BasePromotionDetailFragment>().first().paymentMethodFragment
        tap(picker.requireView().findViewById(R.id.payment_method_spinner_fragment)) { (it.value as? Account)?.isPSE() == true }
        tap(picker.requireView().findViewById(R.id.dynamic_field_bank)) { it.value == "Banco del Llano" }
        tap(picker.requireView().findViewById(R.id.dynamic_field_person)) { it.value == host.app.getString(R.string.legal_person) }
        host.idleFor(1000)
        host.click(host.app.getString(R.string.pay))
        assertTrue(host.texts().toString(), host.waitUntil { detail.supportFragmentManager.fragments.any { it is WebFragment } })
        val fragment = detail.supportFragmentManager.fragments.first { it is WebFragment }
        val view = fragment.requireView().findViewById<ViewGroup>(R.id.wv_generic).getChildAt(0) as WebView

        val page = browse(view)
        assertTrue(page, page.contains("Banco del Llano") && page.contains("Recarga Móvil Andes al 3101234567") && page.contains("\$15000"))
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, Regex("href=\"([^\"]+)\">Pagar").find(page)!!.groupValues[1])
        browse(view)
        host.reach(PromotionPurchaseActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("Pago exitoso", "\$15,000", "Aprobada")) })
        val purchase = host.backend.state().user(phone)!!.getAsJsonArray("purchases").last().asJsonObject
        assertEquals("delivered", purchase["status"].asString)
        assertEquals("PSE", purchase["paymentAccount"].asJsonObject["paymentMethod"].asString)
        assertEquals("LEGAL", purchase["promotionPurchaseData"].asJsonObject["paymentAccountData"].asJsonObject["personType"].asString)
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

    /** Taps the first entry of the list of the field [field] that [which] accepts. */
    private fun tap(field: View, which: (ItemAdapter) -> Boolean) {
        val list = field.findViewById<WalletSpinner>(R.id.wallet_spinner)
        assertTrue(host.waitUntil { list.getItems().any(which) })
        list.onItemClick(null, null, list.getItems().indexOfFirst(which), 0)
        host.idle()
    }

    /** The web view's page, loaded from the stand-in; a redirect is handed to the web view's client, as a WebView does. */
    private fun browse(view: WebView): String {
        val connection = URL(shadowOf(view).lastLoadedUrl).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        connection.getHeaderField("Location")?.let { shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, it) }
        return connection.inputStream.bufferedReader().readText()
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
