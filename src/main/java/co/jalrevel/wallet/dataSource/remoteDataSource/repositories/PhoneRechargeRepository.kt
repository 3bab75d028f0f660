/*
 * Sends a phone recharge's promotion payment asynchronously and gives the caller a LiveData to
 * observe for the outcome.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.util.network.Resource

/**
 * Pays the promotion of a phone recharge; PromotionPaymentCallback sorts the reply into
 * the returned LiveData.
 */
class PhoneRechargeRepository {

    fun promotionPayment(
        promotionToken: String,
        promotionPurchaseRequest: PromotionPurchaseRequest
    ): MutableLiveData<Resource<PromotionPurchase>> {
        // A fresh LiveData for each call, so replies to earlier payments never reach this caller's
        // observers.
        val promotionPurchase = MutableLiveData<Resource<PromotionPurchase>>()
        // enqueue runs the request off the main thread.
        WalletApplication.api.promotionPayment(promotionToken, promotionPurchaseRequest)
            .enqueue(PromotionPaymentCallback(promotionPurchase))
        return promotionPurchase
    }
}
