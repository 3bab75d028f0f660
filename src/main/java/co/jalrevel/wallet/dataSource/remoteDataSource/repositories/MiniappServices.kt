/*
 * Requests a miniapp's info and its payment info through WalletApplication.api, each publishing
 * its result into a new MutableLiveData that is returned before the request completes. Both sort
 * responses alike: a 2xx body becomes SUCCESS, a status below 500 is rebuilt from the error body
 * with a status from applicationOrSessionError, 500 and above becomes SERVER_ERROR without data,
 * and a transport failure becomes NETWORK_ERROR holding the Throwable. The payment-info path adds
 * one special case, turning HTTP 409 into REJECTED_ATTEMPTS.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.MiniappInfo
import co.jalrevel.wallet.entities.MiniappPaymentInfoRequest
import co.jalrevel.wallet.entities.MiniappPaymentInfoResponse
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class MiniappServices {

    fun getMiniappInfo(miniappId: String): MutableLiveData<Resource<MiniappInfo>> {
        val miniappInfoResource  = MutableLiveData<Resource<MiniappInfo>>()
        WalletApplication.api.getMiniappInfo(miniappId).enqueue(object : Callback<Resource<MiniappInfo>> {

            override fun onResponse(call: Call<Resource<MiniappInfo>>, response: Response<Resource<MiniappInfo>>) {
                miniappInfoResource.value = onRequestMiniappInfoSuccess(response)
            }

            override fun onFailure(call: Call<Resource<MiniappInfo>>, t: Throwable) {
                // Failures are wrapped inline instead of through a helper; the Throwable travels
                // inside the Resource so the observer can inspect it.
                miniappInfoResource.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })
        return miniappInfoResource
    }

    private fun onRequestMiniappInfoSuccess(response: Response<Resource<MiniappInfo>>): Resource<MiniappInfo> {
        if (response.isSuccessful) {
            val resultResource = response.body()
            resultResource?.resourceStatus = ResourceStatus.SUCCESS
            return response.body()!!
        }
        // Reached only for non-2xx codes, since the success branch returns; for example, a 404 has
        // its error body parsed, while a 502 falls through to SERVER_ERROR.
        if (response.code() < 500) {
            val resourceType = object : TypeToken<Resource<MiniappInfo>>() {}.type
            val resultResource = WalletApplication.api.errorResource<MiniappInfo>(response.errorBody(), resourceType)
            resultResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            return resultResource
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * The request object is sent as given; the returned LiveData stays empty until one of the two
     * callbacks runs.
     */
    fun getMiniappPaymentInfo(miniappPaymentInfoRequest: MiniappPaymentInfoRequest): MutableLiveData<Resource<MiniappPaymentInfoResponse>> {
        val miniappInfoResource  = MutableLiveData<Resource<MiniappPaymentInfoResponse>>()
        WalletApplication.api.getInfoPaymentRequest(miniappPaymentInfoRequest).enqueue(object : Callback<Resource<MiniappPaymentInfoResponse>> {

            override fun onResponse(call: Call<Resource<MiniappPaymentInfoResponse>>, response: Response<Resource<MiniappPaymentInfoResponse>>) {
                miniappInfoResource.value = onRequestPaymentInfoSuccess(response)
            }

            override fun onFailure(call: Call<Resource<MiniappPaymentInfoResponse>>, t: Throwable) {
                miniappInfoResource.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })
        return miniappInfoResource
    }

    private fun onRequestPaymentInfoSuccess(response: Response<Resource<MiniappPaymentInfoResponse>>): Resource<MiniappPaymentInfoResponse> {
        if (response.isSuccessful) {
            val resultResource = response.body()
            resultResource?.resourceStatus = ResourceStatus.SUCCESS
            return response.body()!!
        }
        if (response.code() < 500) {
            val resourceType = object : TypeToken<Resource<MiniappPaymentInfoResponse>>() {}.type
            val resultResource = WalletApplication.api.errorResource<MiniappPaymentInfoResponse>(response.errorBody(), resourceType)
            // Example: a 409 still has its error body parsed, but its status is forced to
            // REJECTED_ATTEMPTS instead of going through applicationOrSessionError, while a 400
            // takes the usual path.
            if (response.code() == 409) {
                resultResource.resourceStatus = ResourceStatus.REJECTED_ATTEMPTS
            }
            else {
                resultResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            }
            return resultResource
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }
}
