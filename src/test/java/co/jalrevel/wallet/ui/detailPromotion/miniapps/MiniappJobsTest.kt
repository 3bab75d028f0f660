/*
 * Runs the miniapp, e-wallet and merchant-map promotions end to end against the test backend, with
 * each test starting from the main screen of a freshly registered user. startSignedUp registers
 * the user through the app's own API, saves the session, optionally credits a cash-in, then
 * launches the app. The AppHost rule does the rest: it moves between screens, waits on
 * asynchronous replies, reads the visible texts, and checks the balances that the backend stores.
 */
package co.jalrevel.wallet.ui.detailPromotion.miniapps

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.cashIn
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.ui.detailPromotion.PromotionDetailActivity
import co.jalrevel.wallet.ui.detailPromotion.balance
import co.jalrevel.wallet.ui.detailPromotion.staticQr.StaticQrDetailsFragment
import co.jalrevel.wallet.ui.merchantmap.PoisActivity
import co.jalrevel.wallet.ui.pyoslist.PyosListFragment
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Miniapps, the e-wallet form and the merchants' promotion, from the main
 * screen of a signed-up user against the stand-in.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MiniappJobsTest {

    /**
     * One AppHost per test, which every step below goes through: launching, reaching activities,
     * clicking, waiting, and reading the backend's state.
     */
    @get:Rule
    val host = AppHost()

    /**
     * The miniapp promotion opens MiniappActivity, which loads the address the stand-in
     * gives for this user; the page's payment link (the seller's link of the wallet, with the
     * order's amount) is taken by the app, not loaded, and the order is paid to the seller.
     */
    @Test
    fun miniappLoadsTheAddressOfTheStandInAndPaysThroughItsLink() {
        // The seller is registered only on the backend and never becomes the app's session; its
        // merchantData deeplink is used below as the payment link.
        val seller = host.signUp("3015550000")
        // The buyer gets 60000 so that the 45900 order is covered.
        val main = startSignedUp("3015556677", 60000)
        main.onSelectedPyos(UserStorage.getPromotionById("miniapp-mercado")!!)
        val miniapp = host.reach(MiniappActivity::class.java)
        val user = host.backend.state().user("3015556677")
        // The miniapp sets its initial URL asynchronously, so the test waits for it; the next two
        // asserts require the fixed prefix plus a non-empty user value after it.
        assertTrue(host.waitUntil { miniapp.getInitialURL() != null })
        assertTrue(miniapp.getInitialURL()!!.startsWith("https://miniapps.example/mercado?usuario="))
        assertTrue(miniapp.getInitialURL()!!.length > "https://miniapps.example/mercado?usuario=".length)
        assertTrue(user != null)

        val page = miniapp.findViewById<ViewGroup>(R.id.webview_miniapp).getChildAt(0) as WebView
        // The WebView is the container's first child; a true result from shouldOverrideUrlLoading
        // means the app takes the link itself instead of loading it, with 45900 as the amount
        // segment.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "${seller.merchantData["deeplink"]}/45900"))
        val details = host.reach(PromotionDetailActivity::class.java)
        // The amount field shows the order formatted with a thousands separator.
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("[et_amount_static_qr] \$45,900") })
        val form = details.supportFragmentManager.fragments.filterIsInstance<StaticQrDetailsFragment>().single()
        // The paying account arrives with a backend reply; until it is set, the buy button has
        // nothing to charge.
        assertTrue(host.waitUntil { form.paymentMethodFragment.getSelectedAccount() != null })
        // A second of idle time, because a tap too soon after the previous action is ignored.
        host.idleFor(1000)
        form.requireView().findViewById<View>(R.id.bt_static_qr_buy).performClick()
        host.click("Aceptar")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("¡Transacción exitosa!") })
        // The worked balances are: the seller goes from 0 to 45900, and the buyer goes from 60000
        // to 14100.
        assertEquals(45900L, host.balance("3015550000"))
        assertEquals(60000L - 45900L, host.balance("3015556677"))
    }

    /** Back from the e-wallet process, the main screen opens the form, which says a fund is needed first. */
    @Test
    fun ewalletFormAsksForAFundFirst() {
        startSignedUp("3015556688")
        // The flag is set while the app is in the background, so the return to the foreground
        // finds it and opens EwalletActivity.
        host.backgroundAndForeground { UserStorage.setIsFromEwalletProcess(true) }
        host.reach(EwalletActivity::class.java)
        val title = host.app.getString(R.string.ewallet_no_registered_title)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains(title) })
        assertTrue(host.texts().contains(host.app.getString(R.string.ewallet_create_fic_text)))
    }

    /** The merchants' promotion opens the map; paying there opens its pyos list from the stand-in. */
    @Test
    fun merchantsMapThenItsPyosList() {
        val main = startSignedUp("3015556699")
        main.onSelectedPyos(UserStorage.getPromotionById("comercios")!!)
        host.reach(PoisActivity::class.java)
        // Paying from the map leads to PromotionDetailActivity with its pyos list.
        host.current.findViewById<android.view.View>(R.id.payPoiBtn).performClick()
        host.idle()
        val detail = host.reach(PromotionDetailActivity::class.java)
        assertTrue(detail.supportFragmentManager.fragments.any { it is PyosListFragment })
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Comprar con QR") })
    }

    /**
     * Registration must run in this order: validatePhone, then validateSms, which needs the SMS
     * code the backend last sent to that phone, then registerUser with the returned tempToken. The
     * session is saved before launch so the app opens signed in.
     */
    private fun startSignedUp(phone: String, balance: Int = 0): MainActivity {
        val deviceId = Tools.DevicePhone.getAndroidDeviceId(host.app)
        val api = WalletApplication.api
        assertTrue(api.validatePhone(DevicePhone.create(deviceId, phone)).execute().isSuccessful)
        val verify = DevicePhone.create(deviceId, phone).apply { smsCode = host.backend.state().lastCode("sms", phone) }
        val signUp = SignUp().apply {
            firstName = "Marta"; lastName = "Gil"; email = "marta$phone@correo.co"; idType = "CC"
            // The last eight digits of the phone give each test a distinct ID number; for example,
            // 3015556677 becomes 15556677.
            idNumber = phone.takeLast(8); pin = "2468"; this.deviceId = deviceId
            tempToken = api.validateSms(verify).execute().body()!!.data.tempToken
        }
        val user: UserData = api.registerUser(signUp).execute().body()!!.data!!
        user.saveAuthData()
        UserStorage.setUserData(user)
        // A balance of zero skips the cash-in, so the account stays empty.
        if (balance > 0) host.cashIn(balance, user)
        host.launch()
        return host.reach(MainActivity::class.java)
    }
}
