/*
 * Sends an identification issue date to an enrollment endpoint and publishes the result through
 * one long-lived LiveData that callers observe. enroll queues the call asynchronously, and
 * Retrofit routes the reply to success or failure. Those two methods wrap the reply as a Resource
 * tagged with a ResourceStatus chosen from the HTTP code. Because ticketResource is a single
 * shared field, each enroll call overwrites the previous result, so observers see whichever reply
 * arrives last.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.CoopcentralEnrollRequest
import co.jalrevel.wallet.entities.CoopcentralEnrollResponse
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoopcentralRepository {

    /**
     * Holds no value until the first call finishes. It is set directly from the Retrofit
     * callbacks, so those callbacks must run on the main thread.
     */
    val ticketResource: MutableLiveData<Resource<CoopcentralEnrollResponse>> = MutableLiveData()

    fun enroll(identityIssueDate: IdentificationIssueDateRequest?) = enroll(WalletApplication.api.coopcentralEnroll(identityIssueDate))

    fun enroll(request: CoopcentralEnrollRequest) = enroll(WalletApplication.api.coopcentralEnroll(request))

    private fun enroll(call: Call<Resource<CoopcentralEnrollResponse>>) {
        call.enqueue(object : Callback<Resource<CoopcentralEnrollResponse>> {
            override fun onResponse(call: Call<Resource<CoopcentralEnrollResponse>>, response: Response<Resource<CoopcentralEnrollResponse>>) {
                ticketResource.value = success(response)
            }

            override fun onFailure(call: Call<Resource<CoopcentralEnrollResponse>>, t: Throwable) {
                ticketResource.value = failure(t)
            }
        })
    }

    private fun success(response: Response<Resource<CoopcentralEnrollResponse>>): Resource<CoopcentralEnrollResponse> {
        return if (response.isSuccessful) {
            // A 2xx reply must carry a body: the safe call skips tagging a null body, but the next
            // line throws on it.
            response.body()?.resourceStatus = ResourceStatus.SUCCESS
            response.body()!!
        } else {
            // The anonymous TypeToken subclass keeps the full generic type, so errorResource can
            // parse the error body as Resource<CoopcentralEnrollResponse> despite erasure.
            val type = object : TypeToken<Resource<CoopcentralEnrollResponse>>() {}.type

            when {
                response.code() < 500 -> {
                    val resource = WalletApplication.api.errorResource<CoopcentralEnrollResponse>(response.errorBody(), type)

                    // Example: a 428 becomes WRONG_SENDED_DATA and a 422 becomes
                    // SEND_MESSAGE_NEW_USER. Any other code below 500, such as 401, is mapped by
                    // applicationOrSessionError.
                    when (response.code()) {
                        428 -> {
                            resource?.resourceStatus = ResourceStatus.WRONG_SENDED_DATA
                        }
                        422 -> {
                            resource?.resourceStatus = ResourceStatus.SEND_MESSAGE_NEW_USER
                        }
                        else -> {
                            resource?.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                        }
                    }

                    // This throws if the error body could not be parsed into a resource.
                    resource!!
                }
                response.code() >= 500 -> {
                    // Server errors still parse the error body, so its contents are kept alongside
                    // the SERVER_ERROR status.
                    val resource = WalletApplication.api.errorResource<CoopcentralEnrollResponse>(response.errorBody(), type)
                    resource!!.resourceStatus = ResourceStatus.SERVER_ERROR
                    resource
                }
                else -> Resource(ResourceStatus.SERVER_ERROR, null)
            }
        }
    }

    private fun failure(t: Throwable): Resource<CoopcentralEnrollResponse> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }
}
