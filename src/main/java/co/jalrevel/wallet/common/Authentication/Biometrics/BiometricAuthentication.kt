/*
 * Runs a biometric prompt tied to a SHA256withRSA Signature and turns the authenticated signature
 * into a timestamped nonce. generateCriptoNonce asks cryptographyManager for an initialized
 * Signature, then getPrivateKeyEvaluating calls preparePrompt to build a fresh prompt wired to the
 * caller's result lambda and starts authentication with that Signature as the CryptoObject. On
 * success, b64Signature signs the current UTC ISO-8601 time and pairs the output with that same
 * text. Whenever no Signature or no signed value comes out, the keystore entry under the biometric
 * alias is removed and UNKNOWN is reported. Whether the flow may start at all depends on the
 * shared BiometricEvaluator and the stored user preference.
 */
package co.jalrevel.wallet.common.Authentication.Biometrics

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import co.jalrevel.wallet.R
import co.jalrevel.wallet.util.Failure
import co.jalrevel.wallet.util.Results
import co.jalrevel.wallet.util.Success
import co.jalrevel.wallet.util.system.UserStorage
import java.security.Signature
import java.util.Calendar

class BiometricAuthentication(val applicationContext: Context) {

    /**
     * Lazy, so it is created on the first nonce request and then reused by every later call on
     * this instance.
     */
    val cryptographyManager: CryptographyManager by lazy { CryptographyManager() }
    /**
     * Holds the prompt built by the most recent preparePrompt call, so prompt callbacks go to the
     * result lambda passed last.
     */
    private var biometricPrompt: BiometricPrompt? = null
    /**
     * Each read goes through the process-wide shared evaluator; only the first call anywhere
     * decides which context it keeps.
     */
    val biometricEvaluator: BiometricEvaluator
        get() = BiometricEvaluator.shared(applicationContext)
    val biometricManager: BiometricManager
        get() = biometricEvaluator.getBiometricManager()
    private val promptInfo: BiometricPrompt.PromptInfo by lazy { createPromptInfo(applicationContext) }
    companion object {
        /**
         * Reads only the keystore for the alias, so it can be checked before any instance exists.
         */
        val privateKeyStatusExist: Boolean
            get() = KeyStoreWrapper.checkIfExistsAlias(
                "co.jalrevel.keys.BiometricAuthentication",
                KeyStoreWrapper.signatureUninitialized
            )
    }

    /**
     * Both must hold: the device must report Available, and a stored preference of null counts as
     * false because of the == true comparison.
     */
    val canInitBiometricFlow: Boolean
        get() = (
            biometricEvaluator.supportedBiometry == BiometrySupport.Available &&
            UserStorage.getPrefUserUsesBiometry() == true
        )

    fun addBiometricsOnSettings(activity: AppCompatActivity) {
        // From Q the general settings screen is opened; on older releases, the security settings
        // screen.
        val intent = when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q -> {
               Intent(Settings.ACTION_SETTINGS)
            }
            else -> {
                Intent(Settings.ACTION_SECURITY_SETTINGS)
            }
        }
        activity.startActivity(intent)
    }

    /**
     * Only biometrics are offered, with no device credential. Tapping the passcode button ends in
     * onAuthenticationError with code 13, which toError maps to ERROR_NEGATIVE_BUTTON. No
     * confirmation tap is required after a passive match.
     */
    private fun createPromptInfo(context: Context): BiometricPrompt.PromptInfo {
        return BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.use_biometry))
                .setDescription(context.getString(R.string.use_fingerprint_to_renew_session))
                .setConfirmationRequired(false)
                .setNegativeButtonText(context.getString(R.string.use_passcode))
                .setDeviceCredentialAllowed(false)
                .build()
    }

    /**
     * Reports through result either Success with the nonce or Failure with a BiometricError. The
     * branch with no Signature reports at once, while the prompt outcomes arrive later on the main
     * thread.
     */
    fun generateCriptoNonce(appCompatActivity: AppCompatActivity, result: (Results<SignatureNonce, BiometricError>) -> Unit) {
        val signatureUninitialized = Signature.getInstance("SHA256withRSA")
        val initializedSignatureForEncryption = cryptographyManager.getInitializedSignatureForEncryption(signatureUninitialized)
        initializedSignatureForEncryption?.let {
            this.getPrivateKeyEvaluating(appCompatActivity, it) {
                biometricResult ->
                if (biometricResult is Success) {
                        val b64Signature = b64Signature(biometricResult.value.cryptoObject)
                        b64Signature?.let {
                                result(Success(it))
                        } ?: run {
                            // Authentication succeeded but no signed value came out; handled the
                            // same way as an uninitialized Signature.
                            KeyStoreWrapper.removeAndroidKeyStoreKey("co.jalrevel.keys.BiometricAuthentication")
                            result(Failure(BiometricError.UNKNOWN))
                        }
                    } else if (biometricResult is Failure) {
                        // Prompt errors, including cancellation and the passcode button, pass
                        // through unchanged.
                        result(biometricResult)
                    }
            }
        } ?: run {
            KeyStoreWrapper.removeAndroidKeyStoreKey("co.jalrevel.keys.BiometricAuthentication")
            result(Failure(BiometricError.UNKNOWN))
        }
    }

    // ---------------------- Nonce building ----------------------
    private fun b64Signature(cryptoObject: BiometricPrompt.CryptoObject?): SignatureNonce? {
        // The time is read once, so the text that is signed and the date returned in the nonce are
        // the same string.
        val dateMilliseconds = System.currentTimeMillis()
        val date = Calendar.getInstance().apply { timeInMillis = dateMilliseconds }.time
        val iso8601Date = KeyStoreWrapper.toISO8601UTC(date)
        // A null CryptoObject, a null Signature inside it, or a null from encryptData all give
        // null, which the caller turns into UNKNOWN.
        return cryptoObject?.signature?.let {
            cryptographyManager.encryptData(iso8601Date, it)?.let {
                SignatureNonce(it, iso8601Date)
            }
        }
    }

    /**
     * Holds the value produced by encryptData and the timestamp text that was signed.
     */
    data class SignatureNonce(
        val signature: String,
        val date: String
    )

    /**
     * Always rebuilds the prompt before authenticating, so the callback bound to the prompt is the
     * one given here. The Signature comes back inside the AuthenticationResult's CryptoObject.
     */
    fun getPrivateKeyEvaluating(
        appCompatActivity: AppCompatActivity,
        signature: Signature,
        result: (Results<BiometricPrompt.AuthenticationResult, BiometricError>) -> Unit
    ) {
        preparePrompt(appCompatActivity, result)
        biometricPrompt?.authenticate(
                promptInfo,
                BiometricPrompt.CryptoObject(signature)
        )
    }

    fun preparePrompt(
        appCompatActivity: AppCompatActivity,
        result: (Results<BiometricPrompt.AuthenticationResult, BiometricError>) -> Unit
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            result(Failure(BiometricError.REQUIRES_API))
            return
        }
        // Prompt callbacks run on the main executor, so result is invoked on the UI thread.
        val executor = ContextCompat.getMainExecutor(appCompatActivity.applicationContext)
        val authenticationCallback = object: BiometricPrompt.AuthenticationCallback() {
            // The platform code is mapped by toError. For example, 10 becomes ERROR_USER_CANCELED
            // carrying errString, and any code with no class becomes UNKNOWN.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                Log.d("ASD", "$errorCode :: $errString")
                result(Failure(BiometricError.toError(errorCode, errString)))
            }
            // Called when a biometric is read but not recognized; the prompt stays open for
            // another attempt, so nothing is reported yet.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Log.d("ASD", "Authentication failed for an unknown reason")
            }
            override fun onAuthenticationSucceeded(authenticationResult: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(authenticationResult)
                Log.d("ASD", "Authentication was successful")
                result(Success(authenticationResult))
            }
        }
        // A new prompt bound to this activity replaces any earlier one on every call.
        biometricPrompt = BiometricPrompt(
                appCompatActivity,
                executor,
                authenticationCallback
        ).apply { cancelAuthentication() }
    }

}
