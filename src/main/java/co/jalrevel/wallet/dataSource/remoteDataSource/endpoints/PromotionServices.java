/*
 * Declares the Retrofit endpoints for promotions (PYOS): the catalogue and one promotion, its
 * purchase and second purchase, fee and cash-out details, cash-in references, bill lookups,
 * miniapp data, the OTP payment code and the points of interest. Each method returns an
 * unexecuted Call.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import java.util.List;
import java.util.Map;

import co.jalrevel.wallet.entities.BillInfo;
import co.jalrevel.wallet.entities.CashoutResponse;
import co.jalrevel.wallet.entities.CreateUserCashinRequest;
import co.jalrevel.wallet.entities.EnterprisePromotion;
import co.jalrevel.wallet.entities.EnterpriseRequest;
import co.jalrevel.wallet.entities.EnterpriseResponse;
import co.jalrevel.wallet.entities.EwalletGetFormResponse;
import co.jalrevel.wallet.entities.FeeValue;
import co.jalrevel.wallet.entities.MiniappInfo;
import co.jalrevel.wallet.entities.MiniappPaymentInfoRequest;
import co.jalrevel.wallet.entities.MiniappPaymentInfoResponse;
import co.jalrevel.wallet.entities.OtpRequest;
import co.jalrevel.wallet.entities.PoisResponse;
import co.jalrevel.wallet.entities.PromotionInfo;
import co.jalrevel.wallet.entities.PromotionPurchase;
import co.jalrevel.wallet.entities.PromotionPurchaseRequest;
import co.jalrevel.wallet.entities.Promotions;
import co.jalrevel.wallet.entities.QRResponse;
import co.jalrevel.wallet.entities.UserCashin;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PromotionServices {

    @GET("cashout/detail")
    Call<Resource<CashoutResponse>> getCashoutDetail(@Query("paymentAccountToken") String paymentAccountToken,
        @Query("amount") String amount, @Query("cashoutProviderId") String cashoutProviderId,
        @Query("takeFeeFromAmount") boolean takeFeeFromAmount);

    @GET("promotions/{promotionToken}/fee_values")
    Call<Resource<FeeValue>> getFeeValues(@Path("promotionToken") String promotionToken,
        @Query("paymentAccountToken") String paymentAccountToken, @Query("amount") int amount);

    @GET("promotions/{promotionToken}/pyos_list")
    Call<Resource<Promotions.Data>> getPyosList(@Path("promotionToken") String promotionToken);

    @GET("cashin/enterprises")
    Call<Resource<List<EnterprisePromotion>>> getCompaniesList();

    @POST("cashin/enterprise/reference")
    Call<Resource<EnterpriseResponse>> referenceCashInEnterprise(@Body EnterpriseRequest enterpriseRequest);

    @POST("cashin/user/reference")
    Call<Resource<UserCashin>> referenceCashInUser(@Body CreateUserCashinRequest userRequest);

    @GET("promotions")
    Call<Resource<Promotions.Data>> getPromotions();

    /**
     * promotionItem picks one product of the promotion (for example an operator or a QR product).
     */
    @GET("promotions/{promotionToken}")
    Call<Resource<PromotionInfo>> getPromotion(@Path("promotionToken") String promotionToken,
        @Query("promotionItem") String promotionItem);

    @POST("promotions/{promotionToken}/purchase")
    Call<Resource<PromotionPurchase>> promotionPayment(@Path("promotionToken") String promotionToken,
        @Body PromotionPurchaseRequest promotionPurchaseRequest);

    /**
     * Pays what the first payment left pending, with a second payment method.
     */
    @POST("promotions/{promotionToken}/second_purchase")
    Call<Resource<PromotionPurchase>> secondPromotionPayment(@Path("promotionToken") String promotionToken,
        @Body PromotionPurchaseRequest promotionPurchaseRequest);

    @GET("bills/information")
    Call<Resource<BillInfo>> getBillInformation(@Query("serviceProvider") String serviceProvider,
        @Query("referenceNumber") String referenceNumber);

    @POST("miniapps/payment_request")
    Call<Resource<MiniappPaymentInfoResponse>> getInfoPaymentRequest(@Body MiniappPaymentInfoRequest miniappPaymentInfoRequest);

    @GET("miniapps/{miniappId}")
    Call<Resource<MiniappInfo>> getMiniappInfo(@Path("miniappId") String miniappId);

    /**
     * Unlike the other methods, the body is not wrapped in Resource.
     */
    @POST("otp/generate")
    Call<QRResponse> generateOTPcode(@Body OtpRequest otpRequest);

    /**
     * The state of the user's e-wallet sign-up form; the body's status_code tells it (204: no
     * investment account yet, 200: not signed up, with the form's redirect_url, 208: form sent).
     */
    @GET("ewallet/form")
    Call<Resource<EwalletGetFormResponse>> getEwalletForm();

    @GET("pois")
    Call<Resource<PoisResponse>> getPois(@QueryMap Map<String, Object> params);
}
