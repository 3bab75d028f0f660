/*
 * Declares the Retrofit endpoint that expires an OTP payment code before its time.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.entities.ExpireOtp;
import co.jalrevel.wallet.entities.OtpResponse;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface Otp {

    @POST("otp/expire")
    Call<Resource<OtpResponse>> ExpireOtpCode(@Body ExpireOtp expireOtp);
}
