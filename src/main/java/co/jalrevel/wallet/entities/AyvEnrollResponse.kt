/*
 * Serializable enrollment result; both the account list and the payment account may be null.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class AyvEnrollResponse(
        val ayvAccounts: List<AyvAccount>?,
        val paymentAccount: Account?
) : Serializable {
}
