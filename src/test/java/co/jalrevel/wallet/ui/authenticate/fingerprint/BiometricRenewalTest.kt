package co.jalrevel.wallet.ui.authenticate.fingerprint

import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.DeviceKeyStore
import co.jalrevel.wallet.R
import co.jalrevel.wallet.SignedIn
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometricEvaluator
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.DuplicateUsers.DuplicateUserActivity
import co.jalrevel.wallet.ui.authenticate.forgotPin.ForgotPinFragment
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.authenticate.registerElsewhere
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.net.HttpURLConnection
import java.net.URL
import java.security.Signature
import java.util.concurrent.Executor

/**
 * Session renewal on a device with a fingerprint enrolled and a screen lock, and the
 * choice of the account to keep that follows it when the document has two.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BiometricRenewalTest {

    @get:Rule
    val host = AppHost()

    private val phone = "3125550101"

    /** The device: a screen lock, a strong biometric enrolled and its key store. */
    @Before
    fun device() {
        DeviceKeyStore.install()
        forgetTheEvaluator()
        shadowOf(host.app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        biometrics().apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        }
    }

    @After
    fun otherDevices() {
        biometrics().setAuthenticatorType(0)
        forgetTheEvaluator()
        DeviceKeyStore.uninstall()
    }

    private fun biometrics() = Shadow.extract<ShadowBiometricManager>(host.app.getSystemService(BiometricManager::class.java))

    /** The app keeps one evaluator of the device in its process. */
    private fun forgetTheEvaluator() =
        BiometricEvaluator::class.java.getDeclaredField("biometricEvaluator").apply { isAccessible = true }.set(null, null)

    private fun tap(id: Int) {
        host.current.findViewById<View>(id).performClick()
        host.idle()
    }

    /**
     * The stand-in's session expires and the main screen's next request meets its 419: its lifetime
     * is shortened for that while (moving its clock instead would put it out of time with the
     * device's, and the signed timestamp would be refused).
     */
    private fun sessionExpires() {
        val rules = host.backend.state().catalogue().getAsJsonObject("rules")
        rules.addProperty("sessionLifetimeMillis", 0)
        host.backgroundAndForeground()
        assertTrue(host.waitUntil { shadowOf(host.app).peekNextStartedActivity() != null })
        rules.addProperty("sessionLifetimeMillis", 300_000)
    }

    /** The finger on the sensor: the prompt's session succeeds with the signature it was given to unlock. */
    private fun touchTheSensor(activity: FragmentActivity) {
        val sessionField = ShadowBiometricPrompt::class.java.getDeclaredField("currentAuthenticateSession").apply { isAccessible = true }
        assertTrue(host.waitUntil(5000) { sessionField.get(null) != null })
        val session = sessionField.get(null)
        fun <T> part(name: String) = session.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(session) as T
        @Suppress("UNCHECKED_CAST")
        val model = ViewModelProvider(activity)[Class.forName("androidx.biometric.BiometricViewModel") as Class<ViewModel>]
        val crypto = model.javaClass.getDeclaredMethod("getCryptoObject").apply { isAccessible = true }.invoke(model) as androidx.biometric.BiometricPrompt.CryptoObject
        val result = ReflectionHelpers.callConstructor(
            BiometricPrompt.AuthenticationResult::class.java,
            ClassParameter.from(BiometricPrompt.CryptoObject::class.java, BiometricPrompt.CryptoObject(crypto.signature as Signature)),
            ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        )
        part<Executor>("executor").execute { part<BiometricPrompt.AuthenticationCallback>("callback").onAuthenticationSucceeded(result) }
        host.idle()
    }

    /** At the first renewal the user takes the biometrics: the PIN renews the session and registers the device's key. */
    private fun takeTheBiometrics() {
        sessionExpires()
        host.reach(NewFingerPrintActivity::class.java)
        tap(R.id.useBiometry)
        host.reach(PinActivity::class.java)
        host.type("pin_hidden_edittext", "2580")
        host.reach(MainActivity::class.java)
        assertTrue(UserStorage.getBiometricAuthenticationSuccessRegistered())
    }

    /** The renewal offers the biometrics; the user declines and renews with the PIN. */
    @Test
    fun theUserDeclinesTheBiometricsAndRenewsWithThePin() {
        SignedIn.user(host, phone)
        host.launch()
        host.reach(MainActivity::class.java)
        sessionExpires()
        host.reach(NewFingerPrintActivity::class.java)
        tap(R.id.notuseBiometry)
        host.reach(PinActivity::class.java)
        assertFalse(UserStorage.getPrefUserUsesBiometry()!!)
        host.type("pin_hidden_edittext", "2580")
        host.reach(MainActivity::class.java)
    }

    /**
     * The user takes the biometrics: the PIN renews once and registers the device's key; the next
     * renewal is the fingerprint (the stand-in checks the signature). The document has a second
     * account: the user keeps that one and signs in with its number.
     */
    @Test
    fun theFingerprintRenewsThenTheUserKeepsOneOfTwoAccounts() {
        val other = "3125550202"
        host.registerElsewhere(other, "pin", "1470")
        SignedIn.user(host, phone)
        host.backend.state().shareDocument(other, phone)
        host.launch()
        host.reach(MainActivity::class.java)

        takeTheBiometrics()

        sessionExpires()
        val fingerprint = host.reach(NewFingerPrintActivity::class.java)
        tap(R.id.fingerprint_img)
        touchTheSensor(fingerprint)

        host.reach(DuplicateUserActivity::class.java)
        assertEquals(2, host.current.findViewById<RecyclerView>(R.id.list_of_duplicate_users).adapter!!.itemCount)
        host.click(other)
        tap(R.id.boton_confirm_account)
        host.click("Aceptar")
        host.reach(AuthenticateActivity::class.java)
        assertNull(host.backend.state().user(phone))
        assertNotNull(host.backend.state().user(other))
        assertEquals(other, UserStorage.getPhoneNumber())
    }

    /** The PIN was blocked meanwhile (three wrong ones checked with the session): after the fingerprint the app has the user make a new one (askForgotPin). */
    @Test
    fun aBlockedPinIsRemadeAfterTheFingerprint() {
        SignedIn.user(host, phone)
        host.launch()
        host.reach(MainActivity::class.java)
        takeTheBiometrics()
        repeat(3) { checkPinElsewhere("0000") }

        sessionExpires()
        val fingerprint = host.reach(NewFingerPrintActivity::class.java)
        tap(R.id.fingerprint_img)
        touchTheSensor(fingerprint)
        assertTrue(host.waitUntil { host.texts().contains("Tu clave venció") })
        host.click("Crear clave")
        val authenticate = host.reach(AuthenticateActivity::class.java)
        assertNotNull(authenticate.supportFragmentManager.findFragmentByTag(ForgotPinFragment.TAG))
        assertNotNull(host.backend.state().lastCode("pin", phone))
    }

    private fun checkPinElsewhere(pin: String) {
        val connection = URL(host.backend.url() + "user/pin/check").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("X-Session-Token", UserStorage.getSessionToken())
        connection.outputStream.use { it.write("""{"pin":"$pin"}""".toByteArray()) }
        connection.responseCode
    }
}
