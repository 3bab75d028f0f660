/*
 * Shows the payment methods a user can add and sends each choice to its flow. On every onStart it
 * reveals the Finandina Cats, AyV FIC and Coopcentral cards, each only when its feature flag and
 * the user's identification and storage checks pass. It can then jump straight into a flow named
 * by the GO_TO_ADD extra. Clicks open the chosen flow, which usually records in UserStorage that
 * it began here and finishes this screen. Any result that reaches this screen is passed on to its
 * caller before it closes.
 */
package co.jalrevel.wallet.ui.menu.accounts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.cardview.widget.CardView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertActivity
import co.jalrevel.wallet.ui.authenticate.paymentAccountAlert.PaymentAccountAlertMode
import co.jalrevel.wallet.ui.authenticate.signUp.AddExpeditionDateActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountCoopcentralAdvantagesActivity
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

class AddNewPaymentMethodActivity : WalletAppCompatActivity(), View.OnClickListener {

    companion object {
        val TAG = AddNewPaymentMethodActivity::class.java.simpleName

        /**
         * GO_TO_ADD is the extra's key, and the three constants after it are the flow names that
         * onStart acts on.
         */
        const val GO_TO_ADD = "GO_TO_ADD"
        const val GO_TO_ADD_AYV_FIC = "GO_TO_ADD_FIC_AYV"
        const val GO_TO_ADD_DE = "GO_TO_ADD_DE"
        const val GO_TO_ADD_DE_NEW_USER = "GO_TO_ADD_DE_NEW_USER"

        /**
         * Clear-top plus single-top brings back an existing instance of this screen rather than
         * stacking another one. The caller gets the result under request code 3, and an empty goTo
         * means no automatic jump.
         */
        fun start(act: Activity, goTo: String = "") {
            val intent = Intent(act, AddNewPaymentMethodActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(GO_TO_ADD, goTo)
            act.startActivityForResult(intent, 3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_add_new_payment_method)
        setTitle(R.string.accounts_title)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onStart() {
        super.onStart()
        // Cards are set up before the jump because the jump decides whether a flow is available
        // from its card's visibility. Running on every start lets the cards reflect changes made
        // in flows the user came back from.
        setupCells()
        // Jump straight to the requested account flow when it is available
        intent.extras?.let {
            // A missing extra reads as an empty string and returns silently, and each return
            // inside this inline lambda exits onStart itself. A requested flow whose card is
            // hidden, or any unknown value, falls through to the not-available toast. For example,
            // GO_TO_ADD_DE with the Coopcentral card visible opens that flow marked as started
            // from payment method, while GO_TO_ADD_DE_NEW_USER opens it unmarked.
            when (it.getString(GO_TO_ADD, "")) {
                "" -> return
                GO_TO_ADD_AYV_FIC -> {
                    if (findViewById<CardView>(R.id.container_fics_account).visibility == View.VISIBLE) {
                        goToAccountAdvantagesFICActivity(false)
                        return
                    }
                }
                GO_TO_ADD_DE_NEW_USER -> {
                    if (findViewById<CardView>(R.id.container_de_account).visibility == View.VISIBLE) {
                        goToAccountAdvantagesDEActivity(false)
                        return
                    }
                }
                GO_TO_ADD_DE -> {
                    if (findViewById<CardView>(R.id.container_de_account).visibility == View.VISIBLE) {
                        goToAccountAdvantagesDEActivity(true)
                        return
                    }
                }
            }
            ShowMessageJalrevel.toast(this, R.string.account_not_available)
        }
    }

    /**
     * This method only ever makes cards visible and never hides them. The credit card option gets
     * its listener unconditionally.
     */
    fun setupCells() {
        // Finandina Cat
        if (SystemStorage.getFeatureFlagByName("mobileEnableFinandinaCats")
                && AccountUtils.userHasIdentificationNumber()) {
            findViewById<CardView>(R.id.cats_account).visibility = View.VISIBLE
            findViewById<CardView>(R.id.cats_account).setOnClickListener(this)
        }

        // Ayv FIC
        if (SystemStorage.getFeatureFlagByName("mobileEnableAyvFic")
                && AccountUtils.userHasIdentificationNumber()
                && !UserStorage.getUserHasFIC()
                && AccountUtils.userHasValidIdForAccount()) {
            findViewById<CardView>(R.id.container_fics_account).visibility = View.VISIBLE
            findViewById<CardView>(R.id.container_fics_account).setOnClickListener(this)
        }

        // Coopcentral
        if(SystemStorage.getFeatureFlagByName("mobileCoopcentralAccountCreationEnabled")
            && AccountUtils.userHasIdentificationNumber()
            && !UserStorage.getUserHasCOOPCENTRAL()
            && AccountUtils.userHasValidIdForDE()){
            findViewById<CardView>(R.id.container_de_account).visibility = View.VISIBLE
            findViewById<CardView>(R.id.container_de_account).setOnClickListener(this)
        }

        // Credit card
        findViewById<CardView>(R.id.add_credit_card_option).setOnClickListener(this)
    }

    /**
     * The found cards' ids equal their layout ids, so each branch matches one card. For Cats, a
     * user without an identification issue date is first sent to the expedition date screen and
     * this screen stays open. Otherwise the Cats success alert is shown, the flow is marked as
     * started here, and the screen finishes.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == findViewById<CardView>(R.id.cats_account).id) {
            if (!AccountUtils.userHasIdentificationIssuedAt()) {
                goToAddExpeditionDate()
                return
            }
            PaymentAccountAlertActivity.startAccountAlertActivity(this, PaymentAccountAlertMode.CatsCreatedSuccess, null)
            UserStorage.setUserStartFlowFromPaymentMethod()
            this.finish()
        }
        if (id == findViewById<CardView>(R.id.add_credit_card_option).id) {
            // This screen stays open while the credit card flow runs.
            AddCreditCardActivity.startActivityForResult(this, false, null)
        }
        if (id == findViewById<CardView>(R.id.container_fics_account).id) {
            EventsTracker.trackUserClicksBtn(applicationContext, "go_to_open_fic", "add_new_payment_method_activity")
            goToAccountAdvantagesFICActivity(true)
        }
        if (id == findViewById<CardView>(R.id.container_de_account).id) {
            goToAccountAdvantagesDEActivity(true)
        }
    }

    /**
     * Only the click path passes true. The GO_TO_ADD_AYV_FIC jump passes false and leaves the
     * storage flag untouched.
     */
    fun goToAccountAdvantagesFICActivity(startFromPaymentMethod: Boolean) {
        AccountAdvantagesActivity.startAccountAdvantagesActivity(this, "FIC", null, null)
        if (startFromPaymentMethod) {
            UserStorage.setUserStartFlowFromPaymentMethod()
        }
        finish()
    }

    /**
     * Unlike the FIC path, the boolean is always handed to UserStorage: true from GO_TO_ADD_DE and
     * false from GO_TO_ADD_DE_NEW_USER.
     */
    fun goToAccountAdvantagesDEActivity(startFromPaymentMethod: Boolean) {
        UserStorage.setUserStartFlowCoopCentralFromPaymentMethod(startFromPaymentMethod)
        startActivity(Intent(this, AccountCoopcentralAdvantagesActivity::class.java))
        finish()
    }

    /**
     * This screen is not finished, so the user lands back here and onStart rebuilds the cards.
     */
    fun goToAddExpeditionDate() {
        startActivity(Intent(this, AddExpeditionDateActivity::class.java))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's up arrow simply closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Any request code and any result code is copied to this screen's own result, then the screen
     * closes. This lets the outcome of a launched flow reach whoever called start.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }

}
