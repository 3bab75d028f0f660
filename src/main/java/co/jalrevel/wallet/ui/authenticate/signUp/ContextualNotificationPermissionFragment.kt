/*
 * Asks for notification permission during sign-up and logs an analytics event when the screen is
 * shown, when the user accepts and when the user declines. Accept requests the permission only if
 * it is not already granted. If the permission is already granted, or the user taps "not now",
 * sign-up continues to the PIN registration screen. The host activity must be a
 * `WalletAppCompatActivity`, because the unchecked casts throw for any other host.
 */
package co.jalrevel.wallet.ui.authenticate.signUp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.databinding.FragmentContextualNotificationPermissionBinding
import co.jalrevel.wallet.extentions.TypePermissions
import co.jalrevel.wallet.extentions.checkIfPermissionExist
import co.jalrevel.wallet.extentions.requestPermission
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.analytics.EventsTracker

class ContextualNotificationPermissionFragment : FragmentWallet() {
  private var _binding: FragmentContextualNotificationPermissionBinding? = null
  /**
   * Valid only while the view exists; it throws before `onCreateView` sets `_binding`.
   */
  private val binding get() = _binding!!

  companion object {
    val TAG: String = ContextualNotificationPermissionFragment::class.java.simpleName
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding =
      FragmentContextualNotificationPermissionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Logged once per view creation, using the application context.
    activity?.let { EventsTracker.trackLeadSeesLocationInfo(it.applicationContext) }
    configureActionsInButtonsUser()
  }

  private fun configureActionsInButtonsUser() {
    binding.frgContNotPermTvAccept.setOnClickListener {
      (activity as WalletAppCompatActivity).run {
        activity?.let { EventsTracker.trackLeadAcceptsLocationPermission(it.applicationContext) }
        // On the request branch this handler does not continue sign-up itself.
        if (!checkIfPermissionExist(TypePermissions.NOTIFICATIONS)) {
          requestPermission(TypePermissions.NOTIFICATIONS)
        } else {
          continueRegisterProcess()
        }
      }
    }

    binding.frgContNotPermTvNotNow.setOnClickListener {
      activity?.let { EventsTracker.trackLeadDeniesLocationPermission(it.applicationContext) }
      continueRegisterProcess()
    }
  }

  /**
   * The safe cast hides the home action bar only when the host is an `AuthenticateActivity`, while
   * the hard cast requires a `WalletAppCompatActivity` in order to open sign-up in
   * `"MODE_PIN_REGISTER"`.
   */
  private fun continueRegisterProcess() {
    (activity as? AuthenticateActivity)?.displayHomeActionBar(false)
    (activity as WalletAppCompatActivity).showSignUpFragment("MODE_PIN_REGISTER")
  }
}
