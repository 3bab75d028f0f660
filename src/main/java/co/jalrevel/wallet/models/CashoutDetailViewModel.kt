/*
 * Builds a withdrawal request from the screen's input, sends it asynchronously through the given
 * API and publishes the answer as a Resource in a LiveData. Call init first, because it stores the
 * api and creates the LiveData that the response handler later writes to with !!. Each response is
 * sorted by its HTTP code into success, application or session error (below 500) or server error
 * (500 and up).
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi
import co.jalrevel.wallet.entities.CashoutResponse
import co.jalrevel.wallet.entities.WithdrawRequest
import co.jalrevel.wallet.util.LogJalreVel
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import co.jalrevel.wallet.util.system.Tools

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ViewModel for Cashout Detail screen
 */
class CashoutDetailViewModel : ViewModel() {

    /**
     * Set by init; calling refreshCashout before init throws UninitializedPropertyAccessException.
     */
    lateinit var api: TPWalletApi

    private var cashoutResponse: MutableLiveData<Resource<CashoutResponse>>? = null

    private val TAG = CashoutDetailViewModel::class.java.simpleName

    /**
     * Creates the LiveData only on the first call. Later calls replace the api but return the same
     * LiveData, so existing observers keep getting results.
     */
    fun init(api: TPWalletApi): LiveData<Resource<CashoutResponse>> {
        this.api = api

        if (cashoutResponse == null) {
            cashoutResponse = MutableLiveData<Resource<CashoutResponse>>()
        }
        return cashoutResponse!!
    }

    fun refreshCashout(amount: String, promotionId: String, accountToken: String) {
        val request = WithdrawRequest()
        request.amount = Tools.getCurrencyNumber(amount)
        request.cashoutProviderId = promotionId
        request.paymentAccountToken = accountToken
        request.takeFeeFromAmount = false

        // The callback runs later, off this call, so the result reaches observers only through
        // cashoutResponse.
        api.getCashoutDetail(request)
                .enqueue(object : Callback<Resource<CashoutResponse>> {
                    override fun onResponse(
                            call: Call<Resource<CashoutResponse>>,
                            response: Response<Resource<CashoutResponse>>
                    ) {
                        LogJalreVel.e(TAG, "Response Success: $response")

                        // onResponse runs for every HTTP status, including 4xx and 5xx, so the
                        // status is checked in refreshCashoutOnResponse.
                        refreshCashoutOnResponse(response)
                    }

                    override fun onFailure(call: Call<Resource<CashoutResponse>>, throwable: Throwable) {
                        LogJalreVel.e(TAG, "Response Error: $call")
                        cashoutResponse!!.value = Resource<CashoutResponse>(ResourceStatus.NETWORK_ERROR, throwable)
                    }
                })
    }

    private fun refreshCashoutOnResponse(response: Response<Resource<CashoutResponse>>) {
        if (response.isSuccessful) {
            // The parsed body is assumed non-null, and its status is set to SUCCESS before it is
            // published.
            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
            cashoutResponse!!.value = response.body()

        } else if (response.code() < 500) {
            // Generic type used to parse the error body
            val resourceType: Type = object : TypeToken<Resource<CashoutResponse>>() {}.type
            // The error body is parsed with the full generic type from the line above, so the JSON
            // maps back to a Resource of CashoutResponse. Its status is then derived from the
            // code, for example applicationOrSessionError(401).
            val errorResource = WalletApplication.api.errorResource<CashoutResponse>(response.errorBody(), resourceType)
            errorResource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            cashoutResponse!!.value = errorResource

        } else {
            // For codes of 500 and up, no body is read, and observers get SERVER_ERROR with null
            // data.
            val resource = Resource<CashoutResponse>(ResourceStatus.SERVER_ERROR, null)
            cashoutResponse!!.value = resource
        }
    }
}
