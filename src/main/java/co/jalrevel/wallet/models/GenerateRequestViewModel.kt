/*
 * Asks the shared application API to confirm a P2P transfer message at the given URL and publishes
 * the outcome in alertData. Every callback path sets a value: SUCCESS on a successful body, a
 * parsed error body for codes below 500, SERVER_ERROR for 500 and up, and NETWORK_ERROR carrying
 * the throwable when the call itself fails.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ViewModel for GenerateRequest screen
 */
class GenerateRequestViewModel : ViewModel() {

    /**
     * Observers must watch this same instance, because results are set on whatever object the
     * property holds when the callback runs.
     */
    var alertData = MutableLiveData<Resource<Void>>()

    fun confirmSendMessageTransferP2P(url: String) {
        WalletApplication.api.confirmSendMessageTransferP2P(url)
            .enqueue(object : Callback<Resource<Void>> {
                override fun onResponse(call: Call<Resource<Void>>, response: Response<Resource<Void>>) {
                    if (response.isSuccessful) {
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                        alertData.setValue(response.body())
                    } else if (response.code() < 500) {
                        // This local alertData shadows the property, so the property is reached
                        // through this@GenerateRequestViewModel below. The error body is parsed
                        // without a type and then cast to Resource of Void.
                        val alertData = WalletApplication.api.errorResource(response.errorBody())
                        alertData?.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                        this@GenerateRequestViewModel.alertData.setValue(alertData as Resource<Void>)
                    } else {
                        val resource = Resource<Void>(ResourceStatus.SERVER_ERROR, null)
                        this@GenerateRequestViewModel.alertData.setValue(resource)
                    }
                }

                override fun onFailure(call: Call<Resource<Void>>, throwable: Throwable) {
                    // Transport failures still notify observers, with the throwable kept in the
                    // Resource.
                    val resource = Resource<Void>(ResourceStatus.NETWORK_ERROR, throwable)
                    alertData.setValue(resource)
                }
            })
    }
}
