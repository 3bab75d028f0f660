/*
 * Shows a confirmation screen whose accept button records an analytics event, marks onboarding as
 * finished in persistent storage and opens the authentication screen. onCreate inflates the
 * layout, wires the button, then sets up the action bar, whose up arrow closes this screen. Other
 * screens open it through the companion start method.
 */
package co.jalrevel.wallet.ui.authenticate.validateLine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.SystemStorage

class ValidateLineActivity : WalletAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_line)
        configureNavigationButtons()
        configureActionBar()
    }

    private fun configureActionBar() {
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.elevation = 0f
    }

    private fun configureNavigationButtons() {
        val acceptActivateCardButton = findViewById<TextView>(R.id.button_accept)
        acceptActivateCardButton.setOnClickListenerDebounce {
            EventsTracker.trackLeadClicksAcceptPhoneInfo(applicationContext)
            goToSignInActivity()
        }
    }

    private fun goToSignInActivity() {
        // The onboarding flag is written before AuthenticateActivity starts, so it is already set
        // when that screen opens. This screen is not finished here, so Back from authentication
        // returns to it.
        SystemStorage.setHasCompletedTheOnboarding(true)
        AuthenticateActivity.start(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow enabled in configureActionBar just finishes this activity rather than
            // navigating to a parent. Any other item falls through to the superclass.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            val startIntent = Intent(context, ValidateLineActivity::class.java)
            context.startActivity(startIntent)
        }
    }
}
