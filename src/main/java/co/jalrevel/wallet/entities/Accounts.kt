/*
 * Serializable container for payment accounts and optional account settings that start as null.
 */
package co.jalrevel.wallet.entities

import co.jalrevel.wallet.extentions.asArrayList
import java.io.Serializable

class Accounts : Serializable {
    /**
     * Each read returns a new filtered list, so changes made to the result never reach the stored
     * accounts.
     */
    var paymentAccounts: ArrayList<Account> = arrayListOf()
        get() =
            field
            .filter {
                it.isIncludedOnFirstDeliver()
            }
            .asArrayList()
    var featureFlags: java.util.HashMap<String, Boolean>? = null
    var showCallOption: Boolean? = null
    var contactNumber: kotlin.String? = null
    var bonificationsDetails: BonificationsDetails? = null
    var lastUsedPaymentAccountToken: kotlin.String? = null
}
