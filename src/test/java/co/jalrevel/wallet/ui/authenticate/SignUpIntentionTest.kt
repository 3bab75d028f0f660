package co.jalrevel.wallet.ui.authenticate

import android.content.Intent
import android.net.Uri
import android.view.View
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.OPTION
import co.jalrevel.wallet.ui.authenticate.validateLine.ValidateLineActivity
import co.jalrevel.wallet.ui.menu.accounts.AddCreditCardActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.util.Base64

/** After the sign-up the app goes where the intention stored from the link says; the form's validators refuse what they check. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignUpIntentionTest {

    @get:Rule
    val host = AppHost()

    private val phone = "3012223344"

    @After
    fun forgetTheLink() = DeepLink.clean()

    private fun tap(id: Int) {
        host.idleFor(1000)
        host.current.findViewById<View>(id).performClick()
        host.idle()
    }

    /** A card: the new user goes to add one (the e-mail's validator refuses a wrong address first). */
    @Test
    fun aLinkToAddACardLeadsTheNewUserToTheCardAfterTheSignUp() {
        signUpFromALink("UI_ADD_CC", OPTION.TC)
        host.reach(AddCreditCardActivity::class.java)
        assertEquals("ana@correo.co", UserStorage.getUserData().email)
    }

    /** A credit line (CATS): the new user goes to its advantages. */
    @Test
    fun aLinkToACreditLineLeadsTheNewUserToItsAdvantages() {
        signUpFromALink("UI_ADD_CATS", OPTION.CATS)
        val advantages = host.reach(AccountAdvantagesActivity::class.java)
        assertEquals("CATS", advantages.intent.getStringExtra("MODE"))
    }

    /** From a link of the app's own host (operation UI, the [slug]) to the new account, whose PIN is made twice. */
    private fun signUpFromALink(slug: String, intention: OPTION) {
        val payload = Base64.getUrlEncoder().encodeToString("""{"m":{"o":"UI"},"d":{"s":"$slug"}}""".toByteArray())
        host.open(Intent(Intent.ACTION_VIEW, Uri.parse("https://w.jalrevel.co/ui/$payload"), host.app, SplashActivity::class.java))
        host.reach(WalkthroughActivity::class.java)
        host.click("Registrarme")
        host.reach(ValidateLineActivity::class.java)
        host.click("Aceptar")
        host.reach(AuthenticateActivity::class.java)
        host.type("text_input_edit_form", phone)
        tap(R.id.bt_phone_request_sms)
        assertTrue(host.waitUntil { host.texts().contains("+57$phone") })
        host.idleFor(3500)
        host.type("code_hidden_edittext", host.backend.state().lastCode("sms", phone)!!)
        assertTrue(host.waitUntil { host.current.findViewById<View>(R.id.text_not_now)?.isShown == true })
        assertEquals(intention.value, UserStorage.getUserIntention())
        tap(R.id.text_not_now)
        assertTrue(host.waitUntil(5000) { host.current.findViewById<View>(R.id.bt_signup)?.isShown == true })

        val field = host.fillSignUpForm("ana@correo")
        tap(R.id.checkbox_terms_policy)
        // the e-mail's validator refuses it: nothing is sent
        tap(R.id.bt_signup)
        host.idleFor(1000)
        assertEquals("Escribe un correo válido", field(R.id.input_text_email).errorTextView.text.toString())
        assertNull(shadowOf(host.app).peekNextStartedActivity())
        field(R.id.input_text_email).setText("ana@correo.co")
        host.idle()
        tap(R.id.bt_signup)

        host.reach(PinActivity::class.java)
        host.type("pin_hidden_edittext", "1357")
        host.type("pin_hidden_edittext", "1357")
        assertTrue(host.waitUntil { host.backend.state().user(phone) != null })
    }
}
