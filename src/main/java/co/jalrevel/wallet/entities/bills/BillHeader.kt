/*
 * A bills list row whose isHeader is fixed to true.
 */
package co.jalrevel.wallet.entities.bills

class BillHeader(
    override val name: String,
    override val isPaymentAvailable: Boolean
) : BillSection {
    override val isHeader: Boolean = true
}
