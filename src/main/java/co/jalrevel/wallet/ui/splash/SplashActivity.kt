package co.jalrevel.wallet.ui.splash

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.jalrevel.wallet.R
import co.jalrevel.wallet.common.main.MainActivity
import co.jalrevel.wallet.common.WalletAppCompatActivity
import co.jalrevel.wallet.entities.AppInfo
import co.jalrevel.wallet.entities.ApplicationData
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.ui.updateApp.UpdateAppActivity
import co.jalrevel.wallet.ui.walkthrough.WalkthroughActivity
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.Notification
import co.jalrevel.wallet.util.analytics.DeepLink
import co.jalrevel.wallet.util.analytics.EventsTracker
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.SystemStorage
import co.jalrevel.wallet.util.system.Tools
import co.jalrevel.wallet.util.system.UserStorage
import co.jalrevel.wallet.util.view.ShowMessageJalrevel
import co.jalrevel.wallet.widgets.OptionsDeepLinkWidget
import co.jalrevel.wallet.widgets.JalrevelMyQRSquareWidget
import co.jalrevel.wallet.widgets.JalrevelMyQRWidget

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONException
import org.json.JSONObject

/**
 * Launch screen that decides where the user goes next. It sends device info to the view model,
 * then reacts to the application data and, when a stored user exists, to refreshed user data. It
 * ends by starting the walkthrough, main, authenticate, update or PIN screens and finishing
 * itself. Along the way it toggles widgets, handles Branch attribution and reads remote config.
 */
class SplashActivity : WalletAppCompatActivity() {
    /**
     * Assigned in setUpViewModel during onCreate. onResume and onPause read its broadcast
     * receiver, so they rely on onCreate having run first.
     */
    lateinit var splashViewModel: SplashViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the profile-shown flag. Only the user-data SUCCESS branch sets it back to true,
        // so every splash start begins as not yet shown.
        UserStorage.setIsCalledProfileShow(false)
        UserStorage.setIsFirstMainActivity(true)
        setContentView(R.layout.activity_splash)
        // Must run before the requests at the end of onCreate so the observers are attached before
        // any value is posted; LiveData delivers to them once the activity reaches the started
        // state.
        setUpViewModel()
        checkFlagToEnableWidgets()
        // The launch intent's URI and extras are parsed here; onStart may later parse a second URI
        // taken from Branch's "dl" parameter.
        DeepLink.analyzeDataUri(intent.data)
        Notification.analizeNotificationData(intent.extras)
        FirebaseMessaging.getInstance().subscribeToTopic("news")
        // Remote config uses a minimum fetch interval of 1800 seconds, that is 30 minutes. Within
        // that window fetchAndActivate serves cached values, and until a first fetch succeeds the
        // XML defaults apply.
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(
            1800L
        ).build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // The listener is bound to this activity, so it is dropped if the activity stops before
        // the fetch completes. On failure the stored Coopcentral document types keep whatever
        // value they had before.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this) {
            if (it.isSuccessful) {
                val listCoopcentralDocumentType =
                    firebaseRemoteConfig.getString("prodCoopcentralValidDocumentTypes")
                UserStorage.setCoopcentralValidDocumentTypes(listCoopcentralDocumentType)
            }
        }
        splashViewModel.requestFcmToken()
        // Building the AppInfo also refreshes the FCM token and reports location as side effects,
        // before the request is sent.
        splashViewModel.initializeApplication(getAppInfo())

    }

    /**
     * Enables or disables the three home-screen widget components together, following the stored
     * feature flag. DONT_KILL_APP keeps the process alive while component state changes. Because
     * this runs on every splash start, a flag changed since the last start takes effect on the
     * next launch.
     */
    private fun checkFlagToEnableWidgets() {
        val applicationContext: Context = this.applicationContext
        val packageManager: PackageManager = applicationContext.packageManager
        if (SystemStorage.getFeatureFlagByName("mobileWidgetQrEnabled")) {
            packageManager.setComponentEnabledSetting(
                ComponentName(
                    applicationContext, OptionsDeepLinkWidget::class.java
                ),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                ComponentName(applicationContext, JalrevelMyQRWidget::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                ComponentName(applicationContext, JalrevelMyQRSquareWidget::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP
            )
        } else {
            packageManager.setComponentEnabledSetting(
                ComponentName(
                    applicationContext, OptionsDeepLinkWidget::class.java
                ),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                ComponentName(applicationContext, JalrevelMyQRWidget::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                ComponentName(applicationContext, JalrevelMyQRSquareWidget::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
        }
    }

    /**
     * The Branch session starts on every onStart with the current intent's data, which onNewIntent
     * keeps up to date. Attribution events are sent only when Branch reports no error and returns
     * params.
     */
    override fun onStart() {
        super.onStart()
        val branch = Branch.getInstance()
        if (branch != null) {
            branch.initSession(Branch.BranchReferralInitListener { referringParams: JSONObject?, error: BranchError? ->
                if (error == null && referringParams != null) {
                    try {
                        // getBoolean and getString throw JSONException when a key is missing or
                        // has the wrong type. The empty catch below swallows it, so one missing
                        // key skips all tracking in this block.
                        if (referringParams.getBoolean("+clicked_branch_link")) {
                            val installChannel = referringParams.getString("~campaign")
                            val installFeature = referringParams.getString("~feature")
                            val channel = referringParams.getString("~channel")
                            val confidence = referringParams.getString("+match_guaranteed")
                            // Entry source rule: an explicit "entry" extra wins. Otherwise a
                            // present "attribution" extra gives "notification_background", and
                            // neither gives "default".
                            var entry = this.intent.getStringExtra("entry")
                            if (entry == null) {
                                val attribution = this.intent.getStringExtra("attribution")
                                entry = if (attribution != null) {
                                    "notification_background"
                                } else {
                                    "default"
                                }
                            }
                            // The first- or last-touch choice follows "+is_first_session". The dl
                            // value is then parsed as a URI by the same DeepLink handler used in
                            // onCreate.
                            val deepLink = referringParams.optString("dl")
                            if (deepLink != null) {
                                if (referringParams.getBoolean("+is_first_session")) {
                                    EventsTracker.trackAttributionLinkFirstTouch(
                                        applicationContext,
                                        installChannel,
                                        installFeature,
                                        channel,
                                        confidence,
                                        deepLink,
                                        entry
                                    )
                                } else {
                                    EventsTracker.trackAttributionLinkLastTouch(
                                        applicationContext,
                                        installChannel,
                                        installFeature,
                                        channel,
                                        confidence,
                                        deepLink,
                                        entry
                                    )
                                }
                                DeepLink.analyzeDataUri(Uri.parse(deepLink))
                            } else {
                                // Same first/last touch split as above, but using the events that
                                // carry no deep link.
                                if (referringParams.getBoolean("+is_first_session")) {
                                    EventsTracker.trackAttributionFirstTouch(
                                        applicationContext,
                                        installChannel,
                                        installFeature,
                                        channel,
                                        confidence,
                                        entry
                                    )
                                } else {
                                    EventsTracker.trackAttributionLastTouch(
                                        applicationContext,
                                        installChannel,
                                        installFeature,
                                        channel,
                                        confidence,
                                        entry
                                    )
                                }
                            }
                        } else {
                            //no tiene deeplink es una visita organica
                            EventsTracker.trackAttributionOrganic(applicationContext)
                        }
                    } catch (ignore: JSONException) {
                    }
                }
            }, this.intent.data, this)
        } else {
            // Without a Branch instance no attribution runs, and only the app-open lead event is
            // sent.
            EventsTracker.trackLeadOpensApp(applicationContext)
        }
    }

    /**
     * Replaces the stored intent so later reads, such as the Branch init in onStart and its entry
     * extras, see the newest launch data.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
    }

    /**
     * Fills the version label once the layout is in place; a layout without text_app_version is
     * tolerated.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val textAppVersion = findViewById<TextView>(R.id.text_app_version)
        if (textAppVersion != null) {
            textAppVersion.text = Tools.App.getVersionName(this)
        }
    }

    private fun setUpViewModel() {
        splashViewModel = ViewModelProviders.of(this).get(
            SplashViewModel::class.java
        )
        splashViewModel.fcmToken.observe(this, fcmTokenDataObserver)
        // appDataObserver receives the result of initializeApplication and is where navigation
        // starts.
        splashViewModel.appData.observe(this, appDataObserver)
    }

    private val fcmTokenDataObserver: Observer<String> =
        Observer { token: String? -> }

    /**
     * Network failures always end on the restart screen with the no-connection title and message,
     * after the base class handling and an error log.
     */
    override fun showResponseError(error: Throwable?) {
        super.showResponseError(error)
        LogJalreVel.e(TAG, "showResponseError" + error?.message)
        launchRestartAppActivity(
            this,
            getString(R.string.title_no_conection),
            getString(R.string.msg_no_connection)
        )
    }

    /**
     * Maps each ResourceStatus of the application-data response to an action. RENEW_SESSION goes
     * to the walkthrough only when the authentication flow is "NONE"; otherwise nothing happens
     * and the splash stays. NETWORK_ERROR shows the connection restart screen if an error is
     * attached. SERVER_ERROR and a SUCCESS without data show the restart screen. APPLICATION_ERROR
     * shows the response status. A null response or status shows a server-error alert.
     */
    private val appDataObserver: Observer<Resource<ApplicationData>> =
        Observer { response ->
            if (response != null) {
                val resourceStatus = response.resourceStatus
                if (resourceStatus != null) {
                    when (resourceStatus) {
                        ResourceStatus.RENEW_SESSION -> {
                            val authenticationFlowCurrent =
                                UserStorage.authenticationFlowCurrent()
                            if (authenticationFlowCurrent == "NONE") {
                                goToMainSigninActivity()
                            }
                        }
                        ResourceStatus.NETWORK_ERROR -> {
                            val networkError = response.error
                            if (networkError != null) {
                                showResponseError(networkError)
                            }
                        }
                        ResourceStatus.SERVER_ERROR -> {
                            showRestartAppActivity()
                        }
                        ResourceStatus.APPLICATION_ERROR -> {
                            showError(response.status)
                        }

                        ResourceStatus.SUCCESS -> {
                            val data = response.data
                            if (data != null) {
                                onUserData(data)
                            } else {
                                showRestartAppActivity()
                            }
                        }
                        else -> {
                            ShowMessageJalrevel.showAlertServerError(this)
                        }
                    }
                } else {
                    ShowMessageJalrevel.showAlertServerError(this)
                }
            } else {
                ShowMessageJalrevel.showAlertServerError(this)
            }
        }

    /**
     * Same status mapping as appDataObserver, but for the user-data refresh. SUCCESS marks the
     * profile as shown and hands the resource to getUserDataSuccess, which branches on its
     * response code.
     */
    private val userDataObserver: Observer<Resource<UserData>> =
        Observer { response ->
            if (response != null) {
                val resourceStatus = response.resourceStatus
                if (resourceStatus != null) {
                    when (resourceStatus) {
                        ResourceStatus.RENEW_SESSION -> {
                            val authenticationFlowCurrent =
                                UserStorage.authenticationFlowCurrent()
                            if (authenticationFlowCurrent == "NONE") {
                                goToMainSigninActivity()
                            }
                        }
                        ResourceStatus.NETWORK_ERROR -> {
                            val networkError = response.error
                            if (networkError != null) {
                                showResponseError(networkError)
                            }
                        }
                        ResourceStatus.SERVER_ERROR -> {
                            showRestartAppActivity()
                        }
                        ResourceStatus.APPLICATION_ERROR -> {
                            showError(response.status)
                        }

                        ResourceStatus.SUCCESS -> {
                            UserStorage.setIsCalledProfileShow(true)
                            getUserDataSuccess(response)
                        }
                        else -> {
                            ShowMessageJalrevel.showAlertServerError(this)
                        }
                    }
                } else {
                    ShowMessageJalrevel.showAlertServerError(this)
                }
            } else {
                ShowMessageJalrevel.showAlertServerError(this)
            }
        }

    /**
     * Finishing here means back navigation from the update screen does not return to the splash.
     */
    private fun forceAppUpdate() {
        UpdateAppActivity.start(this)
        finish()
    }

    /**
     * Each call checks the FCM token and reports the location under the "screen_splash" label
     * before returning. The AppInfo carries the Android device id and whatever lastLocation holds
     * at that moment.
     */
    private fun getAppInfo(): AppInfo {
        checkFCMTokenStatus()
        val location = lastLocation
        notifyLocationToSegment("screen_splash", location)
        val deviceId = Tools.DevicePhone.getAndroidDeviceId(this)
        return AppInfo.create(
            deviceId,
            location
        )
    }

    /**
     * Response code 0 goes to the main screen. Code 1 shows the error, clears user settings and
     * reopens authentication. Any other code goes to the walkthrough only when the authentication
     * flow is "NONE". A null status does nothing, so the splash stays.
     */
    private fun getUserDataSuccess(userDataResource: Resource<UserData>) {
        if (userDataResource.status != null) {
            val status = userDataResource.status!!
            when (status.responseCode) {
                0 -> {
                    // Coopcentral availability is computed until it becomes true, then kept. It
                    // turns true if any account has payment method "Coopcentral", and also when
                    // the user data or its account list is null. For example, accounts
                    // [Coopcentral, other] give true, while an empty list leaves it false, so the
                    // check repeats on the next launch.
                    if (!UserStorage.getCoopcentralAccountFound()) {
                        userDataResource.data?.let { currentUserData ->
                            currentUserData.accounts?.let { accounts ->
                                val filteredAccounts =
                                    accounts.filter { it.paymentMethod == "Coopcentral" }
                                if (filteredAccounts.isNotEmpty()) {
                                    UserStorage.setCoopcentralAccountFound(true)
                                }
                            } ?: run {
                                UserStorage.setCoopcentralAccountFound(true)
                            }
                        } ?: run {
                            UserStorage.setCoopcentralAccountFound(true)
                        }
                    }
                    // The flag is reported on every code-0 response, whether or not it was
                    // recomputed this time.
                    EventsTracker.trackAppUpdatesCoopcentralAccountAvailability(
                        applicationContext, UserStorage.getCoopcentralAccountFound()
                    )
                    MainActivity.startMainActivity(this)
                }
                1 -> {
                    ShowMessageJalrevel.toastError(this, userDataResource.status)
                    LogJalreVel.e(TAG, status.responseMessage)
                    clearUserSettings()
                    AuthenticateActivity.start(this)
                    finish()
                }
                else -> {
                    val authenticationFlowCurrent = UserStorage.authenticationFlowCurrent()
                    if (authenticationFlowCurrent == "NONE") {
                        goToMainSigninActivity()
                    }
                }
            }
        }
    }

    /**
     * Finishing the splash means back navigation from the walkthrough does not come back here.
     */
    private fun goToMainSigninActivity() {
        val intent = Intent(this, WalkthroughActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Decision order: store the session lifetime, then check for a forced update, then send a
     * "NONE" authentication flow to the walkthrough, then handle a pending PIN migration. Finally
     * it either refreshes the stored user or opens the main screen directly. Each earlier step
     * returns, so a forced update wins over everything else.
     */
    private fun onUserData(applicationData: ApplicationData) {
        UserStorage.setSessionLifetimeTimeStamp(applicationData.sessionLifetimeTimeStamp)
        if (applicationData.forceUpdate) {
            forceAppUpdate()
            return
        }

        val authenticationFlowCurrent = UserStorage.authenticationFlowCurrent()
        if (authenticationFlowCurrent == "NONE") {
            goToMainSigninActivity()
            return
        }
        // A true result stops the flow here; this method does not finish the splash in that case.
        val goToPin = PinActivity.startMigrateIfRequired(this)
        if (goToPin) {
            return
        }
        // With a stored user, the refreshed profile must arrive before navigation, and
        // userDataObserver continues the flow from there.
        if (UserStorage.getUserData() != null) {
            splashViewModel.updateUserData()
                .observe(this, userDataObserver)
        } else {
            MainActivity.startMainActivity(this)
        }
    }

    /**
     * One receiver is registered for both actions, so broadcasts of either kind reach the view
     * model only while the splash is resumed.
     */
    override fun onResume() {
        super.onResume()
        // Registering BroadcastReceiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            splashViewModel.mRegistrationBroadcastReceiver,
            IntentFilter("registrationComplete")
        )
        LocalBroadcastManager.getInstance(this).registerReceiver(
            splashViewModel.mRegistrationBroadcastReceiver,
            IntentFilter("pushNotification")
        )
        //clear notifications
        Notification.clearNotifications(applicationContext)
    }

    /**
     * A single unregister removes the receiver from both filters registered in onResume.
     */
    override fun onPause() {
        // Unregister splashViewModel.mRegistrationBroadcastReceiver
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(splashViewModel.mRegistrationBroadcastReceiver)
        super.onPause()
    }

    /**
     * Only an empty stored token is replaced with the current instance token. A null or non-empty
     * stored value is left untouched.
     */
    private fun checkFCMTokenStatus() {
        val fcmToken = SystemStorage.fcmToken
        if (fcmToken != null && fcmToken.isEmpty()) {
            val token = FirebaseInstanceId.getInstance().token
            SystemStorage.fcmToken = token
        }
    }

    companion object {
        /**
         * Starts a splash with no extras or data, so the deep link and notification parsing in
         * onCreate find nothing to act on.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }
}
