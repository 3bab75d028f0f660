/*
 * Sends the password-recovery request asynchronously through the app's Retrofit API and publishes
 * the result as one Resource<UserData> in userDataInfo. The fragment calls onClickRecovery and
 * observes that LiveData. Each call replaces the previous value.
 */
package co.jalrevel.wallet.ui.authenticate.ForgotPassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.ForgotPasswordData
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordViewModel : ViewModel() {

    /**
     * Holds only the latest result; an observer that attaches later receives that value.
     */
    var userDataInfo: MutableLiveData<Resource<UserData>> = MutableLiveData()

    /**
     * A 2xx response has its body marked SUCCESS. A 4xx response such as 401 has its error body
     * parsed and its status set by applicationOrSessionError(401). A response of 500 or above
     * becomes SERVER_ERROR with no data. A transport failure becomes NETWORK_ERROR.
     */
    fun onClickRecovery(forgotPasswordData: ForgotPasswordData) {
        val loginCall = WalletApplication.api.recoveryPassword(forgotPasswordData)
        loginCall.enqueue(object : Callback<Resource<UserData>> {
            override fun onResponse(call: Call<Resource<UserData>>, response: Response<Resource<UserData>>) {
                if (response.isSuccessful) {
                    response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                    userDataInfo.value = response.body()
                } else  {
                    if (response.code() < 500) {
                        // The TypeToken keeps the generic type so the error converter can build a
                        // Resource<UserData> despite type erasure.
                        val resourceType = object : TypeToken<Resource<UserData>>() {
                        }.type
                        val errorResponse = WalletApplication.api.errorResource<UserData>(response.errorBody(), resourceType)
                        errorResponse.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                        userDataInfo.value = errorResponse as Resource<UserData>
                    }else {
                        userDataInfo.value = Resource(ResourceStatus.SERVER_ERROR, null)
                    }
                }
            }

            // Called when no HTTP response arrived; the Throwable is stored in the Resource.
            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                userDataInfo.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })
    }
}
