/*
 * Serializable holder for a bonus amount, its label, its status type and a mutable selection flag.
 */
package co.jalrevel.wallet.ui.promotionalBalance

import java.io.Serializable

data class BonificationQuantity(
    var quantity: String,
    var text: String,
    var type: BonificationType,
    var isSelected:Boolean = false
) : Serializable
