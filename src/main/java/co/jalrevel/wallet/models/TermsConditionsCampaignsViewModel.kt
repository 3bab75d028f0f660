/*
 * Fetches the campaign terms and conditions through WalletApplication.getApi() without a
 * repository, and reports the outcome as a Resource in a new LiveData. The request is enqueued, so
 * the returned LiveData stays empty until Retrofit calls back. The callback then sets one of five
 * statuses: success, application error, an error parsed from the error body, server error or
 * network error.
 */
package co.jalrevel.wallet.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.entities.terms_conditions_campaigns.TermsConditionsCampaignsResponse
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus
import com.google.common.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsConditionsCampaignsViewModel : ViewModel() {

    fun getTermsConditionsCampaigns(): MutableLiveData<Resource<TermsConditionsCampaignsResponse>> {
        // A fresh LiveData is created per call, so each call issues its own request.
        val data = MutableLiveData<Resource<TermsConditionsCampaignsResponse>>()
        WalletApplication.getApi().getTermsConditionsCampaigns()
            .enqueue(object : Callback<Resource<TermsConditionsCampaignsResponse>> {

                override fun onResponse(
                    call: Call<Resource<TermsConditionsCampaignsResponse>>,
                    response: Response<Resource<TermsConditionsCampaignsResponse>>
                ) {
                    if (response.isSuccessful) {
                        // A 2xx reply still counts as an application error when the body or its
                        // data is null. Otherwise the parsed body is reused with its status
                        // overwritten.
                        if (response.body() != null && response.body()!!.data != null) {
                            response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                            data.value = response.body()
                        } else {
                            data.value = Resource(ResourceStatus.APPLICATION_ERROR, null)
                        }
                    } else {
                        data.value = onGetTermsConditionsCampaignsResponse(response)
                    }
                }

                override fun onFailure(
                    call: Call<Resource<TermsConditionsCampaignsResponse>>,
                    t: Throwable
                ) {
                    // Only this path passes the Throwable as the Resource's second argument; the
                    // other error paths pass null.
                    data.value = Resource(ResourceStatus.NETWORK_ERROR, t)
                }

            })
        return data
    }

    private fun onGetTermsConditionsCampaignsResponse(
        response: Response<Resource<TermsConditionsCampaignsResponse>>
    ): Resource<TermsConditionsCampaignsResponse> {
        // Codes below 500, such as 404, have their error body parsed and get a status from the
        // code. 500 and above become SERVER_ERROR without reading the body.
        if (response.code() < 500) {
            // The TypeToken subclass keeps the full generic type for the error-body parser.
            val type: java.lang.reflect.Type =
                object : TypeToken<Resource<TermsConditionsCampaignsResponse>?>() {}.type
            val serverResponse: Resource<TermsConditionsCampaignsResponse> =
                WalletApplication.getApi().errorResource(response.errorBody(), type)
            serverResponse.resourceStatus =
                ResourceStatus.applicationOrSessionError(response.code())
            return serverResponse
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }
}
