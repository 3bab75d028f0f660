package co.jalrevel.wallet.entities

import java.io.Serializable

/**
 * The state of a card's validation charges: how many were made and how many checks were tried,
 * against the allowed maximum.
 */
class ValidationInfo : Serializable {
    var currentChargeValidationAttempts: Int = 0
    var maxAllowedValidationAttempts: Int = 0
    var validationChargesCount: Int = 0
    var creditCard: ValidationInfo? = null
}
