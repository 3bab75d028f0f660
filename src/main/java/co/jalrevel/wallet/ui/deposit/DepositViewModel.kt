/*
 * A thin ViewModel that passes promotion payments to DepositRepository and returns its LiveData.
 */
package co.jalrevel.wallet.ui.deposit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.DepositRepository
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.util.network.Resource

/**
 * The default repository lets the model be created without a factory too.
 */
class DepositViewModel(
    private val depositRepository: DepositRepository = DepositRepository()
) : ViewModel() {

    /**
     * The model stores nothing, so each call returns whatever the repository returns, and the
     * caller must observe that LiveData for the payment's Resource.
     */
    fun promotionPayment(
        promotionToken: String,
        promotionPurchaseRequest: PromotionPurchaseRequest
    ): MutableLiveData<Resource<PromotionPurchase>> {
        return depositRepository.promotionPayment(promotionToken, promotionPurchaseRequest)
    }
}
