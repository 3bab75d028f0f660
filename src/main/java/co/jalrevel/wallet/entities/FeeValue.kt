/*
 * Carries a fee quote: base amount, fee charged, total to pay and a message.
 */
package co.jalrevel.wallet.entities

import java.math.BigDecimal

data class FeeValue(
        var amount: BigDecimal,
        var total: BigDecimal, // total a pagar
        var fee: BigDecimal,
        var message: String
)
