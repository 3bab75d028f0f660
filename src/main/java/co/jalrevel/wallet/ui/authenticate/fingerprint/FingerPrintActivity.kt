/*
 * Shows a biometric sign-in screen that either renews the session with a biometric signature or
 * sends the user to the PIN screen. onCreate builds the helpers and lays out the screen according
 * to whether a registered private key exists. onResume may then queue the flow through a runnable
 * posted 500 ms later on the main handler. biometricIsReadyOrAlert picks a branch from the
 * supported biometry. On success, generateCriptoNonce yields a signature and date,
 * validateBiometric sends them through the profile view model, and refreshSessionObserver opens
 * the main screen or falls back to PIN. Each navigation path calls finish before starting the next
 * activity, and a weak reference in the companion lets callers check whether the screen is already
 * showing.
 */
package co.jalrevel.wallet.ui.authenticate.fingerprint

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometricAuthentication
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometricError
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometrySupport
import co.jalrevel.wallet.common.Authentication.Biometrics.KeyStoreWrapper
import co.jalrevel.wallet.common.Authentication.isAppRunningOnForeground
import co.jalrevel.wallet.common.Authentication.isAppVisibleToUser
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.BiometryRequest
import co.jalrevel.wallet.entities.RefreshSessionToken
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.extentions.setVisibleOrGone
import co.jalrevel.wallet.extentions.willAppear
import co.jalrevel.wallet.models.ProfileViewModel
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.util.Failure
import co.jalrevel.wallet.util.Success
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertDialogJalrevel
import kotlinx.android.synthetic.main.activity_fingerprint.*
import java.lang.ref.WeakReference

class FingerPrintActivity : WalletAppCompatActivity() {

    private lateinit var profileViewModel: ProfileViewModel
    /**
     * Set true just before initAuthProcess runs in the willAppear callback, and reset to false in
     * onStart, so the flow is queued once per start of the screen.
     */
    private var isAuthenticatingFirstTemp = false
    /**
     * Compared in onActivityResult, where this code together with RESULT_OK restarts the flow on
     * API 24 and above.
     */
    private val REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1
    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * activity, and the runnable runs there.
     */
    private val mainHandler = Handler()

    private lateinit var biometricAuthentication: BiometricAuthentication

    init {
        // Every new instance overwrites the shared reference, so isStarted only inspects the most
        // recently constructed screen.
        activityReference = WeakReference(this)
    }

    override fun onStart() {
        super.onStart()
        // Clearing the flag here lets each return from the stopped state queue the auth flow
        // again.
        isAuthenticatingFirstTemp = false
    }

    override fun onStop() {
        super.onStop()
        // Drops a pending delayed runnable so the biometric check is not started after the screen
        // has stopped.
        mainHandler.removeCallbacks(runnable)
    }

    private fun initAuthProcessOnceTime() {
        if (isAuthenticatingFirstTemp) return
        if (!isAppRunningOnForeground()) return

        // When the app is not yet visible to the user the work waits for it to appear; the callback
        // rechecks foreground state because it runs later, and only then sets the flag and schedules
        // the flow. When it is already visible, the flow is scheduled right away.
        if (!isAppVisibleToUser()) {
            willAppear {
                if (!isAppRunningOnForeground()) return@willAppear
                isAuthenticatingFirstTemp = true
                initAuthProcess()
            }
        } else {
            isAuthenticatingFirstTemp = true
            initAuthProcess()
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent current when the single-top flags from
        // buildIntent route a new launch to this instance.
        this.intent = intent
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fingerprint)

        // Receives the application context, so this constructor gets no reference to the activity
        // itself.
        this.biometricAuthentication = BiometricAuthentication(this.applicationContext)
        showLoaderWallet(R.string.loader_loading)

        profileViewModel = ViewModelProviders.of(
            this,
            Injection.profileViewModelFactory()
        ).get(ProfileViewModel::class.java)

        setupUI()
        dismissLoaderWallet()
    }

    override fun onResume() {
        super.onResume()
        initAuthProcessOnceTime()
    }

    private fun setupUI() {
        // True only when the flow can start, a private key exists, and a successful registration
        // was stored; for example, a key without a stored registration gives false, and the opt-in
        // walkthrough is shown.
        val canRenewSessionByBiometry =
            biometricAuthentication.canInitBiometricFlow
                    && BiometricAuthentication.privateKeyStatusExist
                    && UserStorage.getBiometricAuthenticationSuccessRegistered()

        // The opt-in buttons and walkthrough texts show when renewal is impossible, and the
        // passcode button shows only when it is possible.
        this.useBiometry.setVisibleOrGone(canRenewSessionByBiometry.not())
        this.notuseBiometry.setVisibleOrGone(canRenewSessionByBiometry.not())
        this.walkthrough_fingerprint_title.setVisibleOrGone(canRenewSessionByBiometry.not())
        this.walkthrough_fingerprint_description.setVisibleOrGone(canRenewSessionByBiometry.not())
        this.usePasscodeBtn.setVisibleOrGone(canRenewSessionByBiometry)
        if (canRenewSessionByBiometry) {
            // Anchor the fingerprint card to the bottom of the parent layout
            ConstraintSet().apply {
                clone(this@FingerPrintActivity.fingerprint_ctrl)
                connect(this@FingerPrintActivity.fingerprint_cv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(this@FingerPrintActivity.fingerprint_ctrl)
            }
            fingerprint_img.setOnClickListenerDebounce {
                biometricIsReadyOrAlert()
            }

            usePasscodeBtn.setOnClickListenerDebounce {
                goToPin(this)
            }

            // View elevation exists from API 21; 6 dp is converted for the current density, so a
            // density of 3.0 gives 18 px.
            if (Build.VERSION.SDK_INT >= 21) {
                val elevationVal = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 6F,
                    resources.displayMetrics
                )
                this.fingerprint_cv.elevation = elevationVal
            }
        }

        this.useBiometry.setOnClickListenerDebounce {
            // Stores the opt-in before moving to the PIN screen with the key-registration flag set
            // to true.
            UserStorage.setPrefUserUsesBiometry(true)
            loginWithPinTryRegisterNewPrivateKey()
        }

        this.notuseBiometry.setOnClickListenerDebounce {
            userDenegateBiometry()
        }
    }

    private fun userDenegateBiometry() {
        UserStorage.setPrefUserUsesBiometry(false)
        goToPin(this)
    }

    /**
     * Branches on current biometry support: not enrolled offers a settings shortcut or PIN,
     * available tries session renewal, and locked-out, unavailable or none go straight to PIN with
     * key registration.
     */
    private fun biometricIsReadyOrAlert() {
        val supportedBiometry = biometricAuthentication.biometricEvaluator.supportedBiometry
        when (supportedBiometry) {

            is BiometrySupport.AvailableNotEnrolled -> {
                AlertDialogJalrevel.Builder(this)
                    .setTitle(supportedBiometry.title)
                    .setMessage(supportedBiometry.message)
                    .setNegativeButton(R.string.alert_cancel) {
                        userDenegateBiometry()
                    }
                    .setPositiveButton(R.string.alert_security) {
                        // The screen is closed before the settings flow starts.
                        finish()
                        biometricAuthentication.addBiometricsOnSettings(this@FingerPrintActivity)
                    }
                    .create()?.show()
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
     * Shown after lockout errors; its single button leads to PIN login with key registration.
     */
    private fun showExceedIntentsBiometryAlert() {
        val supportedBiometry = biometricAuthentication.biometricEvaluator.supportedBiometry
        AlertDialogJalrevel.Builder(this)
            .setTitle(supportedBiometry.biometricReadErrorTitle)
            .setMessage(supportedBiometry.biometricReadErrorMessage)
            .setPositiveButton(R.string.ok) {
                loginWithPinTryRegisterNewPrivateKey()
            }.create()?.show()
    }

    /**
     * Passes true to PinActivity.buildIntent, unlike goToPin, which passes false; both close this
     * screen first.
     */
    private fun loginWithPinTryRegisterNewPrivateKey() {
        finish()
        startActivity(PinActivity.buildIntent(this, true))
    }

    /**
     * Does nothing when the flow cannot start; otherwise it renews only if both the key and the
     * stored registration exist, and else falls back to PIN with key registration.
     */
    private fun authByBiometryIfIsReady() {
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

    private fun goToPin(context: Context) {
        finish()
        context.startActivity(PinActivity.buildIntent(context, false))
    }

    /**
     * Rechecks foreground state when it runs, since it fires 500 ms after being scheduled.
     */
    private val runnable = Runnable {
        if (!isAppRunningOnForeground()) return@Runnable
        biometricIsReadyOrAlert()
    }

    fun initAuthProcess() {
        // Removing before posting keeps at most one pending run, so repeated calls restart the 500
        // ms wait instead of stacking checks.
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable, 500)
    }

    private fun renewSessionBiometryIfIsReady() {
        if (!biometricAuthentication.canInitBiometricFlow) return
        // The callback receives either Success carrying a signature and date, or Failure carrying
        // a BiometricError.
        biometricAuthentication.generateCriptoNonce(this) { result ->
            when (result) {
                is Success -> {
                    validateBiometric(
                        b64Signature = result.value.signature,
                        timestamp = result.value.date
                    )
                }
                is Failure -> {
                    renewSessionFailure(result.reason)
                }
            }
        }
    }

    private fun renewSessionFailure(error: BiometricError) {
        // Lockout errors show an alert; timeout, unknown, unable-to-process and canceled leave the
        // user on this screen to tap the fingerprint again; hardware, enrollment, cancel-button,
        // credential and API errors go to PIN without key registration.
        when (error) {
            is BiometricError.ERROR_LOCKOUT,
            is BiometricError.ERROR_LOCKOUT_PERMANENT -> {
                showExceedIntentsBiometryAlert()
            }
            is BiometricError.ERROR_TIMEOUT,
            is BiometricError.UNKNOWN,
            is BiometricError.ERROR_UNABLE_TO_PROCESS,
            is BiometricError.ERROR_CANCELED -> { }

            is BiometricError.ERROR_HW_UNAVAILABLE,
            is BiometricError.ERROR_HW_NOT_PRESENT,
            is BiometricError.ERROR_USER_CANCELED,
            is BiometricError.ERROR_NO_SPACE,
            is BiometricError.ERROR_NO_BIOMETRICS,
            is BiometricError.ERROR_NEGATIVE_BUTTON,
            is BiometricError.ERROR_NO_DEVICE_CREDENTIAL,
            is BiometricError.REQUIRES_API -> {
                goToPin(this)
            }
            is BiometricError.ERROR_VENDOR -> {
                // A blank vendor message ends here, with no dialog and no navigation.
                if (error.error.isBlank()) return
                AlertDialogJalrevel.Builder(this)
                    .setMessage(error.error)
                    .setPositiveButton(R.string.ok) {
                        goToPin(this)
                    }.create()?.show()
            }
        }
    }

    private fun validateBiometric(b64Signature: String, timestamp: String) {
        showLoaderWallet(R.string.loader_loading)
        val request = BiometryRequest()
        request.b64Signature = b64Signature
        request.timestamp = timestamp
        // The observer is tied to this activity's lifecycle, and the loader shown above is
        // dismissed inside it after any status.
        this.profileViewModel.refreshBiometry(request).observe(this, refreshSessionObserver)
    }

    private val refreshSessionObserver = Observer<Resource<RefreshSessionToken>> {
        when (it.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                refreshTokenSuccess()
            }
            ResourceStatus.APPLICATION_ERROR -> {
                // An application error removes the key stored under this alias, then opens PIN
                // with the registration flag set to true.
                KeyStoreWrapper.removeAndroidKeyStoreKey("co.jalrevel.keys.BiometricAuthentication")
                loginWithPinTryRegisterNewPrivateKey()
            }
            // A server error leads to the restart screen, while a network error only shows the
            // error and leaves the user here.
            ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
            ResourceStatus.NETWORK_ERROR -> showResponseError(it.error)
            else -> {
            }
        }
        // Runs for every status, including the ignored ones.
        dismissLoaderWallet()
    }

    private fun refreshTokenSuccess() {
        // The refresh is tracked before this screen is closed and the main screen is opened.
        EventsTracker.trackRefreshToken(this)
        finish()
        startActivity(MainActivity.buildIntent(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Restarts the delayed flow only for this request code with a successful result, and only
        // on API 24 and above.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                initAuthProcess()
            }
        }
    }

    /**
     * With an empty body, the back button does not close this screen.
     */
    override fun onBackPressed() {
    }

    companion object {

        private var activityReference: WeakReference<FingerPrintActivity?>? = null

        /**
         * True only when the last constructed instance is still referenced and its root view
         * reports isShown.
         */
        fun isStarted(): Boolean {
            val activity: FingerPrintActivity? = activityReference?.get()
            return activity != null && activity.getWindow()?.getDecorView()?.getRootView()?.isShown == true
        }

        fun buildIntent(context: Context): Intent? {
            // Returns null while the screen is already showing, so callers get no intent for a
            // second launch.
            if (isStarted()) return null
            return Intent(context, FingerPrintActivity::class.java).apply {
                // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP with
                // SINGLE_TOP reuses an existing instance on top, delivering the intent through
                // onNewIntent.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }
}
