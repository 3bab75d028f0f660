/*
 * Holds one bill's details as mutable nullable properties, each starting null until a caller
 * assigns it.
 */
package co.jalrevel.wallet.entities

class BillInfo {
    var serviceProvider: String? = null
    var referenceNumber: String? = null
    var amount: String? = null
    var limitDate: String? = null
    var canRegisterBill: Boolean? = null
    var billName: String? = null
    var isBillRegistered: Boolean? = null
    /**
     * An Int, while amount is a String, so comparing them needs a conversion.
     */
    var maxAmount: Int? = null
    var messageForExceededAmount: String? = null
}
