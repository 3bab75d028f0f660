/*
 * Response body wrapping the list of the user's bills.
 */
package co.jalrevel.wallet.entities.bills

data class BillResponse(
    val bills: List<BillModel>
)
