/*
 * Runs an identity-verification flow: it first shows an onboarding fragment, then checks
 * permissions and opens a web view fragment loaded with the URL passed in the launch intent. When
 * verification ends, or a push notification with operation "PROPUR" arrives, it reads the shared
 * DeepLink state and routes to the PIN, splash, main or payment-method screens. Back presses go
 * through handleNavigation, which asks for confirmation when the activity was launched by its
 * companion starter and otherwise goes to the main activity.
 */
package co.jalrevel.wallet.ui.ado.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.activity.OnBackPressedCallback

import androidx.appcompat.widget.Toolbar

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.databinding.ActivityUserVerificationBinding
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.ui.ado.fragments.OnboardingIdentityFragment
import co.jalrevel.wallet.ui.ado.fragments.webview.IdentityVerificationFragment
import co.jalrevel.wallet.ui.ado.helpers.AlertHelper
import co.jalrevel.wallet.ui.ado.helpers.PermissionHelper
import co.jalrevel.wallet.ui.ado.interfaces.OnFragmentInteractionListener
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.menu.accounts.AddNewPaymentMethodActivity
import co.jalrevel.wallet.ui.splash.SplashActivity
import co.jalrevel.wallet.util.AccountUtils
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.extensions.applyWindowKeyboardInsetsTo
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import androidx.core.view.MenuProvider

class UserVerificationActivity : WalletAppCompatActivity(), OnFragmentInteractionListener,
    MenuProvider {

    private lateinit var backPressedCallback: OnBackPressedCallback
    private lateinit var binding: ActivityUserVerificationBinding

    /**
     * The helper is built on first use, not when the activity object is constructed.
     */
    private val alertHelper: AlertHelper by lazy { AlertHelper(this) }
    /**
     * This callback receives the permission flow's result: a denial falls back to the same
     * handling as a back press, and a grant opens the verification web view.
     */
    private val permissionHelper = PermissionHelper(this) { isGranted ->
        if (!isGranted) {
            handleNavigation()
        } else {
            goToIdentityVerificationFragment()
        }
    }

    /**
     * One onboarding fragment instance is kept per activity and shown by showInitialFragment.
     */
    private val onboardingIdentityFragment = OnboardingIdentityFragment.newInstance()
    private lateinit var userVerificationUrl: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, which is later passed unchanged to the
        // verification fragment; it must be read before any fragment that uses it is created.
        userVerificationUrl = intent.extras?.getString(USER_VERIFICATION_URL) ?: ""
        setupBinding()
        showInitialFragment()
        setupOnBackPressed()
    }

    private fun setupBinding() {
        binding = ActivityUserVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The screen is fixed to portrait for the whole flow.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        applyWindowKeyboardInsetsTo(binding.main)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.miniapp_action_bar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        toolbar.setNavigationOnClickListener { handleNavigation() }
    }

    private fun showInitialFragment() {
        showFragment(
            onboardingIdentityFragment,
            "OnboardingIdentityFragment",
            true,
            false,
            binding
        )
    }

    /**
     * This runs both from checkPermissions and from the permission callback, and it creates a new
     * fragment on each call with the URL stored in onCreate.
     */
    fun goToIdentityVerificationFragment() {
        val webViewFragment = IdentityVerificationFragment.newInstance(userVerificationUrl)
        showFragment(
            webViewFragment,
            "IdentityVerificationFragment",
            true,
            true,
            binding
        )
    }

    /**
     * When every permission is already granted, the web view opens at once; otherwise a dialog is
     * shown first, and the permission flow starts only from its action, with its result arriving
     * in the permissionHelper callback.
     */
    private fun checkPermissions() {
        if (permissionHelper.areAllPermissionsGranted()) {
            goToIdentityVerificationFragment()
            return
        }
        alertHelper.showPermissionsRequiredDialog { permissionHelper.startPermissionFlow() }
    }

    override fun onContinueClicked() {
        checkPermissions()
    }

    override fun onFinishUserIdentityValidation() {
        // This routes by whatever operation DeepLink currently holds, for example one set by an
        // earlier notification.
        startDeeplinkOperation(operation = DeepLink.getOperation())
    }

     override fun handleNotification(remoteMessage: RemoteMessage) {
        // The notification's "deeplink_url" data entry is parsed into the shared DeepLink state
        // before its operation is checked; every other operation is left to the base class.
        DeepLink.analizeDataString(remoteMessage.data["deeplink_url"])
        if (DeepLink.getOperation() == "PROPUR") {
            startDeeplinkOperation(operation = DeepLink.getOperation())
        } else {
            super.handleNotification(remoteMessage)
        }
    }

    /**
     * With no payload the user goes to the main activity. Otherwise "UI" routes by the slug and
     * "PM" routes by the payment method, each defaulting to an empty string, and any other
     * operation does nothing here.
     */
    private fun startDeeplinkOperation(operation: String?) {
        if (DeepLink.getPayload() == null) {
            MainActivity.startMainActivity(this)
            return
        }
        val slug = DeepLink.getPayload()?.getData()?.slug.orEmpty()
        val paymentMethod = DeepLink.getPayload()?.getData()?.paymentMethodView.orEmpty()
        when (operation) {
            "UI" -> handleUiOperation(slug)
            "PM" -> setupPMData(paymentMethod)
        }
    }

    private fun handleUiOperation(slug: String) {
        // An empty slug shows a server-error dialog whose action restarts at the splash screen; an
        // unknown non-empty slug does nothing.
        if (slug.isEmpty()) {
            alertHelper.showErrorDialog(getString(R.string.alert_server_error)) { SplashActivity.start(this) }
            return
        }
        when (slug) {
            "UI_CREATE_PIN" -> {
                // The stored sign-up JSON is deserialized into SignUp and passed to PIN
                // registration, and this activity then finishes.
                val signUp = Gson().fromJson(UserStorage.getUserSignupData(), SignUp::class.java)
                PinActivity.startRegisterPin(this, signUp)
                finish()
            }
            "UI_SPLASH_ACT" -> {
                val intent = Intent(this, SplashActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }

    private fun setupPMData(paymentMethod: String) {
        // An empty payment method returns without any navigation, while any unknown value falls to
        // the accounts screen.
        if (paymentMethod.isEmpty()) return

        when (paymentMethod) {
            "PM_LIST" -> MainActivity.startMainActivityToAccounts(this)
            "PM_ADD_FIC_AYV" -> {
                // If an account already exists under this key, the user is sent to accounts with a
                // toast, so the add flow never starts for it.
                if (UserStorage.getAccount("FIC-AccionesYValores") != null) {
                    MainActivity.startMainActivityToAccounts(this)
                    ShowMessageJalrevel.toast(this, R.string.ayv_fic_already_created)
                    return
                }
                // Only eligible users reach the add screen, which is told which flow to open
                // through the "GO_TO_ADD_FIC_AYV" string.
                val isUserEligible = AccountUtils.userHasValidIdForAccount()
                if (isUserEligible) {
                    AddNewPaymentMethodActivity.start(
                        this,
                        "GO_TO_ADD_FIC_AYV"
                    )
                } else {
                    MainActivity.startMainActivityToAccounts(this)
                    ShowMessageJalrevel.toast(this, R.string.ayv_fic_not_available)
                }
            }
            "PM_ADD_DE" -> {
                // This uses the same pattern as the previous case, with a different account key,
                // eligibility check and flow string.
                if (UserStorage.getAccount("Coopcentral") != null) {
                    MainActivity.startMainActivityToAccounts(this)
                    ShowMessageJalrevel.toast(this, R.string.de_already_created)
                    return
                }
                if (AccountUtils.userHasValidIdForDE()) {
                    AddNewPaymentMethodActivity.start(
                        this,
                        "GO_TO_ADD_DE"
                    )
                } else {
                    MainActivity.startMainActivityToAccounts(this)
                    ShowMessageJalrevel.toast(this, R.string.de_not_available)
                }
            }
            else -> MainActivity.startMainActivityToAccounts(this)
        }
    }

    /**
     * For example, a launch through startUserVerificationActivity sets the extra to true, so back
     * asks for confirmation: confirming finishes this activity and cancelling dismisses the alert.
     * Any other launch goes straight to the main activity.
     */
    private fun handleNavigation() {
        if (intent != null){
            if (intent.getBooleanExtra("SHOULD_FINISH_ACTIVITY", false)) {
                alertHelper.showQuitProcessAlert(
                    { finish() },
                    { alertHelper.quitProcessAlert?.dismiss() })
            } else {
                MainActivity.startMainActivity(this)
            }
        }

        else {
            MainActivity.startMainActivity(this)
        }
    }

    private fun setupOnBackPressed() {
        // Because the callback is created enabled, it always takes over the back press instead of
        // the default finish.
        backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleNavigation()
            }
        }

        // Registering with this activity as the lifecycle owner ties the callback to the
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    companion object{
        /**
         * This key is shared between the starter below and onCreate, which reads the URL back.
         */
        const val USER_VERIFICATION_URL = "USER_VERIFICATION_URL"

        /**
         * This starter always sets SHOULD_FINISH_ACTIVITY to true, so activities opened through it
         * confirm before quitting.
         */
        fun startUserVerificationActivity(activity: Activity, url: String) {
            val intent = Intent(activity, UserVerificationActivity::class.java).apply {
                putExtra(USER_VERIFICATION_URL, url)
                putExtra("SHOULD_FINISH_ACTIVITY", true)
            }
            activity.startActivity(intent)

        }
    }
}
