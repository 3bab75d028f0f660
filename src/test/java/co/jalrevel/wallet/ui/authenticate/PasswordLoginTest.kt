package co.jalrevel.wallet.ui.authenticate

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.ui.authenticate.ForgotPassword.ForgotPasswordFragment
import co.jalrevel.wallet.ui.authenticate.login.LoginWalletFragment
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.util.system.UserStorage
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Password login, the forgotten password and the move of such an account to a PIN. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PasswordLoginTest {

    @get:Rule
    val host = AppHost()

    private val phone = "3154445566"

    private inline fun <reified T : Fragment> shown(): T {
        var found: T? = null
        assertTrue(host.texts().toString(), host.waitUntil {
            found = (host.current as AuthenticateActivity).supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.isVisible }
            found != null
        })
        return found!!
    }

    private fun Fragment.field(id: Int): EditText = requireView().findViewById(id)

    /** A tap on the fragment's button, after the 800 ms that its debounce lets pass. */
    private fun Fragment.tap(id: Int) {
        val app = this@PasswordLoginTest.host
        app.idleFor(1000)
        requireView().findViewById<View>(id).performClick()
        app.idle()
    }

    /** A wrong password is refused; the right one logs in, and the account with no PIN makes one (two that differ are refused). */
    @Test
    fun passwordLoginThenTheAccountMakesItsPin() {
        host.registerElsewhere(phone, "password", "clave2026")
        host.signInWithSms(phone)
        val login = shown<LoginWalletFragment>()
        assertEquals("+57$phone", login.field(R.id.et_signup_phone_number).text.toString())
        login.field(R.id.et_signup_password).setText("clave0000")
        login.tap(R.id.bt_signup)
        assertTrue(host.waitUntil { host.texts().contains("La contraseña no es correcta") })
        host.click("Aceptar")
        login.field(R.id.et_signup_password).setText("clave2026")
        login.tap(R.id.bt_signup)

        host.reach(PinActivity::class.java)
        assertEquals(UserStorage.AUTH_TOKEN, UserStorage.authenticationFlowCurrent())
        assertTrue(host.texts().contains("Crea tu clave"))
        host.type("pin_hidden_edittext", "1357")
        assertTrue(host.texts().contains("Confirma tu clave"))
        host.type("pin_hidden_edittext", "2468")
        assertTrue(host.waitUntil { host.texts().contains("La clave no es correcta") })
        host.click("Aceptar")
        host.type("pin_hidden_edittext", "1357")
        host.reach(MainActivity::class.java)
        assertTrue(host.waitUntil { host.texts().any { it.startsWith("Hola") } })
        assertEquals(UserStorage.PIN, UserStorage.authenticationFlowCurrent())
    }

    /**
     * A device that kept only the older flow's auth token, of an account with a PIN, confirms the
     * PIN at the start and moves to the PIN's session; a wrong PIN there is checked once, as one
     * failed attempt.
     */
    @Test
    fun anOlderSessionConfirmsItsPinAtTheStart() {
        host.registerElsewhere(phone, "pin", "2468")
        val user = host.backend.state().user(phone)!!
        host.app
        UserStorage.setUserData(Gson().fromJson(user, UserData::class.java))
        UserStorage.setPhoneNumber(phone)
        UserStorage.setAuthToken(user.get("authToken").asString)
        host.launch()
        host.reach(PinActivity::class.java)
        assertTrue(host.texts().contains("Ingresa tu clave"))
        host.type("pin_hidden_edittext", "1357")
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Intento 1 de 3") })
        host.idleFor(1000)
        assertEquals(1, host.backend.state().user(phone)!!.get("pinCheckFailedAttempts").asInt)
        host.type("pin_hidden_edittext", "2468")
        host.reach(MainActivity::class.java)
        assertEquals(UserStorage.PIN, UserStorage.authenticationFlowCurrent())
    }

    /** The code that the stand-in mails resets the password; two that differ and a wrong code are refused. */
    @Test
    fun forgottenPasswordIsResetWithTheMailedCode() {
        host.registerElsewhere(phone, "password", "clave2026")
        host.signInWithSms(phone)
        shown<LoginWalletFragment>().tap(R.id.forgot_password)
        val forgot = shown<ForgotPasswordFragment>()
        assertTrue(host.texts().toString(), host.texts().contains("Enviamos un código a e****@correo.co. Escríbelo para crear tu nueva contraseña."))
        val code = host.backend.state().lastCode("password", phone)!!

        forgot.field(R.id.et_code_recovery).setText(code)
        forgot.field(R.id.et_signup_password).setText("nueva2026")
        forgot.field(R.id.et_signup_confirm_password).setText("nueva2027")
        forgot.tap(R.id.bt_recovery)
        assertEquals("Las contraseñas no coinciden", forgot.field(R.id.et_signup_confirm_password).error)

        forgot.field(R.id.et_code_recovery).setText(if (code == "000000") "111111" else "000000")
        forgot.field(R.id.et_signup_confirm_password).setText("nueva2026")
        forgot.tap(R.id.bt_recovery)
        assertTrue(host.waitUntil { host.texts().contains("El código no es válido") })
        host.click("Aceptar")
        assertNull(shadowOf(host.app).peekNextStartedActivity())

        forgot.field(R.id.et_code_recovery).setText(code)
        forgot.tap(R.id.bt_recovery)
        // the account has no PIN yet: it goes on to make one
        host.reach(PinActivity::class.java)
        assertTrue(host.texts().contains("Crea tu clave"))
        assertEquals(host.backend.state().user(phone)!!.get("authToken").asString, UserStorage.getAuthToken())
    }
}
