/*
 * Holds what a password reset sends: the new password twice, a reset token and a temporary token.
 */
package co.jalrevel.wallet.entities

data class ForgotPasswordData(
    var newPasswordConfirmation: String,
    var newPassword: String,
    var passwordResetToken: String,
    var tempToken: String
) {
    companion object {
        /**
         * Passes the arguments in constructor order, so code becomes passwordResetToken.
         */
        fun create(
            confirmNewPassword: String,
            password: String,
            code: String,
            tempToken: String
        ) = ForgotPasswordData(
            confirmNewPassword,
            password,
            code,
            tempToken
        )
    }
}
