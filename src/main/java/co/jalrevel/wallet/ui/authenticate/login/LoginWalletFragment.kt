/*
 * Shows the password step of sign-in for the phone number held in UserStorage. The phone field is
 * filled from storage and locked, so the user types only the password. The login button checks the
 * fields, shows the activity's loader and passes the credentials to the hosting
 * AuthenticateActivity's view model. The forgot-password link sends a recovery email through
 * EmailPasswordRecoveryPresenter, whose callbacks hide the loader and then open the
 * forgot-password screen, show an error, or route to the retry or failure handling of
 * walletAppCompatActivity.
 */
package co.jalrevel.wallet.ui.authenticate.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.FragmentWallet
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Credentials
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.RecoveryPasswordEmailResponse
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import kotlinx.android.synthetic.main.fragment_login.*

import retrofit2.Response

/**
 * Login fragment that asks for the password of the stored phone number.
 */
class LoginWalletFragment : FragmentWallet(), RecoverPasswordView {

    /**
     * Assigned in onActivityCreated; reading it earlier, as goToForgotPassword does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eprPresenter: EmailPasswordRecoveryPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_login, container, false)
        EventsTracker.screen(requireContext(), "screen_login")
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        et_signup_phone_number.setText(UserStorage.getPhoneAndArea())
        // Disabled so the number sent at login and recovery always matches the stored one.
        et_signup_phone_number.isEnabled = false
        bt_signup.setOnClickListener { loginButton() }
        forgot_password.setOnClickListener { goToForgotPassword() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        eprPresenter = EmailPasswordRecoveryPresenter(this, WalletApplication.api)
        requireActivity().title = getString(R.string.sign_in)
    }

    /**
     * Does nothing with the network unless validateFields passes, in which case the loader stays
     * shown here and is not dismissed by this method.
     */
    fun loginButton() {
        if (validateFields()) {
            showLoader(R.string.loading)
            /**
             * Get the login view model from the hosting activity.
             */
            val loginWalletViewModel = (activity as AuthenticateActivity?)!!.loginWalletViewModel
            val phone = et_signup_phone_number.text.toString()
            val password = et_signup_password.text.toString()
            val tempToken = UserStorage.getTempToken()

            // The temporary token comes from UserStorage and the last two Credentials fields are
            // sent as null; if the activity holds no view model, the safe call skips login.
            loginWalletViewModel?.login(
                    Credentials(phone, password, tempToken, null, null))

        } else {
            showFieldError()
        }
    }

    /**
     * Checks that phone and password are filled and the phone is valid.
     * @return -> Bool
     */
    fun validateFields(): Boolean {

        // The emptiness checks run first, so Tools.isPhoneValid only sees a non-empty phone
        // string.
        return (et_signup_phone_number.text!!.toString().isNotEmpty()
                && et_signup_password.text!!.toString().isNotEmpty()
                && Tools.isPhoneValid(et_signup_phone_number.text!!.toString()))
    }

    fun showFieldError() {
        // The inline error is set only for an empty password, but the toast appears on every
        // failed validation.
        if (et_signup_password.text.toString().isEmpty()) et_signup_password!!.error = getString(
                R.string.password_required)
        ShowMessageJalrevel.toast(requireContext(), R.string.password_required)
    }

    /**
     * Builds the same device and phone pair that goToForgotPassword sends to the presenter.
     */
    fun getPhone(): DevicePhone {
        return DevicePhone.create(Tools.DevicePhone.getAndroidDeviceId(requireActivity()),
                                  UserStorage.getPhoneAndArea())
    }

    override fun onRecoveryPasswordEmailResponse(
            response: Response<RecoveryPasswordEmailResponse>) {

        dismissLoader()

        if (response.isSuccessful) {
            sendRecoveryPasswordEmailSuccess(response.body())
        } else {
            // Any status of 500 or above goes to the retry screen; lower error codes are parsed
            // into a GenericResponse and shown only when parsing yields non-null.
            if (response.code() >= 500) {
                showRestartAppActivity()
            } else {
                val error = WalletApplication.api.errorResponse(response.errorBody())
                error?.let { showError(it) }
            }
        }
    }

    override fun onRecoveryPasswordEmailFailure(t: Throwable) {
        dismissLoader()
        showResponseError(t)
    }

    /**
     * Shows the forgot password fragment with the email the recovery was sent to.
     */
    fun sendRecoveryPasswordEmailSuccess(response: RecoveryPasswordEmailResponse?) {
        (activity as AuthenticateActivity).showForgotPasswordFragment(response!!.data.email)
    }

    override fun showResponseError(t: Throwable?) {
        walletAppCompatActivity?.apiFailure(t)
    }

    override fun showRestartAppActivity() {
        walletAppCompatActivity?.startRetryViewActivity()
    }

    override fun showError(genericResponse: GenericResponse?) {
        // The server's response message is shown on the password field, whatever field it
        // concerns.
        et_signup_password.error = genericResponse?.status!!.responseMessage
    }

    override fun showLoader(msg: Int) {
        walletAppCompatActivity?.showLoaderWallet(msg)
    }

    override fun dismissLoader() {
        walletAppCompatActivity?.dismissLoaderWallet()

    }

    fun goToForgotPassword() {

        showLoader(R.string.loading)
        eprPresenter.sendRecoveryPasswordEmail(DevicePhone.create(Tools.DevicePhone.getAndroidDeviceId(
                requireActivity()), UserStorage.getPhoneAndArea())
        )
    }


    override fun onResume() {
        super.onResume()
        // Reloads the stored phone each time the screen returns to the foreground, so a number
        // changed in storage elsewhere is shown.
        et_signup_phone_number.setText(UserStorage.getPhoneAndArea())
    }

    companion object {
        val TAG: String = LoginWalletFragment::class.java.simpleName
    }
}
