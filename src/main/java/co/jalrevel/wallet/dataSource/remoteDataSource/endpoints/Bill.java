/*
 * Declares the Retrofit endpoints for the user's enrolled bills: list, enroll, rename and delete.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.entities.BillRequest;
import co.jalrevel.wallet.entities.bills.BillCountResponse;
import co.jalrevel.wallet.entities.bills.BillResponse;
import co.jalrevel.wallet.entities.bills.BillUpdateRequest;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Each method only builds a Call; nothing reaches the server until the caller executes or enqueues
 * it.
 */
public interface Bill {

    @GET("bills")
    Call<Resource<BillResponse>> getBills();

    /**
     * Delete and enroll both answer with a BillCountResponse, not with the bill itself.
     */
    @DELETE("bills/{billToken}")
    Call<Resource<BillCountResponse>> deleteBill(@Path("billToken") String token);

    /**
     * The bill token goes in the path and the new data in the body; the reply carries no payload.
     */
    @PATCH("bills/{billToken}")
    Call<Resource<Void>> updateBills(@Path("billToken") String token, @Body BillUpdateRequest billUpdateRequest);

    @POST("bills")
    Call<Resource<BillCountResponse>> create(@Body BillRequest billRequest);
}
