/*
 * Declares the Retrofit endpoints for the signed-in user's profile and security settings. They
 * cover login and logout, reading and updating the profile, creating, checking, disabling and
 * resetting the PIN, resetting the password, referral info and redeem codes, and looking up
 * another user for transfers. Each method returns an unexecuted Call, and all but one wrap their
 * body in Resource. Both PIN reset calls also take a device secret that goes out as a request
 * header.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.entities.AlertDataMessage;
import co.jalrevel.wallet.entities.Credentials;
import co.jalrevel.wallet.entities.DevicePhone;
import co.jalrevel.wallet.entities.ForgotPasswordData;
import co.jalrevel.wallet.entities.ForgotPinRequest;
import co.jalrevel.wallet.entities.IdentificationIssueDateRequest;
import co.jalrevel.wallet.entities.PinRequest;
import co.jalrevel.wallet.entities.PromotionInfo;
import co.jalrevel.wallet.entities.RecoveryPasswordEmailResponse;
import co.jalrevel.wallet.entities.RecoveryPinEmailResponse;
import co.jalrevel.wallet.entities.ReferenceCode;
import co.jalrevel.wallet.entities.ReferralInfo;
import co.jalrevel.wallet.entities.SecuritySettings;
import co.jalrevel.wallet.entities.SignUp;
import co.jalrevel.wallet.entities.UserData;
import co.jalrevel.wallet.util.network.Resource;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface Profile {

    @POST("user/login")
    Call<Resource<UserData>> loginProfile(@Body Credentials credential);

  @POST("user/logout")
  Call<Resource<String>> logoutProfile();

    /**
     * Each map entry becomes one query parameter on the request, so the caller decides which
     * profile options the server receives.
     */
    @GET("user/profile/show")
    Call<Resource<UserData>> getProfile(@QueryMap Map<String, Object> params);

    @PATCH("user/profile")
    Call<Resource<UserData>> updateProfile(@Body SignUp data);

    /**
     * The secret string is sent as the X-Device-App-Secret header, separate from the JSON body.
     * sendRecoveryPinEmail takes the same header, so both PIN reset steps need it.
     */
    @POST("user/pin/reset")
    Call<Resource<UserData>> recoveryPin(@Header("X-Device-App-Secret") String deviceAppSecretHeader, @Body ForgotPinRequest data);

    @POST("user/pin/ask_reset_email")
    Call<Resource<RecoveryPinEmailResponse>> sendRecoveryPinEmail(@Header("X-Device-App-Secret") String deviceAppSecretHeader, @Body DevicePhone phone);

    @POST("user/password/reset")
    Call<Resource<UserData>> recoveryPassword(@Body ForgotPasswordData data);

    /**
     * Unlike the other methods, the response type is not wrapped in Resource. The body is parsed
     * straight into RecoveryPasswordEmailResponse.
     */
    @POST("user/password/ask_reset")
    Call<RecoveryPasswordEmailResponse> sendRecoveryPasswordEmail(@Body DevicePhone phone);

    @POST("user/redeem_reference_code")
    Call<Resource<AlertDataMessage>> sendRedeemCode(@Body ReferenceCode reference);

    @POST("user/pin")
    Call<Resource<SecuritySettings>> createPin(@Body PinRequest data);

    /** Disable PIN **/
    @POST("user/pin/delete")
    Call<Resource<SecuritySettings>> disablePin(@Body PinRequest data);

    @POST("user/pin/check")
    Call<Resource<SecuritySettings>> validatePin(@Body PinRequest data);

    /**
     * The alias or phone number is placed as a path segment, and Retrofit URL-encodes it before
     * building the URL.
     */
    @GET("user/transfers/{aliasOrPhone}")
    Call<Resource<PromotionInfo>> getUserByAliasOrPhone(@Path("aliasOrPhone") String aliasOrPhone);

    @GET("user/referrals_info")
    Call<Resource<ReferralInfo>> getUserReferralInfo();

    @POST("user/profile/set_identification_issued_at")
    Call<Resource<UserData>> setIdentificationIssuedAt(@Body IdentificationIssueDateRequest identification);

}
