/*
 * Requests creation of a Finandina account and hands back a LiveData that receives one Resource
 * when the call completes. A transport failure becomes NETWORK_ERROR. An HTTP reply is classified
 * by its status code, and only some error codes have their body parsed.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Account
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class FinandinaRepository {

    fun createFinandinaAccount(): MutableLiveData<Resource<Account>> {
        // Created per call, so each account request has its own result holder.
        val accountResource = MutableLiveData<Resource<Account>>()

        WalletApplication.api.createFinandinaAccount().enqueue(object : Callback<Resource<Account>> {
            override fun onResponse(call: Call<Resource<Account>>, response: Response<Resource<Account>>) {
                accountResource.value = onRequestFinandicaAccountsSuccess(response)
            }

            override fun onFailure(call: Call<Resource<Account>>, t: Throwable) {
                accountResource.value = onRequestFinandicaAccountsFailure(t)
            }
        })

        return accountResource
    }

    private fun onRequestFinandicaAccountsFailure(t: Throwable): Resource<Account> {
        return Resource(ResourceStatus.NETWORK_ERROR, t)
    }

    private fun onRequestFinandicaAccountsSuccess(response: Response<Resource<Account>>): Resource<Account> {
        return when {
            response.isSuccessful -> {
                response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                response.body()!!
            }
            // A 502 is parsed like a client error; other server errors carry no body
            response.code() < 500 || response.code() == 502 -> {
                val type = object : TypeToken<Resource<Account>>() {}.type
                val resource = try {
                    WalletApplication.api.errorResource<Account>(response.errorBody(), type)
                } catch (e: Exception) {
                    null
                } ?: return Resource(ResourceStatus.SERVER_ERROR, null)

                // Example: a 409 and a 502 both go through applicationOrSessionError with their
                // own code. An error body that cannot be parsed becomes SERVER_ERROR.
                resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())

                resource
            }
            else -> {
                // Example: a 500 or a 503 ends here as SERVER_ERROR with a null payload, and the
                // error body is never read.
                Resource(ResourceStatus.SERVER_ERROR, null)
            }
        }
    }
}
