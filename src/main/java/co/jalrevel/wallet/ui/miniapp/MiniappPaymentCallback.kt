package co.jalrevel.wallet.ui.miniapp

import co.jalrevel.wallet.entities.PromotionPurchase

/**
 * Told by a payment screen when a payment succeeded and its purchase has a details page to show.
 */
interface MiniappPaymentCallback {
    fun successfulResponse(purchase: PromotionPurchase)
}
