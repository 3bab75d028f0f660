/*
 * Forwards two calls to TransactionsRepository: a lookup of one transaction by token, returned as
 * a PromotionPurchase, and a refresh that yields a TransactionsResponse. Both return the
 * repository's LiveData untouched, and the model holds no results of its own.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.TransactionsRepository
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.TransactionsResponse
import co.jalrevel.wallet.util.network.Resource
import javax.inject.Inject

class TransactionsViewModel @Inject constructor(
    private val transactionsRepository: TransactionsRepository
) : ViewModel() {

    fun getTransaction(token: String): MutableLiveData<Resource<PromotionPurchase>> {
        return transactionsRepository.getTransaction(token)
    }

    fun refreshTransactions(): MutableLiveData<Resource<TransactionsResponse>> {
        return transactionsRepository.refreshTransactions()
    }
}
