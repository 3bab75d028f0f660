package co.jalrevel.wallet.entities.bills

/**
 * A row of the bills list: a bill or a header.
 */
interface BillSection {
    val name: String
    val isPaymentAvailable: Boolean
    val isHeader: Boolean
}
