/*
 * Tests PIN and Facebook login for a user created on the test backend through its own HTTP
 * endpoints, as device "otro", and then signed in on this device by phone number and SMS code.
 * registerElsewhere posts three steps in order: verify/phone, verify/sms and user/new. The order
 * matters because the SMS code and the tempToken each come from the step before. The PIN test
 * follows the backend's failed-attempt counter from 0 to 1 and back to 0. The Facebook test stops
 * at the SDK's activity and hands AuthenticateActivity a login result directly.
 */
package co.jalrevel.wallet.ui.authenticate

import android.view.View
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.postJson
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.login.LoginResult
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** PIN and Facebook login of a user registered on the stand-in from another phone. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PinLoginTest {

    @get:Rule
    val host = AppHost()

    private val phone = "3109876543"

    /**
     * Posts the body as JSON to the backend URL plus the path. Its result is read below as a JSON
     * object.
     */
    private fun post(path: String, body: JsonObject) = postJson(host.backend.url() + path, null, body.toString())

    /** The user signs up on another device, as the app does it. */
    private fun registerElsewhere(pin: String?, fbToken: String? = null) {
        post("verify/phone", JsonObject().apply { addProperty("deviceId", "otro"); addProperty("phoneNumber", "+57$phone") })
        // The SMS code is looked up in the backend's state for this phone, so verify/phone must
        // have run first.
        val verified = post("verify/sms", JsonObject().apply { addProperty("deviceId", "otro"); addProperty("smsCode", host.backend.state().lastCode("sms", phone)) })
        post("user/new", JsonObject().apply {
            addProperty("firstName", "Luis"); addProperty("lastName", "Pérez"); addProperty("email", "luis@example.com")
            addProperty("idType", "CC"); addProperty("idNumber", "79123456"); addProperty("identificationIssuedAt", "2010-05-04")
            // Gson's addProperty stores a null string as JSON null. A call with a null pin
            // therefore creates the Facebook account with no PIN.
            addProperty("pin", pin); addProperty("fbAuthToken", fbToken); addProperty("deviceId", "otro")
            // The tempToken comes from the data object of the verify/sms response and ties
            // user/new to that verification.
            addProperty("tempToken", verified.getAsJsonObject("data").get("tempToken").asString)
        })
    }

    @Test
    fun registeredUserLogsInWithPinAfterAWrongOne() {
        registerElsewhere("2468")
        host.launch()
        host.reach(WalkthroughActivity::class.java)
        host.click("Iniciar sesión")
        host.reach(AuthenticateActivity::class.java)
        host.type("text_input_edit_form", phone)
        host.current.findViewById<View>(R.id.bt_phone_request_sms)!!.performClick()
        assertTrue(host.waitUntil { host.texts().contains("+57$phone") })
        // Idling 3500 ms lets the screen's wait for an SMS run out, so the hidden code field then
        // takes the typed code.
        host.idleFor(3500)
        host.type("code_hidden_edittext", host.backend.state().lastCode("sms", phone)!!)

        host.reach(PinActivity::class.java)
        assertTrue(host.texts().contains("Intento 0 de 3"))
        host.type("pin_hidden_edittext", "1357")
        // The backend's counter is checked first: the wrong PIN must be counted on the server as
        // one attempt before the screen shows "Intento 1 de 3".
        assertTrue(host.waitUntil { host.backend.state().user(phone)!!.get("pinCheckFailedAttempts").asInt == 1 })
        assertTrue(host.waitUntil { host.texts().contains("Intento 1 de 3") })
        host.type("pin_hidden_edittext", "2468")
        host.reach(MainActivity::class.java)
        assertTrue(host.waitUntil { host.texts().any { it.startsWith("Hola") } })
        assertEquals(0, host.backend.state().user(phone)!!.get("pinCheckFailedAttempts").asInt)
    }

    @Test
    fun facebookUserIsSentToTheSdkAndItsTokenLogsIn() {
        registerElsewhere(null, "fb-token-1")
        host.launch()
        host.reach(WalkthroughActivity::class.java)
        host.click("Iniciar sesión")
        val authenticate = host.reach(AuthenticateActivity::class.java)
        host.type("text_input_edit_form", phone)
        host.current.findViewById<View>(R.id.bt_phone_request_sms)!!.performClick()
        assertTrue(host.waitUntil { host.texts().contains("+57$phone") })
        host.idleFor(3500)
        host.type("code_hidden_edittext", host.backend.state().lastCode("sms", phone)!!)
        // the SDK's own screen signs in with Facebook; its service can't be reached here
        val started = shadowOf(host.app)
        // Facebook login leaves the app for the SDK's FacebookActivity, which Robolectric only
        // records as started.
        assertTrue(host.waitUntil { started.peekNextStartedActivity()?.component?.className == FacebookActivity::class.java.name })
        // Taking the intent off the queue leaves later peeks on this shadow free of it.
        started.nextStartedActivity
        // what the SDK hands back: the user's token
        val token = AccessToken("fb-token-2", "app", "user", listOf("public_profile", "email"), null, null, null, null, null, null)
        // Calling onFbAuthSuccess directly plays the SDK's success callback, with the granted
        // permissions and no declined ones.
        authenticate.onFbAuthSuccess(LoginResult(token, null, setOf("public_profile", "email"), setOf()))
        assertTrue(host.waitUntil { host.backend.state().user(phone)!!.get("fbToken").asString == "fb-token-2" })
        // an account with no PIN is then asked to make one (the PIN migration)
        host.reach(PinActivity::class.java)
    }
}
