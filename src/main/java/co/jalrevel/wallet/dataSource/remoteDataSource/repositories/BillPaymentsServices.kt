/*
 * Wraps the bill lookup and fee-value API calls in LiveData. Each public method enqueues its
 * Retrofit call and returns an empty MutableLiveData at once; the callback later sets one Resource
 * on it. Failures without a response become NETWORK_ERROR. HTTP responses go through a private
 * mapper: codes 200-299 keep the body marked SUCCESS, codes below 500 parse the error body, and
 * 500 and up give a bare SERVER_ERROR.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.BillInfo
import co.jalrevel.wallet.entities.FeeValue
import co.jalrevel.wallet.entities.GetFeeValuesRequest
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import javax.inject.Singleton

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Singleton
class BillPaymentsServices {

    fun billQuery(
        referenceNumber: String,
        serviceProvider: String
    ): MutableLiveData<Resource<BillInfo>> {
        // Returned before the call completes, so observers see a value only once the callback has
        // run.
        val billQueryResource = MutableLiveData<Resource<BillInfo>>()
        // Provider goes first and reference second in the API call, the reverse of this method's
        // parameter order.
        WalletApplication.api.getBillInformation(serviceProvider, referenceNumber)
            .enqueue(object : Callback<Resource<BillInfo>> {
                override fun onFailure(call: Call<Resource<BillInfo>>?, t: Throwable?) {
                    billQueryResource.value = Resource(ResourceStatus.NETWORK_ERROR, t)
                }

                override fun onResponse(
                    call: Call<Resource<BillInfo>>?,
                    response: Response<Resource<BillInfo>>
                ) {
                    billQueryResource.value = onRequestBillQuerySuccess(response)
                }
            })
        return billQueryResource
    }

    private fun onRequestBillQuerySuccess(response: Response<Resource<BillInfo>>): Resource<BillInfo> {
        // isSuccessful covers codes 200-299; the body is asserted non-null and its status is
        // overwritten with SUCCESS.
        if (response.isSuccessful) {
            return response.body()!!.apply {
                resourceStatus = ResourceStatus.SUCCESS
            }
        } else if (response.code() < 500) {
            // The anonymous TypeToken subclass keeps the full generic type so the error body is
            // parsed as Resource<BillInfo>; the cast back is unchecked.
            val type = object : TypeToken<Resource<BillInfo>>() {}.type
            return WalletApplication.api.errorResource<BillInfo>(response.errorBody(), type).apply {
                resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            } as Resource<BillInfo>
        } else {
            // Codes 500 and up discard the error body and carry no payload.
            return Resource(ResourceStatus.SERVER_ERROR, null)
        }
    }

    fun getFeeValues(feeValuesRequest: GetFeeValuesRequest): MutableLiveData<Resource<FeeValue>> {
        val billQueryResource = MutableLiveData<Resource<FeeValue>>()
        WalletApplication.api.getFeeValues(
            feeValuesRequest
        )
            .enqueue(object : Callback<Resource<FeeValue>> {
                override fun onFailure(call: Call<Resource<FeeValue>>?, t: Throwable?) {
                    billQueryResource.value = Resource(ResourceStatus.NETWORK_ERROR, t)
                }

                override fun onResponse(
                    call: Call<Resource<FeeValue>>?,
                    response: Response<Resource<FeeValue>>
                ) {
                    // The response goes through the same three-way code split as the bill query.
                    billQueryResource.value = onRequestGetFeeValuesSuccess(response)
                }
            })
        return billQueryResource
    }

    /**
     * Same mapping as onRequestBillQuerySuccess, typed for FeeValue, with its own TypeToken for
     * the error body.
     */
    private fun onRequestGetFeeValuesSuccess(response: Response<Resource<FeeValue>>): Resource<FeeValue> {
        if (response.isSuccessful) {
            return response.body()!!.apply {
                resourceStatus = ResourceStatus.SUCCESS
            }
        } else if (response.code() < 500) {
            val type = object : TypeToken<Resource<FeeValue>>() {}.type
            return WalletApplication.api.errorResource<FeeValue>(response.errorBody(), type).apply {
                resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            } as Resource<FeeValue>
        } else {
            return Resource(ResourceStatus.SERVER_ERROR, null)
        }
    }
}
