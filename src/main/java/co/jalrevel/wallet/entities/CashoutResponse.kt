/*
 * Cashout amounts, fee and total as strings; message defaults to null.
 */
package co.jalrevel.wallet.entities

data class CashoutResponse(
        var amount: String,
        var fee: String,
        var total: String,
        var takeFeeFromAmount: Boolean,
        var message: String? = null
)
