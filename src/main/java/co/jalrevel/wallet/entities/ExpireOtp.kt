/*
 * Immutable holder of one non-null OTP code; equality compares that code.
 */
package co.jalrevel.wallet.entities

data class ExpireOtp(
    val otpCode: String
)
