/*
 * Runs the phone-based sign-in and sign-up flow. The user enters a phone number and then an SMS
 * code. New users go on to a location-permission screen and sign-up. Existing users go to PIN
 * validation, an email/Google login form or Facebook login. AuthenticatePresenter performs the
 * phone and SMS requests and reports back through the AuthenticateView overrides. The login result
 * arrives through LoginWalletViewModel.userDataInfo into userDataObserver, which stores the
 * session and opens MainActivity. Fragments live in nullable fields, are recovered by tag after
 * recreation, and the visible one decides back navigation; three flags survive recreation through
 * the saved-state bundle and steer start-up and activity-result routing.
 */
package co.jalrevel.wallet.ui.authenticate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Credentials
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.GenericResponse
import co.jalrevel.wallet.entities.PhoneResponse
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.VerifyCodeResponse
import co.jalrevel.wallet.entities.WalletStatusResponse
import co.jalrevel.wallet.ui.authenticate.ForgotPassword.ForgotPasswordFragment
import co.jalrevel.wallet.ui.authenticate.NumberSignup.PhoneSignupFragment
import co.jalrevel.wallet.ui.authenticate.PhoneValidate.SmsFragment
import co.jalrevel.wallet.ui.authenticate.authDataSelection.AuthDataSelectionFragment
import co.jalrevel.wallet.ui.authenticate.forgotPin.ForgotPinFragment
import co.jalrevel.wallet.ui.authenticate.login.LoginWalletFragment
import co.jalrevel.wallet.ui.authenticate.phoneWait.SmsWaitFragment
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.authenticate.signUp.ContextualLocationPermissionFragment
import co.jalrevel.wallet.ui.authenticate.userIntention.OPTION
import co.jalrevel.wallet.ui.splash.launchRestartAppActivity
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.CrashLog
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.AlertJalrevel
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.segment.analytics.Properties
import retrofit2.Response

class AuthenticateActivity : WalletAppCompatActivity(), AuthenticateView {
    private var mPhoneSignupFragment: PhoneSignupFragment? = null
    private var authDataSelectionFragment: AuthDataSelectionFragment? = null
    private var mSmsWaitFragment: SmsWaitFragment? = null
    /**
     * Last SMS code passed to validateSmsCode; deviceCode() copies it into the request and
     * isPhoneValid falls back to checking its length.
     */
    private var mSmsCode: String? = null
    private var mLoginWalletFragment: LoginWalletFragment? = null
    private var mSmsFragment: SmsFragment? = null
    private var mForgotPasswordFragment: ForgotPasswordFragment? = null
    private var forgotPinFragment: ForgotPinFragment? = null
    private var contextualLocationPermissionFragment: ContextualLocationPermissionFragment? = null
    /**
     * Assigned in onCreate after the observer is attached; onFbAuthSuccess does nothing while it
     * is null.
     */
    var loginWalletViewModel: LoginWalletViewModel? = null
    /**
     * Receives activity results only when registeringUser is false; see onActivityResult.
     */
    private var fbCallbackManager: CallbackManager? = null
    // True while a new user is registering; decides where activity results are routed.
    private var registeringUser = true
    /**
     * Exposed as a plain field for Java callers; defaults to "Email" and is saved and restored
     * under BUNDLE_REG_METHOD_USED.
     */
    @JvmField
    var registrationMethodUsed: String? = "Email"
    /**
     * Set by fbStartProfileDataFetch; when restored as true, onCreate returns before showing any
     * fragment or checking the session error.
     */
    private var waitingFbAuth = false
    private var mAuthenticatePresenter: AuthenticatePresenter? = null
    /**
     * Email from the ASK_FORGOT_PIN extra; when present, the forgot-PIN screen is shown instead of
     * phone sign-up.
     */
    private var userEmailForgotPin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView: super.onCreate has already repopulated the fragment manager,
        // so the tag lookups here can find restored fragments.
        restoreInstanceState(savedInstanceState)
        setContentView(R.layout.activity_authenticate)
        supportActionBar?.let {
            displayHomeActionBar(true)
            it.setDisplayUseLogoEnabled(false)
            it.setHomeButtonEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        // The provider returns the same ViewModel across configuration changes, so the LiveData's
        // latest login result is delivered again to the new observer.
        val loginWalletViewModel = ViewModelProviders.of(this).get(LoginWalletViewModel::class.java)
        loginWalletViewModel.userDataInfo.observe(this, userDataObserver)
        this.loginWalletViewModel = loginWalletViewModel

        mAuthenticatePresenter = AuthenticatePresenter(this, WalletApplication.api)
        if (intent.extras != null) {
            userEmailForgotPin = intent.getStringExtra(AuthenticateActivity.ASK_FORGOT_PIN)
        }
        // The Facebook callback is registered on every creation, before the early returns, so a
        // pending Facebook result always finds a handler.
        val fbcb = FbCallbackHandler(this)
        fbCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(fbCallbackManager, fbcb)
        if (waitingFbAuth) {
            return
        }
        // A forgot-PIN request takes precedence over phone sign-up, and its return also skips
        // checkSessionError.
        userEmailForgotPin?.let {
            showForgotPinFragment(it)
            return
        }
        // Only on a fresh start; after recreation the fragment manager restores the shown
        // fragments, so adding phone sign-up again would stack a duplicate.
        if (savedInstanceState == null) {
            showPhoneSignupFragment()
        }
        checkSessionError()
    }

    /**
     * Toggles the Up arrow and the whole bar together; passing false hides the action bar
     * entirely.
     */
    fun displayHomeActionBar(display: Boolean) {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(display)
            it.setDisplayShowHomeEnabled(display)
            if (display) it.show()
            else it.hide()
        }
    }

    fun removeActionBar() {
        if (getSupportActionBar() != null)  getSupportActionBar()!!.hide()
    }

    /**
     * Runs whenever the intent carries any extras. It starts WalkthroughActivity with the
     * SESSION_ERROR text under "showError", which may be null, and also shows that text here when
     * present. start() adds no extras, so this does nothing then.
     */
    private fun checkSessionError() {
        var extras : Bundle? = intent.extras
        if (extras != null) {
            var errorMessage : String? = extras.getString(AuthenticateActivity.SESSION_ERROR)
            var intent : Intent = Intent(this@AuthenticateActivity, WalkthroughActivity::class.java);
            intent.putExtra("showError", errorMessage)
            startActivity(intent);
            if (errorMessage != null) {
                ShowMessageJalrevel.showError(errorMessage, this)
            }
        }
    }

    fun restoreFragmentReferences() {
        // Restore fragment references after framework restoration
        val fragManager = supportFragmentManager
        authDataSelectionFragment = fragManager.findFragmentByTag(AuthDataSelectionFragment.TAG) as AuthDataSelectionFragment?
        mPhoneSignupFragment = fragManager.findFragmentByTag(PhoneSignupFragment.TAG) as PhoneSignupFragment?
        mSmsWaitFragment = fragManager.findFragmentByTag(SmsWaitFragment.TAG) as SmsWaitFragment?
        mSmsFragment = fragManager.findFragmentByTag(SmsFragment.TAG) as SmsFragment?
        mLoginWalletFragment = fragManager.findFragmentByTag(LoginWalletFragment.TAG) as LoginWalletFragment?
        mForgotPasswordFragment = fragManager.findFragmentByTag(ForgotPasswordFragment.TAG) as ForgotPasswordFragment?
        forgotPinFragment = fragManager.findFragmentByTag(ForgotPinFragment.TAG) as ForgotPinFragment?
        contextualLocationPermissionFragment = fragManager.findFragmentByTag(ContextualLocationPermissionFragment.TAG) as ContextualLocationPermissionFragment?
    }

    /**
     * Only the three flags are saved here; the framework saves the fragments themselves and
     * restoreFragmentReferences looks them up again.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString(AuthenticateActivity.BUNDLE_REG_METHOD_USED, registrationMethodUsed)
        savedInstanceState.putBoolean(AuthenticateActivity.BUNDLE_ACTION_REG_USER, registeringUser)
        savedInstanceState.putBoolean(AuthenticateActivity.WAITING_FB_AUTH, waitingFbAuth)
    }

    /**
     * Each key is read only when present, so the field defaults stay for a bundle that lacks it; a
     * null bundle still gets the fragment lookup.
     */
    private fun restoreInstanceState(sis: Bundle?) {
        restoreFragmentReferences()
        if (sis == null) return
        if (sis.containsKey(AuthenticateActivity.BUNDLE_REG_METHOD_USED))
            registrationMethodUsed = sis.getString(AuthenticateActivity.BUNDLE_REG_METHOD_USED)
        if (sis.containsKey(AuthenticateActivity.BUNDLE_ACTION_REG_USER))
            registeringUser = sis.getBoolean(AuthenticateActivity.BUNDLE_ACTION_REG_USER)
        if (sis.containsKey(AuthenticateActivity.WAITING_FB_AUTH))
            waitingFbAuth = sis.getBoolean(AuthenticateActivity.WAITING_FB_AUTH)
    }

    /**
     * The outcome comes back through the AuthenticateView overrides, such as
     * showValidatePhoneResponseSuccess or showResponseFailureValidatePhone.
     */
    fun sendVerifySms() {
         mAuthenticatePresenter?.sendSms()
    }

    fun validateSmsCode(code: String?) {
        // Stored before the call because deviceCode() reads mSmsCode to build the request.
        mSmsCode = code
        mAuthenticatePresenter?.validateSmsCode(deviceCode())
    }

    fun resendSMS() {
        mAuthenticatePresenter?.resendSms()
    }

    /**
     * Defers to the first visible screen among phone sign-up, SMS wait and SMS entry and returns
     * that screen's own check. With none visible, it accepts a stored code of exactly six
     * characters: "123456" passes, while "12345" or null shows the invalid-code toast and returns
     * false.
     */
    override fun isPhoneValid(): Boolean {
            mPhoneSignupFragment?.let {
                if (it.isVisible) {
                    return it.isFieldsValid()
                }
            }
            mSmsWaitFragment?.let {
                if (it.isVisible) {
                    return it.isSmsValid()
                }
            }
            mSmsFragment?.let {
                if (it.isVisible) {
                    return it.isSmsValid()
                }
            }
            if (mSmsCode != null  && mSmsCode!!.length == 6) {
                return true
            }
            ShowMessageJalrevel.toast(this, R.string.auth_code_invalid)
            return false

    }

    /**
     * Dismisses the loader on every emission, including statuses that fall to the empty else
     * branch. Application errors show the service message in an alert. Server and network errors
     * both open the restart screen, and network errors also log an api_login analytics event
     * first.
     */
    private val userDataObserver = object: Observer<Resource<UserData>> {
        override fun onChanged(userData: Resource<UserData>) {
            dismissLoader()
            when(userData.resourceStatus) {
                ResourceStatus.SUCCESS -> successfulUserAuthentication(userData)
                ResourceStatus.APPLICATION_ERROR -> showErrorAlert(userData.status)
                ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                ResourceStatus.NETWORK_ERROR -> {
                    trackLoginError(userData.error)
                    showRestartAppActivity()
                }
                else -> {}
            }
        }

    }

    /**
     * Called with the login result; stores the session and opens the main screen,
     * or shows the error returned by the service.
     *
     * @param userData : User data object encoded
     */
    fun successfulUserAuthentication(userData: Resource<UserData>?) {
        // Save the login info
        if (userData != null && userData.status?.responseCode == 0) {
            // User data is stored before the token, and both are stored before the PIN migration
            // check so PinActivity can rely on the saved session.
            UserStorage.setUserData(userData.data)
            UserStorage.setAuthToken(userData.data?.authToken)
            // When a PIN migration is started, the flow stops here: no login event is tracked and
            // MainActivity is not opened.
            if(PinActivity.startMigrateIfRequired(this)) return
            EventsTracker.trackLogin(this, "success", true)
            MainActivity.startMainActivity(this)
        } else if (userData != null && userData.status?.responseCode == 1) {
            ShowMessageJalrevel.toastError(this, userData.status)
        }
    }

    /**
     * Combines the Android device id with the latest SMS code; the code is null if validateSmsCode
     * has not run yet.
     */
    fun deviceCode(): DevicePhone {
        val dev = DevicePhone()
        dev.deviceId = Tools.DevicePhone.getAndroidDeviceId(this)
        dev.smsCode = mSmsCode
        return dev
    }

    /**
     * Response when user request to send sms is success
     *
     * @param body
     */
    override fun showValidatePhoneResponseSuccess(body: PhoneResponse) {
        LogJalreVel.d(TAG, "request validate phone: " + body.status.responseMessage)
        Tools.hideKeyboard(this)
        // The keyboard is hidden first so the SMS wait screen is not covered.
        showSmsWaitFragment()
    }

    /**
     * Code 0 is a valid SMS code, 1 shows the invalid-code toast, and any other code is ignored.
     */
    override fun showValidateSmsResponseSuccess(codeResponse: VerifyCodeResponse) {
        if (codeResponse.status.responseCode == 0) {
            // The user new/old is detected by the data.isNewUser
            registeringUser = codeResponse.data.isNewUser
            removeSmsFragment()
            //valid sms
            UserStorage.setTempToken(codeResponse.data.tempToken)

            if (codeResponse.data.isNewUser) {
                // The call is made for its side effects, storing a user intention or clearing the
                // deep link; both outcomes then show the location-permission screen.
                if (thereIsDeepLinkUserIntention()) {
                    showContextualPermissionLocationFragment()
                }
                else {
                    showContextualPermissionLocationFragment()
                }
            } else {
                // Check if the user has a PIN
                if (codeResponse.data.hasPin) {
                    // The attempt counters are stored and also passed directly to PinActivity.
                    UserStorage.setAllowedPinAttempts(codeResponse.data.allowedPinAttempts)
                    UserStorage.setPinCheckFailedAttempts(codeResponse.data.pinCheckFailedAttempts)
                    PinActivity.startValidatePin(this, codeResponse.data.allowedPinAttempts, codeResponse.data.pinCheckFailedAttempts)
                }
                else {
                    performAuthentication(codeResponse.data)
                }
            }
        } else if (codeResponse.status.responseCode == 1) {
            ShowMessageJalrevel.toast(this, R.string.error_validate_code)
        }
    }

    /**
     * Returns false with no deep link. A payload with operation "UI" returns createUserIntention's
     * result; any other deep link is cleared and returns true.
     */
    private fun thereIsDeepLinkUserIntention(): Boolean {
        if (DeepLink.deepLinkUri == null) {
            return false
        } else {
            if ((DeepLink.getPayload() != null) && (DeepLink.getOperation().equals("UI"))) {
                return createUserIntention()
            }
            else {
                DeepLink.clean()
                return true
            }
        }
    }

    /**
     * Maps the payload slug to an OPTION value and stores it. For example, "UI_ADD_CC" stores
     * OPTION.TC.value and returns true; an unknown slug or null data stores nothing and returns
     * false.
     */
    private fun createUserIntention(): Boolean {
        val data = DeepLink.getPayload()?.data
        if (data != null) {
            when (data.slug) {
                "UI_ADD_MERCHANT_OPTIONS" -> UserStorage.setUserIntention(OPTION.MERCHANT.value)
                "UI_ADD_CATS" -> UserStorage.setUserIntention(OPTION.CATS.value)
                "UI_ADD_CC" -> UserStorage.setUserIntention(OPTION.TC.value)
                "UI_ADD_FIC_AYV" -> UserStorage.setUserIntention(OPTION.FIC.value)
                "UI_ADD_DISBURSEMENT_OPTIONS" -> UserStorage.setUserIntention(OPTION.DISBURSEMENT.value)
                else -> return false
            }
            return true;
        }
        return false;
    }

    /**
     * For a user which is not new, shows the login form for Email/Google accounts
     * or starts the Facebook login.
     */
    private fun performAuthentication(d: VerifyCodeResponse.Data) {
        // The comparison ignores case, so "email" or "GOOGLE" open the login form; an unrecognised
        // method leaves the screen unchanged.
        if (d.authenticationMethod.equals("Email", true) || d.authenticationMethod.equals("Google", true)) {
            showLoginFragment()
        } else if (d.authenticationMethod.equals("Facebook", true)) {
            LogJalreVel.e("FBLOGIN", "Attempting FB login")
            fbStartProfileDataFetch()
        }
    }

    /**
     * Called by FbCallbackHandler.onSuccess. It builds credentials from the stored phone, the
     * temporary token saved at SMS validation and the Facebook access token. The result comes back
     * through userDataObserver, which also dismisses this loader.
     */
    fun onFbAuthSuccess(result: LoginResult) {
        showLoader(R.string.loading)

        loginWalletViewModel?.let {
            val phone: String = UserStorage.getPhoneAndArea()
            val token: String = UserStorage.getTempToken()
            val credentials = Credentials(phone, null, token, result.accessToken.token, null)
            it.login(credentials)
        }
    }

    /**
     * Records the HTTP status code of the failed login response.
     */
    private fun trackLoginError(response: Response<Resource<UserData>>) {
        var properties = Properties().putValue("success", false).putValue("error", response.code())
        EventsTracker.track(this, "api_login", properties);
    }

    /**
     * A null throwable records nothing.
     */
    private fun trackLoginError(t: Throwable?) {
        t?.let {
            var properties = Properties().putValue("success", false).putValue("error_message", it.message)
            EventsTracker.track(this, "api_login", properties);
        }
    }

    override fun onBackPressed() {
        onBackActivity()
    }

    /**
     * An open SMS wait screen is cancelled and removed first, then the checks below still run.
     * After that, the first visible screen in this order decides: sign-up uses default back, and
     * login, auth data selection and location permission ask before closing. Phone sign-up simply
     * finishes, and otherwise the back stack is popped or the default back runs.
     */
    private fun onBackActivity() {
        if (mSmsWaitFragment != null && mSmsWaitFragment!!.isVisible) {
            if(mSmsWaitFragment != null) mSmsWaitFragment!!.cancel()
            removeFragment(mSmsWaitFragment!!)
        }
        if (mSignUpFragment != null && mSignUpFragment!!.isVisible) {
            super.onBackPressed()
            return
        }
        if (mLoginWalletFragment != null && mLoginWalletFragment!!.isVisible) {
            askForCloseTheApp()
            return
        }

        if (mPhoneSignupFragment != null && mPhoneSignupFragment!!.isVisible) {
            // There is nothing to go back from a phone fragment
            finish()
            return
        }
        if (authDataSelectionFragment != null && authDataSelectionFragment!!.isVisible) {
            askForCloseTheApp()
            return
        }
        if (contextualLocationPermissionFragment != null && contextualLocationPermissionFragment!!.isVisible) {
            askForCloseTheApp()
            return
        }
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed()
        } else {
            getFragmentManager().popBackStack()
        }
    }

    /**
     * FacebookCallback<LoginResult> interface implementation.
     *
     */
    private inner class FbCallbackHandler(private val act: AuthenticateActivity) : FacebookCallback<LoginResult> {
        override fun onSuccess(r: LoginResult) {
            LogJalreVel.e("FBLOGIN", "Success")
            act.onFbAuthSuccess(r)
        }

        override fun onCancel() {
            LogJalreVel.e("FBLOGIN", "Cancel")
            if (!act.registeringUser) {
                act.finish()
            }
        }

        override fun onError(error: FacebookException) {
            LogJalreVel.e("FBLOGIN", "Error: $error")
            launchRestartAppActivity(this@AuthenticateActivity, getString(R.string.title_retry_fblogin), getString(R.string.desc_retry_fblogin))
        }

    }

    /**
     * Returns the auth data selection fragment, creating it if needed.
     */
    fun newAuthDataSelectionFragment(): AuthDataSelectionFragment? {
        if (authDataSelectionFragment == null) authDataSelectionFragment = AuthDataSelectionFragment()
        return authDataSelectionFragment
    }

    /**
     * Shows the contextual location permission fragment, creating it if needed.
     */
    fun showContextualPermissionLocationFragment() {
        // The action bar is hidden while this screen shows; onRequestPermissionsResult shows it
        // again.
        val fragment = contextualPermissionLocationFragment
        if (fragment != null && !fragment.isVisible) {
            displayHomeActionBar(false)
            showFragment(fragment, ContextualLocationPermissionFragment.TAG, true)
        }
    }

    /**
     * Lazily creates the fragment, so it never returns null; the caller's null check only guards
     * against showing it twice.
     */
    private val contextualPermissionLocationFragment: ContextualLocationPermissionFragment
        get() {
            if (contextualLocationPermissionFragment != null) return contextualLocationPermissionFragment as ContextualLocationPermissionFragment
            contextualLocationPermissionFragment = ContextualLocationPermissionFragment()
            return contextualLocationPermissionFragment as ContextualLocationPermissionFragment
        }

    /**
     * All the possible Activity result handlers should be called here.
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogJalreVel.e("FBLOGIN", "onActivityResult")
        if (registeringUser) {
            LogJalreVel.d(TAG, "[KBF] start onActivityResult 1$requestCode rc: $resultCode intent: $data")
            val authDataSel = newAuthDataSelectionFragment()
            if (authDataSel != null) authDataSel.onActivityResult(requestCode, resultCode, data)
        } else fbCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun showLoader(messageRes: Int) {
        showLoaderWallet(messageRes)
    }

    override fun showResponseFailureValidatePhone(error: Throwable) {
        apiFailure(error)
    }

    /**
     * The error goes to the login fragment whenever one exists. The SMS entry screen is updated
     * only while visible: its entered code is cleared and its PIN field shows the message.
     */
    override fun showError(r: GenericResponse?) {
        if (r != null) {
            CrashLog.log(r.status.responseMessage)
            mLoginWalletFragment?.showError(r)

            mSmsFragment?.let {
                    if(it.isVisible) {
                        it.cleanSmsCode()
                        it.setBackgroundErrorInPin(r.status.responseMessage)
                    }
            }
        }
    }

    override fun dismissLoader() {
        dismissLoaderWallet()
    }

    /**
     * Only a visible phone sign-up screen supplies the number; otherwise the result is null.
     */
    override fun getPhoneNumber(): DevicePhone? {
            mPhoneSignupFragment?.let {
                if (it.isVisible) {
                    return it.phoneData
                }
            }
            return null
        }

    override fun showResponseError(t: Throwable?) {
        LogJalreVel.d(TAG, "request validate phone error ")
        apiFailure(t)
    }

    /**
     * The exit button calls the superclass finish directly; the cancel button only dismisses the
     * dialog.
     */
    fun askForCloseTheApp() {
        val alert = AlertDialogJalrevel.Builder(this).setMessage(R.string.auth_data_source_back_pressed)
                .setNegativeButton(R.string.alert_exit, { dialog, which ->
                    super.finish()
                })
                .setPositiveButton(R.string.cancel, null)
                .create()
        alert?.show()
    }

    /**
     * Reuses the existing instance and skips the add while it is already visible.
     */
    fun showPhoneSignupFragment() {
        if (mPhoneSignupFragment == null) mPhoneSignupFragment = PhoneSignupFragment()
        mPhoneSignupFragment?.let {
            if (!it.isVisible) showAddFragment(it, PhoneSignupFragment.TAG, false)
        }
    }

    fun showSmsWaitFragment() {
        if (mSmsWaitFragment == null) mSmsWaitFragment = SmsWaitFragment()
        mSmsWaitFragment?.let {
            if (!it.isVisible) showAddFragment(it, SmsWaitFragment.TAG, false)
        }
    }

    private fun showErrorAlert(walletStatusResponse: WalletStatusResponse?) {
        if(walletStatusResponse != null) {
            val alert = AlertJalrevel.create(this, getString(R.string.error_alert), walletStatusResponse.responseMessage, null, null, getString(R.string.accept), null)
            alert.visibilityInputLayout = false
            alert.configureBackgroundMidleButton(R.drawable.main_button_radius_solid)
            alert.middleButtonOnClickListener { alert.dismiss() }
            alert.show()
        }
    }

    fun removePhoneWaitFragment() {
        removeFragment(mSmsWaitFragment)
    }

    fun removeSmsFragment() {
        removeFragment(mSmsFragment)
    }

    fun showSmsFragment() {
        if (mSmsFragment == null) mSmsFragment = SmsFragment()
        mSmsFragment?.let {
            if (!it.isVisible) addFragment(it, SmsFragment.TAG, true)
        }
    }

    fun showLoginFragment() {
        if (mLoginWalletFragment == null) mLoginWalletFragment = LoginWalletFragment()
        mLoginWalletFragment?.let {
            if (!it.isVisible) {
                showFragment(it, LoginWalletFragment.TAG, true)
            }
        }
    }

    /**
     * The email is set on every call, even when the screen is already visible, so a later call
     * updates it.
     */
    fun showForgotPasswordFragment(email: String?) {
        if (mForgotPasswordFragment == null) mForgotPasswordFragment = ForgotPasswordFragment()
        mForgotPasswordFragment?.setEmail(email)
        mForgotPasswordFragment?.let {
            if (!it.isVisible) {
                addFragment(it, ForgotPasswordFragment.TAG, true)
            }
        }
    }

    /**
     * Also checks isAdded, so repeated calls before the fragment becomes visible do not add it
     * twice.
     */
    fun showForgotPinFragment(email: String) {
        if (forgotPinFragment == null) forgotPinFragment = ForgotPinFragment()
        forgotPinFragment?.let {
            it.setEmail(email)
            if (!it.isVisible && !it.isAdded) {
                addFragment(it, ForgotPinFragment.TAG, true)
            }
        }
    }

    /**
     * Inititates the fetch of user data, with the read permissions sent as an array.
     */
    fun fbStartProfileDataFetch() {
        // Set before launching login, so a recreation while the Facebook screen is open makes
        // onCreate skip screen setup.
        waitingFbAuth = true
        val permissionNeeds = listOf("public_profile", "email")
        LoginManager.getInstance().logInWithReadPermissions(this, permissionNeeds)
    }

    /**
     * Once the location screen exists, any permission result moves on to sign-up in
     * "MODE_PIN_REGISTER". The action bar is restored only for request code 34 while that screen
     * is visible.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        contextualLocationPermissionFragment?.let {
            if (requestCode == 34 && it.isVisible) {
               displayHomeActionBar(true)
            }
            showSignUpFragment("MODE_PIN_REGISTER")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow follows the same rules as the back button.
        if (item.itemId == android.R.id.home) {
            onBackActivity()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Keys for the saved-state bundle and for the intent extras read in onCreate and
     * checkSessionError.
     */
    companion object {
        val TAG = AuthenticateActivity::class.java.simpleName
        const val BUNDLE_REG_METHOD_USED = "REG_METHOD_USED"
        const val BUNDLE_ACTION_REG_USER = "ACTION_REG_USER"
        const val WAITING_FB_AUTH = "WAITING_FB_AUTH"
        const val ASK_FORGOT_PIN = "ASK_FORGOT_PIN"
        const val SESSION_ERROR = "SESSION_ERROR"
         fun start(context: Context) {
            val activity = Intent(context, AuthenticateActivity::class.java)
            context.startActivity(activity)
        }

        /**
         * The email extra is added only when forgotPin is exactly true; with false or null this
         * behaves like start.
         */
        fun startWithRecoveryPin(context: Context, userEmail: String?, forgotPin: Boolean?) {
            val activity = Intent(context, AuthenticateActivity::class.java)
            if (forgotPin != null && forgotPin == true) activity.putExtra(ASK_FORGOT_PIN, userEmail)
           context.startActivity(activity)
        }

        /**
         * Opens sign-up at the phone step with the given number (ten digits, no country code)
         * already filled in, so that the SMS code that links it is one tap away.
         */
        fun startBeforeLinkNumber(context: Context, phoneNumber: String) {
            UserStorage.setPhoneNumber(phoneNumber)
            start(context)
        }
    }
}
