package co.jalrevel.wallet.ui.authenticate.ficValidation

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.ui.authenticate.ficCreation.FicAccountSelectionActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountCoopcentralAdvantagesActivity
import co.jalrevel.wallet.ui.menu.accounts.AddNewPaymentMethodActivity
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** New payment methods: the FIC fund and the savings account. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FicAccountTest {

    @get:Rule
    val host = AppHost()

    /**
     * The advantages screen in FIC mode, as the sign-up opens it for a user who chose a FIC fund
     * (the issue date on file); the identity questionnaire, wrong answers refused (back to the main
     * screen), then, from the advantages again, the right ones; a fund held under the document is
     * joined on the stand-in.
     */
    @Test
    fun fundIsJoinedAfterTheQuestionnaire() {
        val phone = "3007778899"
        val main = datedUser(phone)
        AccountAdvantagesActivity.startAccountAdvantagesActivity(main, "FIC", null, null)
        acceptTerms()
        answer(listOf(phone.takeLast(3), phone.take(3), "2011"), right = false)
        assertTrue(host.texts().toString(), host.waitUntil { host.texts().contains("Algunas respuestas no son correctas") })
        host.click(host.app.getString(R.string.alert_accept))
        host.reach(MainActivity::class.java)

        AccountAdvantagesActivity.startAccountAdvantagesActivity(host.current, "FIC", null, null)
        acceptTerms()
        answer(listOf(phone.takeLast(3), phone.take(3), "2011"), right = true)
        host.reach(FicAccountSelectionActivity::class.java)
        // each fund held under the document is listed by its number
        val fund = "${phone.takeLast(8)}-02"
        assertTrue(host.waitUntil { host.idleFor(50); host.texts().any { it.endsWith("No. $fund") } })
        host.click(host.texts().first { it.endsWith("No. $fund") })
        host.reach(PaymentAccountAlertActivity::class.java)
        val fic = host.backend.state().user(phone)!!.getAsJsonArray("accounts").map { it.asJsonObject }.single { it["paymentMethod"].asString == "FIC-AccionesYValores" }
        assertEquals(fund, fic["number"].asString)
        assertTrue(UserStorage.getUserHasFIC())
    }

    /**
     * The new-method screen offers the savings account, the deposit and the card, not the
     * FIC fund (its flag is switched off in the code); the deposit's card opens its terms.
     * The advantages screen in CATS mode, as the sign-up opens it: accepting the terms creates the
     * Finandina account on the stand-in.
     */
    @Test
    fun methodsOfferedAndSavingsAccountCreated() {
        val phone = "3007770011"
        val main = datedUser(phone)
        AddNewPaymentMethodActivity.start(main)
        val methods = host.reach(AddNewPaymentMethodActivity::class.java)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(R.id.cats_account, R.id.container_fics_account, R.id.container_de_account, R.id.add_credit_card_option)
                .map { methods.findViewById<View>(it).visibility })
        methods.findViewById<View>(R.id.container_de_account).performClick()
        host.reach(AccountCoopcentralAdvantagesActivity::class.java)
        assertTrue(UserStorage.getUserStartFlowCoopcentralFromPaymentMethod())
        host.back()

        AccountAdvantagesActivity.startAccountAdvantagesActivity(host.current, "CATS", null, null)
        acceptTerms()
        host.reach(PaymentAccountAlertActivity::class.java)
        assertTrue(host.waitUntil { host.backend.state().user(phone)!!.getAsJsonArray("accounts").any { it.asJsonObject["paymentMethod"].asString == "CATS" } })
    }

    /** A signed-up user whose document's issue date is on file, on the main screen. */
    private fun datedUser(phone: String): Activity {
        val user = host.signUp(phone)
        user.saveAuthData()
        UserStorage.setUserData(user)
        UserStorage.setShowedTutorialHome(true)
        assertTrue(WalletApplication.api.setIdentificationIssueAt(IdentificationIssueDateRequest().apply { identificationIssuedAt = "2011-04-02" })
            .execute().isSuccessful)
        UserStorage.setUserData(user.apply { identificationIssuedAt = "2011-04-02" })
        return host.also { it.launch() }.reach(MainActivity::class.java)
    }

    /** The FIC advantages: the button waits for both boxes. */
    private fun acceptTerms() {
        val terms = host.reach(AccountAdvantagesActivity::class.java)
        terms.findViewById<CheckBox>(R.id.term_conditions_check_box).performClick()
        assertFalse(terms.findViewById<View>(R.id.term_conditions_button).isEnabled)
        terms.findViewById<CheckBox>(R.id.data_policy_ayv_check_box).performClick()
        terms.findViewById<View>(R.id.term_conditions_button).performClick()
    }

    /** The alert before the questionnaire, then each question answered right or wrong. */
    private fun answer(rightAnswers: List<String>, right: Boolean) {
        host.reach(PaymentAccountAlertActivity::class.java).findViewById<View>(R.id.done_button).performClick()
        val screen: Activity = host.reach(FICValidationActivity::class.java)
        for (answer in rightAnswers) {
            val list = screen.findViewById<RecyclerView>(R.id.container_recycler_view)
            assertTrue(host.waitUntil { host.idleFor(50); list.childCount > 1 })
            val options = (1 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title_text_view).text.toString() }
            assertTrue(options.toString(), answer in options)
            host.click(if (right) answer else options.first { it != answer })
            screen.findViewById<View>(R.id.continue_button).performClick()
            host.idle()
        }
    }
}
