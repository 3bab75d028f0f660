/*
 * Explains location use during sign-up, records analytics for each choice, and leads on to PIN
 * registration. onViewCreated logs that the screen was seen and wires the two buttons. Accept logs
 * acceptance, then requests the location permission or, when it is already held, continues. "Not
 * now" logs the denial and always continues. Continuing hides the home action bar only when the
 * host is an AuthenticateActivity, then asks the host to show the sign-up fragment in
 * "MODE_PIN_REGISTER" mode.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.extentions.TypePermissions
import co.jalrevel.wallet.extentions.checkIfPermissionExist
import co.jalrevel.wallet.extentions.requestPermission
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.analytics.EventsTracker

class ContextualLocationPermissionFragment : FragmentWallet() {

    companion object {
        val TAG: String = ContextualLocationPermissionFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contextual_location_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { fragmentActivity ->
            EventsTracker.trackLeadSeesLocationInfo(fragmentActivity.applicationContext)
        }
        // Runs after inflation because the wiring uses requireView(), which throws while no view
        // exists.
        configureActionsInButtonsUser()
    }

    private fun configureActionsInButtonsUser() {
        requireView().findViewById<TextView>(R.id.text_accept).setOnClickListener {
            // The host must be a WalletAppCompatActivity; this cast throws otherwise.
            val activity = activity as WalletAppCompatActivity
            this.activity?.let { fragmentActivity ->
                EventsTracker.trackLeadAcceptsLocationPermission(fragmentActivity.applicationContext)
            }
            // When the permission is missing, only the request is made here and the registration
            // step is not called.
            if (!checkIfPermissionExist(activity, TypePermissions.LOCATION)) {
                requestPermission(activity, TypePermissions.LOCATION)
            } else {
                continueRegisterProcess()
            }
        }

        requireView().findViewById<TextView>(R.id.text_not_now).setOnClickListener {
            activity?.let { fragmentActivity ->
                EventsTracker.trackLeadDeniesLocationPermission(fragmentActivity.applicationContext)
            }
            continueRegisterProcess()
        }
    }

    private fun continueRegisterProcess() {
        (activity as? AuthenticateActivity)?.displayHomeActionBar(false)
        (activity as WalletAppCompatActivity).showSignUpFragment("MODE_PIN_REGISTER")
    }
}
