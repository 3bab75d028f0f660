/*
 * Passes the promotion token and the purchase request through to PhoneRechargeRepository unchanged
 * and returns the repository's LiveData of Resource<PromotionPurchase>. The model keeps no state,
 * so each result lives only in that LiveData.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.PhoneRechargeRepository
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class PhoneRechargeViewModel @Inject constructor(
    private val phoneRechargeRepository: PhoneRechargeRepository
) : ViewModel() {

    fun promotionPayment(
        promotionToken: String,
        promotionPurchaseRequest: PromotionPurchaseRequest
    ): MutableLiveData<Resource<PromotionPurchase>> {
        return phoneRechargeRepository.promotionPayment(promotionToken, promotionPurchaseRequest)
    }
}
