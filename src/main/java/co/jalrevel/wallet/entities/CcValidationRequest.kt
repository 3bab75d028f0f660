package co.jalrevel.wallet.entities

/**
 * The amount of the validation charge as the user read it on the card statement.
 */
data class CcValidationRequest(
    var verificationCode: Int?
)
