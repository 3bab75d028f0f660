package co.jalrevel.wallet.ui.menu.accounts

import co.jalrevel.wallet.storeSession
import co.jalrevel.wallet.signUp
import android.view.View
import android.widget.EditText
import android.widget.TextView
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication

/** Adding a credit card for a user registered with the stand-in. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddCreditCardTest {

    @get:Rule
    val host = AppHost()

    /**
     * From the main screen, the card form refuses a number that fails the Luhn check; a
     * good one is tokenised by the creditcardapi client at the stand-in's tokeniser and saved with
     * POST accounts/credit_card, pending its validation charge. The expiry is what the month/year
     * picker writes into its field. A wrong charge amount costs an attempt, the right one
     * verifies the card.
     */
    @Test
    fun cardIsCheckedTokenisedAndSaved() {
        val phone = "3002223344"
        storeSession(host.signUp(phone))
        UserStorage.setShowedTutorialHome(true)
        System.setProperty("wallet.tokenizer.url", host.backend.tokenizerUrl())
        try {
            val main = host.also { it.launch() }.reach(MainActivity::class.java)
            AddCreditCardActivity.startActivityForResult(main, false, null)
            val screen = host.reach(AddCreditCardActivity::class.java)
            host.type("et_name_in_card", "Ana Rojas")
            host.type("et_cc_number", "4111111111111112")
            host.type("et_cvv_number", "123")
            screen.findViewById<TextView>(R.id.expiration_date).text = "12/30"
            screen.findViewById<View>(R.id.bt_add_cc_request).performClick()
            host.idle()
            assertEquals(host.app.getString(R.string.fail_validate_cc), screen.findViewById<EditText>(R.id.et_cc_number).error)
            assertEquals(2, accounts(phone).size()) // the wallet and the bank transfer (PSE)

            host.type("et_cc_number", "4111111111111111")
            screen.findViewById<View>(R.id.bt_add_cc_request).performClick()
            assertTrue(host.waitUntil { accounts(phone).size() == 3 })
            val card = accounts(phone)[2].asJsonObject
            assertEquals("CreditCard", card["paymentMethod"].asString)
            assertEquals("pending_verification", card["status"].asString)

            assertTrue(host.waitUntil { UserStorage.getAccounts().any { it.token == card["token"].asString } })
            val saved = UserStorage.getAccounts().first { it.token == card["token"].asString }
            co.jalrevel.wallet.ui.ccValidation.CcValidationActivity.start(host.current, saved)
            host.reach(co.jalrevel.wallet.ui.ccValidation.CcValidationActivity::class.java)
            // the help asks the stand-in for a validation charge, whose amount the user types back
            host.current.findViewById<View>(R.id.cc_validation_text_help).performClick()
            host.click(host.app.getString(R.string.cc_validation_new_charge))
            assertTrue(host.waitUntil { host.backend.state().lastCode("validation", phone) != null })
            val charge = host.backend.state().lastCode("validation", phone)
            host.type("cc_validation_hidden_amount", if (charge == "999") "998" else "999")
            host.current.findViewById<View>(R.id.cc_validate_now).performClick()
            assertTrue(host.waitUntil { host.texts().contains("Intento 2 de 3") })
            assertEquals("pending_verification", accounts(phone)[2].asJsonObject["status"].asString)
            host.click(host.app.getString(R.string.accept))
            host.type("cc_validation_hidden_amount", charge)
            host.current.findViewById<View>(R.id.cc_validate_now).performClick()
            assertTrue(host.waitUntil { accounts(phone)[2].asJsonObject["status"].asString == "verified" })
            assertTrue(host.waitUntil { host.texts().contains(host.app.getString(R.string.cc_validation_success_title)) })
        } finally {
            System.clearProperty("wallet.tokenizer.url")
        }
    }

    private fun accounts(phone: String) = host.backend.state().user(phone)!!.getAsJsonArray("accounts")
}
