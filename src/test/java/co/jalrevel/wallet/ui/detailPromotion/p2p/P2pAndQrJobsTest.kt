package co.jalrevel.wallet.ui.detailPromotion.p2p

import co.jalrevel.wallet.cashIn
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.ui.detailPromotion.staticQr.StaticQrDetailsFragment
import co.jalrevel.wallet.ui.promotionPurchase.PromotionPurchaseActivity
import co.jalrevel.wallet.util.WalkthroughActivity
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/**
 * P2P transfer and QR payment between two users registered on the stand-in:
 * the sender, with $50,000 from a cash-in, on the main screen of the app as it starts.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class P2pAndQrJobsTest {

    @get:Rule
    val host = AppHost()

    /** The transfer tab sends $12,000 to the other user; the receipt shows it, and both balances move. */
    @Test
    fun transferTabSendsMoneyAndShowsTheReceipt() {
        startAsSender()
        openTab(R.id.tab_p2p)
        host.click("Cancelar") // the contacts permission: the number is typed
        host.type("me_edit_text_destination_number", RECEIVER)
        host.type("amount_to_transfer", "12000")
        host.type("description", "Almuerzo")
        host.click("Siguiente")
        host.reach(PromotionPurchaseActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("Transferencia exitosa", "\$12,000", RECEIVER)) })
        assertEquals(38000L, balance(SENDER))
        assertEquals(12000L, balance(RECEIVER))
    }

    /**
     * The QR tab looks up a typed phone on the stand-in (an unknown one is refused
     * with its message), the details screen takes the amount, and the confirmed payment moves the
     * money; its detail opens the receipt.
     */
    @Test
    fun qrTabFindsTheReceiverAndPays() {
        startAsSender()
        openTab(R.id.tab_qr)
        host.click("Aceptar") // the promotion's info, shown the first time
        host.type("et_receiver_phone_number", "3009990000")
        host.click("Siguiente")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("No encontramos un usuario con ese número o alias") })
        host.click("Aceptar")

        host.type("et_receiver_phone_number", RECEIVER)
        host.click("Siguiente")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("Ana Rojas", RECEIVER)) })
        host.type("et_amount_static_qr", "5000")
        // the account to pay from comes with the stand-in's reply
        assertTrue(host.waitUntil {
            (host.current as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
                .filterIsInstance<StaticQrDetailsFragment>().any { it.paymentMethodFragment?.getSelectedAccount() != null }
        })
        press(R.id.bt_static_qr_buy)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Confirma tu pago", "Pagas a", "\$5,000")))
        host.click("Aceptar")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("¡Transacción exitosa!") })
        assertEquals(45000L, balance(SENDER))
        assertEquals(5000L, balance(RECEIVER))
        host.click("Ver detalle")
        host.reach(PromotionPurchaseActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("\$5,000") })
    }

    /**
     * The QR payment, scanned: the scanner's capture screen reads the seller's payment QR (a
     * payment link with their phone and an amount) and hands it back; the details open with both.
     */
    @Test
    fun scannedQrOpensTheDetailsWithItsAmount() {
        startAsSender()
        openTab(R.id.tab_qr)
        host.click("Aceptar")
        press(R.id.bt_scan_static_qr)
        assertTrue(host.next() is WalkthroughActivity)
        host.scan("https://pagos.jalrevel.co/$RECEIVER/7000")
        host.settle()
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("Ana Rojas", RECEIVER, "[et_amount_static_qr] \$7,000")) })
    }

    /**
     * The transfer's refusals: an empty amount is refused on the form (nothing is sent), an
     * amount above the balance by the stand-in; a number with no account offers the invitation,
     * whose message is confirmed. No money moves.
     */
    @Test
    fun transferRefusesAnEmptyAmountShortFundsAndOffersToInviteAnUnknownNumber() {
        startAsSender()
        openTab(R.id.tab_p2p)
        host.click("Cancelar")
        host.type("me_edit_text_destination_number", RECEIVER)
        host.type("description", "Almuerzo")
        host.click("Siguiente")
        val amount = host.current.findViewById<EditText>(R.id.amount_to_transfer)
        assertEquals(host.app.getString(R.string.recharge_amount_invalid), amount.error?.toString())

        host.type("amount_to_transfer", "80000")
        press(R.id.btn_p2p_next)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("No tienes saldo suficiente") })
        host.click("Aceptar")

        host.type("me_edit_text_destination_number", "3009990000")
        host.type("amount_to_transfer", "1000")
        press(R.id.btn_p2p_next)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("El número 3009990000 aún no tiene cuenta") })
        host.click("Enviar mensaje")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains(host.app.getString(R.string.text_title_alert_to_send_message)) })
        assertEquals(50000L, balance(SENDER))
        assertEquals(0L, balance(RECEIVER))
    }

    /** The receiver signs up, then the sender, whose session the app keeps; a cash-in credits $50,000; the app starts. */
    private fun startAsSender() {
        host.signUp(RECEIVER)
        host.signUp(SENDER).let {
            it.saveAuthData()
            UserStorage.setUserData(it)
        }
        UserStorage.setShowedTutorialHome(true)
        host.cashIn(50000)
        host.launch()
        host.reach(MainActivity::class.java)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("\$50,000") })
        if (host.viewWithText("Más tarde") != null) host.click("Más tarde") // the rating campaign
    }

    private fun openTab(id: Int) = press(id)

    /**
     * Taps the view [id] of the top screen (also a tab of the bottom navigation) a second after
     * the last action, as the app's buttons ignore a tap that comes sooner after another.
     */
    private fun press(id: Int) {
        host.idleFor(1000)
        assertTrue(host.current.findViewById<View>(id).performClick())
        host.idle()
    }

    private fun balance(phone: String): Long =
        host.backend.state().user(phone)!!.getAsJsonArray("accounts")[0].asJsonObject["balance"].asLong

    private companion object {
        const val SENDER = "3001112233"
        const val RECEIVER = "3004445566"
    }
}
