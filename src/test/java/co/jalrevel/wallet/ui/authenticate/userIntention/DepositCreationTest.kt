/*
 * Runs the create-deposit flow end to end under Robolectric. A sender pays a P2P promotion to a
 * number that has no account yet, and the backend answers with 418 and alert data whose confirm
 * URL the test then confirms. Only after that does the recipient sign up and launch the app. The
 * order of the session() calls matters: the sender's auth data is saved before the payment, and
 * the recipient's replaces it before launch. The test then walks the modal, the terms screen and
 * the issue-date screen, and checks the recipient's record on host.backend.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import co.jalrevel.wallet.AppHost
import co.jalrevel.wallet.R
import co.jalrevel.wallet.WalletTestRunner
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.PromotionData
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.signUp
import co.jalrevel.wallet.ui.authenticate.signUp.AddExpeditionDateActivity
import co.jalrevel.wallet.util.system.UserStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/** The create-deposit modal and the Coopcentral deposit. */
@RunWith(WalletTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DepositCreationTest {

    /**
     * Exposed through a getter so JUnit can apply it as a rule; every app, backend and navigation
     * step below goes through it.
     */
    @get:Rule
    val host = AppHost()

    /**
     * Money was sent to this user's number before they had an account, so the main screen offers
     * to create a deposit. The terms are accepted; with no issue date on file, the date is asked
     * for (an empty one refused) and the deposit is created with it on the stand-in; the success
     * screen goes back to the main screen, with no more offer.
     */
    @Test
    fun pendingTransferLeadsToANewDeposit() {
        val phone = "3006667788"
        val sender = host.signUp("3006660000")
        session(sender)
        // The transfer is paid from the sender's first account, for the amount "15000", to the
        // phone that has no account yet.
        val transfer = PromotionPurchaseRequest(sender.accounts.first()).apply {
            promotionData = PromotionData().apply { destinationPhoneNumber = phone; amount = "15000" }
        }
        val reply = WalletApplication.api.promotionPayment("prom-p2p", transfer).execute()
        // A payment to this number is expected to fail with 418, not succeed; the alert data is
        // read from its error body.
        assertEquals(418, reply.code())
        // The !! fails the test if the error body carries no alert message; its confirmUrl is
        // confirmed on the next line.
        val invitation = WalletApplication.api.errorResourceWithAlertData<Any>(reply.errorBody()).alertDataMessage!!
        assertTrue(WalletApplication.api.confirmSendMessageTransferP2P(invitation.confirmUrl).execute().isSuccessful)
        session(host.signUp(phone))
        UserStorage.setShowedTutorialHome(true)

        host.launch()
        host.reach(MainActivity::class.java)
        // single() requires that exactly one shown dialog holds the create-deposit button, and
        // fails on none or several.
        ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<View>(R.id.button_modal_create_deposit) }.single().performClick()
        val terms = host.reach(AccountCoopcentralAdvantagesActivity::class.java)
        // The accept button starts disabled and is enabled only by ticking the terms checkbox.
        assertFalse(terms.findViewById<View>(R.id.buttonAcceptTermsAndConditions).isEnabled)
        terms.findViewById<CheckBox>(R.id.checkboxTermsAndConditions).performClick()
        terms.findViewById<View>(R.id.buttonAcceptTermsAndConditions).performClick()

        val date = host.reach(AddExpeditionDateActivity::class.java)
        // Tapping with the date field still empty must set the validation error on the field
        // instead of moving on.
        date.findViewById<View>(R.id.bt_setExpeditionDate).performClick()
        host.idle()
        assertEquals(host.app.getString(R.string.signup_fail_validate_expedition_date),
            date.findViewById<EditText>(R.id.edit_expedition_date).error?.toString())
        // The date is typed as day/month/year without a leading zero; the record check below
        // expects it stored as 2012-03-15.
        date.findViewById<EditText>(R.id.edit_expedition_date).setText("15/3/2012")
        date.findViewById<View>(R.id.bt_setExpeditionDate).performClick()
        val success = host.reach(SuccessCoopcentralCreated::class.java)
        val user = host.backend.state().user(phone)!!
        assertEquals("2012-03-15", user["identificationIssuedAt"].asString)
        // The new Coopcentral account must be appended after the wallet and PSE accounts, in this
        // order.
        assertEquals(listOf(co.jalrevel.wallet.entities.Account.TYPE_JALREVEL, "PSE", "Coopcentral"), user.getAsJsonArray("accounts").map { it.asJsonObject["paymentMethod"].asString })
        assertFalse(user["hasPendingP2p"].asBoolean)

        success.findViewById<View>(R.id.buttonAccept).performClick()
        host.reach(MainActivity::class.java)
    }

    /**
     * Saves the user's auth data and profile as the app keeps them, so later API calls and the
     * launched app act as that user.
     */
    private fun session(user: UserData) {
        user.saveAuthData()
        UserStorage.setUserData(user)
    }
}
