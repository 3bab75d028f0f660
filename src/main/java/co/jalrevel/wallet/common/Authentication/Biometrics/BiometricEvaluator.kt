/*
 * Reports how far the device supports biometric sign-in, through one shared instance per process.
 * A feature flag gates everything. After that, the API level, keyguard security and
 * BiometricManager.canAuthenticate each narrow the result. supportedBiometry is recomputed on
 * every read, so enrollment and flag changes show up, while the BiometricManager is fetched once.
 */
package co.jalrevel.wallet.common.Authentication.Biometrics

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import co.jalrevel.wallet.util.system.SystemStorage

class BiometricEvaluator private constructor(applicationContext: Context) {

    /**
     * Null if the service is not a KeyguardManager. The keyguard check is then skipped, because
     * null == false is false.
     */
    private val keyguardManager: KeyguardManager? =
            applicationContext.applicationContext.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
    fun getBiometricManager(): BiometricManager {
        return _biometricManager
    }
    /**
     * Declared without an initializer; init assigns it exactly once.
     */
    private val _biometricManager: BiometricManager
    /**
     * Read from storage on every access, so a flag change applies on the next check.
     */
    private val canCheckBiometry: Boolean
        get() = SystemStorage.getFeatureFlagByName("mobileEnableBiometryAuthenticationAndroid")

    val supportedBiometry: BiometrySupport
        get() =
            if (canCheckBiometry) {
                when {
                    // Below N the result is always None, whatever the hardware.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
                        BiometrySupport.None
                    }
                    // With no secure lock screen the answer is NotAvailable, without asking
                    // BiometricManager.
                    keyguardManager?.isKeyguardSecure == false -> {
                        BiometrySupport.NotAvailable
                    }
                    else -> {
                        // Hardware that is missing or unavailable gives NotAvailable, no enrolled
                        // biometric gives AvailableNotEnrolled, and any other code gives None.
                        when(_biometricManager.canAuthenticate()) {
                            BiometricManager.BIOMETRIC_SUCCESS -> {
                                BiometrySupport.Available
                            }
                            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                                BiometrySupport.NotAvailable
                            }
                            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                                BiometrySupport.AvailableNotEnrolled
                            }
                            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                                BiometrySupport.NotAvailable
                            }
                            else -> {
                                BiometrySupport.None
                            }
                        }
                    }
                }
            } else {
                // With the flag off, the answer is None on every device.
                BiometrySupport.None
            }

    init {
        _biometricManager = BiometricManager.from(applicationContext.applicationContext)
    }

    companion object {
        private var biometricEvaluator: BiometricEvaluator? = null

        /**
         * The first call's context builds the instance; contexts passed later are ignored.
         */
        fun shared(applicationContext: Context): BiometricEvaluator {
            if (biometricEvaluator != null) {
                return biometricEvaluator as BiometricEvaluator
            }
            return BiometricEvaluator(applicationContext).also { biometricEvaluator = it }
        }
    }
}
