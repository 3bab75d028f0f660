/*
 * Drives the forgotten-PIN reset end to end against the test backend held by the AppHost rule. An
 * account registered from another device signs in by SMS, reaches the PIN screen, and its forgot
 * link opens ForgotPinFragment inside AuthenticateActivity. The mailed code is read straight from
 * the backend's state, then three sends run in order: PINs that differ, a wrong code, and the
 * right code. Only the last one reaches the main screen.
 */
package co.jalrevel.wallet.ui.authenticate

import android.view.View
import android.widget.EditText
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.ui.authenticate.forgotPin.ForgotPinFragment
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The forgotten PIN, from the PIN screen of the login. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ForgotPinTest {

    @get:Rule
    val host = AppHost()

    private val phone = "3167778899"

    /** The mailed code and a new PIN twice log in; two PINs that differ and a wrong code are refused. */
    @Test
    fun forgottenPinIsResetWithTheMailedCode() {
        host.registerElsewhere(phone, "pin", "2468")
        host.signInWithSms(phone)
        host.reach(PinActivity::class.java)
        host.current.findViewById<View>(R.id.forgot_pin).performClick()
        val authenticate = host.reach(AuthenticateActivity::class.java)
        val forgot = authenticate.supportFragmentManager.findFragmentByTag(ForgotPinFragment.TAG)!!
        assertTrue(host.texts().toString(), host.texts().contains("Enviamos un código a e****@correo.co. Escríbelo para crear tu nueva clave."))
        val code = host.backend.state().lastCode("pin", phone)!!
        fun field(id: Int) = forgot.requireView().findViewById<EditText>(id)
        fun send() {
            // Waiting 1000 ms first lets the button's 800 ms debounce run out, so each of the
            // three sends counts as a new tap.
            host.idleFor(1000)
            forgot.requireView().findViewById<View>(R.id.bt_recovery_pin).performClick()
            host.idle()
        }

        field(R.id.et_code_recovery_pin).setText(code)
        field(R.id.et_signup_pin).setText("1357")
        field(R.id.et_signup_confirm_pin).setText("1358")
        send()
        assertEquals("Las claves no coinciden", field(R.id.et_signup_confirm_pin).error)

        // The wrong code is picked so it can never match the mailed one: if the code is 000000 it
        // sends 111111, and otherwise 000000.
        field(R.id.et_code_recovery_pin).setText(if (code == "000000") "111111" else "000000")
        // The confirmation now matches 1357, so the wrong code is the only reason for this
        // refusal.
        field(R.id.et_signup_confirm_pin).setText("1357")
        send()
        assertTrue(host.waitUntil { host.texts().contains("El código no es válido") })
        host.click("Aceptar")
        // No activity was started, so the refused code keeps the user on the reset screen.
        assertNull(shadowOf(host.app).peekNextStartedActivity())

        field(R.id.et_code_recovery_pin).setText(code)
        send()
        host.reach(MainActivity::class.java)
        assertTrue(host.waitUntil { host.texts().any { it.startsWith("Hola") } })
        // After a successful reset, the backend's failed PIN-check counter stands at 0.
        assertEquals(0, host.backend.state().user(phone)!!.get("pinCheckFailedAttempts").asInt)
    }
}
