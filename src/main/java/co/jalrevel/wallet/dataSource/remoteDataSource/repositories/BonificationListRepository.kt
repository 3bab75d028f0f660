/*
 * Fetches the bonification list asynchronously and exposes it as LiveData that the Retrofit
 * callback fills later. Failures without a response become NETWORK_ERROR carrying the throwable.
 * HTTP responses are split by code: successful bodies are marked SUCCESS, and error bodies are
 * parsed into the same Resource type.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Bonifications
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class BonificationListRepository {

    fun getBonificationList(): MutableLiveData<Resource<Bonifications>> {
        val liveData = MutableLiveData<Resource<Bonifications>>()
        WalletApplication.api.getBonifications()
            .enqueue(object : Callback<Resource<Bonifications>> {
                override fun onResponse(
                    call: Call<Resource<Bonifications>>,
                    response: Response<Resource<Bonifications>>
                ) {
                    liveData.value = onGetBonificationListSuccess(response)
                }

                override fun onFailure(call: Call<Resource<Bonifications>>, t: Throwable) {
                    liveData.value = getBonificationListFailure(t)
                }
            })
        return liveData
    }

    private fun getBonificationListFailure(
        t: Throwable
    ): Resource<Bonifications> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    /**
     * Unlike the bill payment mappers, this one parses the error body for every unsuccessful code,
     * including 500 and up.
     */
    private fun onGetBonificationListSuccess(response: Response<Resource<Bonifications>>):
            Resource<Bonifications> {

        if (response.isSuccessful) {
            return response.body()!!
                .apply { resourceStatus = ResourceStatus.SUCCESS }
        } else {
            // One type token serves both error branches, so the body is parsed as
            // Resource<Bonifications>.
            val type = object : TypeToken<Resource<Bonifications>>() {}.type

            // For codes below 500, the status comes from applicationOrSessionError using the HTTP
            // code.
            if (response.code() < 500) {
                return WalletApplication.api.errorResource<Bonifications>(response.errorBody(), type).apply {
                    resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
                } as Resource<Bonifications>
            } else if (response.code() >= 500) {
                return WalletApplication.api.errorResource<Bonifications>(response.errorBody(), type).apply {
                    resourceStatus = ResourceStatus.SERVER_ERROR
                } as Resource<Bonifications>
            } else {
                return Resource(ResourceStatus.SERVER_ERROR, null)
            }
        }
    }
}
