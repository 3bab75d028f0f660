/*
 * Drives a four-digit PIN screen that serves several flows: creating and confirming a PIN,
 * registering one during sign-up, validating it at login, refreshing a session token (optionally
 * registering a biometric public key), migrating an account to PIN authentication, and disabling
 * the PIN. Typed digits live only in a hidden edit text; a text watcher masks them into four
 * visible cells and submits automatically at the fourth digit. onClickNext dispatches on the
 * current state string to a step method, which either advances the state locally or calls a view
 * model whose LiveData result reaches one of the observers. The observers then navigate away,
 * update the attempt counter, or show an error dialog.
 */
package co.jalrevel.wallet.ui.authenticate.pin

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometricAuthentication
import co.jalrevel.wallet.common.Authentication.Biometrics.CryptographyManager
import co.jalrevel.wallet.common.Injection
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.Credentials
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.PinRequest
import co.jalrevel.wallet.entities.RecoveryPinEmailResponse
import co.jalrevel.wallet.entities.RefreshSessionToken
import co.jalrevel.wallet.entities.SecuritySettings
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.WalletStatusResponse
import co.jalrevel.wallet.extentions.ResourceExtension
import co.jalrevel.wallet.extentions.setOnClickListenerDebounce
import co.jalrevel.wallet.models.ProfileViewModel
import co.jalrevel.wallet.models.SecurityViewModel
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.signUp.SignupFragment
import co.jalrevel.wallet.ui.authenticate.userIntention.AccountAdvantagesActivity
import co.jalrevel.wallet.ui.authenticate.userIntention.OPTION
import co.jalrevel.wallet.ui.menu.accounts.AddCreditCardActivity
import co.jalrevel.wallet.ui.menu.accounts.AddNewPaymentMethodActivity
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.AlertJalrevel
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import com.segment.analytics.Properties
import kotlinx.android.synthetic.main.activity_pin.*
import java.lang.ref.WeakReference
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Holds the flow position in state, and the first PIN entry in pinTemp between the create and
 * confirm steps. It listens for backspace on the PIN fields so that deleting from the hidden field
 * also blanks the matching visible cell.
 */
class PinActivity : WalletAppCompatActivity(), View.OnKeyListener {
    companion object {
        val TAG = PinActivity::class.java.simpleName

        /**
         * Intent extra keys for the attempt counter; onCreate reads both with getInt, so a missing
         * extra shows as zero.
         */
        const val CURRENT_ATTTEMPTS = "CURRENT_ATTTEMPTS"
        const val MAX_ATTTEMPTS = "MAX_ATTTEMPTS"
        /**
         * Request code sent with the CALL_PHONE permission request in showBlockError and matched
         * in onRequestPermissionsResult.
         */
        private const val CALL_PHONE_PERMISSION = 1
        /**
         * Intent extra key whose value becomes state; that value must be one of the state names
         * below, because onResume resolves it with CreatePinView.valueOf, which throws for any
         * other string.
         */
        const val PIN_STATE = "PIN_STATE"
        const val SIGN_UP = "SIGN_UP"

        /**
         * State names compared against state in onClickNext; launchers pass either these strings
         * or CreatePinView constant names, so each must equal a constant name of that enum.
         */
        const val REGISTER_PIN = "REGISTER_PIN"
        const val CONFIRM_REGISTER_PIN = "CONFIRM_REGISTER_PIN"
        const val MIGRATE_VALIDATING_PIN = "MIGRATE_VALIDATING_PIN"
        const val MIGRATE_CREATING_PIN = "MIGRATE_CREATING_PIN"
        const val CONFIRM_MIGRATE_CREATING_PIN = "CONFIRM_MIGRATE_CREATING_PIN"
        const val REFRESH_TOKEN = "REFRESH_TOKEN"
        const val VALIDATE_PIN = "VALIDATE_PIN"

        const val CREATE_PIN = "CREATE_PIN"
        const val CONFIRM_PIN = "CONFIRM_PIN"
        const val DISABLE_PIN = "DISABLE_PIN"
        const val MUST_ADD_BIOMETRY_DATA = "MUST_ADD_BIOMETRY_DATA"
        const val MY_PERMISSION_USE_FINGERPRINT = 300

        /**
         * Sends the user to PIN migration when the stored flow is AUTH_TOKEN and returns true if
         * it did; a null activity or any other flow returns false and starts nothing.
         */
        @JvmStatic
        fun startMigrateIfRequired(activity: Activity?): Boolean {
            if (activity != null) {
                val userData = UserStorage.getSecuritySettingByName("requirePin")
                var intent: Intent? = null
                // Only this flow builds an intent, so for every other flow intent stays null and
                // the method falls through to false.
                if (UserStorage.authenticationFlowCurrent() == "AUTH_TOKEN") {
                    intent = Intent(activity, PinActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // With requirePin set the user already has a PIN and is asked to validate it;
                    // otherwise a new PIN is created first.
                    if (userData) { // true
                        intent.putExtra(PIN_STATE, CreatePinView.MIGRATE_VALIDATING_PIN.name)
                    } else { // false
                        intent.putExtra(PIN_STATE, CreatePinView.MIGRATE_CREATING_PIN.name)
                    }
                }
                if (intent != null) {
                    intent.apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Launching through the application context, not an activity, is why
                    // FLAG_ACTIVITY_NEW_TASK is added above; CLEAR_TASK then leaves the PIN screen
                    // as the only activity in its task.
                    activity.application.startActivity(intent)
                    return true
                }
            }
            return false
        }

        /**
         * Starts the sign-up PIN registration; the SignUp travels as an extra, which onCreate
         * reads back with getSerializable, and the attempt counter is hidden for this state.
         */
        @JvmStatic
        fun startRegisterPin(activity: Activity, signUp: SignUp?) {
            val intent = Intent(activity, PinActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra(SIGN_UP, signUp)
            intent.putExtra(PIN_STATE, CreatePinView.REGISTER_PIN.name)
            activity.startActivity(intent)
        }


        /**
         * Starts login PIN validation in a fresh task holding the server's attempt limits, then
         * finishes the caller so the task does not keep it.
         */
        @JvmStatic
        fun startValidatePin(activity: Activity, allowedAttemps: Int, currentAttemps: Int) {
            Intent(activity, PinActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                .putExtra(PIN_STATE, VALIDATE_PIN)
                .putExtra(MAX_ATTTEMPTS, allowedAttemps)
                .putExtra(CURRENT_ATTTEMPTS, currentAttemps)
                .also {
                    activity.startActivity(it)
                    // Finishing right after starting ensures the caller is gone even though
                    // CLEAR_TASK already replaces its task.
                    activity.finish()
                }
        }

        /**
         * Builds, without starting, the intent for session-token refresh; mustAddBiometryData
         * decides whether a new biometric public key is generated and sent with the PIN.
         */
        fun buildIntent(context: Context, mustAddBiometryData: Boolean): Intent {
            return Intent(context, PinActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                .putExtra(MUST_ADD_BIOMETRY_DATA, mustAddBiometryData)
                .putExtra(PIN_STATE, REFRESH_TOKEN)
                .putExtra(MAX_ATTTEMPTS, UserStorage.getUserData()?.allowedPinAttempts ?: 0)
                .putExtra(CURRENT_ATTTEMPTS, UserStorage.getUserData()?.pinCheckFailedAttempts ?: 0)
        }

        /**
         * Generates the biometric public key off the main thread, then hands it and the PIN
         * captured at construction to refreshTokenStep.
         */
        @Suppress("DEPRECATION")
        class FingerPrintTask(context: PinActivity, val pin: String) :
            AsyncTask<CryptographyManager, String, String>() {
            /**
             * A weak reference lets the activity be collected while the key is being generated;
             * the callbacks check for null before touching it.
             */
            private val activityReference: WeakReference<PinActivity> =
                WeakReference(context)

            override fun onPreExecute() {
                val activityWeak = activityReference.get()
                if (activityWeak != null && activityWeak.isFinishing) {
                }
            }

            override fun doInBackground(vararg cryptographyManager: CryptographyManager): String? {
                // Only the first CryptographyManager passed to execute is used; its encoded public
                // key becomes the task result.
                return cryptographyManager[0].createAndGetPublicKey()
            }

            override fun onPostExecute(encodeKey: String?) {
                val activityWeak = activityReference.get()
                // The refresh request is sent only if the activity is still alive and not
                // finishing; otherwise the generated key is dropped and no request goes out.
                if (activityWeak != null && !activityWeak.isFinishing) {
                    activityWeak.refreshTokenStep(encodeKey, pin)
                }
            }

            override fun onProgressUpdate(vararg text: String?) {
                val activityWeak = activityReference.get()
                if (activityWeak != null && activityWeak.isFinishing) {
                    return
                }
            }
        }
    }


    private lateinit var biometricAuthentication: BiometricAuthentication
    private var alert: AlertDialog? = null
    /**
     * Read once from the launch extras; it selects key generation in
     * refreshTokenTryRegisterNewPrivateKey and the description text in updateDescriptionStep.
     */
    private var mustAddBiometryData: Boolean = false

    /**
     * Delegates to biometricAuthentication, so it may be read only after onCreate has initialised
     * that lateinit field.
     */
    private val cryptographyManager: CryptographyManager
        get() = biometricAuthentication.cryptographyManager

    /**
     * Replaces the stored intent so that later reads of intent, such as the one returned as the
     * result in updateSecuritySettingsSuccess, see the newest launch; state and the other fields
     * are not re-read here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    /**
     * Current flow step; it starts from the launch extra and is advanced by nextState in the
     * create, register and migrate steps, which changes how the next submission is dispatched.
     */
    private lateinit var state: String
    private var signUp: SignUp? = null
    private var profileViewModel: ProfileViewModel? = null
    private var securityViewModel: SecurityViewModel? = null
    private var alertJalrevel: AlertJalrevel? = null
    private var phoneNumber: String? = null

    /**
     * The hidden field is the only place the real digits are kept; the visible cells hold just a
     * mask character.
     */
    private val pinText: String
        get() {
            return pin_hidden_edittext?.text.toString()
        }

    /**
     * Signals a wrong PIN in place: it shows the inline error, refocuses the first cell and shakes
     * the layout, and the message hides itself after three seconds.
     */
    fun setErrorEditTextsUI() {
        pin_error_msg?.visibility = View.VISIBLE
        pin_first_edittext?.requestFocus()
        val shake = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
        pin_content_layout?.startAnimation(shake)
        // The Timer callback runs on a background thread, so the view change is posted back with
        // runOnUiThread, because views may only be changed on the main thread.
        Timer("SettingUp", false).schedule(3000L) {
            runOnUiThread {
                pin_error_msg?.visibility = View.GONE
            }
        }
    }

    /**
     * First PIN entry, kept after the input is cleared so that the confirm step can compare the
     * second entry with it.
     */
    private var pinTemp: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin)
        // Extras may be null, hence the safe calls; a missing PIN_STATE leaves state empty.
        intent.extras.apply {
            biometricAuthentication = BiometricAuthentication(applicationContext)
            mustAddBiometryData =
                this?.getBoolean(MUST_ADD_BIOMETRY_DATA, false) ?: false

            state = this?.getString(PIN_STATE) ?: ""
            // Registration carries the SignUp to submit later and has no server attempt counter,
            // so the counter view is hidden.
            if (state == CreatePinView.REGISTER_PIN.name) {
                signUp = this?.getSerializable(SIGN_UP) as SignUp?
                refresh_token_attempts?.visibility = View.GONE
            } else {
                // Every other state shows the counter, using the extras' current and maximum
                // attempts, each defaulting to 0.
                this?.apply {
                    refreshAttempts(getInt(CURRENT_ATTTEMPTS), getInt(MAX_ATTTEMPTS))
                }
            }

            // Both view models are scoped to this activity, so their requests and LiveData survive
            // configuration changes while the activity lives.
            securityViewModel = ViewModelProviders.of(
                this@PinActivity,
                Injection.securityViewModelFactory()
            ).get(SecurityViewModel::class.java)
            profileViewModel =
                ViewModelProviders.of(
                    this@PinActivity,
                    Injection.profileViewModelFactory() as ViewModelProvider.Factory
                ).get(ProfileViewModel::class.java)
            EventsTracker.screen(this@PinActivity, "screen_pin")
        }
        // Input wiring is done once here; the key listeners are attached again in onResume.
        onFocusChangePin()
        onTextChanged()
        // Asks the server to start PIN recovery for this device ID and stored phone number;
        // askForgotPinObserver handles the reply and dismisses the loader.
        forgot_pin?.setOnClickListenerDebounce {
            EventsTracker.trackUserGoesToForgotPin(applicationContext)
            showLoaderWallet(R.string.loading)
            profileViewModel?.askForgotPin(
                DevicePhone.create(
                    Tools.DevicePhone.getAndroidDeviceId(this@PinActivity),
                    UserStorage.getPhoneAndArea()
                )
            )
                ?.observe(this, askForgotPinObserver)
        }
    }

    /**
     * Chooses the subtitle. Only a token refresh that must add biometry, on a device that can
     * start the biometric flow and has no private key yet, gets a biometric-specific text; every
     * other case uses the plain validation text.
     */
    private fun updateDescriptionStep() {
        val txtDescription =
            if (state == REFRESH_TOKEN) {
                if (!mustAddBiometryData) {
                    getString(R.string.validatePinDescription)
                } else if (biometricAuthentication.canInitBiometricFlow
                    && !BiometricAuthentication.privateKeyStatusExist
                    && UserStorage.getBiometricAuthenticationSuccessRegistered()
                ) {
                    // The biometric-registered flag is set in refreshSessionObserver when a
                    // refresh echoes a public key, so a user who registered before sees the
                    // "updated" wording and a first-time user the "enable" wording.
                    getString(R.string.validatePinDescriptionBiometricUpdated)
                } else if (biometricAuthentication.canInitBiometricFlow
                    && !BiometricAuthentication.privateKeyStatusExist
                    && !UserStorage.getBiometricAuthenticationSuccessRegistered()
                ) {
                    getString(R.string.validatePinDescriptionBiometricEnable)
                } else {
                    getString(R.string.validatePinDescription)
                }
            } else {
                getString(R.string.validatePinDescription)
            }

        desc_step.text = txtDescription
    }

    /**
     * Re-renders the view for the current step every time the screen returns to the foreground, so
     * the labels always match state even after a dialog or another activity was on top.
     */
    override fun onResume() {
        super.onResume()
        val step = CreatePinView.valueOf(state)
        step.createPinView(
            PinView(
                pin_label,
                desc_step,
                forgot_pin,
                loading_bar
            )
        )
        updateDescriptionStep()
        // Any partly typed PIN is discarded on resume, and the user starts the entry again.
        cleanPin()
        setUpListeners()
        EventsTracker.trackUserSeesPinForm(applicationContext, state)
        Tools.showSoftKeyboard(this, pin_hidden_edittext)
    }

    override fun onStop() {
        super.onStop()
        Tools.hideSoftKeyboard(this, pin_hidden_edittext)
    }

    /**
     * Focusing any visible cell, whether gaining or losing focus, raises the keyboard for the
     * hidden field, so typing always reaches the hidden field instead of the cell.
     */
    private fun onFocusChangePin() {
        pin_first_edittext.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            Tools.showSoftKeyboard(this, pin_hidden_edittext)
        }
        pin_second_edittext.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            Tools.showSoftKeyboard(this, pin_hidden_edittext)
        }
        pin_third_edittext.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            Tools.showSoftKeyboard(this, pin_hidden_edittext)
        }
        pin_forth_edittext.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            Tools.showSoftKeyboard(this, pin_hidden_edittext)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Handles only the call-permission request from showBlockError; phoneNumber was stored
        // there before the request was made.
        if (requestCode == CALL_PHONE_PERMISSION) {
            if (permissions.isNotEmpty()) {
                if (permissions[0] == Manifest.permission.CALL_PHONE
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                ) {
                    // The grant is remembered so that showBlockError dials directly next time
                    // without asking again.
                    UserStorage.setCallPhonePermission(true)
                    startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.fromParts("tel", phoneNumber, null)
                        )
                    )
                } else {
                    // On denial the number goes to the clipboard with a toast instead of opening
                    // the dialer, and the choice is stored so that showBlockError stops requesting
                    // it.
                    UserStorage.setCallPhonePermission(false)
                    val clipboard =
                        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip =
                        ClipData.newPlainText(
                            phoneNumber,
                            phoneNumber
                        ) // The contact number is copied to the clipboard instead of dialing it
                    clipboard.setPrimaryClip(clip)
                    ShowMessageJalrevel.toast(
                        baseContext,
                        R.string.contact_number_clipboard
                    )
                    alert?.dismiss()
                }
            }
        }
    }

    /**
     * Handles backspace for the PIN input; returning false for key-up events, other views and
     * other keys leaves them to the default handling.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        // Detect our view
        if (v.id != R.id.pin_hidden_edittext) {
            return false
        }

        // Detect the backspace press
        if (keyCode != KeyEvent.KEYCODE_DEL) {
            return false
        }

        // Clears the visible cell that holds the last digit before the hidden text is shortened; a
        // text of length four clears the fourth cell.
        if (pin_hidden_edittext?.text?.length == 4) { //last edittext
            pin_forth_edittext?.setText("")
        } else if (pin_hidden_edittext?.text?.length == 3) { //third edittext
            pin_third_edittext?.setText("")
        } else if (pin_hidden_edittext?.text?.length == 2) { //second edittext
            pin_second_edittext?.setText("")
        } else if (pin_hidden_edittext?.text?.length == 1) { //first edittext
            pin_first_edittext?.setText("")
        }

        // Removes the last character. For "123" the hidden text becomes "12", and the text watcher
        // then refills the second cell and blanks the third and fourth.
        if (pin_hidden_edittext.length() > 0) {
            pin_hidden_edittext?.setText(
                pin_hidden_edittext?.text?.subSequence(
                    0,
                    pin_hidden_edittext.length() - 1
                )
            )
        }
        // The backspace is consumed, so the field's own deletion does not also run and remove a
        // second character.
        return true
    }

    /**
     * Maps the hidden field's length to the four cells and submits once four digits are present;
     * every setText on the hidden field, including the clearing in cleanPin, comes through here.
     */
    fun onTextChanged() {
        pin_hidden_edittext?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (s != null) {
                    // Keeps the cursor at the end so new digits are always appended and the
                    // length-to-cell mapping holds.
                    pin_hidden_edittext?.setSelection(pin_hidden_edittext.text.length)

                    // A length n fills cell n and blanks the cells after it. Earlier cells keep
                    // their mask from previous keystrokes, except at length 1, where cell 1 is
                    // written directly.
                    when (s.length) {
                        0 -> {
                            updateBlankCell(pin_first_edittext, pin_first_line)
                            updateBlankCell(pin_second_edittext, pin_second_line)
                            updateBlankCell(pin_third_edittext, pin_third_line)
                            updateBlankCell(pin_forth_edittext, pin_forth_line)
                        }
                        1 -> {
                            updateFillCell(pin_first_edittext, 0, s, pin_first_line)
                            updateBlankCell(pin_second_edittext, pin_second_line)
                            updateBlankCell(pin_third_edittext, pin_third_line)
                            updateBlankCell(pin_forth_edittext, pin_forth_line)
                        }
                        2 -> {
                            updateFillCell(pin_second_edittext, 1, s, pin_second_line)
                            updateBlankCell(pin_third_edittext, pin_third_line)
                            updateBlankCell(pin_forth_edittext, pin_forth_line)
                        }
                        3 -> {
                            updateFillCell(pin_third_edittext, 2, s, pin_third_line)
                            updateBlankCell(pin_forth_edittext, pin_forth_line)
                        }
                        // The fourth digit submits without a button: the keyboard hides and
                        // onClickNext dispatches on state.
                        4 -> {
                            updateFillCell(pin_forth_edittext, 3, s, pin_forth_line)
                            Tools.hideSoftKeyboard(
                                this@PinActivity,
                                pin_hidden_edittext
                            )
                            onClickNext()
                        }
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    /**
     * Shown when the two entries of a new PIN differ. It stops the loader and hides the dialog's
     * input row.
     */
    private fun showAuthenticationFailure() {
        dismissLoaderWallet()
        alertJalrevel = AlertJalrevel.create(
            this,
            getString(R.string.pin_title),
            getString(R.string.pin_not_correct),
            getString(R.string.agree),
            null,
            null,
            R.drawable.expired_card_icon
        )
        alertJalrevel?.apply {
            // Retrying does not change state, so after a confirm mismatch the user re-enters only
            // the confirmation, and pinTemp still holds the first entry.
            positiveButtonOnClickListener {
                val step = CreatePinView.valueOf(state)
                step.createPinView(
                    PinView(
                        pin_label,
                        desc_step,
                        forgot_pin,
                        loading_bar
                    )
                )
                cleanPin()
                Tools.showSoftKeyboard(this@PinActivity, pin_hidden_edittext)
                alertJalrevel?.dismiss()
            }
            visibilityInputLayout = false
            show()
        }
    }

    /**
     * All five fields get the listener, but onKey acts only on events from the hidden field.
     */
    private fun setUpListeners() {
        pin_first_edittext?.setOnKeyListener(this)
        pin_second_edittext?.setOnKeyListener(this)
        pin_third_edittext?.setOnKeyListener(this)
        pin_forth_edittext?.setOnKeyListener(this)
        pin_hidden_edittext?.setOnKeyListener(this)
    }

    /**
     * Returns a cell to its empty look: no text, underline visible, neutral outline.
     */
    private fun updateBlankCell(cell: EditText?, line: ImageView?) {
        cell?.setText("")
        line?.visibility = View.VISIBLE
        cell?.setBackgroundResource(R.drawable.pin_normal_outlined)
    }

    /**
     * Shows a filled cell: the underline hides and an asterisk mask appears, never the digit
     * itself.
     */
    private fun updateFillCell(cell: EditText?, position: Int, s: CharSequence?, line: ImageView?) {
        line?.visibility = View.INVISIBLE
        cell?.setText("*")
        cell?.setBackgroundResource(R.drawable.pin_correct_outlined)
    }

    /**
     * Paints all four cells with the correct or incorrect outline; refreshAttempts uses the
     * incorrect one when the attempts are used up.
     */
    private fun statusPin(correct: Boolean) {
        val background: Int
        background = if (correct) {
            R.drawable.pin_correct_outlined
        } else {
            R.drawable.pin_incorrect_outlined
        }
        pin_first_edittext?.setBackgroundResource(background)
        pin_second_edittext?.setBackgroundResource(background)
        pin_third_edittext?.setBackgroundResource(background)
        pin_forth_edittext?.setBackgroundResource(background)
    }

    /**
     * Central dispatch for a completed PIN, called by the text watcher at four digits. Each branch
     * reads pinText synchronously, and most start an asynchronous request whose observer later
     * dismisses the loader.
     */
    private fun onClickNext() {
        // Only an exactly four-character entry goes on; anything else returns before the loader
        // appears.
        if (!validatePin()) {
            return
        }
        // The loader stays up until an observer, a local step method or the failure dialog
        // dismisses it.
        showLoaderWallet(R.string.loading)
        when (state) {
            CONFIRM_PIN -> {
                confirmPinStep()
                EventsTracker.trackUserClicksBtn(applicationContext, "confirm_pin", "pin_activity"
                )
            }
            REFRESH_TOKEN -> {
                refreshTokenTryRegisterNewPrivateKey()
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "refresh_token",
                    "pin_activity"
                )
            }
            MIGRATE_CREATING_PIN -> {
                migrateCreatingStep()
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "migrate_create_pin",
                    "pin_activity"
                )

            }
            CONFIRM_REGISTER_PIN -> {
                confirmRegisterPinStep()
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "confirm_register_pin",
                    "pin_activity"
                )
            }
            VALIDATE_PIN -> {
                validatePinStep()
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "validate_pin",
                    "pin_activity"
                )
            }
            DISABLE_PIN -> {
                disablePin()
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "disable_pin",
                    "pin_activity"
                )
            }
            CONFIRM_MIGRATE_CREATING_PIN -> {
                confirmMigrateCreatingStep()
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "confirm_migrate_create_pin",
                    "pin_activity"
                )
            }
            // This branch sends only the migration request, whose reply opens the new session.
            MIGRATE_VALIDATING_PIN -> {
                migrateValidatingPingStep()
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "migrate_validating_pin",
                    "pin_activity"
                )
            }
            REGISTER_PIN -> {
                registerPinStep()
                EventsTracker.trackUserClicksBtn(
                    applicationContext
                    , "register_pin",
                    "pin_activity"
                )
            }
            CREATE_PIN -> {
                createPinStep()
                EventsTracker.trackUserClicksBtn(
                    applicationContext,
                    "create_pin",
                    "pin_activity"
                )
            }
        }
        // Clearing comes last because every step above has already read pinText or captured it, as
        // FingerPrintTask does at construction.
        cleanPin()
    }

    /**
     * First half of PIN creation: keeps the entry, moves state to its next step, re-renders and
     * stops the loader, because no request is made yet.
     */
    private fun createPinStep() {
        pinTemp = pinText
        Tools.showSoftKeyboard(this, pin_hidden_edittext)
        val step =
            CreatePinView.valueOf(state).nextState()
        // If nextState returns null, state becomes an empty string.
        state = step?.name ?: ""
        val step2 = CreatePinView.valueOf(state)
        step2.createPinView(
            PinView(
                pin_label,
                desc_step,
                forgot_pin,
                loading_bar
            )
        )
        // No observer runs for this local step, so the loader must be dismissed here.
        dismissLoaderWallet()
    }

    /**
     * Second half of PIN creation: a matching entry is sent as a new PIN, a different one shows
     * the failure dialog and nothing is sent.
     */
    private fun confirmPinStep() {
        if (pinTemp == pinText) {
            val pinRequest = PinRequest()
            pinRequest.pin = pinTemp
            securityViewModel
                ?.createPin(pinRequest)
                ?.observe(this, securitySettingsObserver)
        } else {
            showAuthenticationFailure()
        }
    }

    /**
     * Sends the typed PIN to disable PIN protection; the result goes to securitySettingsObserver
     * like PIN creation.
     */
    private fun disablePin() {
        val pinRequest = PinRequest()
        pinRequest.pin = pinText
        securityViewModel
            ?.disablePin(pinRequest)
            ?.observe(this, securitySettingsObserver)

    }

    /**
     * Logs in with the stored phone number, the stored temporary token and the typed PIN; the two
     * other credential fields are sent as null.
     */
    private fun validatePinStep() {
        profileViewModel
            ?.login(
                Credentials(
                    UserStorage.getPhoneAndArea(),
                    null,
                    UserStorage.getTempToken(),
                    null,
                    pinText
                )
            )
            ?.observe(
                this,
                profileObserver
            )
    }

    /**
     * Shared by login, profile creation and migration. Success routes through
     * createProfileSuccess; an application error updates the attempt counter or shows one of
     * several dialogs, depending on the response flags.
     */
    private val profileObserver = Observer<Resource<UserData>?> {
        it?.let { resource ->
            dismissLoaderWallet()
            when (resource.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    statusPin(true)
                    trackSignUpOrLogin()
                    createProfileSuccess(resource)
                }
                ResourceStatus.APPLICATION_ERROR -> {
                    EventsTracker.trackUserSeesAuthenticationError(
                        applicationContext,
                        "application_error"
                    )
                    // When the error carries user data, those flags decide the dialog; when it
                    // carries none, the fallback after this block only shows a toast.
                    resource.data?.apply {
                        val showCallOption = this.showCallOption ?: false
                        val isValidNumberCall = !this.contactNumber.isNullOrEmpty()
                        val isValidMessage = !resource.status?.responseMessage.isNullOrEmpty()
                        // A block response needs all three: the call flag, a contact number and a
                        // message. It shows the call dialog and returns early, leaving the stored
                        // attempt counts unchanged.
                        if (showCallOption && isValidNumberCall && isValidMessage) {
                            resource.status?.responseMessage?.let { message ->
                                this.contactNumber?.let { contactNumber ->
                                    showBlockError(contactNumber, message)
                                }

                            }
                            return@Observer
                        }
                        // The server's attempt counts are stored first, so the remaining-attempts
                        // check below reads the newest values.
                        UserStorage.setAllowedPinAttempts(this.allowedPinAttempts)
                        UserStorage.setPinCheckFailedAttempts(this.pinCheckFailedAttempts)
                        refreshAttempts(this.pinCheckFailedAttempts, this.allowedPinAttempts)

                        // Offering the reset email wins over everything else. Otherwise, with
                        // allowed 3: failed 2 leaves 1 and failed 3 leaves 0, and both show the
                        // server message in a dialog, while failed 1 leaves 2 and only shakes the
                        // cells.
                        if (this.showSendResetPinEmailOption == true) {
                            resource.status?.responseMessage?.let { message ->
                                showRestorePasswordError(message)
                            }
                        } else if (UserStorage.getAllowedPinAttempts() - UserStorage.getPinCheckFailedAttempts() == 1
                            || UserStorage.getAllowedPinAttempts() - UserStorage.getPinCheckFailedAttempts() == 0
                        ) {
                            resource.status?.responseMessage?.let { message ->
                                showGeneralError(message)
                            }
                        } else {
                            setErrorEditTextsUI()
                        }
                        pin_first_edittext?.requestFocus()
                    } ?: run {
                        // With no user data, only the status message is shown, as a toast.
                        profileApplicationError(resource)
                    }
                }
                // Server errors go straight to the restart screen; network errors show the error
                // carried in the resource.
                ResourceStatus.SERVER_ERROR -> {
                    EventsTracker.trackUserSeesAuthenticationError(
                        applicationContext,
                        "server_error"
                    )
                    showRestartAppActivity()
                }
                ResourceStatus.NETWORK_ERROR -> {
                    EventsTracker.trackUserSeesAuthenticationError(
                        applicationContext,
                        "network_error"
                    )
                    showResponseError(resource.error)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Handles PIN creation and disabling; the loader is dismissed before the null check, so even a
     * null emission clears it.
     */
    private val securitySettingsObserver = Observer<Resource<SecuritySettings>?> {
        dismissLoaderWallet()
        it?.let { resource ->
            when (resource.resourceStatus) {
                ResourceStatus.SUCCESS -> updateSecuritySettingsSuccess()
                ResourceStatus.APPLICATION_ERROR -> {
                    securitySettingsApplicationError(resource)
                    pin_first_edittext.requestFocus()
                }
                // A rejected-attempts response shows a dialog whose only button leads to the main
                // screen.
                ResourceStatus.REJECTED_ATTEMPTS -> showDisabledPinAlert(resource.status)
                ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error)
                else -> {
                }
            }
        }
    }

    /**
     * Sends the token refresh. The key is the output of createAndGetPublicKey when FingerPrintTask
     * ran and null otherwise, and the encoding label is sent only together with a key.
     */
    private fun refreshTokenStep(encodeKey: String?, pin: String) {
        // The label is null exactly when no key is present, so the server never receives a label
        // without a key.
        val dataEncoding = if (encodeKey != null) "X.509" else null
        val pinRequest = PinRequest()
        pinRequest.pin = pin
        pinRequest.base64BiomPublicKey = encodeKey
        pinRequest.biomPublicKeyEncoding = dataEncoding
        profileViewModel?.refreshToken(pinRequest)?.observe(this, refreshSessionObserver)
    }

    /**
     * When biometry must be added, key generation runs in the background and refreshTokenStep is
     * called from its completion; otherwise the refresh is sent right away without a key.
     */
    private fun refreshTokenTryRegisterNewPrivateKey() {
        if (mustAddBiometryData) {
            // The PIN is captured now because onClickNext clears the field before the task
            // completes.
            FingerPrintTask(this, pinText).execute(cryptographyManager)
        } else {
            refreshTokenStep(null, pinText)
        }
    }

    private fun refreshTokenSuccess() {
        EventsTracker.trackRefreshToken(this@PinActivity)
        MainActivity.startMainActivity(this)
    }

    /**
     * Handles the token-refresh reply. Success opens the main screen, and errors follow the same
     * attempt-counting rules as login.
     */
    private val refreshSessionObserver = Observer<Resource<RefreshSessionToken>?> {
        dismissLoaderWallet()
        it?.let { resource ->
            when (resource.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    // A public key echoed in the reply means the server accepted biometric
                    // registration; the stored flag later switches updateDescriptionStep to its
                    // "updated" text.
                    if (resource.data?.pinRequest?.base64BiomPublicKey != null) {
                        UserStorage.setBiometricAuthenticationSuccessRegistered(true)
                    }
                    refreshTokenSuccess()
                }
                ResourceStatus.APPLICATION_ERROR -> {
                    // With user data present, the block dialog, the reset-email dialog or the
                    // attempt logic handles the error, and each path returns, so the fallback
                    // below runs only without data.
                    resource.data?.let {
                        val showCallOption = it.showCallOption ?: false
                        val isValidNumberCall = !it.contactNumber.isNullOrEmpty()
                        val isValidMessage = !resource.status?.responseMessage.isNullOrEmpty()
                        if (showCallOption && isValidNumberCall && isValidMessage) {
                            resource.status?.responseMessage?.let { message ->
                                it.contactNumber?.let { number ->
                                    showBlockError(
                                        number, message
                                    )
                                }
                            }
                            return@Observer
                        }
                        UserStorage.setAllowedPinAttempts(it.allowedPinAttempts)
                        UserStorage.setPinCheckFailedAttempts(it.pinCheckFailedAttempts)
                        refreshAttempts(it.pinCheckFailedAttempts, it.allowedPinAttempts)

                        // The reset-email dialog here returns at once, after the counts have been
                        // stored but before the remaining-attempts check.
                        if (it.showSendResetPinEmailOption == true) {
                            resource.status?.responseMessage?.let { message ->
                                showRestorePasswordError(message)
                            }
                            return@Observer
                        }

                        // Same rule as login: 1 or 0 remaining shows the message in a dialog, more
                        // remaining shakes the cells.
                        if (UserStorage.getAllowedPinAttempts() - UserStorage.getPinCheckFailedAttempts() == 1
                            || UserStorage.getAllowedPinAttempts() - UserStorage.getPinCheckFailedAttempts() == 0
                        ) {
                            resource.status?.responseMessage?.let { message ->
                                showGeneralError(message)
                            }
                        } else {
                            setErrorEditTextsUI()
                        }

                        return@Observer
                    }

                    // Without user data, the status message is shown in a dialog when a status
                    // exists.
                    resource.status?.let {
                        showGeneralError(it.responseMessage)
                    }
                }

                ResourceStatus.SERVER_ERROR -> showRestartAppActivity()
                ResourceStatus.NETWORK_ERROR -> showResponseError(resource.error)
                else -> {
                }
            }
        }
    }

    /**
     * Opens recovery with the email the server returned, which may be null if the reply had no
     * data.
     */
    private fun goToForgotPinFragment(response: RecoveryPinEmailResponse?) {
        AuthenticateActivity.startWithRecoveryPin(
            this@PinActivity,
            response?.email, true
        )
    }

    /**
     * Handles the forgot-PIN request from the link or from the reset dialog; success opens
     * recovery, and each failure is tracked with its own reason before being shown.
     */
    private val askForgotPinObserver = Observer<Resource<RecoveryPinEmailResponse>?> {
        dismissLoaderWallet()
        it?.let { resource ->
            when (resource.resourceStatus) {
                ResourceStatus.SUCCESS -> {
                    EventsTracker.trackUserGoesToForgotPinSuccessfully(applicationContext)
                    goToForgotPinFragment(resource.data)
                }
                ResourceStatus.APPLICATION_ERROR ->{
                    EventsTracker.trackUserGoesToForgotPinError(applicationContext, "application_error")
                    resource.status?.let { status ->
                        showGeneralError(status.responseMessage)
                    }
                }
                ResourceStatus.SERVER_ERROR -> {
                    EventsTracker.trackUserGoesToForgotPinError(applicationContext, "server_error")
                    showRestartAppActivity()
                }
                ResourceStatus.NETWORK_ERROR -> {
                    EventsTracker.trackUserGoesToForgotPinError(applicationContext, "network_error")
                    showResponseError(resource.error)
                }
                else -> {
                }
            }
        }
    }

    /**
     * First half of sign-up PIN registration; it keeps the entry and advances state exactly as
     * createPinStep does.
     */
    private fun registerPinStep() {
        pinTemp = pinText
        Tools.showSoftKeyboard(this, pin_hidden_edittext)
        val step = CreatePinView.valueOf(state).nextState()
        state = step?.name ?: ""
        val step2 = CreatePinView.valueOf(
            state
        )
        step2.createPinView(
            PinView(
                pin_label,
                desc_step,
                forgot_pin,
                loading_bar
            )
        )
        dismissLoaderWallet()
    }

    /**
     * Second half of registration: a mismatch shows the failure dialog, and a match copies the PIN
     * into the SignUp and creates the profile, with the reply handled by profileObserver.
     */
    private fun confirmRegisterPinStep() {
        if (pinTemp != pinText) {
            showAuthenticationFailure()
            return
        }
        if (pinTemp == pinText) {
            // If no SignUp arrived with the launch, nothing is sent.
            signUp?.apply {
                pin = pinTemp
                profileViewModel
                    ?.createProfile(this)
                    ?.observe(
                        this@PinActivity,
                        profileObserver
                    )
            }
        } else {
            showAuthenticationFailure()
        }
    }

    /**
     * After a successful login or profile creation, routes by the stored user intention; an
     * intention matching none of the four options goes to the main screen.
     */
    private fun createProfileSuccess(userData: Resource<UserData>?) {
        if (UserStorage.getUserIntention() == OPTION.CATS
                .value
        ) {
            goTogoAdvantagesActivity("CATS")
        } else if (UserStorage.getUserIntention() == OPTION.TC.value) {
            // The user data is saved before the card screen opens.
            UserStorage.setUserData(userData?.data)
            goToAddCreditCardActivity()
        } else if (UserStorage.getUserIntention() == OPTION.FIC.value) {
            // Continues only when the identification type is missing or one of the two accepted
            // codes; any other type gets an error dialog whose button clears the task and opens
            // the main screen.
            if (userData?.data?.identificationType == null || userData?.data?.identificationType == "CC" || userData?.data?.identificationType == "CE") {
                UserStorage.setUserData(userData?.data)
                goTogoAdvantagesActivity("FIC")
            } else {
                val alertDialogJalrevel = ResourceExtension.getErrorDialog(
                    userData,
                    this,
                    R.string.error_alert,
                    R.string.alert_accept,
                    { _, _ ->
                        startActivity(
                            Intent(applicationContext, MainActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    },
                    R.string.ayv_fic_not_available
                )
                alertDialogJalrevel.create()?.show()
            }
        } else if (UserStorage.getUserIntention() == OPTION.DE.value) {
            // Here the accepted types are decided by AccountUtils, with a missing type also
            // accepted. The non-null assertion runs only after the null check has failed, so it
            // cannot throw.
            if (userData?.data?.identificationType == null || AccountUtils.compareValidIdentificationTypeDE(
                    userData?.data?.identificationType!!
                )
            ) {
                UserStorage.setUserData(userData?.data)
                goToCoopcentral()
            } else {
                val alertDialogJalrevel = ResourceExtension.getErrorDialog(
                    userData,
                    this,
                    R.string.error_alert,
                    R.string.alert_accept,
                    { _, _ ->
                        startActivity(
                            Intent(applicationContext, MainActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    },
                    R.string.de_not_available
                )
                alertDialogJalrevel.create()?.show()
            }
        } else {
            // With no matching intention the main screen opens, and no user data is saved on this
            // path.
            MainActivity.startMainActivity(this@PinActivity)
        }
    }

    /**
     * Opens the advantages screen for the given mode, passing null for both remaining arguments.
     */
    private fun goTogoAdvantagesActivity(mode: String) {
        AccountAdvantagesActivity.startAccountAdvantagesActivity(
            this@PinActivity,
            mode,
            null,
            null
        )
    }

    /**
     * Opens the new payment method screen with the request for the new-user flow.
     */
    private fun goToCoopcentral() {
        AddNewPaymentMethodActivity.start(
            this@PinActivity,
            "GO_TO_ADD_DE_NEW_USER"
        )
    }

    /**
     * Opens card entry as the only activity in a new task, so the PIN screen cannot be returned
     * to.
     */
    private fun goToAddCreditCardActivity() {
        val intent =
            Intent(this@PinActivity, AddCreditCardActivity::class.java)
                .addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
        // The extra names the sign-up fragment class so that the card screen can tell which flow
        // opened it.
        intent.putExtra(
            "SIGNUP_FRAGMENT",
            SignupFragment::class.java.simpleName
        )
        startActivity(intent)
    }

    /**
     * First half of migration to a new PIN; it keeps the entry and advances state like
     * createPinStep.
     */
    private fun migrateCreatingStep() {
        pinTemp = pinText
        Tools.showSoftKeyboard(this, pin_hidden_edittext)
        val step =
            CreatePinView.valueOf(state).nextState()
        state = step?.name ?: ""
        val step2 =
            CreatePinView.valueOf(state)
        step2.createPinView(
            PinView(
                pin_label,
                desc_step,
                forgot_pin,
                loading_bar
            )
        )
        dismissLoaderWallet()
    }

    /**
     * Sends the kept PIN for migration only when both entries match; otherwise the failure dialog
     * asks for the confirmation again.
     */
    private fun confirmMigrateCreatingStep() {
        if (pinTemp != pinText) {
            showAuthenticationFailure()
            return
        }
        if (pinTemp == pinText) {
            pinTemp?.let { migrateToPin(it) }
        } else {
            showAuthenticationFailure()
        }
    }

    /**
     * The empty argument tells migrateToPin to send the PIN currently typed, not a kept one.
     */
    private fun migrateValidatingPingStep() {
        migrateToPin("")
    }

    /**
     * Sends the migration request with either the given PIN or the typed one; the reply goes to
     * profileObserver, so success follows the same routing as login.
     */
    private fun migrateToPin(pin: String) {
        val pinRequest = PinRequest()
        if (pin.isEmpty()) {
            pinRequest.pin = pinText
        } else {
            pinRequest.pin = pin
        }
        profileViewModel?.authMigration(pinRequest)?.observe(
            this,
            profileObserver
        )
    }

    /**
     * True only for exactly four characters.
     */
    private fun validatePin(): Boolean {
        return pinText.isNotEmpty() && pinText.length == 4
    }

    /**
     * Shows a reset-PIN dialog with the given text and one accept button with no listener
     * attached.
     */
    private fun showRecoverPinAlert(descriptionText: String?) {
        alertJalrevel = AlertJalrevel.create(
            this,
            getString(R.string.reset_pin),
            descriptionText,
            getString(R.string.accept),
            null,
            null,
            null
        )
        alertJalrevel?.apply {
            visibilityInputLayout = false
            show()
        }
    }

    /**
     * Clearing the hidden field last triggers the text watcher at length 0, which also restores
     * every cell's underline and neutral outline.
     */
    private fun cleanPin() {
        pin_first_edittext?.setText("")
        pin_second_edittext?.setText("")
        pin_third_edittext?.setText("")
        pin_forth_edittext?.setText("")
        pin_hidden_edittext?.setText("")
    }

    /**
     * On success, validation goes straight to the main screen. Other states finish with RESULT_OK
     * only when their step defines a response message; without one the screen stays open.
     */
    private fun updateSecuritySettingsSuccess() {
        when (state) {
            VALIDATE_PIN -> {
                MainActivity.startMainActivity(this@PinActivity)
                return
            }
            else -> {
            }
        }

        // Resolves the step's message resource into text for the caller.
        CreatePinView.valueOf(state).responseMessage
            ?: return // Do nothing if no response message was set
        val message =
            CreatePinView.valueOf(state).responseMessage?.let { getString(it) }
        // The result is the activity's current intent, which onNewIntent may have replaced, with
        // the message added as an extra.
        val intent = intent
        intent.putExtra("responseMessage", message)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only successful registration confirmation and login validation are tracked, as sign-up and
     * login; other states send nothing here.
     */
    private fun trackSignUpOrLogin() {
        if (state == CONFIRM_REGISTER_PIN) {
            val properties = Properties()
                .putValue("success", true)
                .putValue("registrationType", "pin")
                .putValue("phoneNumber", UserStorage.getPhoneAndArea())
            EventsTracker.trackSignUp(this@PinActivity, properties)
        } else if (state == VALIDATE_PIN) {
            EventsTracker.trackLogin(this@PinActivity, "success", true)
        }
    }

    /**
     * Function to refresh the current and maximum number of pin attempts
     * @param currentAttempts The current amount of attempts
     * @param maxAttempts The maximum number of attempts allowed
     */
    private fun refreshAttempts(currentAttempts: Int, maxAttempts: Int) {
        // With current 2 and max 3, the counter is formatted from the strings "2" and "3".
        refresh_token_attempts?.text = getString(
            R.string.cc_validation_attempt,
            "" + currentAttempts.toString(),
            "" + maxAttempts.toString()
        )

        // Only when the current count equals the maximum does the counter turn to the error color
        // and the cells to the incorrect outline.
        when (currentAttempts) {
            maxAttempts -> {
                refresh_token_attempts?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_error_color
                    )
                )
                statusPin(false)
            }
            else -> {
                refresh_token_attempts?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.text_accent_color
                    )
                )
            }
        }
    }

    /**
     * Shows the message with one middle OK button that only dismisses; the dialog can also be
     * cancelled.
     */
    private fun showGeneralError(message: String) {
        alertJalrevel = AlertJalrevel.create(
            this,
            getString(R.string.error_alert),
            message,
            null,
            null,
            getString(R.string.ok),
            null
        )
        alertJalrevel?.apply {
            cancelable(true)
            middleButtonOnClickListener {
                alertJalrevel?.dismiss()
            }
            configureBackgroundMiddleButton(R.drawable.principal_button_rounded)
            visibilityInputLayout = false
            show()
        }
    }

    /**
     * Its middle button starts PIN recovery for this device and phone number, with the reply
     * handled by askForgotPinObserver.
     */
    private fun showRestorePasswordError(message: String?) {
        alertJalrevel = AlertJalrevel.create(
            this,
            getString(R.string.error_alert),
            message,
            null,
            null,
            getString(R.string.accept),
            null
        )
        alertJalrevel?.apply {
            cancelable(true)
            middleButtonOnClickListener {
                profileViewModel?.askForgotPin(
                    DevicePhone.create(
                        Tools.DevicePhone.getAndroidDeviceId(this@PinActivity),
                        UserStorage.getPhoneAndArea()
                    )
                )
                    ?.observe(this@PinActivity, askForgotPinObserver)
            }
            configureBackgroundMiddleButton(R.drawable.principal_button_rounded)
            visibilityInputLayout = false
            show()
        }
    }

    /**
     * Offers to call the given contact number; "understood" dismisses and refocuses the PIN, and
     * "call" opens the dialer.
     */
    private fun showBlockError(phone: String, description: String?) {
        alertJalrevel = AlertJalrevel.create(
            this,
            getString(R.string.error_alert),
            description,
            getString(R.string.call),
            getString(R.string.understood),
            null,
            null
        )
        alertJalrevel?.apply {
            negativeButtonOnClickListener {
                pin_first_edittext?.requestFocus()
                alertJalrevel?.dismiss()
            }
            positiveButtonOnClickListener {
                // On Android 6.0 and later the permission is requested unless a grant is stored;
                // the number is saved first so that onRequestPermissionsResult can use it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !UserStorage.getCallPhonePermission()
                ) {
                    phoneNumber = phone
                    ActivityCompat.requestPermissions(
                        this@PinActivity, arrayOf(Manifest.permission.CALL_PHONE),
                        CALL_PHONE_PERMISSION
                    )
                } else {
                    // The dialer opens with the number filled in and waits for the user to place
                    // the call.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
                }
            }
            configureBackgroundNegativeButton(R.drawable.principal_button_rounded)
            configureBackgroundPositiveButton(R.drawable.secundary_button_rounded)
            getNegativeButton()?.setTextColor(
                ContextCompat.getColor(
                    this@PinActivity,
                    R.color.button_color_primary_text
                )
            )
            visibilityInputLayout = false
            cancelable(true)
            show()
        }
    }

    /**
     * Shows the status as a centered error toast and raises the keyboard again for a new entry.
     */
    private fun securitySettingsApplicationError(securitySettings: Resource<SecuritySettings>) {
        securitySettings.status?.let {
            ShowMessageJalrevel.showCenteredToastError(
                this@PinActivity,
                it
            )
        }
        Tools.showSoftKeyboard(this@PinActivity, pin_hidden_edittext)
    }

    /**
     * Same toast-and-keyboard handling for login, profile or migration errors that arrive without
     * user data.
     */
    private fun profileApplicationError(userDataResource: Resource<UserData>) {
        userDataResource.status?.let {
            ShowMessageJalrevel.showCenteredToastError(
                this@PinActivity,
                it
            )
        }
        Tools.showSoftKeyboard(this@PinActivity, pin_hidden_edittext)
    }

    /**
     * Shows the server's message with an empty title; agreeing opens the main screen.
     */
    private fun showDisabledPinAlert(walletStatusResponse: WalletStatusResponse?) {
        alertJalrevel = AlertJalrevel.create(
            this,
            "",
            walletStatusResponse?.responseMessage,
            getString(R.string.agree),
            null,
            null,
            null
        )

        alertJalrevel?.apply {
            positiveButtonOnClickListener {
                MainActivity.startMainActivity(
                    this@PinActivity
                )
            }
            visibilityInputLayout = false
            show()
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}
}
