/*
 * Response body holding the total number of bills as one count.
 */
package co.jalrevel.wallet.entities.bills

data class BillCountResponse(
    /** Total number of bills */
    val billsCount: Int
)
