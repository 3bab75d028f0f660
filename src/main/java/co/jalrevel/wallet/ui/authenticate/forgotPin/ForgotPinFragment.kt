/*
 * Runs the PIN-recovery step: the user enters a recovery code and a new PIN twice, the fields are
 * validated, and a ForgotPinRequest is sent through ProfileViewModel. The view model is created in
 * onCreateView, and the click handler and validators are wired in onActivityCreated. The returned
 * LiveData is observed by forgotPinObserver, which sends each ResourceStatus to analytics and to
 * the loader, error or navigation helpers. On success the user data is stored and the user goes to
 * PIN migration or the main screen. Field text and the email survive recreation through the
 * saved-state bundle.
 */
package co.jalrevel.wallet.ui.authenticate.forgotPin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.ForgotPinRequest
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.saveAuthData
import co.jalrevel.wallet.models.ProfileViewModel
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import com.rengwuxian.materialedittext.MaterialEditText
import com.rengwuxian.materialedittext.validation.METValidator
import kotlinx.android.synthetic.main.fragment_forgot_pin.*

class ForgotPinFragment : FragmentWallet() {

    // Bundle keys shared by onSaveInstanceState and the restore block in onActivityCreated.
    companion object {
        val TAG = ForgotPinFragment::class.java.simpleName
        var CODE_RECOVERY_PIN = "CODE_RECOVERY_PIN"
        var PIN = "PIN"
        var PIN_CONFIRM = "PIN_CONFIRM"
        var FORGOT_PIN_EMAIL = "FORGOT_PIN_EMAIL"
    }

    // Assigned in onCreateView; being lateinit, any access before that throws
    // UninitializedPropertyAccessException.
    lateinit var profileViewModel: ProfileViewModel
    // Null until setEmail runs or saved state restores it; it is only shown inside the step
    // description.
    private var email: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forgot_pin, container, false)
        val factoryProfile = Injection.profileViewModelFactory()
        // Scoping the view model to this fragment lets it outlive configuration changes.
        profileViewModel = ViewModelProviders.of(this, factoryProfile).get(ProfileViewModel::class.java)
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CODE_RECOVERY_PIN, et_code_recovery_pin.text.toString())
        outState.putString(PIN, et_signup_pin.text.toString())
        outState.putString(PIN_CONFIRM, et_signup_confirm_pin.text.toString())
        // The email is not held by a view, so it is saved by hand alongside the field text.
        outState.putString(FORGOT_PIN_EMAIL, email)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On recreation the email is still null at this point; the restore block below rewrites
        // the description once the email is read back.
        desc_step_pin.text = getString(R.string.recovery_pin_msg, email)
        setupFieldValidators()
        bt_recovery_pin.setOnClickListener {
            // Tracked before validation, so the event fires even when the fields are invalid.
            activity?.applicationContext?.let {
                EventsTracker.trackUserValidatesResetCode(it)
            }
            if (validateFields()) {
                // The loader stays up until forgotPinObserver calls dismissLoader on the first
                // emitted resource.
                showLoader(R.string.loading)
                // Without a device app secret the temporary token authenticates the request
                val forgotPinRequest = when {
                    UserStorage.getDeviceAppSecret().isEmpty() -> {
                        // Argument order is confirm PIN, PIN, recovery code, then the temp token
                        // and device secret slots, exactly one of which is non-null.
                        ForgotPinRequest(
                            et_signup_confirm_pin.text.toString(),
                            et_signup_pin.text.toString(),
                            et_code_recovery_pin.text.toString(),
                            UserStorage.getTempToken(),
                            null
                        )
                    }
                    else -> {
                        ForgotPinRequest(
                            et_signup_confirm_pin.text.toString(),
                            et_signup_pin.text.toString(),
                            et_code_recovery_pin.text.toString(),
                            null,
                            UserStorage.getDeviceAppSecret()
                        )
                    }
                }
                // Each valid tap starts a new request and a new observation bound to this
                // fragment's lifecycle.
                profileViewModel.forgotPin(forgotPinRequest).observe(this, forgotPinObserver)
            }

        }

        // A missing key falls back to an empty string for each field and for the email.
        savedInstanceState?.let {
            et_code_recovery_pin.setText(it.getString(CODE_RECOVERY_PIN, ""))
            et_signup_pin.setText(it.getString(PIN, ""))
            et_signup_confirm_pin.setText(it.getString(PIN_CONFIRM, ""))
            email = it.getString(FORGOT_PIN_EMAIL, "")
            desc_step_pin.text = getString(R.string.recovery_pin_msg, email)
        }
    }

    // Attaches the validators that validate() runs later: the code must be non-empty, and both
    // PINs must be non-empty and pass the length check.
    fun setupFieldValidators() {
        et_code_recovery_pin.addValidator(Tools.getNotEmptyValidator(getString(R.string.forgot_pin_code_empty)))
        et_signup_pin.addValidator(Tools.getNotEmptyValidator(getString(R.string.signup_fail_pin)))
        et_signup_pin.addValidator(Tools.getStringLenghtValidator(getString(R.string.pin_lenght_error), et_signup_pin.text.toString()))
        et_signup_confirm_pin.addValidator(Tools.getNotEmptyValidator(getString(R.string.pin_confirm_error)))
        et_signup_confirm_pin.addValidator(Tools.getStringLenghtValidator(getString(R.string.pin_lenght_error), et_signup_confirm_pin.text.toString()))
        // Reads the PIN field at validation time, so a PIN edited after the confirmation is still
        // compared; for example "1234" against "1243" fails with pin_wrong.
        et_signup_confirm_pin.addValidator(object : METValidator(getString(R.string.pin_wrong)) {
            override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                return !isEmpty && et_signup_pin.text.toString() == text.toString()
            }
        })
    }

    override fun showResponseError(t: Throwable?) {
        walletAppCompatActivity?.apiFailure(t)
    }

    override fun showRestartAppActivity() {
        walletAppCompatActivity?.startRetryViewActivity()
    }

    override fun showError(genericResponse: GenericResponse?) {
        LogJalreVel.e(TAG, "errorMsg: " + genericResponse?.status?.responseMessage)
        // context!! throws if the fragment is detached when the error arrives.
        ShowMessageJalrevel.toastError(context!!, genericResponse?.status)
    }

    override fun showLoader(msgId: Int) {
        walletAppCompatActivity?.showLoaderWallet(msgId)
    }

    override fun dismissLoader() {
        walletAppCompatActivity?.dismissLoaderWallet()
    }

    fun validateFields(): Boolean {
        // All three validate() calls run while the list is built, so every invalid field shows its
        // error at once rather than only the first.
        val validationResults = listOf(
            et_code_recovery_pin.validate(),
            et_signup_pin.validate(),
            et_signup_confirm_pin.validate()
        )
        // The analytics flag is a string; results [true, false, true] give "true", and the method
        // then returns false.
        val errorFields = when {
            validationResults.contains(false) -> {
                "true"
            }
            else -> {
                "false"
            }
        }

        activity?.applicationContext?.let {
            EventsTracker.trackAppValidatesFieldsBeforeReset(it, errorFields)
        }

        return !validationResults.contains(false)
    }

    // The loader is dismissed for every emission; a null resource matches no branch and does
    // nothing more.
    private val forgotPinObserver = Observer<Resource<UserData>> { resource ->
        dismissLoader()
        when (resource?.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                activity?.applicationContext?.let {
                    EventsTracker.trackUserValidatesResetCodeSuccessfully(it)
                }
                forgotPinSuccess(resource)
            }
            ResourceStatus.APPLICATION_ERROR -> {
                // Application errors are tracked and shown only when a status body is present.
                resource.status?.let { error ->
                    activity?.applicationContext?.let {
                        EventsTracker.trackUserValidatesResetCodeError(it, "application_error")
                    }
                    showError(error)
                }
            }
            ResourceStatus.SERVER_ERROR -> {
                activity?.applicationContext?.let {
                    EventsTracker.trackUserValidatesResetCodeError(it, "server_error")
                }
                // Server errors open the retry screen instead of a message.
                showRestartAppActivity()
            }
            ResourceStatus.NETWORK_ERROR -> {
                // This branch also needs a status, then hands resource.error to the activity;
                // error!! throws if it is null.
                resource.status?.let {
                    activity?.applicationContext?.let {
                        EventsTracker.trackUserValidatesResetCodeError(it, "network_error")
                    }
                    showResponseError(resource.error!!)
                }
            }
            else -> {}
        }
    }

    // A SUCCESS resource still carries a responseCode: 0 means the PIN was reset, 1 shows the
    // response as an error toast, and any other code does nothing.
    fun forgotPinSuccess(resource: Resource<UserData>?) {
        resource?.status?.let { genericResponse ->
            if (genericResponse.responseCode == 0) {
                // Auth data is saved before navigating; if no data came back, navigation still
                // happens.
                resource.data?.let {
                    it.saveAuthData()
                }
                // A true return means migration has taken over navigation, so return@let skips
                // opening the main activity.
                if (PinActivity.startMigrateIfRequired(requireActivity())) {
                    return@let
                }
                MainActivity.startMainActivity(activity)
            } else if (genericResponse.responseCode == 1) {
                ShowMessageJalrevel.toastError(context!!, genericResponse)
            }
        }
    }

    // Only read in onActivityCreated and onSaveInstanceState, so it must be set before the
    // activity is created for the description to show it.
    fun setEmail(email: String) {
        this.email = email
    }

}
