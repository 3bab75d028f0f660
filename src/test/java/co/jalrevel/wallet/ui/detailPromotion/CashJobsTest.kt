package co.jalrevel.wallet.ui.detailPromotion

import co.jalrevel.wallet.cashIn
import android.view.View
import android.widget.EditText
import android.widget.TextView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.postJson
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.entities.CoopcentralEnrollRequest
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.ui.detailPromotion.enterprise.CashInInstructions
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.WalletSpinner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Cash in and out, deposit and payment codes: a signed-up user on
 * the main screen picks the promotion of each type from the stand-in's catalogue, as the home's
 * list does, and PromotionDetailActivity routes it.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CashJobsTest {

    @get:Rule
    val host = AppHost()

    private lateinit var user: UserData

    /** The cash-in promotion shows the agreement number and the user's phone; close ends it. */
    @Test
    fun cashInShowsTheAgreementAndThePhone() {
        open(start("3007770001"), "cashin")
        assertTrue(host.texts().toString(), host.texts().contains("33015"))
        assertTrue(host.texts().toString(), host.texts().any { it.replace(" ", "") == "573007770001" })
        click(R.id.close_button)
        assertTrue(host.current.isFinishing)
    }

    /** A preset amount makes a reference for the user's deposit; paid at a point, the deposit grows by it. */
    @Test
    fun userCashInMakesAReferenceThatCreditsTheDeposit() {
        val phone = "3007770002"
        open(start(phone, deposit = true), "user_cashin")
        click(R.id.bt_otpgasamount_20)
        click(R.id.bt_otpgas_createcode)
        host.reach(CashInInstructions::class.java)
        val reference = host.backend.state().lastCode("cashin", phone)
        assertTrue(host.texts().toString(), host.texts().contains(reference))
        host.backend.state().settleCashIn(reference, 5000)
        assertEquals(20000L, account(phone, "Coopcentral")["balance"].asLong)
    }

    /** A company and a reference give the company's cash-in reference; an empty reference is refused first. */
    @Test
    fun enterpriseCashInGivesTheCompanysReference() {
        val phone = "3007770003"
        open(start(phone), "enterprise_cashin")
        assertTrue(host.waitUntil { host.current.findViewById<WalletSpinner>(R.id.wallet_spinner).getItems().size == 2 })
        click(R.id.continue_button)
        assertEquals(host.app.getString(R.string.complete_payment_reference), host.current.findViewById<TextView>(R.id.errorText).text.toString())
        host.current.findViewById<WalletSpinner>(R.id.wallet_spinner).onItemClick(null, null, 1, 1)
        host.type("payment_referenceText", "PEDIDO2024")
        click(R.id.continue_button)
        host.reach(CashInInstructions::class.java)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Corresponsales Bancarios", host.backend.state().lastCode("cashin", phone))))
    }

    /** Cash out quotes the fixed fee, and accepting it makes the code that holds amount and fee. */
    @Test
    fun cashoutQuotesTheFeeThenMakesTheCode() {
        val phone = "3007770004"
        open(start(phone, balance = 100000), "cashout_qr")
        selected()
        click(R.id.bt_otpgasamount_50)
        click(R.id.bt_otpgas_createcode)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("\$2,500", "\$52,500")) })
        host.click(host.app.getString(R.string.accept))
        val main = host.nextClearTop() as MainActivity
        assertTrue(host.waitUntil { host.backend.state().lastCode("otp", phone) != null })
        val code = host.backend.state().lastCode("otp", phone)
        assertTrue(host.texts(main).toString(), host.waitUntil { host.texts(main).contains(code) })
        assertEquals(47500L, account(phone, null)["balance"].asLong)
    }

    /** A deposit from a validated card credits the wallet and shows the voucher. */
    @Test
    fun depositFromACardCreditsTheWallet() {
        val phone = "3007770005"
        open(start(phone, card = true), "deposit")
        host.type("et_deposit_amount", "30000")
        pick { it.isCreditCardAccount() }
        host.type("sp_installments_method", "1")
        click(R.id.bt_deposit_validate)
        host.reach(PromotionPurchaseActivity::class.java)
        assertEquals(30000L, account(phone, null)["balance"].asLong)
        assertEquals(2000000L - 30500, account(phone, "CreditCard")["balance"].asLong)
    }

    /** A payment code for a preset amount shows in the main screen's code sheet, its amount held. */
    @Test
    fun paymentCodeShowsInTheMainSheet() {
        val phone = "3007770006"
        open(start(phone, balance = 50000), "otp_comercios")
        selected()
        click(R.id.bt_otpgasamount_20)
        click(R.id.bt_otpgas_createcode)
        val main = host.nextClearTop() as MainActivity
        val code = host.backend.state().lastCode("otp", phone)
        assertTrue(host.texts(main).toString(), host.waitUntil { host.texts(main).contains(code) })
        assertEquals(30000L, account(phone, null)["balance"].asLong)
        // while the code lives, a code promotion opens its sheet instead of a new code
        main.onSelectedPyos(UserStorage.getPromotionById("cashout_qr")!!)
        assertNull(host.next(500))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(main.activeBottomSheet!!).state)
    }

    /** What the stand-in refuses shows as the app shows it: a cash out with no funds, a cash-in reference under its minimum. */
    @Test
    fun standInRefusalsAreShown() {
        val phone = "3007770008"
        open(start(phone, balance = 10000, deposit = true), "cashout_qr")
        pick { it.token == user.accounts[0].token }
        val funded = host.backend.state().lastCode("cashin", phone)
        click(R.id.bt_otpgasamount_20)
        click(R.id.bt_otpgas_createcode)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("No tienes saldo suficiente para este retiro") })
        host.click(host.app.getString(R.string.accept))
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("No tienes saldo suficiente") })
        assertNull(host.backend.state().lastCode("otp", phone))
        home("user_cashin")
        click(R.id.bt_otpgasamount_manual)
        host.type("et_fillup_value", "5000")
        click(R.id.bt_otpgas_createcode)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("El valor mínimo es \$10.000") })
        assertEquals(funded, host.backend.state().lastCode("cashin", phone))
    }

    /**
     * The amounts the screens refuse before asking the stand-in: cash out outside $5,000-$500,000,
     * a payment code with no amount chosen, a cash-in reference of $0.
     */
    @Test
    fun amountsOutsideTheLimitsAreRefused() {
        val phone = "3007770007"
        open(start(phone, balance = 100000, deposit = true), "cashout_qr")
        val range = host.app.getString(R.string.fail_value_cost, "\$5,000", "\$500,000")
        click(R.id.bt_otpgasamount_manual)
        for (amount in listOf("4999", "500001")) {
            host.type("et_fillup_value", amount)
            click(R.id.bt_otpgas_createcode)
            assertEquals(range, host.current.findViewById<EditText>(R.id.et_fillup_value).error)
        }
        home("otp_comercios")
        click(R.id.bt_otpgas_createcode)
        assertTrue(host.current.findViewById<View>(R.id.no_amount_message).isShown)
        home("user_cashin")
        click(R.id.bt_otpgasamount_manual)
        host.type("et_fillup_value", "0")
        click(R.id.bt_otpgas_createcode)
        assertEquals(host.app.getString(R.string.recharge_amount_invalid), host.current.findViewById<EditText>(R.id.et_fillup_value).error)
        assertNull(host.backend.state().lastCode("otp", phone))
        assertEquals(100000L, account(phone, null)["balance"].asLong)
        assertTrue(host.current is PromotionDetailActivity)
    }

    /** Back to the main screen, then the promotion [slug]. */
    private fun home(slug: String) {
        host.back()
        open(host.current as MainActivity, slug)
    }

    /** Picks an account in the payment method list, as a tap on it does. */
    private fun pick(which: (Account) -> Boolean) {
        val methods = payment().paymentMethodSpinnerFragment!!.requireView().findViewById<WalletSpinner>(R.id.wallet_spinner)
        assertTrue(host.waitUntil { methods.getItems().any { (it.value as? Account)?.let(which) == true } })
        methods.onItemClick(null, null, methods.getItems().indexOfFirst { (it.value as? Account)?.let(which) == true }, 0)
        host.idle()
    }

    /** The account list comes from the stand-in: waits until it selected the user's account by itself. */
    private fun selected() = assertTrue(host.waitUntil { payment().getSelectedAccount() != null })

    private fun payment() = (host.current as PromotionDetailActivity).supportFragmentManager.fragments
        .filterIsInstance<BasePromotionDetailFragment>().first().paymentMethodFragment

    private fun click(id: Int) {
        host.current.findViewById<View>(id).performClick()
        host.idle()
    }

    private fun open(main: MainActivity, slug: String) {
        assertTrue(host.waitUntil { UserStorage.getPromotionById(slug) != null })
        main.onSelectedPyos(UserStorage.getPromotionById(slug)!!)
        host.reach(PromotionDetailActivity::class.java)
    }

    /** A user registered on this device (the sign-up screen keeps the phone with its country code) on the main screen. */
    private fun start(phone: String, balance: Int = 0, deposit: Boolean = false, card: Boolean = false): MainActivity {
        user = host.signUp(phone)
        user.saveAuthData()
        UserStorage.setUserData(user)
        UserStorage.setPhoneAndArea("+57$phone")
        UserStorage.setShowedTutorialHome(true)
        if (balance > 0) host.cashIn(balance, user)
        if (deposit) assertTrue(WalletApplication.api.coopcentralEnroll(CoopcentralEnrollRequest("2010-05-04", null, null)).execute().isSuccessful)
        // what a card added and validated before leaves on the stand-in
        if (card) {
            val token = postJson(host.backend.tokenizerUrl() + "credit_cards", user.sessionToken, """{"primaryAccountNumber":"4111111111111111","expirationMonth":"12",
                "expirationYear":"2030","cvc":"123","cardHolderName":"Ana Rojas"}""")["token"].asString
            val cards = postJson(host.backend.url() + "accounts/credit_card", user.sessionToken, """{"token":"$token"}""")["data"].asJsonObject["paymentAccounts"].asJsonArray
            val account = cards.last().asJsonObject["token"].asString
            postJson(host.backend.url() + "accounts/$account/validation_charge", user.sessionToken, "{}")
            postJson(host.backend.url() + "accounts/$account/check_validation_charge", user.sessionToken, """{"verificationCode":${host.backend.state().lastCode("validation", phone)}}""")
        }
        host.launch()
        return host.reach(MainActivity::class.java)
    }

    private fun account(phone: String, method: String?): JsonObject =
        host.backend.state().user(phone)!!.getAsJsonArray("accounts").map { it.asJsonObject }
            .first { method == null || it["paymentMethod"].asString == method }
}
