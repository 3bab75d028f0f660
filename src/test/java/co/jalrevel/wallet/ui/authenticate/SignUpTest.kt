package co.jalrevel.wallet.ui.authenticate

import android.view.View
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.authenticate.validateLine.ValidateLineActivity
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Sign-up of a new user from the walkthrough's Register, against the backend stand-in. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignUpTest {

    @get:Rule
    val host = AppHost()

    private val phone = "3001234567"

    private fun shown(id: Int) = host.current.findViewById<View>(id)?.isShown == true

    private fun tap(id: Int) {
        host.current.findViewById<View>(id).performClick()
        host.idle()
    }

    /** From the start to the phone screen, as a new user: the walkthrough's Register, then the line's Accept. */
    private fun openPhoneScreen() {
        host.launch()
        host.reach(WalkthroughActivity::class.java)
        host.click("Registrarme")
        host.reach(ValidateLineActivity::class.java)
        host.click("Aceptar")
        host.reach(AuthenticateActivity::class.java)
    }

    @Test
    fun newUserSignsUpFromTheWalkthroughToTheMainScreen() {
        openPhoneScreen()
        host.type("text_input_edit_form", phone)
        tap(R.id.bt_phone_request_sms)
        assertTrue(host.waitUntil { host.backend.state().lastCode("sms", phone) != null })
        // the SMS does not come on this machine: after its wait the screen asks for the code
        assertTrue(host.waitUntil { host.texts().contains("+57$phone") })
        host.idleFor(3500)
        assertTrue(shown(R.id.code_hidden_edittext))

        host.type("code_hidden_edittext", "000000")
        assertTrue(host.waitUntil { host.texts().contains("El código no es válido") })
        assertTrue(shown(R.id.code_hidden_edittext))

        host.type("code_hidden_edittext", host.backend.state().lastCode("sms", phone)!!)
        assertTrue(host.waitUntil { shown(R.id.text_not_now) })
        assertTrue(UserStorage.getTempToken().isNotEmpty())

        tap(R.id.text_not_now)
        assertTrue(host.waitUntil(5000) { shown(R.id.bt_signup) })

        host.fillSignUpForm("ana@example.com")
        tap(R.id.checkbox_terms_policy)
        tap(R.id.bt_signup)

        // the PIN twice: two that differ are refused, the same twice makes the account
        host.reach(PinActivity::class.java)
        assertTrue(host.texts().contains("Crea tu clave"))
        host.type("pin_hidden_edittext", "1357")
        assertTrue(host.texts().contains("Confirma tu clave"))
        host.type("pin_hidden_edittext", "2468")
        host.idleFor(1000)
        assertNull(host.backend.state().user(phone))
        host.type("pin_hidden_edittext", "1357")
        assertTrue(host.waitUntil { host.backend.state().user(phone) != null })
        assertEquals("ana@example.com", host.backend.state().user(phone)!!.get("email").asString)
        assertEquals("Ana María", host.backend.state().user(phone)!!.get("firstName").asString)
        // no intention stored: the main screen greets the new user
        host.reach(MainActivity::class.java)
        assertTrue(host.waitUntil { host.texts().any { it.startsWith("Hola") } })
    }

    @Test
    fun aNumberOfFourDigitsSendsNoSms() {
        // the field's rule takes five digits or more (its message speaks of ten)
        openPhoneScreen()
        host.type("text_input_edit_form", "3001")
        tap(R.id.bt_phone_request_sms)
        host.idleFor(3500)
        assertTrue(host.texts().contains("El número debe tener 10 dígitos"))
        assertNull(host.backend.state().lastCode("sms", "3001"))
        assertFalse(shown(R.id.code_hidden_edittext))
    }
}
