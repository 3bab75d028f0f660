/*
 * Runs a promotion checkout: it checks the view's data, sends the purchase request with the view's
 * promotion token through the API, and sends the outcome back to the view. The view supplies the
 * input and shows every result, while the API only carries out the network call.
 */
package co.jalrevel.wallet.ui.completePayment;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi;
import co.jalrevel.wallet.entities.GenericResponse;
import co.jalrevel.wallet.entities.PromotionPurchase;
import co.jalrevel.wallet.entities.PromotionPurchaseRequest;
import co.jalrevel.wallet.util.network.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompletePaymentPresenter {

    private final CompletePaymentView view;
    private final TPWalletApi api;


    public CompletePaymentPresenter(CompletePaymentView view, TPWalletApi api) {
        this.view = view;
        this.api = api;
    }

    /**
     * An invalid form shows a message and sends no request; otherwise the loader is shown before
     * the asynchronous call starts.
     */
    public void startCheckout() {

        if (!view.isValidData()) {
            view.showMsg(R.string.error_transaction_request);
            return;
        }
        view.showLoader(R.string.loading);

        PromotionPurchaseRequest promotionPurchaseRequest = view.getPromotionPurchaseRequest();


        api.promotionPayment(view.getPromotionToken(), promotionPurchaseRequest).enqueue(new Callback<Resource<PromotionPurchase>>() {
            @Override
            public void onResponse(Call<Resource<PromotionPurchase>> call, Response<Resource<PromotionPurchase>> response) {
                // The loader is dismissed before branching, so it closes on success and on error
                // responses alike.
                view.dismissLoader();
                if (response.isSuccessful()) {
                    view.promotionPaymentSuccess(response.body());
                } else {
                    // A 503 opens the restart screen, while a 404 or 400 has its error body parsed
                    // into a GenericResponse for display.
                    if (response.code() >= 500) {
                        view.showRestartAppActivity();
                    } else {
                        GenericResponse baseResponse = api.errorResponse(response.errorBody());
                        view.showError(baseResponse);
                    }
                }
            }

            @Override
            public void onFailure(Call<Resource<PromotionPurchase>> call, Throwable t) {
                // Transport failures with no HTTP response arrive here and pass the throwable to
                // the view.
                view.dismissLoader();
                view.showResponseError(t);
            }
        });
    }
}
