/*
 * Logs in through the shared API and publishes the outcome as a Resource in LiveData. Each path
 * sets exactly one value with a ResourceStatus: SUCCESS for a 2xx, an application-or-session error
 * built from the HTTP code and the parsed error body for codes below 500, SERVER_ERROR for 500 and
 * above, and NETWORK_ERROR carrying the Throwable when the request fails. Observers can branch on
 * that status alone.
 */
package co.jalrevel.wallet.ui.authenticate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Credentials
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginWalletViewModel : ViewModel() {
    /**
     * Holds only the latest result. Assigning value requires the main thread, which is where
     * Retrofit delivers callbacks on Android by default.
     */
    var userDataInfo = MutableLiveData<Resource<UserData>>()

    fun login(creds: Credentials) {
        WalletApplication.api.login(creds).enqueue(object : Callback<Resource<UserData>> {

            override fun onResponse(
                call: Call<Resource<UserData>>,
                response: Response<Resource<UserData>>
            ) {
                if (response.isSuccessful) {
                    // The status is assigned here after parsing and overwrites whatever the body
                    // held.
                    response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                    userDataInfo.value = response.body()
                } else {
                    // Application or session error below 500, server error otherwise
                    if (response.code() < 500) {
                        // TypeToken keeps the full generic type, so the error converter can build
                        // Resource<UserData> despite type erasure.
                        val type = object : TypeToken<Resource<UserData>>() {}.type
                        val errorResource =
                            WalletApplication.api.errorResource<UserData>(response.errorBody(), type)
                        // The HTTP code is passed through, so for example a 401 becomes
                        // applicationOrSessionError(httpCode = 401).
                        errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(
                            response.code()
                        )
                        userDataInfo.value = errorResource as Resource<UserData>
                    } else {
                        // Error bodies from 500 and above are not parsed, so this Resource has no
                        // error object.
                        val errorResource = Resource<UserData>(ResourceStatus.SERVER_ERROR, null)
                        userDataInfo.value = errorResource
                    }
                }
            }

            // Any failure before an HTTP response arrives ends up here, and the Throwable is kept
            // in the Resource for observers.
            override fun onFailure(call: Call<Resource<UserData>>, t: Throwable) {
                // Network Error (probably no internet)
                val errorResource = Resource<UserData>(ResourceStatus.NETWORK_ERROR, t)
                userDataInfo.value = errorResource
            }

        })
    }
}
