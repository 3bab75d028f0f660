/*
 * Keeps only purchases whose status is in the history set, preserving their order. Any other
 * status, including one differing only in letter case, is dropped.
 */
@file:JvmName("PromotionPurchaseFilter")

package co.jalrevel.wallet.entities

fun List<PromotionPurchase>.promotionPurchaseHistoric(): List<PromotionPurchase> {
return toMutableList().filter {
    it.status == "reverted" ||
            it.status == "delivered" ||
            it.status == "manual_charge_verification_required" ||
            it.status == "manual_delivery_validation_required" ||
            it.status == "manual_refund_verification_required" ||
            it.status == "paid" ||
            it.status == "pending"
    }
}
