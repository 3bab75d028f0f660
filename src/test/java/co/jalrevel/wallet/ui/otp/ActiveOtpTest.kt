package co.jalrevel.wallet.ui.otp

import co.jalrevel.wallet.cashIn
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.OtpRequest
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** The active OTP sheet of the main screen. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ActiveOtpTest {

    @get:Rule
    val host = AppHost()

    /**
     * A user with a live cash-out code opens the app; the main screen's sheet shows the code
     * with its countdown and barcode, the barcode opens full screen, share hands on the stand-in's
     * message, and cancel expires the code on the stand-in, which gives the held money back.
     */
    @Test
    fun liveCodeCountsDownSharesAndCancels() {
        val phone = "3004445566"
        val user = host.signUp(phone)
        user.saveAuthData()
        UserStorage.setUserData(user)
        UserStorage.setShowedTutorialHome(true)
        val wallet = user.accounts.first().token
        host.cashIn(50000, user)
        // the code as the cash-out screen asks for it (OtpPresenter: amount, account, promotion)
        assertTrue(WalletApplication.api.generateQRCode(OtpRequest("20000", wallet, "prom-retiro", null, null, null, null)).execute().isSuccessful)
        val code = host.backend.state().lastCode("otp", phone)
        assertTrue(balance(phone) <= 30000)  // the amount and its fee are held

        val main = host.also { it.launch() }.reach(MainActivity::class.java)
        assertTrue(host.waitUntil { UserStorage.getOtpCode() != null })
        main.findViewById<View>(R.id.otp_header_layout).performClick()
        host.idle()
        val sheet = main.activeOtpFragment!!.requireView()
        assertEquals(code, sheet.findViewById<TextView>(R.id.otp_code_content).text.toString())
        val countdown = sheet.findViewById<TextView>(R.id.otp_code_count_down)
        host.idleFor(1500)
        val shown = countdown.text.toString()
        assertTrue(shown, shown.matches(Regex("1[45]:\\d\\d")))
        host.idleFor(3000)
        assertTrue(countdown.text.toString() < shown)
        assertNotNull(sheet.findViewById<ImageView>(R.id.barcode_image_view).drawable)

        sheet.findViewById<View>(R.id.barcode_card_view).performClick()
        host.reach(BarcodeClass::class.java)
        host.back()
        assertTrue(host.current is MainActivity)

        sheet.findViewById<View>(R.id.wire_transfer_share_button).performClick()
        val share = org.robolectric.Shadows.shadowOf(host.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("código $code para retirar \$20000"))

        sheet.findViewById<View>(R.id.cancel_active_bottom).performClick()
        host.click(host.app.getString(R.string.accept))
        assertTrue(host.waitUntil { sheet.findViewById<TextView>(R.id.msg_otp_expired).text == host.app.getString(R.string.msg_otp_cancel) })
        assertNull(UserStorage.getOtpCode())
        assertEquals(50000L, balance(phone))
        assertNull(host.backend.state().user(phone)!!.get("otpCode")?.takeUnless { it.isJsonNull })
    }

    private fun balance(phone: String) = host.backend.state().user(phone)!!.getAsJsonArray("accounts")[0].asJsonObject["balance"].asLong
}
