/*
 * Declares the Retrofit contract for the wallet user's account: login, logout, PIN and password
 * setup and recovery, profile reads and updates, app rating, referrals, duplicate accounts, push
 * identification and identity enrollment. Retrofit generates the implementation and resolves each
 * relative path against its configured base URL. Methods returning Call send nothing until the
 * call is executed or enqueued. The suspend methods send the request as soon as they are called
 * from a coroutine.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints

import co.jalrevel.wallet.entities.AccountToKeepRequest
import co.jalrevel.wallet.entities.AccountToKeepResponse
import co.jalrevel.wallet.entities.AlertDataMessage
import co.jalrevel.wallet.entities.Credentials
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.ForgotPasswordData
import co.jalrevel.wallet.entities.ForgotPinRequest
import co.jalrevel.wallet.entities.GetDuplicatedAccountsResponse
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest
import co.jalrevel.wallet.entities.LogoutResponse
import co.jalrevel.wallet.entities.PinRequest
import co.jalrevel.wallet.entities.ProfileUpdateRequest
import co.jalrevel.wallet.entities.PromotionInfo
import co.jalrevel.wallet.entities.PushIdentificationRequest
import co.jalrevel.wallet.entities.PushIdentificationResponse
import co.jalrevel.wallet.entities.Qualified
import co.jalrevel.wallet.entities.RateResponse
import co.jalrevel.wallet.entities.RatingCampaignsResponse
import co.jalrevel.wallet.entities.RecoveryPasswordEmailResponse
import co.jalrevel.wallet.entities.RecoveryPinEmailResponse
import co.jalrevel.wallet.entities.ReferenceCode
import co.jalrevel.wallet.entities.ReferralInfo
import co.jalrevel.wallet.entities.SecuritySettings
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.ui.ado.entities.EnrollmentResponse
import co.jalrevel.wallet.ui.ado.entities.UserEnrollment
import co.jalrevel.wallet.ui.ado.entities.UserValidationResponse
import co.jalrevel.wallet.util.network.Resource
import java.util.HashMap
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface Profile {

    @POST("user/login")
    fun loginProfile(
        @Body credentials: Credentials?
    ): Call<Resource<UserData>>

    @POST("user/logout")
    fun logoutProfile(
    ): Call<Resource<LogoutResponse>>

    /**
     * createPin, validatePin and disablePin all send a PinRequest and parse a SecuritySettings
     * reply; only the path decides whether the PIN is set, checked or removed.
     */
    @POST("user/pin")
    fun createPin(
        @Body pinRequest: PinRequest
    ): Call<Resource<SecuritySettings>>

    @POST("user/pin/check")
    fun validatePin(
        @Body pinRequest: PinRequest
    ): Call<Resource<SecuritySettings>>

    @POST("user/pin/delete")
    fun disablePin(
        @Body pinRequest: PinRequest
    ): Call<Resource<SecuritySettings>>

    /**
     * Unlike the other calls here, the reply is parsed straight into RecoveryPasswordEmailResponse
     * rather than wrapped in Resource, so callers read its fields directly.
     */
    @POST("user/password/ask_reset")
    fun sendRecoveryPasswordEmail(
        @Body phoneNumber: DevicePhone?
    ): Call<RecoveryPasswordEmailResponse>

    /**
     * This method and recoveryPin send the secret in the X-Device-App-Secret header; when the
     * value is null, Retrofit leaves the header off instead of sending an empty one.
     */
    @POST("user/pin/ask_reset_email")
    fun sendRecoveryPinEmail(
        @Header("X-Device-App-Secret") deviceAppSecretHeader: String?,
        @Body phoneNumber: DevicePhone?
    ): Call<Resource<RecoveryPinEmailResponse>>

    @POST("user/pin/reset")
    fun recoveryPin(
        @Header("X-Device-App-Secret") deviceAppSecret: String?,
        @Body forgotPinRequest: ForgotPinRequest?
    ): Call<Resource<UserData>>

    @POST("user/password/reset")
    fun recoveryPassword(
        @Body forgotPasswordData: ForgotPasswordData?
    ): Call<Resource<UserData>>

    @POST("user/profile/set_identification_issued_at")
    fun setIdentificationIssuedAt(
        @Body identificationIssueDate: IdentificationIssueDateRequest?
    ): Call<Resource<UserData>>

    /**
     * Each map entry becomes a query parameter whose value is turned into a string, so an empty
     * map requests the profile with no query string.
     */
    @GET("user/profile/show")
    fun getProfile(
        @QueryMap params: HashMap<String, Any>
    ): Call<Resource<UserData>>

    /**
     * The return type is the parsed body rather than Response, so a non-2xx reply makes this call
     * throw an HttpException instead of returning.
     */
    @GET("user/profile/id_claro_validator")
    suspend fun getIDClaroValidator(): Resource<UserValidationResponse>

    /**
     * Both updateProfile overloads PATCH the same path; Kotlin picks one from the argument's
     * static type, so a ProfileUpdateRequest and a SignUp are serialized as different bodies for
     * the same endpoint.
     */
    @PATCH("user/profile")
    fun updateProfile(
        @Body request : ProfileUpdateRequest
    ): Call<Resource<UserData>>

    @PATCH("user/profile")
    fun updateProfile(@Body data: SignUp?): Call<Resource<UserData>>

    @POST("calificate/")
    fun rateApp(
        @Body qualified: Qualified
    ): Call<Resource<RateResponse>>

    /**
     * aliasOrPhone is URL-encoded into the path segment, so reserved characters in an alias cannot
     * change which path is requested.
     */
    @GET("user/transfers/{aliasOrPhone}")
    fun getUserByAliasOrPhone(
        @Path("aliasOrPhone") aliasOrPhone : String
    ): Call<Resource<PromotionInfo>>

    @POST("user/redeem_reference_code")
    fun sendRedeemCode(
        @Body referenceCode: ReferenceCode
    ): Call<Resource<AlertDataMessage>>

    @GET("user/referrals_info")
    fun getUserReferralInfo(
    ): Call<Resource<ReferralInfo>>

    @POST("confirm_account_to_keep")
    fun setAccountToKeep(
        @Body accountToKeepRequest : AccountToKeepRequest
    ): Call<Resource<AccountToKeepResponse>>

    @POST("event")
    fun sendPushIdentification(
        @Body pushIdentificationRequest : PushIdentificationRequest
    ): Call<Resource<PushIdentificationResponse>>

    @GET("rating_campaigns")
    fun getRatingCampaigns(): Call<Resource<RatingCampaignsResponse>>

    @GET("duplicated_accounts")
    fun getDuplicatedAccounts(): Call<Resource<GetDuplicatedAccountsResponse>>

    /**
     * getVerificationUrl and getStatus return Response, so an error status does not throw; callers
     * check isSuccessful and the status code before they read the body, which may be null.
     */
    @POST("ado/user_enrollments")
    suspend fun getVerificationUrl(): Response<EnrollmentResponse>

    @GET("ado/user_enrollments/status")
    suspend fun getStatus(): Response<UserEnrollment>

}
