/*
 * Forwards a miniapp id or a payment info request to MiniappServices and returns the service's
 * LiveData. The result is typed as read-only LiveData, so callers cannot post into it.
 */
package co.jalrevel.wallet.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import co.jalrevel.wallet.dataSource.remoteDataSource.repositories.MiniappServices;
import co.jalrevel.wallet.entities.MiniappInfo;
import co.jalrevel.wallet.entities.MiniappPaymentInfoRequest;
import co.jalrevel.wallet.entities.MiniappPaymentInfoResponse;
import co.jalrevel.wallet.util.network.Resource;

/**
 * The miniapp's data and its payment requests, through MiniappServices. Created without a
 * factory.
 */
public class MiniappViewModel extends ViewModel {

    /**
     * Built in a field initialiser rather than injected, so every model instance has its own
     * service object, which cannot be replaced from outside.
     */
    private final MiniappServices miniappServices = new MiniappServices();

    public LiveData<Resource<MiniappInfo>> getMiniappInfo(String miniappId) {
        return miniappServices.getMiniappInfo(miniappId);
    }

    public LiveData<Resource<MiniappPaymentInfoResponse>> getMiniappPaymentInfo(MiniappPaymentInfoRequest request) {
        return miniappServices.getMiniappPaymentInfo(request);
    }
}
