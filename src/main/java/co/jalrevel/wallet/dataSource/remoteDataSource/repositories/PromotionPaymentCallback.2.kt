/*
 * A Retrofit callback for a promotion purchase that writes its result into the LiveData handed to
 * its constructor, so whoever holds that LiveData sees the outcome of the call it is enqueued on.
 * A 2xx body is marked SUCCESS, and a status below 500 takes its status from
 * applicationOrSessionError. A code of 500 or above keeps the parsed error body but is marked
 * SERVER_ERROR, and a transport failure becomes NETWORK_ERROR.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.PromotionPurchase
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PromotionPaymentCallback(private val liveResource: MutableLiveData<Resource<PromotionPurchase>>)
    : Callback<Resource<PromotionPurchase>> {

    override fun onResponse(
        call: Call<Resource<PromotionPurchase>>,
        response: Response<Resource<PromotionPurchase>>
    ) {
        if (response.isSuccessful) {
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            // The body object itself is published after its status is set, so observers get the
            // same instance Retrofit produced.
            liveResource.value = response.body()
        } else {
            val resourceType = object : TypeToken<Resource<PromotionPurchase>>() {}.type
            if (response.code() < 500) {
                val resultResource = WalletApplication.api.errorResource(response.errorBody(), resourceType)
                resultResource.resourceStatus =
                    ResourceStatus.applicationOrSessionError(response.code())
                liveResource.value = resultResource
            } else if (response.code() >= 500) {
                // The error body is parsed here too, so observers of a 500-level failure receive
                // its content along with the SERVER_ERROR status.
                val resultResource = WalletApplication.api.errorResource(response.errorBody(), resourceType)
                resultResource.resourceStatus = ResourceStatus.SERVER_ERROR
                liveResource.value = resultResource
            }
        }
    }

    override fun onFailure(call: Call<Resource<PromotionPurchase>>, t: Throwable) {
        liveResource.value = Resource(ResourceStatus.NETWORK_ERROR, t)
    }
}
