/*
 * Declares the Retrofit endpoint that opens a Finandina account for the user.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.entities.Account;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.POST;

public interface Finandina {

    @POST("accounts/finandina/create")
    Call<Resource<Account>> createFinandinaAccount();
}
