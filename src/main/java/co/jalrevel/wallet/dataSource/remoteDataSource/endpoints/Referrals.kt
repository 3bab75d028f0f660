/*
 * Declares the Retrofit calls for the referral program: reading the user's code, redeeming a code,
 * reading shared-code data, cashback event details and the sharing history. Each returns an unsent
 * Call whose reply is parsed into Resource of the named payload.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints

import co.jalrevel.wallet.entities.referrals.CashbackEventInfoResponse
import co.jalrevel.wallet.entities.referrals.GetReferralCodeResponse
import co.jalrevel.wallet.entities.referrals.RedeemCodeRequest
import co.jalrevel.wallet.entities.referrals.RedeemCodeResponse
import co.jalrevel.wallet.entities.referrals.ReferralHistory
import co.jalrevel.wallet.util.network.Resource
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface Referrals {

    @GET("referral/code")
    fun getReferralCode(): Call<Resource<GetReferralCodeResponse>>

    @POST("referral/redeem/code")
    fun postRedeemCode(@Body redeemCodeRequest: RedeemCodeRequest): Call<Resource<RedeemCodeResponse>>

    /**
     * This call reads the referral/shared path but parses the reply into the same
     * GetReferralCodeResponse type that getReferralCode uses.
     */
    @GET("referral/shared")
    fun getValidateShareReferralCode(): Call<Resource<GetReferralCodeResponse>>

    @GET("referral/event/info")
    fun getEventInfo(): Call<Resource<CashbackEventInfoResponse>>

    @GET("referral/shared/history")
    fun getReferralHistory(): Call<Resource<ReferralHistory>>
}
