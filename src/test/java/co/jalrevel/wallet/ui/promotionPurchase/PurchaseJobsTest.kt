package co.jalrevel.wallet.ui.promotionPurchase

import co.jalrevel.wallet.cashIn
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.SeekBar
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.ui.completePayment.CompletePaymentFragment
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.util.system.UserStorage
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Purchases and their receipts, from the main screen of a signed-up user with
 * money in the wallet, against the stand-in.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PurchaseJobsTest {

    @get:Rule
    val host = AppHost()

    /**
     * Slide to pay, then the receipt: the slider let go short of its end snaps back and pays
     * nothing; slid to the end, the product is bought, its receipt shows and the stand-in debits the wallet.
     */
    @Test
    fun slideToPayShowsTheReceipt() {
        val phone = "3027778899"
        val main = startWithBalance(phone, 50000)
        val detail = openProduct(main, "cafe-250")
        shipping("Calle 45 # 12-30", phone)
        host.click(host.app.getString(R.string.next))
        val bought = host.backend.state().user(phone)!!.getAsJsonArray("purchases").size()
        slide(detail, 60)
        assertEquals(0, detail.findViewById<SeekBar>(R.id.myseek).progress)
        assertTrue(host.texts().contains(host.app.getString(R.string.slice_to_pay)))
        assertEquals(bought, host.backend.state().user(phone)!!.getAsJsonArray("purchases").size())
        slide(detail, 90)
        host.reach(PromotionPurchaseActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("Pago exitoso", "Café de origen 250 g", "\$18,000")) })
        assertEquals(32000L, host.backend.state().user(phone)!!.getAsJsonArray("accounts")[0].asJsonObject["balance"].asLong)
        host.click(host.app.getString(R.string.accept))
        host.settle()
        assertTrue(host.current is MainActivity)
    }

    /** The refusal on the way to paying: an empty address keeps the user on the form, its field marked. */
    @Test
    fun anEmptyShippingFieldIsRefused() {
        val phone = "3027778800"
        val detail = openProduct(startWithBalance(phone, 50000), "cafe-250")
        shipping("", phone)
        host.click(host.app.getString(R.string.next))
        assertTrue(detail.supportFragmentManager.fragments.none { it is CompletePaymentFragment })
        assertTrue(host.texts().contains("[toast] " + host.app.getString(R.string.validate_field_pay_method)))
        assertEquals(host.app.getString(R.string.faile_address_validate), detail.findViewById<EditText>(R.id.et_address).error?.toString())
    }

    /** The receipt from the history: a purchase made before opens its receipt from the list of movements. */
    @Test
    fun receiptFromTheHistory() {
        val main = startWithBalance("3027778811", 50000)
        val request = PromotionPurchaseRequest(UserStorage.getUserData().accounts.first()).apply {
            promotionData.productToken = "cafe-250"
            promotionData.amount = "18000"
        }
        val token = WalletApplication.api.promotionPayment("prom-compras-qr", request).execute().body()!!.data!!.promotionPurchaseToken
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_history
        assertTrue(host.texts().toString(), host.waitUntil { host.viewWithText("Pagos y transferencias") != null })
        host.click("Pagos y transferencias")
        assertTrue(host.texts().toString(), host.waitUntil { host.viewWithText("Café de origen 250 g") != null })
        host.click("Café de origen 250 g")
        host.reach(PromotionPurchaseActivity::class.java)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Pago exitoso", "Café de origen 250 g", token.take(9).uppercase())))
    }

    private fun shipping(address: String, phone: String) {
        host.type("et_address", address)
        host.type("et_city", "Bogotá")
        host.type("et_state", "Cundinamarca")
        host.type("et_country", "Colombia")
        host.type("et_phone", phone)
    }

    /** The user drags the slider's thumb of the payment screen to [progress] and lets go. */
    private fun slide(detail: PromotionDetailActivity, progress: Int) {
        val complete = detail.supportFragmentManager.fragments.first { it is CompletePaymentFragment }
        val slider = complete.requireView().findViewById<SeekBar>(R.id.myseek)
        val listener = shadowOf(slider).onSeekBarChangeListener
        listener.onStartTrackingTouch(slider)
        slider.progress = progress
        listener.onStopTrackingTouch(slider)
        host.idle()
    }

    private fun openProduct(main: MainActivity, code: String): PromotionDetailActivity {
        main.onSelectedPyos(UserStorage.getPromotionById("compras_qr")!!)
        val detail = host.reach(PromotionDetailActivity::class.java)
        val field = detail.findViewById<EditText>(R.id.et_qr_code)
        field.setText(code)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().any { it.contains("et_address") } })
        return detail
    }

    /** A user registered with the stand-in, with a paid cash-in of [amount], launched to the main screen. */
    private fun startWithBalance(phone: String, amount: Int): MainActivity {
        val user = host.signUp(phone)
        user.saveAuthData()
        UserStorage.setUserData(user)
        host.cashIn(amount, user)
        host.launch()
        return host.reach(MainActivity::class.java)
    }
}
