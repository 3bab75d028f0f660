/*
 * Data holder wrapping a single reference code with value equality.
 */
package co.jalrevel.wallet.entities

data class ReferenceCode (
    val code: String,
)
