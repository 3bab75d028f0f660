/*
 * Holds a card's number, security code, expiry month and year, and cardholder.
 */
package co.jalrevel.wallet.entities

data class TokenizerMPRequest(
    var card_number: String,
    var security_code: String,
    var expiration_month: Int,
    var expiration_year: Int,
    var cardholder: CardHolderMP,
)
