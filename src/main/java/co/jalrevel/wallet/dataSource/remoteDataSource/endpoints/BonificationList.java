/*
 * Declares the Retrofit endpoint that lists the user's bonifications (promotional balance).
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.entities.Bonifications;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BonificationList {

    @GET("bonifications")
    Call<Resource<Bonifications>> getBonifications();
}
