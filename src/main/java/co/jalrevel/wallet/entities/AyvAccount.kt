/*
 * Serializable account entry with an identification, an optional name and a text balance.
 */
package co.jalrevel.wallet.entities

import java.io.Serializable

data class AyvAccount(
        val identification: String,
        val name: String?,
        val balance: String
): Serializable {
}
