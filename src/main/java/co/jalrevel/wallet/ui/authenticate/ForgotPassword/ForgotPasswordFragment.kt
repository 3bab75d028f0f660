/*
 * Drives a password-reset screen where the user enters a recovery code and a new password twice.
 * The fragment validates the three fields, builds a request that includes a stored temporary
 * token, and passes it to ForgotPasswordViewModel. The view model posts a Resource<UserData> to
 * LiveData. userDataObserver routes it by status to success handling, an error toast or a retry
 * screen, and each outcome is tracked as an api_forgotpwd event. On success the auth token is
 * saved, and either a PIN migration or the main screen is started.
 */
package co.jalrevel.wallet.ui.authenticate.ForgotPassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.entities.ForgotPasswordData
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import com.rengwuxian.materialedittext.validation.METValidator
import com.segment.analytics.Properties

import kotlinx.android.synthetic.main.fragment_forgot_password.*

class ForgotPasswordFragment : FragmentWallet() {

    // Assigned in onActivityCreated, so it is null until then; the safe calls on it skip work
    // while it is unset.
    private var forgotPasswordViewModel: ForgotPasswordViewModel? = null
    // Fills the description text; it is given from outside through setEmail and carried across
    // recreation in the saved bundle.
    private var email: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_forgot_password, container, false)
        EventsTracker.screen(context, "screen_forgotpwd")
        return view
    }
    // Saves the three field texts and the email under the companion keys so that onActivityCreated
    // can restore them after the fragment is recreated.
    override fun onSaveInstanceState(b: Bundle) {
        super.onSaveInstanceState(b)
        b.putString(CODE_RECOVERY, et_code_recovery!!.text!!.toString())
        b.putString(PASSWORD, et_signup_password!!.text!!.toString())
        b.putString(PASSWORD_CONFIRM, et_signup_confirm_password!!.text!!.toString())
        b.putString(FORGOT_PASSWORD_EMAIL, email)
    }

    // The description is set from the current email first, then rewritten once a saved email is
    // restored.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        desc_step.text = getString(R.string.recovery_password_msg, email)

        // The debounced click stops here on invalid input; otherwise the loader stays up until
        // userDataObserver receives a result and dismisses it.
        bt_recovery.setOnClickListenerDebounce {
            if (!validateFields()) return@setOnClickListenerDebounce
            showLoader(R.string.loading)
            forgotPasswordViewModel?.onClickRecovery(getRecoveryPasswordData())
        }
        // Scoped to this fragment, so the view model and its pending request outlive configuration
        // changes.
        forgotPasswordViewModel = ViewModelProviders.of(this).get(ForgotPasswordViewModel::class.java)
        forgotPasswordViewModel?.userDataInfo?.observe(this, userDataObserver)
        setupFieldValidators()
        // Restored values replace anything given through setEmail; a missing key yields an empty
        // string.
        if (savedInstanceState != null) {
            et_code_recovery.setText(savedInstanceState.getString(CODE_RECOVERY, ""))
            et_signup_password.setText(savedInstanceState.getString(PASSWORD, ""))
            et_signup_confirm_password.setText(savedInstanceState.getString(PASSWORD_CONFIRM, ""))
            email = savedInstanceState.getString(FORGOT_PASSWORD_EMAIL, "")
            desc_step.text = getString(R.string.recovery_password_msg, email)
        }
    }
    // Validators only run when validateFields calls validate(). The confirmation field gets two
    // validators, not-empty and matches-password.
    fun setupFieldValidators() {
        et_code_recovery!!.addValidator(Tools.getNotEmptyValidator(getString(R.string.forgot_password_code_empty)))
        et_signup_password!!.addValidator(Tools.getNotEmptyValidator(getString(R.string.signup_fail_password)))
        et_signup_confirm_password!!.addValidator(Tools.getNotEmptyValidator(getString(R.string.password_confirm_error)))
        et_signup_confirm_password!!.addValidator(object : METValidator(getString(R.string.passwords_wrong)) {
            override fun isValid(text: CharSequence, isEmpty: Boolean): Boolean {
                // Reads the password field's text at validation time, so changing the password
                // after typing the confirmation is caught on the next validate.
                return if (!isEmpty && et_signup_password!!.text!!.toString() == text.toString()) {
                    true
                } else false
            }

        })
    }
    // Every status dismisses the loader first; because the when is a statement, a status not
    // listed here does nothing more.
    private val userDataObserver = Observer<co.jalrevel.wallet.util.network.Resource<UserData>> { userData ->
        dismissLoader()
        when (userData.resourceStatus) {
            co.jalrevel.wallet.util.network.ResourceStatus.SUCCESS -> recoveryPasswordResponseSuccess(userData)

            // An application error with a null status shows nothing beyond dismissing the loader.
            co.jalrevel.wallet.util.network.ResourceStatus.APPLICATION_ERROR -> userData.status?.let { showError(it) }

            // Server errors and network errors both send the user to the retry screen.
            co.jalrevel.wallet.util.network.ResourceStatus.SERVER_ERROR -> showRestartAppActivity()

            co.jalrevel.wallet.util.network.ResourceStatus.NETWORK_ERROR -> showRestartAppActivity()
            else -> {}
        }
    }
    // Hands the throwable to the host activity and tracks a failed event carrying the exception
    // message.
    override fun showResponseError(t: Throwable?) {
        walletAppCompatActivity?.apiFailure(t)
        val properties = Properties().putValue("success", false).putValue("error_message", t?.message)
        EventsTracker.track(context, "api_forgotpwd", properties)
    }

    override fun showRestartAppActivity() {
        EventsTracker.track(context, "api_forgotpwd", "success", false)
        walletAppCompatActivity?.startRetryViewActivity()
    }

    // Tracks the failure with the server's response message, logs it and shows it as an error
    // toast.
    override fun showError(genericResponse: GenericResponse?) {
        val errorMsg = genericResponse?.status?.responseMessage
        val properties = Properties().putValue("success", false).putValue("error_message", errorMsg)
        EventsTracker.track(context, "api_forgotpwd", properties)
        LogJalreVel.e("ForgotPassword", "errorMsg: $errorMsg")
        ShowMessageJalrevel.toastError(activity, genericResponse?.status)
    }

    // The elvis to Unit keeps the override's Unit result when no activity is attached.
    override fun showLoader(msg: Int) = walletAppCompatActivity?.showLoaderWallet(msg) ?: Unit

    override fun dismissLoader() = walletAppCompatActivity?.dismissLoaderWallet() ?: Unit

    // All three fields are validated into a list before all() runs, so every invalid field shows
    // its error at once instead of stopping at the first one.
    fun validateFields(): Boolean {
        return listOf(
            et_code_recovery!!.validate(),
            et_signup_password!!.validate(),
            et_signup_confirm_password!!.validate()
        ).all { it }
    }
    // The argument order is confirmation, password, code, then the temporary token, which is read
    // from UserStorage when the button is clicked.
    fun getRecoveryPasswordData() = ForgotPasswordData.create(
        et_signup_confirm_password!!.text!!.toString(),
        et_signup_password!!.text!!.toString(),
        et_code_recovery!!.text!!.toString(),
        UserStorage.getTempToken())

    // Tracks success=true for any SUCCESS resource, before its response code is checked.
    fun recoveryPasswordResponseSuccess(userData: Resource<UserData>) {
        EventsTracker.track(context, "api_forgotpwd", "success", true)
        apiRegisterUserSuccess(userData)
    }
    // Response code 0 saves the token and opens PIN migration if startMigrateIfRequired returns
    // true, or the main screen otherwise. Code 1 shows an error toast. Any other code, or a null
    // resource or status, does nothing.
    fun apiRegisterUserSuccess(userData: Resource<UserData>?) {
        if (userData?.status?.responseCode == 0) {
            UserStorage.setAuthToken(userData.data?.authToken)
            if (!PinActivity.startMigrateIfRequired(activity)) {
                MainActivity.startMainActivity(activity)
            }
            return
        }
        if (userData?.status?.responseCode == 1) {
            ShowMessageJalrevel.toastError(activity, userData.status)
        }
    }
    // Bundle keys shared by onSaveInstanceState and onActivityCreated.
    companion object {
        val TAG = ForgotPasswordFragment::class.java.simpleName
        var CODE_RECOVERY = "CODE_RECOVERY"
        var PASSWORD = "PASSWORD"
        var PASSWORD_CONFIRM = "PASSWORD_CONFIRM"
        var FORGOT_PASSWORD_EMAIL = "FORGOT_PASSWORD_EMAIL"
    }

    // Expected to be called before onActivityCreated so the description shows the address.
    fun setEmail(email: String?) {
        this.email = email
    }
}
