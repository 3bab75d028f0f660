/*
 * Shows the user's referral screen: it loads referral data from the profile ViewModel and fills in
 * the banner, the code and the friend count, then lets the user share the code through the system
 * share sheet. onCreate creates the ViewModel. onViewCreated sets up the static views, shows a
 * loader and starts observing. The observer hides the loader and sends successful data to
 * updateView. updateView stores the share text and only then attaches the share click listeners,
 * so shareCode is always set before any listener can read it.
 */
package co.jalrevel.wallet.ui.referrals

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.ReferralInfo
import co.jalrevel.wallet.extentions.getErrorDialog
import co.jalrevel.wallet.models.ProfileViewModel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

class ReferralFragment: FragmentWallet() {

    private lateinit var shareCode: String
    private lateinit var profileViewModel: ProfileViewModel
    private lateinit var bonificationAmount: String

    /**
     * Every outcome first hides the loader that onViewCreated showed. A null resource counts as a
     * failed response: it shows a snackbar and removes this fragment from MainActivity. A success
     * with null data changes nothing on screen.
     */
    var referralInfoObserver = Observer<Resource<ReferralInfo>> { referralInfoResource ->
        dismissLoader()
        if (referralInfoResource != null) {
            when (referralInfoResource.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    referralInfoResource.data?.let{ referralInfo ->
                        updateView(referralInfo)
                    }
                }
                ResourceStatus.APPLICATION_ERROR -> showAlertError(referralInfoResource)
                ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                ResourceStatus.NETWORK_ERROR -> showResponseError(referralInfoResource.error!!)
                else -> {}
            }
        } else {
            ShowMessageJalrevel.snack(
                activity!!,
                getString(R.string.error_getting_response)
            )
            (activity as MainActivity).removeFragment(this as Fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the activity would not send toolbar item clicks such as the home-up arrow
        // to onOptionsItemSelected.
        setHasOptionsMenu(true)
        // The ViewModel is scoped to this fragment and built by the injected factory, so it
        // survives configuration changes and keeps its userReferralInfo stream.
        profileViewModel = ViewModelProviders.of(
            this as Fragment, Injection.profileViewModelFactory()
        ).get(ProfileViewModel::class.java)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow returns to My Account, but the call still falls through to the
            // superclass result.
            baseActivity.showMyAccount(null)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_referral, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            title = resources.getString(R.string.txt_referral_fragment_tittle)
        }
        view.apply {

            // Handle back button press
            isFocusableInTouchMode = true
            // The root view must be focusable and focused to receive hardware key events through
            // the listener below.
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                        baseActivity.showMyAccount(null)
                    }
                    return keyCode == KeyEvent.KEYCODE_BACK
                }
            })
        }.also {
            requireView().findViewById<TextView>(R.id.referral_term_cond).apply {
                this.movementMethod = LinkMovementMethod.getInstance()
                // The terms string holds HTML markup, and LinkMovementMethod makes its anchors
                // tappable.
                this.text = Html.fromHtml(resources.getString(R.string.referrals_text_term_conditions))
                this.setLinkTextColor(resources.getColor(R.color.white))
            }
            // When the flag is on, the amount row opens the bonification list and shows its arrow
            // icon. updateView can still hide the whole row when there are no referrals.
            if (SystemStorage.getFeatureFlagByName("mobileListBonificationsEnabled")) {
                view.findViewById<ConstraintLayout>(R.id.referral_amount_container).setOnClickListener {
                    baseActivity.showBonificationList("SOURCE_REFERRAL")
                }
                view.findViewById<ImageView>(R.id.row_img).visibility = View.VISIBLE
            } else {
                view.findViewById<ImageView>(R.id.row_img).visibility = View.GONE
            }
            showLoader(R.string.loading)
            // The loader shown just before is dismissed by referralInfoObserver when the first
            // value arrives.
            profileViewModel.getUserReferralInfo().observe(this, referralInfoObserver)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is reapplied on every resume because other screens may change the tab bar and the
        // up button while this fragment is paused.
        baseActivity.apply {
            hideTab()
            focusOnMyAccount()
            addHomeUpButton()
        }
    }

    private fun showAlertError(response: Resource<ReferralInfo>) {
        // If the fragment is detached, the application context is used instead. The dialog builder
        // may return null, hence the safe calls, and the accept button does nothing.
        val context = context ?: baseActivity.applicationContext
        val alert = response.getErrorDialog(
            context,
            R.string.error_alert,
            R.string.alert_accept,
            { _, _ -> }
        )
        alert?.create()?.show()
    }

    private fun updateView(referralInfo: ReferralInfo) {
        requireView().findViewById<TextView>(R.id.referral_header_title).apply { text = referralInfo.bannerTitle }
        requireView().findViewById<TextView>(R.id.referral_header_text).apply { text = referralInfo.bannerBody }
        requireView().findViewById<TextView>(R.id.referral_code).apply { text = referralInfo.referenceCode }
        // With zero referrals, only the empty-state message is shown and both the friends list and
        // the amount row are hidden. Otherwise the count is formatted into the string, so a
        // referenceCount of 3 becomes that resource's text with 3.
        if (referralInfo.referenceCount == 0) {
            requireView().findViewById<TextView>(R.id.referral_empty_friends).apply {
                visibility = View.VISIBLE
                text = getString(R.string.empty_referral_quantity)
            }
            requireView().findViewById<LinearLayout>(R.id.referral_friends_container).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.referral_amount_container).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.referral_empty_friends).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.referral_friends_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.referral_friend_count).apply {
                text = getString(R.string.referral_friends_count, referralInfo.referenceCount)
            }
            requireView().findViewById<ConstraintLayout>(R.id.referral_amount_container).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.referral_total_amount).apply {
                text = Tools.getFormatedCurrency(referralInfo.totalReferenceBonificationAmount.toString())
            }
        }
        // The amount a new referred user receives is formatted as currency from its toString form.
        // It fills the first placeholder of the share description, and the referral code fills the
        // second.
        bonificationAmount = Tools.getFormatedCurrency(referralInfo.referredBonificationAmount.toString())
        shareCode = this.activity?.applicationContext?.getString(
            R.string.txt_deeplink_metadata_app_description,
            bonificationAmount,
            referralInfo.referenceCode
        ) ?: ""
        shareCodeOnClickListener()
    }

    private fun shareCodeOnClickListener() {
        // Three separate views, the share icon, the header area and the code card, all start the
        // same share flow with the text stored above.
        requireView().findViewById<ImageView>(R.id.referral_share_img).setOnClickListener {
            shareCode(shareCode)
        }
        requireView().findViewById<LinearLayout>(R.id.white_space_header).setOnClickListener {
            shareCode(shareCode)
        }
        requireView().findViewById<CardView>(R.id.referral_code_card_view).setOnClickListener {
            shareCode(shareCode)
        }
    }

    private fun shareCode(text: String) {
        // Nothing happens when the fragment is detached. Otherwise the ViewModel builds a deep
        // link from the title, subtitle and prefix strings, and the callback gets either a url or
        // an error.
        activity?.applicationContext?.let { context ->
            EventsTracker.trackUserClicksBtn(
                context,
                "share_code",
                "referral_fragment"
            )
            profileViewModel.getReferralDeepLink(
                context,
                context.getString(R.string.txt_deeplink_metadata_tittle),
                context.getString(R.string.txt_deeplink_metadata_subtittle),
                context.getString(R.string.txt_deeplink_prefix)
            ) { url, error ->
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                // Fall back to the plain site link when the deep link could not be built
                if (error == null || intent.putExtra(Intent.EXTRA_TEXT, "$text https://w.wallet-app.example") == null) {
                    // When no error came back, the message is the share text followed by a space
                    // and the generated link.
                    intent.putExtra(Intent.EXTRA_TEXT, "$text $url")
                }
                // Wrapping the intent in a chooser makes the user pick the target app every time.
                startActivity(Intent.createChooser(intent, resources.getText(R.string.nav_share)))
            }
        }
    }
}
