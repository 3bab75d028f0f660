package co.jalrevel.wallet.common.Authentication

import android.content.Context
import android.content.Intent

import co.jalrevel.wallet.common.Authentication.Biometrics.BiometricAuthentication
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometricEvaluator
import co.jalrevel.wallet.common.Authentication.Biometrics.BiometrySupport
import co.jalrevel.wallet.entities.VerifyCodeResponse
import co.jalrevel.wallet.ui.authenticate.AuthenticateActivity
import co.jalrevel.wallet.ui.authenticate.fingerprint.NewFingerPrintActivity
import co.jalrevel.wallet.ui.authenticate.pin.PinActivity
import co.jalrevel.wallet.util.system.UserStorage

import com.google.gson.Gson

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException

/**
 * Class responsible to analize every single http response sent by the server
 * looking for session validation errors.
 *
 * In the current state of the app we have multiple logic branches flows derived from the biometry support
 * available on the physical device. These rules config over the app's flow are as follows:
 *
 * Flow #1:
 * The device supports biometry AND the user already opted to use biometrics
 *
 * ...                         Session keepalive:
 * ...                         -------------------
 * Biometry Key: Exist         Biometrics keepalive through biometry activity
 * Biometry Key: Not Exist     Biometrics keepalive by passcode
 *
 * Flow #2:
 * The device does not supports biometry OR the user doesn't opt-in for the feature
 *
 * ...                        Session keepalive:
 * ...                        -----------------
 * - Keep the old flow        Biometrics keepalive by passcode
 */
class SessionInterceptor(private val context: Context) : Interceptor {

    /**
     * Set on the first 401 so that later 401s open AuthenticateActivity only once; cleared by any
     * response that is neither 401 nor 419.
     */
    @Volatile
    var isUnauthorized: Boolean = false

    private fun claimUnauthorized(): Boolean = synchronized(this) {
        if (isUnauthorized) false else { isUnauthorized = true; true }
    }

    companion object {
        /**
         * Renew the user session
         */
        fun renew(context: Context, verifyCodeResponse: VerifyCodeResponse? = null) {
            /**
             * Depending of the biometry flow and the token async state, keepalive can be done differently.
             * Is possible that the user has not yet generated the public key in the backend for biometrics
             * to work.
             */
            val biometricEvaluator = BiometricEvaluator.shared(context)

            // Only an explicit false skips biometry; a null preference (nothing stored yet) falls
            // through to the hardware check.
            if (UserStorage.getPrefUserUsesBiometry() == false) { // flow #2
                validatePin(context, false, verifyCodeResponse)
                return
            }

            when (biometricEvaluator.supportedBiometry) {
                is BiometrySupport.None         -> {    // Does not has biometry support
                    validatePin(context, false, verifyCodeResponse)
                }
                is BiometrySupport.LockedOut    -> {    // Biometry hardware locked
                    validatePin(context, false, verifyCodeResponse)
                }
                is BiometrySupport.NotAvailable -> {
                    validatePin(context, false, verifyCodeResponse)
                }
                is BiometrySupport.Available    -> {    // Has available biometry
                    // raw availability check out-paths
                    // flow #1
                    // Has active keys & has register on API
                    when  {
                        (BiometricAuthentication.privateKeyStatusExist && UserStorage.getBiometricAuthenticationSuccessRegistered()) ->  // Has a biometry key - Give user available biometric flow
                            validateBiometry(context)
                        (UserStorage.getPrefUserUsesBiometry() == true) -> // Don't has a biometric key, has opted by biometrics
                            validatePin(context, true, verifyCodeResponse)
                        else -> // Don't has a biometric key, no biometry preference stored yet
                            validateBiometry(context)
                    }
                }
                is BiometrySupport.AvailableNotEnrolled -> {    // Has available biometry on hardware, enable it on device
                    // Hardware present but nothing enrolled still goes to the fingerprint screen
                    // rather than the passcode.
                    validateBiometry(context)
                }
            }
        }

        /**
         * Take the user to the fingerprint activity when having a public key
         */
        fun validateBiometry(context: Context) {
            context.startActivity(NewFingerPrintActivity.buildIntent(context))
        }

        /**
         * Take the user to the passcode page when not having a public key yet
         */
        fun validatePin(
            context: Context,
            mustAddBiometryData: Boolean,
            verifyCodeResponse: VerifyCodeResponse?
        ) {
            // Only a 419 body carries these counts; lifecycle renewals pass null and keep the
            // stored ones.
            verifyCodeResponse?.let {
                UserStorage.setAllowedPinAttempts(verifyCodeResponse.data.allowedPinAttempts)
                UserStorage.setPinCheckFailedAttempts(verifyCodeResponse.data.pinCheckFailedAttempts)
            }
            context.startActivity(
                PinActivity.buildIntent(
                    context,
                    mustAddBiometryData
                )
            )
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response = chain.proceed(request)
        // A response body can be read only once, so it is buffered here and a fresh body is built
        // from the string on return; a null body throws.
        var s = response.body!!.string()
        val type = response.body!!.contentType();


        // 401 =   Invalid session
        // 419 =   Validate user
        if(response.code == 419 || response.code == 401) {
            val json: JSONObject
            try {
                json = JSONObject(s)
                val status = json.getJSONObject("status")
                // The value is unused, but getInt throws if it is missing or not numeric, so such
                // a body is treated as malformed.
                status.getInt("responseCode")
                val responseMessage = status.getString("responseMessage")

                if (response.code == 401 && claimUnauthorized()) {
                    val intent = Intent(context, AuthenticateActivity::class.java)
                    intent.putExtra("SESSION_ERROR", responseMessage)
                    // NEW_TASK is required because this context is not necessarily an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else if (response.code == 419) {
                    val verifyCodeResponse = Gson().fromJson(s, VerifyCodeResponse::class.java)

                    // The renewal screen is started first; the refresh flag is set afterwards.
                    renew(context, verifyCodeResponse = verifyCodeResponse)
                    UserStorage.setUserRefresh(true)
                }
            } catch (exception: JSONException) {
                // Any parse failure on a 401 or 419 body aborts the call instead of returning the
                // response.
                throw IOException("json object can't be serialized", exception)
            }
        } else {
            // Version checks are not user activity, so they never move the timestamp that
            // AppLifecycleObserver compares against the session lifetime.
            if (!request.url.pathSegments.contains("check_version")) {
                UserStorage.setUserLastTS(System.currentTimeMillis())
            }
            isUnauthorized = false
        }

        // Callers receive a new body rebuilt from the buffered text with the original content
        // type.
        return response.newBuilder().body(s.toResponseBody(type)).build()
    }
}
