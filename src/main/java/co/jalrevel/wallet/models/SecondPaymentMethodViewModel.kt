/*
 * Forwards a second promotion payment to SecondPaymentMethodRepository and returns the
 * repository's LiveData, so the caller observes the outcome there.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.SecondPaymentMethodRepository
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class SecondPaymentMethodViewModel @Inject constructor(
    private val secondPaymentMethodRepository: SecondPaymentMethodRepository
) : ViewModel() {

    /**
     * Both arguments are nullable and are passed on unchecked, so a missing token or request is
     * left to the repository.
     */
    fun postSecondPromotionPayment(
        promotionToken: String?,
        promotionPurchaseRequest: PromotionPurchaseRequest?
    ): MutableLiveData<Resource<PromotionPurchase>> {
        return secondPaymentMethodRepository.postSecondPromotionPayment(
            promotionToken, promotionPurchaseRequest
        )
    }
}
