/*
 * Request body carrying the new name when a bill is updated.
 */
package co.jalrevel.wallet.entities.bills

data class BillUpdateRequest(
    /**
     * Name for the bill
     */
    val name: String
)
