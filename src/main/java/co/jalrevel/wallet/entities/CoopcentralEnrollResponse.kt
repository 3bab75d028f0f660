/*
 * Serializable pair of a nullable AyvAccount list and a nullable payment Account.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class CoopcentralEnrollResponse(
    val ayvAccounts: List<AyvAccount>?,
    val paymentAccount: Account?
): Serializable
