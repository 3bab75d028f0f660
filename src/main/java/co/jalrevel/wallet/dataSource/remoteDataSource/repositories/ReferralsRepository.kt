/*
 * Wraps five referral and cashback endpoints of WalletApplication.api so that each result arrives
 * as one Resource in a LiveData. Each public method creates a fresh MutableLiveData and enqueues
 * an asynchronous Retrofit call. It then returns the LiveData at once, still empty, and the
 * callback later sets one value on it. A 2xx reply with a non-null body and data gives SUCCESS, a
 * 2xx reply missing either gives APPLICATION_ERROR, and a transport failure gives NETWORK_ERROR.
 * Any other HTTP reply is passed to a private helper that turns the code and error body into a
 * Resource.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.repositories

import androidx.lifecycle.MutableLiveData

import co.jalrevel.wallet.common.WalletApplication
import co.jalrevel.wallet.entities.Promotions
import co.jalrevel.wallet.entities.referrals.CashbackEventInfoResponse
import co.jalrevel.wallet.entities.referrals.GetReferralCodeResponse
import co.jalrevel.wallet.entities.referrals.RedeemCodeRequest
import co.jalrevel.wallet.entities.referrals.RedeemCodeResponse
import co.jalrevel.wallet.entities.referrals.ReferralHistory
import co.jalrevel.wallet.util.network.Resource
import co.jalrevel.wallet.util.network.ResourceStatus

import com.google.common.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no fields, so each call is independent and two calls never share a LiveData.
 */
class ReferralsRepository {
    /**
     * Observers see nothing until the callback fires, so callers must observe the returned
     * LiveData rather than read its value right away.
     */
    fun getReferralCode(): MutableLiveData<Resource<GetReferralCodeResponse>> {
        val data = MutableLiveData<Resource<GetReferralCodeResponse>>()

        WalletApplication.api.getReferralCode().enqueue(object : Callback<Resource<GetReferralCodeResponse>> {
            override fun onResponse(call: Call<Resource<GetReferralCodeResponse>>, response: Response<Resource<GetReferralCodeResponse>>) {
                // Retrofit's isSuccessful covers codes 200 to 299, so 1xx and 3xx replies also
                // fall to the else branch below.
                if (response.isSuccessful) {
                    // Both checks are needed: a 200 whose JSON parses with a null data field
                    // counts as an application error, not a success.
                    if (response.body() != null && response.body()!!.data != null) {
                        // The parsed body's own status is replaced, so SUCCESS here depends only
                        // on the HTTP code and a present data field.
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                        // On Android, Retrofit runs enqueue callbacks on the main thread by
                        // default, and assigning value is only allowed there.
                        data.value = response.body()
                    } else {
                        // No body is forwarded in this case, so observers get a null payload along
                        // with APPLICATION_ERROR.
                        data.value = Resource(ResourceStatus.APPLICATION_ERROR, null)
                    }
                } else {
                    // For example, a 401 or a 503 reply comes here, and the helper chooses the
                    // status from the code.
                    data.value = onCodeResponse(response)
                }
            }

            override fun onFailure(call: Call<Resource<GetReferralCodeResponse>>, t: Throwable) {
                // There is no HTTP response here, for example on a timeout, so the throwable
                // itself is passed along with NETWORK_ERROR.
                data.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })

        return data
    }


    /**
     * Same flow as getReferralCode against a different endpoint, and it shares the same error
     * helper.
     */
    fun getValidateShareReferralCode(): MutableLiveData<Resource<GetReferralCodeResponse>> {
        val data = MutableLiveData<Resource<GetReferralCodeResponse>>()

        WalletApplication.api.getValidateShareReferralCode().enqueue(object : Callback<Resource<GetReferralCodeResponse>> {
            override fun onResponse(call: Call<Resource<GetReferralCodeResponse>>, response: Response<Resource<GetReferralCodeResponse>>) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.data != null) {
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                        data.value = response.body()
                    } else {
                        data.value = Resource(ResourceStatus.APPLICATION_ERROR, null)
                    }
                } else {
                    data.value = onCodeResponse(response)
                }
            }

            override fun onFailure(call: Call<Resource<GetReferralCodeResponse>>, t: Throwable) {
                data.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })

        return data
    }

    /**
     * Same flow, except that non-2xx replies go to onCodeResponseHistory.
     */
    fun getReferralHistory(): MutableLiveData<Resource<ReferralHistory>> {
        val data = MutableLiveData<Resource<ReferralHistory>>()

        WalletApplication.api.getReferralHistory().enqueue(object : Callback<Resource<ReferralHistory>> {
            override fun onResponse(call: Call<Resource<ReferralHistory>>, response: Response<Resource<ReferralHistory>>) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.data != null) {
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                        data.value = response.body()
                    } else {
                        data.value = Resource(ResourceStatus.APPLICATION_ERROR, null)
                    }
                } else {
                    data.value = onCodeResponseHistory(response)
                }
            }

            override fun onFailure(call: Call<Resource<ReferralHistory>>, t: Throwable) {
                data.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })

        return data
    }

    /**
     * Same flow, except that its error helper is the only one that treats HTTP 422 separately.
     */
    fun getEventInfo(): MutableLiveData<Resource<CashbackEventInfoResponse>> {
        val data = MutableLiveData<Resource<CashbackEventInfoResponse>>()

        WalletApplication.api.getEventInfo().enqueue(object : Callback<Resource<CashbackEventInfoResponse>> {
            override fun onResponse(call: Call<Resource<CashbackEventInfoResponse>>, response: Response<Resource<CashbackEventInfoResponse>>) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.data != null) {
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                        data.value = response.body()
                    } else {
                        data.value = Resource(ResourceStatus.APPLICATION_ERROR, null)
                    }
                } else {
                    data.value = onCodeResponseEventInfo(response)
                }
            }

            override fun onFailure(call: Call<Resource<CashbackEventInfoResponse>>, t: Throwable) {
                data.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })

        return data
    }


    /**
     * The request object is handed unchanged to the api call. Non-2xx replies go to
     * onCodeRedeemResponse.
     */
    fun postRedeemCode(redeemCodeRequest: RedeemCodeRequest): MutableLiveData<Resource<RedeemCodeResponse>> {
        val data = MutableLiveData<Resource<RedeemCodeResponse>>()

        WalletApplication.api.postRedeemCode(redeemCodeRequest).enqueue(object : Callback<Resource<RedeemCodeResponse>> {
            override fun onResponse(call: Call<Resource<RedeemCodeResponse>>, response: Response<Resource<RedeemCodeResponse>>) {
                if (response.isSuccessful) {
                    if (response.body() != null && response.body()!!.data != null) {
                        response.body()!!.resourceStatus = ResourceStatus.SUCCESS
                        data.value = response.body()
                    } else {
                        data.value = Resource(ResourceStatus.APPLICATION_ERROR, null)
                    }
                } else {
                    data.value = onCodeRedeemResponse(response)
                }
            }

            override fun onFailure(call: Call<Resource<RedeemCodeResponse>>, t: Throwable) {
                data.value = Resource(ResourceStatus.NETWORK_ERROR, t)
            }
        })

        return data
    }

    /**
     * Codes below 500 get their error body parsed into a Resource. Codes of 500 or above skip the
     * body and give SERVER_ERROR with null. For example, 404 takes the parse path and 502 gives
     * SERVER_ERROR.
     */
    private fun onCodeResponse(response: Response<Resource<GetReferralCodeResponse>>): Resource<GetReferralCodeResponse> {
        if (response.code() < 500) {
            // The anonymous TypeToken subclass keeps the full generic type
            // Resource<Promotions.Data> at runtime, which a plain class literal would lose to
            // erasure.
            val type = object : TypeToken<Resource<Promotions.Data>>() {}.type
            val resource = WalletApplication.api.errorResource<Promotions.Data>(response.errorBody(), type)
            // Whatever status the parsed error body carried is overwritten with one derived only
            // from the HTTP code.
            resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            return resource as Resource<GetReferralCodeResponse>
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Mirrors onCodeResponse for the history endpoint, with the same 500 threshold and the same
     * Promotions.Data type token.
     */
    private fun onCodeResponseHistory(response: Response<Resource<ReferralHistory>>): Resource<ReferralHistory> {
        if (response.code() < 500) {
            val type = object : TypeToken<Resource<Promotions.Data>>() {}.type
            val resource = WalletApplication.api.errorResource<Promotions.Data>(response.errorBody(), type)
            resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            return resource as Resource<ReferralHistory>
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }


    /**
     * Mirrors onCodeResponse, with one extra branch for HTTP 422.
     */
    private fun onCodeResponseEventInfo(response: Response<Resource<CashbackEventInfoResponse>>): Resource<CashbackEventInfoResponse> {
        if (response.code() < 500) {
            val type = object : TypeToken<Resource<Promotions.Data>>() {}.type
            val resource = WalletApplication.api.errorResource<Promotions.Data>(response.errorBody(), type)
            // A 422 gives WRONG_SENDED_DATA, while any other code below 500, such as 401 or 404,
            // still goes through applicationOrSessionError.
            if (response.code() == 422) {
                resource.resourceStatus = ResourceStatus.WRONG_SENDED_DATA
            } else {
                resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            }
            return resource as Resource<CashbackEventInfoResponse>
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

    /**
     * Mirrors onCodeResponse for the redeem endpoint. Codes of 500 or above give SERVER_ERROR
     * without reading the error body.
     */
    private fun onCodeRedeemResponse(response: Response<Resource<RedeemCodeResponse>>): Resource<RedeemCodeResponse> {
        if (response.code() < 500) {
            val type = object : TypeToken<Resource<Promotions.Data>>() {}.type
            val resource = WalletApplication.api.errorResource<Promotions.Data>(response.errorBody(), type)
            resource.resourceStatus = ResourceStatus.applicationOrSessionError(response.code())
            return resource as Resource<RedeemCodeResponse>
        }
        return Resource(ResourceStatus.SERVER_ERROR, null)
    }

}
