/*
 * Builds the account menu screen. onViewCreated assembles a list of Recipe rows whose contents
 * depend on merchant data and biometric support, hands that list to CustomAdapter, and sends taps
 * through optionListener to baseActivity navigation. The header with name, phone and last entry is
 * filled from UserStorage when the view is created and again on every resume. A feature flag shows
 * or hides the referral panel. An optional ACTION argument set by newInstance is handled once by
 * followAction, which clears the arguments after acting.
 */
package co.jalrevel.wallet.ui.myaccount

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometricEvaluator
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometrySupport
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.models.ProfileViewModel
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelTools
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage

class MyAccountFragment : FragmentWallet() {
    private lateinit var viewModel: ProfileViewModel

    companion object {

        /**
         * Bundle key under which newInstance stores the action that followAction reads.
         */
        const val ACTION = "ACTION"

        /**
         * A null action is stored as null, so followAction then does nothing.
         */
        fun newInstance(action: String?): MyAccountFragment {
            val fragment = MyAccountFragment()
            val args = Bundle()
            args.putString(ACTION, action)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ViewModelProviders.of(this) scopes the ProfileViewModel to this fragment, and the
        // factory from Injection builds it.
        viewModel = ViewModelProviders.of(this, Injection.profileViewModelFactory()).get(ProfileViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_account_fragment, container, false)
    }

    /**
     * Decides whether the Merchant row is added: true when the stored user data carries merchant
     * data.
     */
    private fun isMerchant() = UserStorage.getUserData().merchantData != null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Tools.hideKeyboard(activity)
        activity?.title = title

        // Only BiometrySupport.None removes the Security row. Available, AvailableNotEnrolled,
        // LockedOut and NotAvailable all keep it. context!! requires the fragment to be attached
        // here.
        val isBiometricDeactivated = when (BiometricEvaluator.shared(context!!).supportedBiometry) {
            is BiometrySupport.Available,
            is BiometrySupport.AvailableNotEnrolled,
            is BiometrySupport.LockedOut,
            is BiometrySupport.NotAvailable -> false
            is BiometrySupport.None -> true
        }

        // The order of additions is the display order: Accounts, then Merchant for merchants only,
        // Profile, Security unless biometry is None, About, Logout. For example, a non-merchant
        // with None gets four rows, and position 2 is About.
        var data = arrayListOf(
            Recipe(Recipe.Identifier.Accounts, getString(R.string.nav_accounts), R.drawable.payment_icon)
        )

        if (this.isMerchant()) {
            data.add(Recipe(Recipe.Identifier.Merchant, getString(R.string.nav_merchant_share), R.drawable.my_qr_icon))
        }

        data.add(Recipe(Recipe.Identifier.Profile, getString(R.string.nav_profile), R.drawable.profile_icon))

        if (!isBiometricDeactivated) {
            data.add(Recipe(Recipe.Identifier.Security, getString(R.string.nav_security), R.drawable.security_icon))
        }

        data.add(Recipe(Recipe.Identifier.About, getString(R.string.nav_about), R.drawable.about_icon))
        data.add(Recipe(Recipe.Identifier.Logout, getString(R.string.title_logout_dialog), R.drawable.logout_icon))

        val listView = requireView().findViewById(R.id.my_account_list) as ListView
        // Falls back to the hosting activity's application context when the fragment has none.
        val context = this.context ?: baseActivity.applicationContext

        listView.adapter = CustomAdapter(context, data)
        // The listener indexes the same data list the adapter shows, so a tapped position always
        // maps to the row the user saw.
        requireView().findViewById<ListView>(R.id.my_account_list).setOnItemClickListener { parent, view, position, id ->
            optionListener(data, position)
        }
        // The header is filled now so it is visible at once, and onResume refreshes it after
        // returning from other screens.
        updateUserData()
        baseActivity.showTab()
        baseActivity.removeHomeUpButton()
        val displayMetrics = DisplayMetrics()

        this@MyAccountFragment.activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val param = this@MyAccountFragment.activity
            ?.findViewById<ListView>(R.id.my_account_list)?.layoutParams
        this@MyAccountFragment.activity
            ?.findViewById<ListView>(R.id.my_account_list)?.layoutParams = param

        // The referral panel's visibility follows the mobileReferralsUIEnabled flag. Its click
        // listener is attached either way, but a GONE view cannot be tapped.
        if (SystemStorage.getFeatureFlagByName("mobileReferralsUIEnabled")) {
            requireView().findViewById<ConstraintLayout>(R.id.container_referral).visibility = View.VISIBLE
        }else {
            requireView().findViewById<ConstraintLayout>(R.id.container_referral).visibility = View.GONE
        }

        requireView().findViewById<ConstraintLayout>(R.id.container_referral).setOnClickListener {
            baseActivity.showReferralFragment()
        }

        // Runs last, so any requested jump happens after the list and header are set up.
        followAction()
    }

    /**
     * Dispatches on the tapped row's Identifier. For example, pos 0 is always Accounts, because
     * that row is added first unconditionally.
     */
    private fun optionListener(data: ArrayList<Recipe>, pos: Int) {
        when (data[pos].id) {
            Recipe.Identifier.Accounts  -> baseActivity.showAccounts()
            Recipe.Identifier.Profile   -> baseActivity.showUpdateProfile()
            Recipe.Identifier.Security  -> baseActivity.showSecuritySection()
            Recipe.Identifier.Help      -> baseActivity.showHelp()
            Recipe.Identifier.Share     -> baseActivity.showShareOptions()
            Recipe.Identifier.About     -> baseActivity.showAbout()
            Recipe.Identifier.Logout    -> baseActivity.logout()
            Recipe.Identifier.Merchant  -> baseActivity.showMerchantViewFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        updateUserData()
    }

    /**
     * When no user data is stored, the header is left untouched. The name reads "first last", and
     * the last-entry line joins the label with JalrevelTools.lastEntryDate of the previous successful
     * PIN validation.
     */
    private fun updateUserData() {
        UserStorage.getUserData()?.let { userData ->
            val userName = "${userData.firstName} ${userData.lastName}"
            requireView().findViewById<TextView>(R.id.header_my_account_name)?.let { it.text = userName }
            requireView().findViewById<TextView>(R.id.header_my_account_phone)?.let { it.text = userData.phoneNumber }
            val lastEntryLabel = resources.getString(R.string.profile_last_entry)
            val lastEntry = JalrevelTools.lastEntryDate(userData.previousSuccessfulPinValidation)
            requireView().findViewById<TextView>(R.id.text_last_entry)?.let { it.text = "$lastEntryLabel $lastEntry" }
        }
    }

    /**
     * Records the event only while the fragment has an activity. A detached fragment records
     * nothing.
     */
    private fun trackUserClicksPaymentMethodsFromMyAccount() {
        activity?.applicationContext?.let { context ->
            EventsTracker.trackUserClicksBtn(
                context,
                "go_to_payment_methods",
                "base_activity"
            )
        }
    }

    /**
     * Like the click tracker, this reports only when an activity context is available.
     */
    private fun trackUserLogsOut() {
        activity?.applicationContext?.let { context ->
            EventsTracker.trackUserLogsOut(context)
        }
    }

    /**
     * Each recognised action navigates and then clears the arguments, so re-creating the view does
     * not repeat it. Unknown actions leave the arguments as they are. ACT_REFERRAL with the flag
     * off also leaves them, so the same action is tried again the next time the view is created.
     */
    private fun followAction() {

        arguments?.let { args ->
            args.getString(ACTION)?.let {
                when (it) {
                    "ACT_HELP"     -> {
                        baseActivity.showHelp()
                        args.clear()
                    }
                    "ACT_ABOUT"    -> {
                        baseActivity.showAbout()
                        args.clear()
                    }
                    "ACT_PERFIL"   -> {
                        baseActivity.showUpdateProfile()
                        args.clear()
                    }
                    "ACT_REFERRAL" -> {
                        if (SystemStorage.getFeatureFlagByName("mobileReferralsUIEnabled")) {
                            baseActivity.showReferralFragment()
                            args.clear()
                        }
                    }
                }
            }
        }

    }
}
