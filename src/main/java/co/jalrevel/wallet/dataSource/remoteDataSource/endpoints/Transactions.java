/*
 * Declares the Retrofit endpoints for the user's transaction history and one purchase by token.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.entities.PromotionPurchase;
import co.jalrevel.wallet.entities.TransactionsResponse;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface Transactions {

    @GET("transactions")
    Call<Resource<TransactionsResponse>> getTransactions();

    @GET("transactions/{pyosPurchaseToken}")
    Call<Resource<PromotionPurchase>> getTransaction(@Path("pyosPurchaseToken") String pyosPurchaseToken);
}
