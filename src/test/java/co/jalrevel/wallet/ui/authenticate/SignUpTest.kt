package co.jalrevel.wallet.ui.authenticate

import android.view.View
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.ui.authenticate.validateLine.ValidateLineActivity
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Sign-up of a new user from the walkthrough's Register, against the backend stand-in (jobs 6-10). */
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
    fun newUserGetsTheSmsCodeAndReachesTheLocationPromptThenTheForm() {
        openPhoneScreen()
        host.type("text_input_edit_form", phone)
        tap(R.id.bt_phone_request_sms)
        assertTrue(host.waitUntil { host.backend.state().lastCode("sms", phone) != null })
        // the SMS does not come on this machine: after its wait the screen asks for the code
        assertTrue(host.texts().contains("+57$phone"))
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
