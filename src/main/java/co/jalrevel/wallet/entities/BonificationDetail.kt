/*
 * Describes one bonus entry whose amounts are numeric strings, parsed to Float for status and
 * consumption.
 */
package co.jalrevel.wallet.entities

import co.jalrevel.wallet.ui.promotionalBalance.BonificationType

data class BonificationDetail(
    val totalAmount: String,
    val availableAmount: String,
    val expiresAt: String,
    val isAvailable: Boolean,
    val createdAt: String,
    val title: String
) {
    fun status(): BonificationType {
        // A zero available amount means USED even when isAvailable is true; otherwise isAvailable
        // decides.
        if (availableAmount.toFloat() == 0f)
            return BonificationType.USED

        return if (isAvailable) BonificationType.AVAILABLE
        else BonificationType.EXPIRED
    }

    /**
     * For example, total "5000" and available "1200" give 3800.0.
     */
    fun consumedAmount() = totalAmount.toFloat() - availableAmount.toFloat()
}
