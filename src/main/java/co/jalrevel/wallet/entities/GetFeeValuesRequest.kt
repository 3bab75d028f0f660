/*
 * Groups a payment account token, an integer amount and a promotion token.
 */
package co.jalrevel.wallet.entities

data class GetFeeValuesRequest(
    var paymentAccountToken: String,
    var amount: Int,
    var promotionToken: String
)
