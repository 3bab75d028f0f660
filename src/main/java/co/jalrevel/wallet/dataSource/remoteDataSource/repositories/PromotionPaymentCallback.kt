/*
 * A reusable Retrofit callback turns a promotion purchase reply into a Resource and writes it into
 * a LiveData that the caller supplies. The caller owns and observes that LiveData, and this class
 * only sets one value per completed call. Network failures become NETWORK_ERROR carrying the
 * throwable, and HTTP errors are parsed from the error body.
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

class PromotionPaymentCallback(private val liveData: MutableLiveData<Resource<PromotionPurchase>>) : Callback<Resource<PromotionPurchase>> {
    override fun onFailure(call: Call<Resource<PromotionPurchase>>, t: Throwable) {
        liveData.value = Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    override fun onResponse(call: Call<Resource<PromotionPurchase>>, response: Response<Resource<PromotionPurchase>>) {
        // The branches are tried in order, so a 2xx is handled first even though it is also below
        // 500. For example, a 404 lands in the second branch and a 503 in the third.
        when {
            response.isSuccessful -> {
                response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                liveData.value = response.body()
            }
            response.code() < 500 -> {
                val type = object : TypeToken<Resource<PromotionPurchase>>() {}.type
                val resource = WalletApplication.api.errorResource<PromotionPurchase>(response.errorBody(), type)
                resource?.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())

                liveData.value = resource!!
            }
            response.code() >= 500 -> {
                val type = object : TypeToken<Resource<PromotionPurchase>>() {}.type
                val resource = WalletApplication.api.errorResource<PromotionPurchase>(response.errorBody(), type)
                resource?.resourceStatus = ResourceStatus.SERVER_ERROR

                liveData.value = resource!!
            }
        }
    }
}
