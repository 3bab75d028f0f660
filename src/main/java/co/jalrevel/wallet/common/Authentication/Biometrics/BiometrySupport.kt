/*
 * Defines a sealed set of biometric availability states, each a singleton object, plus
 * string-resource getters for prompt and error texts that all states share. Each getter returns
 * the same resource whatever the state, so only the object's type tells the cases apart.
 */
package co.jalrevel.wallet.common.Authentication.Biometrics

import android.content.Context
import androidx.annotation.StringRes
import co.jalrevel.wallet.R

sealed class BiometrySupport {

    object Available : BiometrySupport()
    object NotAvailable : BiometrySupport()
    object AvailableNotEnrolled : BiometrySupport()
    object None : BiometrySupport()
    object LockedOut : BiometrySupport()

    @get:StringRes
    val useBiometricMessage: Int
        get() {
            return R.string.use_fingerprint_to_renew_session
        }

    @get:StringRes
    val biometricReadErrorTitle: Int
        get() {
            return R.string.exceed_intents_read_touch_id_title
        }

    @get:StringRes
    val biometricReadErrorMessage: Int
        get() {
            return R.string.exceed_intents_read_fingerprint_message
        }

    @get:StringRes
    val title: Int
        get() {
            return R.string.enable_touch_id
        }

    /**
     * Member extension, so it can be called on a resource id only inside BiometrySupport or in a
     * with-scope on one of its states.
     */
    fun Int.toText(context: Context): String {
        return context.getString(this)
    }

    @get:StringRes
    val message: Int
        get() {
            return R.string.regist_your_fingerprint
        }
}
