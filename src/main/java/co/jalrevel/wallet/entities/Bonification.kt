/*
 * Groups a category's bonification details with counts of available, used and expired entries.
 */
package co.jalrevel.wallet.entities

data class Bonification(
    val totalAvailableAmount: String,
    val available: Int,
    val used: Int,
    val expired: Int,
    val category: String,
    val bonificationList: List<BonificationDetail>
)
