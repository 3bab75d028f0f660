/*
 * Keeps only purchases whose status is in the history set, preserving their order. Any other
 * status, including one differing only in letter case, is dropped.
 */
package co.jalrevel.wallet.entities

object PromotionPurchaseFilter {
fun promotionPurchaseHistoric(list: List<PromotionPurchase>): List<PromotionPurchase> {
return list.toMutableList().filter {
    it.status == "reverted" ||
            it.status == "delivered" ||
            it.status == "manual_charge_verification_required" ||
            it.status == "manual_delivery_validation_required" ||
            it.status == "manual_refund_verification_required" ||
            it.status == "paid" ||
            it.status == "pending"
    }
}
}
