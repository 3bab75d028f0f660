package co.jalrevel.wallet.entities

/**
 * The issue date of the user's identity document, as typed (dd/MM/yyyy).
 */
class IdentificationIssueDateRequest {
    var identificationIssuedAt: String = ""
}
