/*
 * Exposes saved-bill operations to the UI as four LiveData fields: list, update, delete and
 * create. Each method enqueues a TPWalletApi call and, in Retrofit's main-thread callback, sets a
 * Resource on the matching field. The Resource status tells observers what happened: SUCCESS for a
 * 2xx body, WRONG_SENDED_DATA for a parsed client-error body, SERVER_ERROR without data, or
 * NETWORK_ERROR carrying the Throwable. Observers read results only from these fields, never from
 * the method calls.
 */
package co.jalrevel.wallet.ui.detailPromotion.publicServices

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.BillRequest
import co.jalrevel.wallet.entities.bills.BillCountResponse
import co.jalrevel.wallet.entities.bills.BillResponse
import co.jalrevel.wallet.entities.bills.BillUpdateRequest
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillViewModel: ViewModel() {

    /**
     * Each field holds only the latest result. A newer call overwrites it, and an observer that
     * subscribes later still receives that last value.
     */
    var listBill = MutableLiveData<Resource<BillResponse>>()
    /**
     * The update result carries a status but no usable body type.
     */
    var billUpdate = MutableLiveData<Resource<Void>>()
    var deleteBill = MutableLiveData<Resource<BillCountResponse>>()
    var billCreate = MutableLiveData<Resource<BillCountResponse>>()

    fun getBillsSaved() {
        WalletApplication.api.getBillsSaved().enqueue(object : Callback<Resource<BillResponse>> {
            override fun onResponse(call: Call<Resource<BillResponse>>,
                                    response: Response<Resource<BillResponse>>) {
                when {
                    response.isSuccessful -> {
                        // The status is set locally before posting. A 2xx response with an empty
                        // body posts null, so observers must handle a null value.
                        response.body()?.let { it.resourceStatus = ResourceStatus.SUCCESS }
                        listBill.value = response.body()
                    }
                    // Any other code below 500, for example 404, is parsed from the error body
                    // with its status forced to WRONG_SENDED_DATA, and the untyped result is cast
                    // to the field's type.
                    response.code() < 500 -> {
                        val type = object : TypeToken<Resource<BillResponse>>() {}.type
                        val resource = WalletApplication.api.errorResource<BillResponse>(response.errorBody(), type)
                        resource.resourceStatus = ResourceStatus.WRONG_SENDED_DATA
                        listBill.value = resource as Resource<BillResponse>
                    }
                    else -> {
                        // Codes of 500 and above get a fresh Resource with null where the failure
                        // path passes the Throwable.
                        val resource = Resource<BillResponse>(ResourceStatus.SERVER_ERROR, null)
                        listBill.value = resource
                    }
                }
            }

            override fun onFailure(call: Call<Resource<BillResponse>>, t: Throwable) {
                // Connection or conversion failures keep the Throwable in the Resource so the
                // observer can inspect it.
                val resource = Resource<BillResponse>(ResourceStatus.NETWORK_ERROR, t)
                listBill.value = resource
            }
        })
    }

    /**
     * Follows the same status mapping as getBillsSaved but writes to billUpdate; the token is
     * passed to the API unchanged.
     */
    fun updateBill(token:String,billUpdateRequest: BillUpdateRequest) {
        WalletApplication.api.updateBill(token,billUpdateRequest)
                .enqueue(object : Callback<Resource<Void>> {
                    override fun onResponse(call: Call<Resource<Void>>,
                                            response: Response<Resource<Void>>) {
                        when {
                            response.isSuccessful -> {
                                response.body()?.let { it.resourceStatus = ResourceStatus.SUCCESS }
                                billUpdate.value = response.body()
                            }
                            response.code() < 500 -> {
                                val type = object : TypeToken<Resource<Void>>() {}.type
                                val resource = WalletApplication.api.errorResource<Void>(response.errorBody(), type)
                                resource.resourceStatus = ResourceStatus.WRONG_SENDED_DATA
                                billUpdate.value = resource as Resource<Void>
                            }
                            else -> {
                                val resource = Resource<Void>(ResourceStatus.SERVER_ERROR, null)
                                billUpdate.value = resource
                            }
                        }
                    }

                    override fun onFailure(call: Call<Resource<Void>>, t: Throwable) {
                        val resource = Resource<Void>(ResourceStatus.NETWORK_ERROR, t)
                        billUpdate.value = resource
                    }
                })
    }

    /**
     * Unlike the other calls, only 422 has its error body parsed. Every other non-2xx code,
     * including 400 or 404, is reported as SERVER_ERROR.
     */
    fun createBill(billRequest: BillRequest) {
        WalletApplication.api.createNewBill(billRequest).enqueue(object : Callback<Resource<BillCountResponse>> {
            override fun onFailure(call: Call<Resource<BillCountResponse>>, t: Throwable) {
                val resource = Resource<BillCountResponse>(ResourceStatus.NETWORK_ERROR,t)
                billCreate.value = resource
            }

            override fun onResponse(call: Call<Resource<BillCountResponse>>, response: Response<Resource<BillCountResponse>>) {
                when {
                    response.isSuccessful -> {
                        response.body()?.let { it.resourceStatus = ResourceStatus.SUCCESS }
                        billCreate.value = response.body()
                    }
                    response.code() == 422 -> {
                        val type = object : TypeToken<Resource<BillCountResponse>>() {}.type
                        val resource = WalletApplication.api
                                .errorResource<BillCountResponse>(response.errorBody(), type)
                        resource.resourceStatus = ResourceStatus.WRONG_SENDED_DATA
                        billCreate.value = resource as Resource<BillCountResponse>
                    }
                    else -> {
                        val resource = Resource<BillCountResponse>(ResourceStatus.SERVER_ERROR,null)
                        billCreate.value = resource
                    }
                }

            }
        })
    }

    /**
     * Follows the same mapping as getBillsSaved. Inside this method, deleteBill.value refers to
     * the LiveData property that shares the method's name.
     */
    fun deleteBill(token:String) {
        WalletApplication.api.deleteBill(token).enqueue(object : Callback<Resource<BillCountResponse>> {
            override fun onResponse(call: Call<Resource<BillCountResponse>>,
                                    response: Response<Resource<BillCountResponse>>) {
                when {
                    response.isSuccessful -> {
                        response.body()?.let { it.resourceStatus = ResourceStatus.SUCCESS }
                        deleteBill.value = response.body()
                    }
                    response.code() < 500 -> {
                        val type = object : TypeToken<Resource<BillCountResponse>>() {}.type
                        val resource = WalletApplication.api.errorResource<BillCountResponse>(response.errorBody(), type)
                        resource.resourceStatus = ResourceStatus.WRONG_SENDED_DATA
                        deleteBill.value = resource as Resource<BillCountResponse>
                    }
                    else -> {
                        val resource = Resource<BillCountResponse>(ResourceStatus.SERVER_ERROR, null)
                        deleteBill.value = resource
                    }
                }
            }

            override fun onFailure(call: Call<Resource<BillCountResponse>>, t: Throwable) {
                // Network failures replace any earlier delete result in the field, just as every
                // other outcome does.
                val resource = Resource<BillCountResponse>(ResourceStatus.NETWORK_ERROR, t)
                deleteBill.value = resource
            }
        })
    }
}
