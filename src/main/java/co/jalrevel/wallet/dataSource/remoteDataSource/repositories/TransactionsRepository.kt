/*
 * Fetches either a single promotion purchase by token or the full transaction list from the wallet
 * API. Each result reaches the caller through a fresh MutableLiveData that is filled when the
 * enqueued call completes. Both calls map responses the same way: 2xx is stamped SUCCESS, 4xx
 * error bodies are parsed and given a status from applicationOrSessionError, 5xx becomes
 * SERVER_ERROR and transport failures become NETWORK_ERROR. Only a successful list refresh touches
 * local state. It sorts the purchases newest first in place and saves them to UserStorage before
 * the Resource is published, so observers and storage see the same order.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.TransactionsResponse
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.UserStorage
import com.google.gson.reflect.TypeToken
import javax.inject.Singleton
import org.joda.time.format.ISODateTimeFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps no fields; shared state lives in WalletApplication.api and UserStorage.
 */
@Singleton
class TransactionsRepository {

    /**
     * Passes the token to the API unchanged; the fetched purchase is never cached locally.
     */
    fun getTransaction(token: String): MutableLiveData<Resource<PromotionPurchase>> {
        val promotionPurchaseResponse = MutableLiveData<Resource<PromotionPurchase>>()
        val request = WalletApplication.api.getTransaction(token)
        request.enqueue(object : Callback<Resource<PromotionPurchase>> {
            override fun onResponse(call: Call<Resource<PromotionPurchase>>, response: Response<Resource<PromotionPurchase>>) {
                promotionPurchaseResponse.value = getTransactionSuccess(response)
            }

            override fun onFailure(call: Call<Resource<PromotionPurchase>>, t: Throwable) {
                promotionPurchaseResponse.value = getTransactionFailure(t)
            }
        })
        return promotionPurchaseResponse
    }

    private fun getTransactionFailure(t: Throwable): Resource<PromotionPurchase> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    /**
     * Unlike the list refresh, leaves UserStorage unchanged on success; a 2xx response with no
     * body throws through the !! operators.
     */
    private fun getTransactionSuccess(response: Response<Resource<PromotionPurchase>>): Resource<PromotionPurchase> {
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            return response.body()!!

        } else {
            if (response.code() < 500) {
                val type = object : TypeToken<Resource<PromotionPurchase>>() {}.type
                val resource = WalletApplication.api.errorResource<PromotionPurchase>(response.errorBody(), type)
                resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return resource
            } else {
                return Resource(ResourceStatus.SERVER_ERROR, null)
            }
        }
    }

    /**
     * Returns the LiveData at once; observers receive the Resource only after
     * onRefreshTransactionsSuccess has also saved the list to storage.
     */
    fun refreshTransactions(): MutableLiveData<Resource<TransactionsResponse>> {
        val transactionsResource = MutableLiveData<Resource<TransactionsResponse>>()
        val request = WalletApplication.api.getTransactions()

        request.enqueue(object : Callback<Resource<TransactionsResponse>> {
            override fun onResponse(call: Call<Resource<TransactionsResponse>>, response: Response<Resource<TransactionsResponse>>) {
                transactionsResource.value = onRefreshTransactionsSuccess(response)
            }

            override fun onFailure(call: Call<Resource<TransactionsResponse>>, t: Throwable) {
                transactionsResource.value = onRefreshTransactionsFailure(t)
            }
        })
        return transactionsResource
    }


    private fun onRefreshTransactionsFailure(t: Throwable): Resource<TransactionsResponse> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    private fun onRefreshTransactionsSuccess(response: Response<Resource<TransactionsResponse>>): Resource<TransactionsResponse> {
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            // Sorting inside updateStorage reorders this same list object, so the returned body
            // also carries the purchases newest first.
            val promotionPurchases = response.body()!!.data!!.promotionPurchases
            updateStorage(promotionPurchases)
            return response.body()!!

        } else {
            if (response.code() < 500) {
                val type = object : TypeToken<Resource<TransactionsResponse>>() {}.type
                val resource = WalletApplication.api.errorResource<TransactionsResponse>(response.errorBody(), type)
                resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                return resource
            } else {
                return Resource(ResourceStatus.SERVER_ERROR, null)
            }
        }
    }


    /**
     * Parses both createdAt values as ISO 8601 on every comparison. If A is later than B, the
     * comparator returns -1 and A is placed first. Equal instants return 0, and sortWith is
     * stable, so those keep the order in which they were received. A createdAt that does not parse
     * throws, and the save does not happen.
     */
    private fun updateStorage(promotionPurchases: ArrayList<PromotionPurchase>) {
        // Newest purchases first
        promotionPurchases.sortWith(Comparator { thisPromotion, anotherPromotion ->
            val thisPromotionCreatedAt = ISODateTimeFormat.dateTimeParser().parseDateTime(thisPromotion.createdAt)
            val anotherPromotionCreatedAt = ISODateTimeFormat.dateTimeParser().parseDateTime(anotherPromotion.createdAt)
            if (anotherPromotionCreatedAt.isBefore(thisPromotionCreatedAt)) -1 else if (thisPromotionCreatedAt.isBefore(anotherPromotionCreatedAt)) 1 else 0
        })

        // Replaces the stored transactions with the sorted list in one write.
        UserStorage.setTransactions(promotionPurchases)
    }
}
