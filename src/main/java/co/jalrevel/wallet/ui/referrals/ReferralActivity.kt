/*
 * Hosts the referral screen for one promotion: `start` puts the Promotion into the intent as a
 * JSON string. `onCreate` parses it back, inflates the binding, gets the `ReferralsViewModel`,
 * then builds the UI and adds `ReferralActualFragment` as the first content. Each bottom
 * navigation tab logs a click event and hands control to `MainActivity`, and all of them except
 * Home name a tab to open. `onResume` refreshes the navigation each time: the P2P tab shows only
 * when `TransferSource` allows it for the stored promotions, and URL menu items are applied. The
 * order in `onCreate` matters because `setUpActivityUI` reads the parsed promotion and the
 * inflated binding.
 */
package co.jalrevel.wallet.ui.referrals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import butterknife.ButterKnife
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.getUrlsIconsMenu
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.databinding.ActivityReferralBinding
import co.jalrevel.wallet.entities.Promotion
import co.jalrevel.wallet.extentions.manageBottomNavigationViewKeyboard
import co.jalrevel.wallet.extentions.setStatusBlackNavigation
import co.jalrevel.wallet.extentions.setUrlMenuItems
import co.jalrevel.wallet.models.ReferralsViewModel
import co.jalrevel.wallet.ui.menu.optionsPyosList.source.TransferSource
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import com.google.gson.Gson
import androidx.lifecycle.ViewModelProvider

class ReferralActivity : WalletAppCompatActivity() {

    private lateinit var promotion: Promotion
    /**
     * Exposed for reading by other classes but assigned only in `setUpViewModels`.
     */
    lateinit var referralsViewModel: ReferralsViewModel
        private set
    private lateinit var binding : ActivityReferralBinding


    companion object {
        val TAG: Class<ReferralActivity> = ReferralActivity::class.java
        const val PROMOTION = "PROMOTION"

        /**
         * The Promotion travels as a Gson JSON string extra under `PROMOTION`, so it only needs to
         * be Gson-serializable, and `onCreate` turns it back into an object.
         */
        fun start(context: Context, promotion: Promotion) {
            val intent = Intent(context, ReferralActivity::class.java)
            intent.putExtra(PROMOTION, Gson().toJson(promotion))
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The promotion is parsed only when extras exist, and `setUpActivityUI` reads
        // `promotion.name`, so the activity expects to be opened through `start`.
        if(intent.extras != null){
            promotion = Gson().fromJson(intent.extras!!.getString(PROMOTION), Promotion::class.java)
        }
            // The binding must exist before `setContentView`, `setUpActivityUI` and `onResume`,
            // which all use `binding.root` or `binding.bottomNavigation`.
            binding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViewModels()
        setUpActivityUI()
    }

     /**
      * Shows an error dialog whose accept button closes this activity, and does nothing while the
      * activity is already finishing.
      */
     fun showError(errorMessage: String) {
         if(!isFinishing){
             val alertDialog = AlertDialogJalrevel.Builder(this)
                 .setTitle(getString(R.string.error_alert))
                 .setMessage(errorMessage)
                 .setPositiveButton(R.string.accept) { _, _ ->
                     finish()
                 }.create()
             // `create()` is used as nullable here, so `show` runs only when a dialog was built.
             alertDialog?.show()
         }
    }

    private fun setUpViewModels() {
        val factory = Injection.referralsViewModelFactory()
        // Scoping to this activity keeps one view model instance across configuration changes.
        referralsViewModel = ViewModelProvider(this, factory).get(ReferralsViewModel::class.java)
    }

    private fun setUpActivityUI(){
        title = promotion.name

        setStatusBlackNavigation()

        // Bound after `setContentView` in `onCreate`, so the layout it binds against already
        // exists.
        ButterKnife.bind(this)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        manageBottomNavigationViewKeyboard(binding.bottomNavigation)

        setupBottomNavigation()

        // Shows the option list, which leads on to the income, how-to-refer and terms screens.
        addFragment(ReferralActualFragment.newInstance(), ReferralActualFragment.TAG,false)
    }

    private fun setupBottomNavigation() {
        // Every handled tab logs the same screen label `promotion_detail_activity` with its own
        // action name and returns true so the item counts as selected. Unknown ids return false
        // and leave the selection unchanged.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.tab_home -> {
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_main",
                        "promotion_detail_activity"
                    )
                    // Home is the only tab that opens `MainActivity` without a loader or a tab
                    // key.
                    MainActivity.startMainActivity(this)
                    return@setOnItemSelectedListener true
                }
                R.id.tab_my_account -> {
                    showLoaderWallet(R.string.loader_loading)
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_my_account",
                        "promotion_detail_activity"
                    )
                    // The string key tells `MainActivity` which tab to open, here the account tab.
                    MainActivity.startMainActivityToTab(this, "OPEN_MY_ACCOUNT")
                    return@setOnItemSelectedListener true
                }
                R.id.tab_p2p -> {
                    showLoaderWallet(R.string.loader_loading)
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_p2p_transfer",
                        "promotion_detail_activity"
                    )
                    MainActivity.startMainActivityToTab(this, "OPEN_TAB_TRANSFER")
                    return@setOnItemSelectedListener true
                }
                R.id.tab_qr -> {
                    showLoaderWallet(R.string.loader_loading)
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_qr_reader",
                        "promotion_detail_activity"
                    )
                    MainActivity.startMainActivityToTab(this, "OPEN_PAY")
                    return@setOnItemSelectedListener true
                }
                R.id.tab_history -> {
                    showLoaderWallet(R.string.loader_loading)
                    EventsTracker.trackUserClicksBtn(
                        applicationContext,
                        "go_to_history",
                        "promotion_detail_activity"
                    )
                    MainActivity.startMainActivityToTab(this, "OPEN_HISTORY")
                    return@setOnItemSelectedListener true
                }
                else -> false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The up arrow enabled in `setUpActivityUI` acts exactly like the system back button.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs on every return to the screen, so the P2P tab's visibility follows whatever promotions
     * `UserStorage` holds at that moment.
     */
    override fun onResume() {
        super.onResume()
        val source = TransferSource()
        val promotions = UserStorage.getPromotions()
        val canListP2P = source.canListP2P(promotions)
        binding.bottomNavigation.menu.findItem(R.id.tab_p2p).isVisible = canListP2P
        binding.bottomNavigation.setUrlMenuItems(getUrlsIconsMenu())
    }
}
