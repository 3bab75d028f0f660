/*
 * Extends UserData to save credentials into UserStorage; Java callers see these functions on
 * UserDataExt.
 */
@file:JvmName("UserDataExt")

package co.jalrevel.wallet.entities

import android.content.Context
import co.jalrevel.wallet.R
import co.jalrevel.wallet.extentions.guard
import co.jalrevel.wallet.util.system.UserStorage

// Stores the device secret and session token when both are present, otherwise only the auth token.
fun UserData.saveAuthData() {
    // Destructuring goes ahead only when both values are present; otherwise the run block writes
    // authToken and returns early, leaving the stored device secret and session token untouched.
    val (deviceAppSecret, sessionToken) = guard(
        deviceAppSecret,
        sessionToken
    ).unwrapped ?: run {
        UserStorage.setAuthToken(authToken)
        return
    }
    UserStorage.setDeviceAppSecret(deviceAppSecret)
    UserStorage.setSessionToken(sessionToken)
}

/**
 * The name of the user's identification type (CC, CE, TI, PA) as the sign-up form lists it, or the
 * code itself when it is another one.
 */
fun UserData.identificationTypeUI(context: Context?): String = when (identificationType) {
    "CC" -> context?.getString(R.string.national_id_card)
    "CE" -> context?.getString(R.string.foreign_id_card)
    "TI" -> context?.getString(R.string.id_card)
    "PA" -> context?.getString(R.string.passport)
    else -> null
} ?: identificationType.orEmpty()
