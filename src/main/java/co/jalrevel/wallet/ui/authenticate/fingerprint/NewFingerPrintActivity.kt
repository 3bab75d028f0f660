/*
 * Runs the biometric sign-in step, or lets the user choose whether to enable biometry. On each
 * resume it waits until the window appears and then, after a 500 ms delay, checks what biometry
 * the device supports. With a usable stored key it gets a signed nonce and sends it to refresh the
 * session. After a good refresh it either starts the PIN-update flow or checks for duplicated
 * accounts before opening the main screen. Other outcomes lead to the PIN screen (with or without
 * the register-new-key flag), to error alerts, or to device settings. The delayed runnable and
 * isAuthenticatingFirstTemp are shared state that limit the automatic prompt to one run per
 * instance.
 */
package co.jalrevel.wallet.ui.authenticate.fingerprint

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometricAuthentication
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometricError
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometrySupport
import co.jalrevel.wallet.common.Authentication.Biometrics.KeyStoreWrapper
import co.jalrevel.wallet.common.Authentication.isAppRunningOnForeground
import co.jalrevel.wallet.common.Authentication.isAppVisibleToUser
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.databinding.ContentFingerprintBinding
import co.jalrevel.wallet.entities.BiometryRequest
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.GetDuplicatedAccountsResponse
import co.jalrevel.wallet.entities.RecoveryPinEmailResponse
import co.jalrevel.wallet.entities.RefreshSessionToken
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.extentions.willAppear
import co.jalrevel.wallet.models.ProfileViewModel
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.DuplicateUsers.DuplicateUserActivity
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.common.popups.SimpleInformationPopup
import co.jalrevel.wallet.util.Failure
import co.jalrevel.wallet.util.Success
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.extensions.applyWindowInsetsTo
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import co.jalrevel.wallet.util.view.AlertJalrevel

class NewFingerPrintActivity : WalletAppCompatActivity() {
    companion object {
        /**
         * CLEAR_TOP together with SINGLE_TOP makes Android reuse an instance already in the task
         * and deliver the intent to onNewIntent, instead of stacking a second copy. NEW_TASK lets
         * callers without an activity context start it.
         */
        fun buildIntent(context: Context): Intent {
            return Intent(context, NewFingerPrintActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    private lateinit var binding: ContentFingerprintBinding
    private lateinit var biometricAuthentication: BiometricAuthentication
    /**
     * Set to true only inside the willAppear callback once the automatic flow has begun. onCreate
     * resets it, so each new instance prompts again, but later resumes of the same instance do
     * not.
     */
    private var isAuthenticatingFirstTemp = false
    /**
     * Holds the pending delayed runnable. onStop removes it, so a prompt never fires after the
     * activity is stopped.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var alertJalrevel: AlertJalrevel? = null

    /**
     * Only a result with this request code and RESULT_OK restarts the delayed biometric check, and
     * only on API 24 or higher.
     */
    private val REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1

    private lateinit var profileViewModel: ProfileViewModel

    /**
     * Runs 500 ms after being posted, so it checks again that the app is still in the foreground
     * before evaluating biometry.
     */
    private val runnable = Runnable {

        if (!isAppRunningOnForeground()) {
            return@Runnable
        }

        biometricIsReadyOrAlert()
    }

    /**
     * The loader is dismissed first in every case. Only responseCode 0 with non-null data counts
     * as success. Multiple accounts open the account picker, a single account finishes sign-in.
     * Any other code, or null data, is tracked as "another_error" and shown.
     */
    private val profileMultipleAccountsObserver: Observer<Resource<GetDuplicatedAccountsResponse>> =
        Observer<Resource<GetDuplicatedAccountsResponse>> {
            dismissLoaderWallet()
            val data = it.data
            if (data != null) {
                when (it.status?.responseCode) {
                    0 -> {
                        if (data.multipleAccounts) {
                            DuplicateUserActivity.startDuplicateUserActivity(this, data.accounts)
                        } else {
                            refreshTokenSuccess()
                        }
                    }
                    else -> {
                        EventsTracker.trackDuplicateAccounts(
                            applicationContext,
                            "another_error"
                        )
                        showResponseError(it.error)
                    }
                }
            } else {
                EventsTracker.trackDuplicateAccounts(applicationContext, "another_error")
                showResponseError(it.error)
            }
        }

    /**
     * Handles the session-refresh response. On success, shouldUpdatePin decides between the
     * PIN-update popup and the duplicated-accounts check. A server error shows the restart screen
     * and a network error shows the response error. Any other status falls through to the final
     * dismiss, which runs for every status.
     */
    private val refreshSessionObserver: Observer<Resource<RefreshSessionToken>> = Observer { resource ->
        when (resource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                if (resource.data?.shouldUpdatePin!!) {
                    updatePinProcess()
                }
                else {
                    profileViewModel.getDuplicatedAccounts().observe(this, profileMultipleAccountsObserver)
                }
            }

            ResourceStatus.APPLICATION_ERROR -> {
                // On an application error the key stored under this alias is removed. Then the PIN
                // screen is opened with the flag asking it to register a new private key.
                KeyStoreWrapper.removeAndroidKeyStoreKey("co.jalrevel.keys.BiometricAuthentication")
                loginWithPinTryRegisterNewPrivateKey()
            }

            ResourceStatus.SERVER_ERROR -> {
                showRestartAppActivity()
            }

            ResourceStatus.NETWORK_ERROR -> {
                showResponseError(resource.error)
            }
            else -> {}
        }
        dismissLoaderWallet()
    }

    /**
     * The loader is dismissed before the null check, so a null resource clears the loader and does
     * nothing else. Each error status is tracked under its own label before its alert or screen is
     * shown.
     */
    private val askForgotPinObserver: Observer<Resource<RecoveryPinEmailResponse>?> = Observer { resource ->
        dismissLoaderWallet()
        if (resource == null) {
            return@Observer
        }
        when (resource.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                EventsTracker.trackUserGoesToForgotPinSuccessfully(applicationContext)
                goToForgotPinFragment(resource.data)
            }
            ResourceStatus.APPLICATION_ERROR -> {
                EventsTracker.trackUserGoesToForgotPinError(
                    applicationContext,
                    "application_error"
                )
                resource.status?.let { showGeneralError(it.responseMessage) }
            }
            ResourceStatus.SERVER_ERROR -> {
                EventsTracker.trackUserGoesToForgotPinError(applicationContext, "server_error")
                showRestartAppActivity()
            }
            ResourceStatus.NETWORK_ERROR -> {
                EventsTracker.trackUserGoesToForgotPinError(applicationContext, "network_error")
                showResponseError(resource.error)
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and biometricAuthentication must exist before setupUI. setupUI reads
        // canInitBiometricFlow and binds the views.
        binding = ContentFingerprintBinding.inflate(layoutInflater)
        setContentView(binding.root)

        biometricAuthentication = BiometricAuthentication(this)

        profileViewModel = ViewModelProvider(
            this,
            Injection.profileViewModelFactory()
        ).get(ProfileViewModel::class.java)

        // Starts each new instance with the automatic prompt not yet run.
        isAuthenticatingFirstTemp = false

        setupUI()

        applyWindowInsetsTo(binding.fingerprintCtrl)
    }


    override fun onResume() {
        super.onResume()
        // Called on every resume; the once-only guard inside decides whether anything happens.
        initAuthProcessOnceTime()
    }
    
    override fun onStop() {
        super.onStop()
        mainHandler.removeCallbacks(runnable)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the one delivered to the reused
        // instance.
        setIntent(intent)
    }

    override fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultCompat(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    initAuthProcess()
                }
            }
        }
    }

    /**
     * Builds a one-button alert: only the middle OK button is set and it dismisses the alert. The
     * text input is hidden. The alert is kept in alertJalrevel.
     */
    private fun showGeneralError(errorMessage: String) {
        alertJalrevel = AlertJalrevel.create(
            this,
            getString(R.string.error_alert),
            errorMessage, null, null, getString(R.string.ok), null
        )
        alertJalrevel?.cancelable(true)
        alertJalrevel?.middleButtonOnClickListener {
            alertJalrevel?.dismiss()
        }
        alertJalrevel?.configureBackgroundMiddleButton(R.drawable.principal_button_rounded)
        alertJalrevel?.visibilityInputLayout = false
        alertJalrevel?.show()
    }

    private fun goToForgotPinFragment(recoveryPinEmailResponse: RecoveryPinEmailResponse?) {
        AuthenticateActivity.startWithRecoveryPin(this, recoveryPinEmailResponse?.email, true)
    }

    private fun updatePinProcess() {
        // The update-PIN flag is stored before the popup appears, so it is already set whether or
        // not the user presses the button.
        UserStorage.setOnUpdatePinUserProcess(true)

        val simpleInformationPopup = SimpleInformationPopup.createSimpleInformationPopup(
            this,
            R.string.pin_expired_title,
            R.string.pin_expired_body,
            R.string.pin_expired_button_text,
            R.drawable.promotion_purchase_warning
        )

        // Pressing the button closes the popup, shows the loader and requests a PIN-recovery email
        // for this device id and phone. askForgotPinObserver handles the reply.
        simpleInformationPopup.understoodButtonOnClickListener {
            simpleInformationPopup.dismiss()
            showLoaderWallet(R.string.loading)
            val d = profileViewModel.askForgotPin(
                DevicePhone.create(
                    Tools.DevicePhone.getAndroidDeviceId(this),
                    UserStorage.getPhoneAndArea()
                )
            )
            d?.observe(this, askForgotPinObserver)
        }
        simpleInformationPopup.show()
    }

    private fun setupUI() {

        // True when any one condition fails: the biometric flow cannot start, no private key
        // exists, or no successful biometric registration is stored. In that case the
        // enable/decline choice is shown instead of the fingerprint login.
        val itsNoBiometricSettings = !biometricAuthentication.canInitBiometricFlow ||
                !BiometricAuthentication.privateKeyStatusExist ||
                !UserStorage.getBiometricAuthenticationSuccessRegistered()

        // The safe calls skip these buttons when the binding holds no such view.
        binding.useBiometry?.apply {
            setVisibleOrGone(itsNoBiometricSettings)
            setOnClickListenerDebounce {
                // Choosing biometry saves the preference and opens the PIN screen with the
                // register-new-key flag set to true.
                UserStorage.setPrefUserUsesBiometry(true)
                loginWithPinTryRegisterNewPrivateKey()
            }
        }
        binding.notuseBiometry?.apply {
            setVisibleOrGone(itsNoBiometricSettings)
            setOnClickListenerDebounce {
                userDeniedBiometry()
            }
        }
        binding.walkthroughFingerprintTitle.setVisibleOrGone(itsNoBiometricSettings)
        binding.walkthroughFingerprintDescription.setVisibleOrGone(itsNoBiometricSettings)
        // The passcode button has the opposite visibility to the walkthrough views, so exactly one
        // of the two layouts shows.
        binding.usePasscodeBtn.setVisibleOrGone(!itsNoBiometricSettings)
        if (!itsNoBiometricSettings) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.fingerprintCtrl)
            // Pins the fingerprint card's bottom to the parent's bottom with no margin, since the
            // walkthrough views are gone in this layout.
            constraintSet.connect(binding.fingerprintCv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            constraintSet.applyTo(binding.fingerprintCtrl)

            binding.fingerprintImg.setOnClickListenerDebounce {
                biometricIsReadyOrAlert()
            }

            binding.usePasscodeBtn.setOnClickListenerDebounce {
                goToPin(this)
            }

            // Converts 6 dp to pixels for the current screen; for example, at density 3.0 this
            // gives 18 px.
            val elevation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                resources.displayMetrics
            )
            binding.fingerprintCv.elevation = elevation
        }
    }

    /**
     * Returns early when the flow already ran, when the app is not in the foreground, or when
     * isAppVisibleToUser is true. Otherwise it defers to willAppear and checks the foreground
     * again inside the callback. The flag is set only there.
     */
    private fun initAuthProcessOnceTime() {
        //Check first not run this process again
        if (isAuthenticatingFirstTemp) {
            return
        }
        //Check if the activity is in Foreground
        if (!isAppRunningOnForeground()) {
            return
        }
        //Check if the activity still not visibleToUser now
        if (isAppVisibleToUser()) {
            return
        }
        willAppear {
            if (!isAppRunningOnForeground()) {
                return@willAppear
            }
            isAuthenticatingFirstTemp = true
            initAuthProcess()
        }
    }

    private fun initAuthProcess() {
        // Start the biometric check after a short delay
        runOnUiThread {
            // Removing any pending copy first means repeated calls leave just one run scheduled,
            // 500 ms after the latest call.
            mainHandler.removeCallbacks(runnable)
            mainHandler.postDelayed(runnable, 500)
        }
    }

    private fun biometricIsReadyOrAlert() {
        // AvailableNotEnrolled asks the user to enrol or decline. Available goes on to the key
        // checks. LockedOut, NotAvailable and None go to PIN login with key registration.
        when (val biometryType: BiometrySupport = biometricAuthentication.biometricEvaluator.supportedBiometry) {
            is BiometrySupport.AvailableNotEnrolled -> {
                val alert = AlertDialogJalrevel.Builder(this)
                    .setTitle(biometryType.title)
                    .setMessage(biometryType.message)
                    .setNegativeButton(R.string.alert_cancel) {
                       userDeniedBiometry()
                    }
                    .setPositiveButton(R.string.alert_security) {
                        // Finishes this screen before opening the system settings to add
                        // biometrics.
                        finish()
                        biometricAuthentication.addBiometricsOnSettings(this)
                    }
                    .create()
                alert?.show()
            }
            is BiometrySupport.Available -> {
                authByBiometryIfIsReady()
            }
            is BiometrySupport.LockedOut,
            is BiometrySupport.NotAvailable,
            is BiometrySupport.None -> {
                loginWithPinTryRegisterNewPrivateKey()
            }
        }
    }

    /**
     * Saves the choice not to use biometry and opens the PIN screen without the register flag.
     */
    private fun userDeniedBiometry() {
        UserStorage.setPrefUserUsesBiometry(false)
        goToPin(this)
    }

    private fun authByBiometryIfIsReady() {
        // Does nothing when the biometric flow cannot start. When both a private key and a stored
        // successful registration exist, it renews the session; otherwise it falls back to PIN
        // login with key registration.
        if (biometricAuthentication.canInitBiometricFlow) {
            if (BiometricAuthentication.privateKeyStatusExist &&
                UserStorage.getBiometricAuthenticationSuccessRegistered()
            ) {
                renewSessionBiometryIfIsReady()
            } else {
                loginWithPinTryRegisterNewPrivateKey()
            }
        }
    }

    /**
     * The register flag is true here and false in goToPin. Here the activity starts before
     * finishing; goToPin finishes first.
     */
    private fun loginWithPinTryRegisterNewPrivateKey() {
        startActivity(PinActivity.buildIntent(this, true))
        finish()
    }

    private fun goToPin(context: Context) {
        finish()
        startActivity(PinActivity.buildIntent(context, false))
    }

    private fun renewSessionBiometryIfIsReady() {

        if (!biometricAuthentication.canInitBiometricFlow) {
            return
        }

        // On success the signature and date from the callback are sent to validateBiometric.
        // Failures go to renewSessionFailure.
        biometricAuthentication.generateCriptoNonce(this) { result ->
            when (result) {
                is Success -> {
                    result.value.let { item ->
                        validateBiometric(item.signature, item.date)
                    }
                }
                is Failure -> renewSessionFailure(result.reason)
            }
        }
    }

    private fun renewSessionFailure(error: BiometricError) {
        when(error) {
            is BiometricError.ERROR_VENDOR -> {
                // A vendor error with a blank message returns without any alert or navigation,
                // leaving the user on this screen. Error types not matched below are likewise
                // ignored.
                if (error.error.isBlank()){
                    return
                }
                val alert = AlertDialogJalrevel.Builder(this)
                        .setMessage(error.error.toString())
                        .setPositiveButton(R.string.ok) {
                            goToPin(this)
                        }.create()
                alert?.show()
            }
            is BiometricError.REQUIRES_API -> goToPin(this)
            is BiometricError.ERROR_LOCKOUT_PERMANENT -> {
                showExceedIntentsBiometryAlert()
            }
            else -> {}
        }
    }

    private fun showExceedIntentsBiometryAlert() {
        // Uses the read-error title and message of the current biometry type; OK leads to PIN
        // login with key registration.
        val biometryType: BiometrySupport = biometricAuthentication.biometricEvaluator.supportedBiometry
        val alert = AlertDialogJalrevel.Builder(this)
            .setTitle(biometryType.biometricReadErrorTitle)
            .setMessage(biometryType.biometricReadErrorMessage)
            .setPositiveButton(R.string.ok) {
                loginWithPinTryRegisterNewPrivateKey()
            }.create()
        alert?.show()
    }

    private fun validateBiometric(
        b64Signature: String,
        timestamp: String
    ) {
        // The loader shown here is dismissed by refreshSessionObserver once the refresh reply
        // arrives.
        showLoaderWallet(R.string.loader_loading)
        val request = BiometryRequest()
        request.b64Signature = (b64Signature)
        request.timestamp = (timestamp)
        profileViewModel.refreshBiometry(request).observe(this, refreshSessionObserver)
    }

    private fun refreshTokenSuccess() {
        // Tracks the refresh, then finishes this screen before opening the main screen.
        EventsTracker.trackRefreshToken(this)
        finish()
        startActivity(MainActivity.buildIntent(this))
    }
}
