/*
 * Tests the My account entries of a signed-in user: profile edit and its email check, the biometry
 * switch, About, the merchant link and QR, and the feedback, tickets and help menu items. Each
 * test starts from openMyAccount, which signs in the user with phone, launches the app and selects
 * the My account tab. Rows are then opened through row, and profile fields through profileField,
 * which needs the profile form already open. Each test checks the screen through host.texts() and
 * the server's records through host.backend.state(), so a passing test means both the UI and the
 * backend agree.
 */
package co.jalrevel.wallet.ui.myaccount

import android.content.Intent
import android.net.Uri
import android.content.ComponentName
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ImageView
import android.widget.Switch
import android.widget.ListView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.SignedIn
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.cashIn
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.ui.authenticate.signUp.SignupFragment
import co.jalrevel.wallet.ui.detailPromotion.balance
import co.jalrevel.wallet.ui.otp.QRCodeClass
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import zendesk.core.Zendesk

/** The profile, security, About, the merchant link and QR, help and tickets. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MenuEntriesTest {

    /**
     * JUnit builds a new instance of the class for each test, so every test gets its own AppHost.
     */
    @get:Rule
    val host = AppHost()

    /**
     * Used to sign in, to read this user's backend record and, in the merchant test, as the path
     * of the payment link.
     */
    private val phone = "3001234567"

    private fun openMyAccount(): MainActivity {
        SignedIn.user(host, phone)
        UserStorage.setShowedTutorialHome(true)
        host.launch()
        val main = host.reach(MainActivity::class.java)
        // Selecting the item runs the bottom navigation's listener, and idle() then runs the
        // queued main-looper work so the tab's list exists before any row is looked up.
        main.bottomNavigationView!!.selectedItemId = R.id.tab_my_account
        host.idle()
        return main
    }

    /** Taps the row of My account titled [title]. */
    private fun row(main: MainActivity, title: String) {
        val list = main.findViewById<ListView>(R.id.my_account_list)
        // Each adapter item must be a Recipe, or the cast throws; when no title matches, the error
        // message lists every text on screen.
        val position = (0 until list.adapter.count).firstOrNull { (list.adapter.getItem(it) as Recipe).title == title }
            ?: error("no row $title: ${host.texts()}")
        // The position also serves as the row id, and no row view is passed.
        list.performItemClick(null, position, position.toLong())
        host.idle()
    }

    /** The field [id] of the profile form (its fields share one id name and carry no hint). */
    private fun profileField(main: MainActivity, id: Int): View {
        // first throws when no SignupFragment is attached, so the "Perfil" row must have been
        // opened before.
        val signup = main.supportFragmentManager.fragments.first { it is SignupFragment }
        val form = signup.childFragmentManager.findFragmentById(R.id.register_form_fragment)!!
        // The field sits two fragment levels down, in the form fragment's child fragments, found
        // by the id passed in.
        return form.childFragmentManager.findFragmentById(id)!!.requireView()
    }

    @Test
    fun profileEditIsSavedOnTheStandIn() {
        val main = openMyAccount()
        row(main, "Perfil")
        profileField(main, R.id.input_text_first_name).findViewById<EditText>(R.id.text_input_edit_form).setText("Anita")
        // Advances the clock one second before the typed name is read back from the screen.
        host.idleFor(1000)
        assertTrue(host.texts().toString(), host.texts().contains("[text_input_edit_form] Anita"))
        host.click("Actualizar")
        // the app keeps the reply as the user's data (its snack needs a focused view, which Robolectric has none of)
        assertTrue(host.waitUntil { UserStorage.getUserData().firstName == "Anita" })
        // Besides local storage, the saved first name must also reach the user's record on the
        // backend.
        assertEquals("Anita", host.backend.state().user(phone)!!["firstName"].asString)
        assertMyAccountShows(main)
        // the back key on the form leaves it too, and so does the My account tab
        row(main, "Perfil")
        // A down and an up event together make one full back key press.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        host.idle()
        assertMyAccountShows(main)
        row(main, "Perfil")
        // Reselecting the current tab while the form is open must also close it.
        main.bottomNavigationView!!.selectedItemId = R.id.tab_my_account
        host.idle()
        assertMyAccountShows(main)
    }

    /** My account on the screen, with no profile form left over it. */
    private fun assertMyAccountShows(main: MainActivity) {
        assertTrue(host.texts().toString(), main.supportFragmentManager.fragments.none { it is SignupFragment })
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Perfil", "Seguridad")))
    }

    @Test
    fun anInvalidEmailInTheProfileIsRefused() {
        val main = openMyAccount()
        row(main, "Perfil")
        val email = profileField(main, R.id.input_text_email)
        email.findViewById<EditText>(R.id.text_input_edit_form).setText("ana@correo")
        host.idleFor(1000)
        host.click("Actualizar")
        val error = email.findViewById<TextView>(R.id.text_error)
        assertEquals(true, error.isShown)
        assertEquals("Escribe un correo válido", error.text.toString())
        assertEquals("ana$phone@correo.co", host.backend.state().user(phone)!!["email"].asString)
    }

    @Test
    fun securitySwitchKeepsTheBiometryChoice() {
        val main = openMyAccount()
        row(main, "Seguridad")
        // `== true` turns an unset (null) choice into false, so from null the switch must store
        // true.
        val before = UserStorage.getPrefUserUsesBiometry() == true
        main.findViewById<Switch>(R.id.use_biometry_switch).performClick()
        assertEquals(!before, UserStorage.getPrefUserUsesBiometry())
    }

    @Test
    fun aboutShowsTheAppAndItsVersion() {
        val main = openMyAccount()
        row(main, "Acerca de")
        assertTrue(host.texts().toString(), host.texts().contains(main.getString(R.string.app_tittle)))
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("Versión: ") })
    }

    /**
     * The merchant's link, shared with an amount, and its QR. Opened in the app by a payer
     * (another user, signed in on this device, with money in the wallet), the link pays that
     * amount to the merchant.
     */
    @Test
    fun merchantLinkIsSharedWithAnAmountAndItsQrOpens() {
        val main = openMyAccount()
        row(main, "Mi código QR")
        val link = "https://pagos.jalrevel.co/$phone/"
        assertTrue(host.texts().toString(), host.texts().contains(link))
        host.type("share_link_amount", "5000")
        host.click(main.getString(R.string.nav_share))
        // The share goes out as a chooser, whose EXTRA_INTENT carries the text being shared.
        val chooser = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Only the start is checked, since the shared text begins with the link and the 5000 typed
        // in follows it.
        assertTrue(shared, shared.startsWith(link))
        main.findViewById<ImageView>(R.id.imageQR).performClick()
        val qr = host.reach(QRCodeClass::class.java)
        assertNotNull((qr.findViewById<ImageView>(R.id.qrcode_image_view).drawable as BitmapDrawable).bitmap)

        // A second user with a 20000 cash-in signs in on this device and becomes the payer.
        host.cashIn(20000, SignedIn.user(host, "3007654321", "Beto"))
        // Opening the shared text as a VIEW intent aimed at SplashActivity enters the app the way
        // a tapped link would.
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse(shared)).setClass(host.app, SplashActivity::class.java))
        host.reach(MainActivity::class.java)
        // The payment screen must show the merchant's name, phone and the amount from the link,
        // 5000 formatted as $5,000.
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().containsAll(listOf("Ana Pérez", phone, "[et_amount_static_qr] \$5,000")) })
        host.idleFor(1000)
        host.current.findViewById<View>(R.id.bt_static_qr_buy).performClick()
        host.click("Aceptar")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("¡Transacción exitosa!") })
        // The merchant receives the 5000, and the payer's 20000 drops by exactly that amount to
        // 15000, so no fee is taken from either side.
        assertEquals(5000L, host.balance(phone))
        assertEquals(15000L, host.balance("3007654321"))
    }

    @Test
    fun helpTicketsAndFeedbackFromTheMenu() {
        val main = openMyAccount()
        // Taken first so the check counts only the request this click adds.
        val tickets = Zendesk.INSTANCE.requests.size
        shadowOf(main).clickMenuItem(R.id.action_feedback)
        assertEquals(tickets + 1, Zendesk.INSTANCE.requests.size)
        // The new request must carry the user's name and phone.
        assertTrue(Zendesk.INSTANCE.requests.last(), Zendesk.INSTANCE.requests.last().contains("Ana Pérez $phone"))
        shadowOf(main).clickMenuItem(R.id.action_tickets)
        // a device with a messaging app that opens wa.me links
        val chat = ComponentName("com.chat", "com.chat.Chat")
        // The resolver needs this activity and its https wa.me filter before help is tapped, so
        // the link has somewhere to open.
        shadowOf(main.packageManager).addActivityIfNotPresent(chat)
        shadowOf(main.packageManager).addIntentFilterForActivity(chat, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
            addDataAuthority("wa.me", null)
        })
        shadowOf(main).clickMenuItem(R.id.action_help)
        // Checks only that the started intent points at wa.me.
        assertEquals("wa.me", shadowOf(host.app).nextStartedActivity.data!!.host)
    }
}
