/*
 * Bundles a PIN reset request; only pinResetToken is non-null, so every other field may be null.
 */
package co.jalrevel.wallet.entities

data class ForgotPinRequest(
        var newPinConfirmation: String?,
        var newPin: String?,
        var pinResetToken: String,
        var tempToken: String?,
        var deviceAppSecret: String?
)
