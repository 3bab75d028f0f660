/*
 * Declares the Retrofit endpoints for a user's payment accounts. They cover listing accounts (with
 * or without a server-side update), fetching or deleting one by token, adding a credit card, and
 * running a validation charge on an account. Retrofit builds the implementation, and each method
 * returns an unexecuted Call whose body is wrapped in Resource.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.entities.Accounts;
import co.jalrevel.wallet.entities.CcValidationRequest;
import co.jalrevel.wallet.entities.CreditCardCreateLimitResponse;
import co.jalrevel.wallet.entities.CreditCardWallet;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ManageAccounts {

    @DELETE("accounts/{accountToken}")
    Call<Resource<Accounts>> deleteAccount(@Path("accountToken") String accountToken);

    @GET("accounts")
    Call<Resource<Accounts>> getAccounts();

    @GET("accounts/{accountToken}")
    Call<Resource<Account>> getAccountsByToken(@Path("accountToken") String accountToken);

    @GET("accounts_without_update")
    Call<Resource<Accounts>> getAccountsWithoutUpdate();

    @GET("accounts/credit_card/create_limit")
    Call<Resource<CreditCardCreateLimitResponse>> getCreditCardCreateLimit();

    @POST("accounts/credit_card")
    Call<Resource<Accounts>> addCreditCard(@Body CreditCardWallet creditCard);

    @POST("accounts/{paymentAccountToken}/validation_charge")
    Call<Resource<Account>> newVerificationCharge(@Path("paymentAccountToken")  String paymentAccountToken);

    /**
     * Second step after newVerificationCharge on the same account token. The CcValidationRequest
     * body is sent as the input to that check.
     */
    @POST("accounts/{paymentAccountToken}/check_validation_charge")
    Call<Resource<Account>> checkValidationCharge(@Path("paymentAccountToken") String paymentAccountToken,
        @Body CcValidationRequest uuid);
}
