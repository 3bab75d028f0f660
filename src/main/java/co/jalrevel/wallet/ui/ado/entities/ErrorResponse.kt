/*
 * Carries one nullable error text taken from an error reply.
 */
package co.jalrevel.wallet.ui.ado.entities

data class ErrorResponse(
    val error: String?
)
