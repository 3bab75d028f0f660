package co.jalrevel.wallet.ui

import co.jalrevel.wallet.cashIn
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.CcValidationRequest
import co.jalrevel.wallet.entities.CreditCardWallet
import co.jalrevel.wallet.entities.Payload
import co.jalrevel.wallet.entities.PromotionData
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCard
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.Jalrevel
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.system.UserStorage
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The second payment of a pending rest, with the payment picker. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SecondPaymentTest {

    @get:Rule
    val host = AppHost()

    /**
     * A market order was paid in part with the wallet's $20,000; the SPM link opens the app
     * on the second-payment sheet with the rest, whose picker offers the verified card and
     * not the wallet already used; paying it completes the order on the stand-in (an order with a details page shows no receipt from the link: the miniapp opens that page).
     */
    @Test
    fun pendingRestIsPaidWithTheCard() {
        val phone = "3008889900"
        val user = host.signUp(phone)
        user.saveAuthData()
        UserStorage.setUserData(user)
        UserStorage.setShowedTutorialHome(true)
        val api = WalletApplication.api
        val wallet = user.accounts.first()
        host.cashIn(20000, user)
        val card = verifiedCard()
        val order = PromotionPurchaseRequest(wallet).apply { promotionData = PromotionData().apply { paymentRequestToken = "pr-mercado-1001" } }
        val first = api.promotionPayment("prom-miniapp", order).execute().body()!!.data!!
        assertEquals("pending_second_pay", first.status)

        val payload = Gson().fromJson("""{"m":{"o":"SPM"},"d":{"t":"${first.promotionPurchaseToken}","m":"25900","d":"Pedido de mercado #1001"}}""", Payload::class.java)
        val link = Uri.parse("https://${DeepLink.INTERNAL_LINK_JALREVEL}/spm/${DeepLink.encodePayloadToBase64(payload)}")
        host.open(Intent(Intent.ACTION_VIEW, link).setClass(host.app, SplashActivity::class.java))
        val main = host.reach(MainActivity::class.java)
        assertTrue("${host.current} ${main.lifecycle.currentState} ${main.supportFragmentManager.fragments} ${host.texts()}",
            host.waitUntil { main.supportFragmentManager.findFragmentByTag(SecondMethodPaymentFragment.TAG) != null })
        val sheet = main.supportFragmentManager.findFragmentByTag(SecondMethodPaymentFragment.TAG) as SecondMethodPaymentFragment
        assertEquals("\$25,900", sheet.requireView().findViewById<TextView>(R.id.amount).text.toString())
        // the picker lists the card, not the wallet already used; paying before choosing is refused
        val picker = sheet.paymentMethodFragment
        assertTrue(host.waitUntil { picker.paymentMethodSpinnerFragment!!.getItems().isNotEmpty() })
        assertEquals(listOf(card), picker.paymentMethodSpinnerFragment!!.getItems().mapNotNull { (it.value as? Account)?.token })
        sheet.requireView().findViewById<View>(R.id.btn_pay).performClick()
        host.idle()
        assertEquals(View.VISIBLE, picker.requireView().findViewById<View>(R.id.payment_method_error_msg).visibility)
        picker.onItemFromListSelected(picker.paymentMethodSpinnerFragment!!.getItems().first { it.value is Account })
        assertEquals(card, picker.getSelectedAccount()!!.token)
        // a card is paid in instalments, which the picker then asks for
        picker.requireView().findViewById<TextView>(R.id.sp_installments_method).also { assertTrue(it.isShown) }.text = "3"

        sheet.requireView().findViewById<View>(R.id.btn_pay).performClick()
        // the card's fee warning, as the flag asks for it
        assertTrue(host.waitUntil { host.texts().contains(host.app.getString(R.string.text_alert_dialog_fee_bills)) })
        host.click(host.app.getString(R.string.pay))
        // the order carries its details page, which the miniapp's callback opens; from the link no receipt follows
        fun purchases() = host.backend.state().user(phone)!!.getAsJsonArray("purchases").map { it.asJsonObject }
        assertTrue(host.waitUntil { purchases().single { it["promotionPurchaseToken"].asString == first.promotionPurchaseToken }["status"].asString == "delivered" })
        val purchases = purchases()
        assertEquals(card, purchases.last()["paymentAccount"].asJsonObject["token"].asString)
        assertEquals(25900L, purchases.last()["amount"].asLong)
    }

    /** A card added and verified through the app's clients, as the card and validation screens do. */
    private fun verifiedCard(): String {
        System.setProperty("wallet.tokenizer.url", host.backend.tokenizerUrl())
        Jalrevel.initialize(host.app, "llave-publica", 2000)
        val secure = Jalrevel.getJalrevelApi().addCreditCard(CreditCard.create("5555555555554444", "2030", "12", "123", "Ana Rojas", null)).execute().body()!!.getToken()
        System.clearProperty("wallet.tokenizer.url")
        val accounts = WalletApplication.api.addCreditCard(CreditCardWallet().apply { secureToken = secure }).execute().body()!!.data!!
        val token = accounts.paymentAccounts.last()!!.token
        WalletApplication.api.newVerificationCharge(token).execute()
        val charge = host.backend.state().lastCode("validation", UserStorage.getUserData().phoneNumber)!!.toInt()
        assertTrue(WalletApplication.api.checkValidationCharge(token, CcValidationRequest(charge)).execute().isSuccessful)
        return token
    }
}
