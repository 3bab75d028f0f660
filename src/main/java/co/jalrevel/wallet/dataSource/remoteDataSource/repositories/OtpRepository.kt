/*
 * Asks the server to expire an OTP and publishes the outcome into responseOtp, a single LiveData
 * owned by the repository instead of one per call. Every expire call writes to that same field, so
 * observers see only the latest result to arrive. Responses are sorted by status code, with 418
 * treated as its own case.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.ExpireOtp
import co.jalrevel.wallet.entities.OtpResponse
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpRepository {

    val responseOtp = MutableLiveData<Resource<OtpResponse>>()

    fun expire(expireOtp: ExpireOtp) {
        val call = WalletApplication.api.expire(expireOtp)
        call.enqueue(object : Callback<Resource<OtpResponse>> {
            override fun onResponse(
                call: Call<Resource<OtpResponse>>,
                response: Response<Resource<OtpResponse>>
            ) {
                responseOtp.value = success(response)
            }

            override fun onFailure(call: Call<Resource<OtpResponse>>, t: Throwable) {
                responseOtp.value = failure(t)
            }
        })
    }

    private fun success(response: Response<Resource<OtpResponse>>): Resource<OtpResponse> {
        if (response.isSuccessful) {
            response.body()?.resourceStatus = ResourceStatus.SUCCESS
            return response.body()!!
        } else {
            val resourceType = object : TypeToken<Resource<OtpResponse>>() {}.type
            if (response.code() < 500) {
                // Client errors are parsed by errorResourceWithAlertData, which takes no type
                // token and yields a nullable Resource, so its status is set through safe calls.
                val resultResource = WalletApplication.api.errorResourceWithAlertData<OtpResponse>(response.errorBody())
                // Example: a 418 marks the result SEND_MESSAGE_NEW_USER, while any other code
                // below 500, such as 401, takes its status from applicationOrSessionError.
                if(response.code() != 418){
                    resultResource?.resourceStatus =
                        ResourceStatus.applicationOrSessionError(response.code())
                }else{
                    resultResource?.resourceStatus =
                        ResourceStatus.SEND_MESSAGE_NEW_USER
                }
                return resultResource!!
            } else if (response.code() >= 500) {
                // Unlike the repositories above, server errors here still parse the error body, so
                // the Resource keeps its content while its status is forced to SERVER_ERROR.
                val resultResource = WalletApplication.api.errorResource<OtpResponse>(response.errorBody(),resourceType)
                resultResource.resourceStatus = ResourceStatus.SERVER_ERROR
                return resultResource
            }
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    private fun failure(t: Throwable): Resource<OtpResponse> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }
}
