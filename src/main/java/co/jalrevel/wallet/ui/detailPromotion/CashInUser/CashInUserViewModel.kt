/*
 * Sends a cash-in reference request through the shared API and publishes every outcome as a
 * Resource on userCashInReference, which the fragment observes. Callers start the call with
 * cashInUser. The callback later sorts the response into success, client error, server error or
 * network failure.
 */
package co.jalrevel.wallet.ui.detailPromotion.CashInUser

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.CreateUserCashinRequest
import co.jalrevel.wallet.entities.UserCashin
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CashInUserViewModel : ViewModel() {

    var userCashInReference: MutableLiveData<Resource<UserCashin>> =
        MutableLiveData()

    fun cashInUser(createUserCashinRequest: CreateUserCashinRequest) {
        val call = WalletApplication.api.getReferenceCashInUser(
            createUserCashinRequest
        )
        call.enqueue(object: Callback<Resource<UserCashin>> {
            override fun onResponse(
                call: Call<Resource<UserCashin>>,
                response: Response<Resource<UserCashin>>
            ) {
                // A 2xx response keeps the server body and only sets its status to SUCCESS.
                if (response.isSuccessful) {
                    response.body()?.resourceStatus = ResourceStatus.SUCCESS
                    userCashInReference.value = response.body()!!
                } else if (response.code() < 500) {
                    // The TypeToken keeps the generic Resource<UserCashin> type, so the error body
                    // can be parsed into it.
                    val resourceType =
                        object : TypeToken<Resource<UserCashin>>() {}.type
                    val resource =
                        WalletApplication.api.errorResource<UserCashin>(
                            response.errorBody(),
                            resourceType
                        )
                    // The status comes from the HTTP code and replaces whatever status the error
                    // body carried.
                    resource.resourceStatus =
                        ResourceStatus.applicationOrSessionError(response.code())
                    userCashInReference.value = resource as Resource<UserCashin>
                } else {
                    // Codes of 500 and above carry no payload, so the resource holds only
                    // SERVER_ERROR.
                    val resource = Resource<UserCashin>(
                        ResourceStatus.SERVER_ERROR,
                        null
                    )
                    userCashInReference.value = resource
                }
            }

            override fun onFailure(
                call: Call<Resource<UserCashin>>,
                throwable: Throwable
            ) {
                // No HTTP response was received, so the throwable is carried for the fragment to
                // show.
                val resource = Resource<UserCashin>(ResourceStatus.NETWORK_ERROR, throwable)
                userCashInReference.value = resource
            }
        })
    }
}
