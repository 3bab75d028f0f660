/*
 * Serializable bill record with its display name, provider details, payment reference and token
 * for later operations. It implements BillSection, so bills can sit in a list alongside header
 * entries. The name is the only mutable text field, and only the name can be changed after
 * construction.
 */
package co.jalrevel.wallet.entities.bills

import java.io.Serializable

data class BillModel(
    /** Bill name provided by user */
    override var name: String,
    var type: Int? = null,
    /** Icon to load for the bill */
    val iconUrl: String,
    /** Date when bill was paid */
    val lastPaymentDate: String?,
    /**
     * Bill logo like: EPM, EEB, Gas Etc (or name if cannot load the logo)
     */
    val serviceProviderTitle: String,
    /**
     * Bill value like: electrificadora de la costa
     * This describes the bill
     */
    val serviceProvider: String,
    /**  Code required to pay the bill */
    val referenceNumber: String,
    /** If the bill can be paid with jalrevel */
    override val isPaymentAvailable: Boolean,
    /** If the bill is enabled or not */
    val isEnabled: Boolean,
    /** Token required for bill operations */
    val billToken: String
) : BillSection, Serializable
{
    // Always false for a bill, so consumers of BillSection can tell bill rows apart from header
    // rows.
    override val isHeader: Boolean
        get() = false
}
