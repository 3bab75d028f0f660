/*
 * Sends a second promotion payment through the app-wide API and reports the outcome through
 * LiveData. The caller gets the LiveData at once, and one Resource is published when Retrofit's
 * callback fires. A 2xx response with data counts as success, and a 2xx response without data
 * counts as an application error. A transport failure becomes a network error, and non-2xx codes
 * go through the helper below.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.entities.PromotionPurchaseRequest
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SecondPaymentMethodRepository {

    fun postSecondPromotionPayment(
        promotionToken: String?,
        promotionPurchaseRequest: PromotionPurchaseRequest?
    ): MutableLiveData<Resource<PromotionPurchase>> {

        // Created per call, so each payment attempt has its own observable result that nothing
        // else writes to.
        val promotionPurchase = MutableLiveData<Resource<PromotionPurchase>>()

        WalletApplication.api.secondPromotionPayment(promotionToken, promotionPurchaseRequest)
            .enqueue(object : Callback<Resource<PromotionPurchase>> {
                override fun onFailure(call: Call<Resource<PromotionPurchase>>, t: Throwable) {
                    // On Android, Retrofit runs enqueue callbacks on the main thread, which
                    // setting value directly requires.
                    promotionPurchase.value = Resource(
                        ResourceStatus.NETWORK_ERROR,
                        t
                    )
                }

                override fun onResponse(
                    call: Call<Resource<PromotionPurchase>>,
                    response: Response<Resource<PromotionPurchase>>
                ) {
                    if (response.isSuccessful) {
                        // A 2xx with an empty body, or a body whose data is null, is still treated
                        // as a failure.
                        if (response.body() != null && response.body()!!.data != null) {
                            // Overwrites whatever status was deserialized, so observers can rely
                            // on SUCCESS.
                            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                            promotionPurchase.value = response.body()!!
                        } else
                            promotionPurchase.value =
                                Resource(
                                    ResourceStatus.APPLICATION_ERROR,
                                    null
                                )
                    } else promotionPurchase.value =
                        onSecondPromotionPaymentResponse(response)
                }
            })

        // Still empty here, because the request is asynchronous and observers only get a value
        // once a callback runs.
        return promotionPurchase
    }

    /**
     * Builds the error resource for an unsuccessful payment response: codes below 500 are parsed from the
     * error body, anything else is reported as a server error.
     */
    internal fun onSecondPromotionPaymentResponse(response: Response<Resource<PromotionPurchase>>): Resource<PromotionPurchase> {
        return if (response.code() < 500) {
            val type = object : TypeToken<Resource<Promotions.Data>>() {}.type
            val liveResource: Resource<PromotionPurchase> =
                WalletApplication.api.errorResource(response.errorBody(), type)
            // Replaces the parsed status with one chosen from the HTTP code.
            liveResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            liveResource
        } else {
            Resource(
                ResourceStatus.SERVER_ERROR,
                null
            )
        }
    }
}
