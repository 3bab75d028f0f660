/*
 * Declares Retrofit calls for phone and SMS verification, user registration, auth migration,
 * registration-form validation and session refresh. Each method returns an unexecuted Call, and
 * the caller decides whether to execute or enqueue it. Paths are relative to the Retrofit base
 * URL, and each call posts its argument as the request body.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints

import co.jalrevel.wallet.entities.BiometryRequest
import co.jalrevel.wallet.entities.DevicePhone
import co.jalrevel.wallet.entities.PhoneResponse
import co.jalrevel.wallet.entities.PinRequest
import co.jalrevel.wallet.entities.RefreshSessionToken
import co.jalrevel.wallet.entities.SignUp
import co.jalrevel.wallet.entities.UserData
import co.jalrevel.wallet.entities.VerifyCodeResponse
import co.jalrevel.wallet.util.network.Resource

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface Authenticate {

    @POST("verify/sms")
    fun validateSms(@Body phone: DevicePhone): Call<VerifyCodeResponse>

    @POST("verify/phone")
    fun validatePhone(@Body phone: DevicePhone): Call<PhoneResponse>

    @POST("user/new")
    fun registerUser(@Body signUp: SignUp): Call<Resource<UserData>>

    @POST("user/auth_migration")
    fun authMigration(@Body signUp: PinRequest): Call<Resource<UserData>>

    /**
     * The device app secret travels as a per-call header beside the PIN body, and the response
     * wraps the refreshed session data.
     */
    @POST("sessions/")
    fun refreshSessionToken(
        @Header("X-Device-App-Secret") deviceAppSecret: String?,
        @Body pinRequest: PinRequest
    ): Call<Resource<RefreshSessionToken>>

    /**
     * Same endpoint shape as refreshSessionToken, but it sends a BiometryRequest body instead of a
     * PIN.
     */
    @POST("biometry_sessions/")
    fun refreshSessionBiometry(
        @Header("X-Device-App-Secret") deviceAppSecret: String?,
        @Body biometryRequest: BiometryRequest
    ): Call<Resource<RefreshSessionToken>>

    /**
     * Posts the same SignUp body as registerUser and expects the same Resource<UserData> shape,
     * but to a separate path.
     */
    @POST("user/validate_registration_data")
    fun validateRegistrationForm(@Body signUp: SignUp): Call<Resource<UserData>>
}
