/*
 * Shows a screen of option cards asking what the user intends to do, saves the chosen option and
 * moves the host into PIN registration. onActivityCreated sets up the action bar, reports the
 * screen to EventsTracker and reveals the feature-flagged cards. It then registers this fragment
 * as the one click listener for every option. onClick maps the clicked view's id to an OPTION
 * value, stores it through UserStorage.setUserIntention and then calls continueRegisterProcess.
 * The host must be both an AppCompatActivity and an AuthenticateActivity, since both casts are
 * unchecked.
 */
package co.jalrevel.wallet.ui.authenticate.userIntention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.UserStorage

/**
 * Implements View.OnClickListener itself, so a single onClick serves all seven option views.
 */
class UserIntentionFragment: FragmentWallet(), View.OnClickListener {
    companion object {
        @JvmStatic
        val TAG: String = UserIntentionFragment::class.java.simpleName
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_intention, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title is cleared so the action bar shows only the up arrow enabled below; the cast
        // throws if the host is not an AppCompatActivity.
        activity?.title = ""
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The screen event is sent only while a context is attached; with none it is skipped
        // silently.
        context?.let {
            EventsTracker.screen(it, "screen_user_intention")
        }
        // The CATS and FIC cards are only ever switched to VISIBLE here; when a flag is off their
        // visibility stays as the inflated layout sets it, and nothing here hides them later.
        if (SystemStorage.getFeatureFlagByName("mobileEnableFinandinaCats"))
            requireView().findViewById<CardView>(R.id.user_intention_cats_cardview).visibility =  View.VISIBLE
        if (SystemStorage.getFeatureFlagByName("mobileEnableAyvFic"))
            requireView().findViewById<CardView>(R.id.user_intention_fic_cardview).visibility = View.VISIBLE

        // Must run after onCreateView has produced the view, because activateClickListeners calls
        // requireView, which throws when there is no view.
        activateClickListeners()
    }

    override fun onClick(v: View?) {

        // Each branch logs a lead click under its own event name and then stores its OPTION value;
        // logging is skipped when no activity is attached, but the intention is still saved. For
        // example, a tap on the TC card logs user_intention_cc_option and stores OPTION.TC.value.
        when (v?.id) {
            R.id.user_intention_cats_cardview -> {
                activity?.applicationContext?.let {
                    EventsTracker.trackLeadClicksUseCase(it, "user_intention_cats_option")
                }
                UserStorage.setUserIntention(OPTION.CATS.value)
            }

            R.id.user_intention_tc_cardview -> {
                activity?.applicationContext?.let {
                    EventsTracker.trackLeadClicksUseCase(it, "user_intention_cc_option")
                }
                UserStorage.setUserIntention(OPTION.TC.value)
            }

            R.id.user_intention_fic_cardview -> {
                activity?.applicationContext?.let {
                    EventsTracker.trackLeadClicksUseCase(it, "user_intention_fic_option")
                }
                UserStorage.setUserIntention(OPTION.FIC.value)
            }

            R.id.user_intention_de_cardview -> {
                activity?.applicationContext?.let {
                    EventsTracker.trackLeadClicksUseCase(it, "user_intention_de_option")
                }
                UserStorage.setUserIntention(OPTION.DE.value)
            }

            R.id.user_intention_disbursement_cardview -> {
                activity?.applicationContext?.let {
                    EventsTracker.trackLeadClicksUseCase(it, "user_intention_disbursement_option")
                }
                UserStorage.setUserIntention(OPTION.DISBURSEMENT.value)
            }

            // The skip choice is a TextView rather than a card, yet it goes through the same
            // handler and still continues to sign-up.
            R.id.user_intention_passing_by_text -> {
                activity?.applicationContext?.let {
                    EventsTracker.trackLeadClicksUseCase(it, "user_intention_skip_option")
                }
                UserStorage.setUserIntention(OPTION.PASSING_BY.value)
            }
            R.id.user_intention_merchant_cardview -> {
                activity?.applicationContext?.let {
                    EventsTracker.trackLeadClicksUseCase(it, "user_intention_merchant_option")
                }
                UserStorage.setUserIntention(OPTION.MERCHANT.value)
            }

            else -> throw IllegalArgumentException("Unsupported item Type")
        }
        // Reached only for a recognized id, because any other view throws before this, so the
        // intention is always stored before the sign-up screen is requested.
        continueRegisterProcess()
    }

    /**
     * Hands control to the host's sign-up flow in MODE_PIN_REGISTER; the cast throws
     * ClassCastException if the host is not an AuthenticateActivity.
     */
    private fun continueRegisterProcess() {
        (activity as AuthenticateActivity).showSignUpFragment("MODE_PIN_REGISTER")
    }

    /**
     * All seven ids must exist in fragment_user_intention, otherwise setOnClickListener is called
     * on a missing view. Flagged cards get listeners even while they are not visible.
     */
    private fun activateClickListeners() {
        requireView().findViewById<CardView>(R.id.user_intention_cats_cardview).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.user_intention_tc_cardview).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.user_intention_fic_cardview).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.user_intention_de_cardview).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.user_intention_disbursement_cardview).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.user_intention_passing_by_text).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.user_intention_merchant_cardview).setOnClickListener(this)
    }

}
