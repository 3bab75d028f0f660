/*
 * Declares the Retrofit endpoints called at start-up (the app data: forced update, session
 * lifetime, feature flags) and for support tickets.
 */
package co.jalrevel.wallet.dataSource.remoteDataSource.endpoints;

import co.jalrevel.wallet.entities.AppInfo;
import co.jalrevel.wallet.entities.ApplicationData;
import co.jalrevel.wallet.entities.TicketRequest;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InitializeApp {

    @POST("app/initialize")
    Call<Resource<ApplicationData>> initializeApp(@Body AppInfo appInfo);

    @POST("tickets")
    Call<Resource<Void>> createTicket(@Body TicketRequest ticketRequest);
}
