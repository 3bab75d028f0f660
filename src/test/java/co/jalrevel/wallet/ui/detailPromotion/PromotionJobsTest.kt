/*
 * Checks how PromotionDetailActivity routes a promotion by its catalogue entry. An instructions
 * promotion gets an InstructionsFragment with a WebView, a QR purchase gets a QRReaderFragment,
 * and an unsupported type finishes the activity with a toast. Each test registers its user
 * directly through WalletApplication.api, without the sign-up screens: the phone is validated, the
 * SMS code is read from host.backend, and the user is registered. The app is then launched to
 * MainActivity, and onSelectedPyos is called on it.
 */
package co.jalrevel.wallet.ui.detailPromotion

import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.ui.detailPromotion.qrReader.QRReaderFragment
import co.jalrevel.wallet.ui.instructions.InstructionsFragment
import co.jalrevel.wallet.util.WalkthroughActivity
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The promotion hub: a signed-up user on the main screen picks a promotion of
 * the stand-in's catalogue, as the home's list does, and PromotionDetailActivity routes it.
 */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PromotionJobsTest {

    /**
     * JUnit applies this rule through the getter; it provides the app, the backend and the helpers
     * for reaching and reading screens.
     */
    @get:Rule
    val host = AppHost()

    /** INSTRUCTIONS shows its instructions; a type the hub doesn't know closes with a toast. */
    @Test
    fun routesInstructionsAndRefusesAnUnknownType() {
        val main = startSignedUp("3004445566")
        // The promotion must already be stored in UserStorage by the time MainActivity is reached;
        // the !! fails the test otherwise.
        main.onSelectedPyos(UserStorage.getPromotionById("como_recargar")!!)
        val detail = host.reach(PromotionDetailActivity::class.java)
        assertTrue(detail.supportFragmentManager.fragments.any { it is InstructionsFragment })
        val web = detail.findViewById<WebView>(R.id.instructions_web_view)
        // The instructions arrive as HTML data through loadDataWithBaseURL, so the shadow's last
        // call is checked rather than a loaded URL.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Formas de recargar"))
        // Going back and settling leaves MainActivity on top again before the next promotion is
        // selected.
        host.back()
        host.settle()

        main.onSelectedPyos(UserStorage.getPromotionById("formulario-ewallet")!!)
        val other = host.reach(PromotionDetailActivity::class.java)
        // For a type it cannot route, the activity finishes itself right after opening.
        assertTrue(other.isFinishing)
        // Toasts appear in host.texts() with the prefix "[toast] ".
        assertTrue(host.texts().contains("[toast] " + host.app.getString(R.string.msg_promotion_not_supported)))
    }

    /**
     * An unknown product code typed in the QR reader shows the stand-in's refusal; a
     * product's QR read by the scanner's capture screen shows the product.
     */
    @Test
    fun productCodeShowsTheProductAndAnUnknownOneIsRefused() {
        val main = startSignedUp("3004445577")
        main.onSelectedPyos(UserStorage.getPromotionById("compras_qr")!!)
        val detail = host.reach(PromotionDetailActivity::class.java)
        assertTrue(detail.supportFragmentManager.fragments.any { it is QRReaderFragment })
        val code = detail.findViewById<EditText>(R.id.et_qr_code)

        code.setText("NADA-404")
        // The editor's done action submits the typed code without the scan button, sending the
        // backend a code it does not know.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().any { it.contains("No encontramos") } })
        // The refusal must not also show the product.
        assertFalse(host.texts().contains("Café de origen 250 g"))

        detail.findViewById<View>(R.id.bt_scan_qr).performClick()
        // The scan button first opens WalkthroughActivity; host.scan then delivers the URL as the
        // scanned content.
        assertTrue(host.next() is WalkthroughActivity)
        host.scan("https://w.jalrevel.co/compras_qr/cafe-250")
        host.settle()
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Café de origen 250 g") })
        assertTrue(host.texts().contains("CAF250"))
    }

    /** A user registered with the stand-in, with the session the app keeps, launched to the main screen. */
    private fun startSignedUp(phone: String): MainActivity {
        // The same device id is used to validate the phone and to register, so both steps belong
        // to one device.
        val deviceId = Tools.DevicePhone.getAndroidDeviceId(host.app)
        val api = WalletApplication.api
        assertTrue(api.validatePhone(DevicePhone.create(deviceId, phone)).execute().isSuccessful)
        val verify = DevicePhone.create(deviceId, phone).apply { smsCode = host.backend.state().lastCode("sms", phone) }
        val signUp = SignUp().apply {
            firstName = "Luis"; lastName = "Pardo"; email = "luis$phone@correo.co"; idType = "CC"
            // The last eight digits of the phone serve as the id number, so each test's phone
            // gives a different one.
            idNumber = phone.takeLast(8); pin = "2468"; this.deviceId = deviceId
            // registerUser needs the temporary token returned by the SMS validation; the !! fails
            // the test if the body is empty.
            tempToken = api.validateSms(verify).execute().body()!!.data.tempToken
        }
        val user = api.registerUser(signUp).execute().body()!!.data!!
        user.saveAuthData()
        UserStorage.setUserData(user)
        host.launch()
        return host.reach(MainActivity::class.java)
    }
}
