/*
 * Confirmation screen shown after a Coopcentral account is created. onCreate records in
 * UserStorage that the user now has the account. The accept button tracks an event, returns to the
 * main activity, on the accounts section with forwarded limits when the flow began from a payment
 * method, otherwise on its default screen, and then closes this screen.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.os.Bundle
import android.widget.Button

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.extentions.setWhiteNavigation
import co.jalrevel.wallet.ui.menu.accounts.AccountsFragment
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.UserStorage

class SuccessCoopcentralCreated: WalletAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_coopcentral_created)
        setWhiteNavigation()
        UserStorage.setUserHasCOOPCENTRAL(true)

        findViewById<Button>(R.id.buttonAccept)?.setOnClickListener {
            goBack()
        }
    }

    private fun goBack() {
        EventsTracker.trackLeadAcceptsCoopcentralCreated(applicationContext)
        when {
            UserStorage.getUserStartFlowCoopcentralFromPaymentMethod() -> {
                // Limits come from this screen's intent, where the advantages screen placed them
                // on success.
                val limitCreatablesTo = AccountsFragment.getLimits(intent)
                MainActivity.startMainActivityToAccounts(this, limitCreatablesTo)
            }
            UserStorage.getUserStartFlowCoopcentralFromPyosList() -> {
                MainActivity.startMainActivityToTransferTab(this)
            }
            else -> {
                MainActivity.startMainActivity(this)
            }
        }
        // Finishing after the launch keeps this confirmation out of the back stack.
        finish()
    }

}
