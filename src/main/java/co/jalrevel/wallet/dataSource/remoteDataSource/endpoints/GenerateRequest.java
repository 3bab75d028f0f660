/*
 * Declares the Retrofit endpoint that confirms a P2P transfer message. The URL comes whole from
 * the caller (a link of the server), so it is not relative to the base URL.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GenerateRequest {

    @POST
    Call<Resource<Void>> confirmSendMessageTransferP2P(@Url String urlPost);
}
