/*
 * Requests a payment QR/OTP code from the wallet API and reports the outcome to an
 * OtpCreationResponseHandler view. A call shows a loader, builds an OtpRequest from the amount,
 * reference, card token, payment data, optional promotion and the last stored user location, then
 * sends it asynchronously with Retrofit. Every callback path dismisses the loader first. A
 * successful code is timestamped and saved in UserStorage before the view sees it.
 */
package co.jalrevel.wallet.ui.otp;

import co.jalrevel.wallet.R;
import co.jalrevel.wallet.common.WalletApplication;
import co.jalrevel.wallet.dataSource.remoteDataSource.TPWalletApi;
import co.jalrevel.wallet.entities.OtpRequest;
import co.jalrevel.wallet.entities.PaymentData;
import co.jalrevel.wallet.entities.PromotionData;
import co.jalrevel.wallet.entities.QRResponse;
import co.jalrevel.wallet.entities.UserLocation;
import co.jalrevel.wallet.util.system.UserStorage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpPresenter {

    private TPWalletApi api;
    private OtpCreationResponseHandler view;

    public OtpPresenter(OtpCreationResponseHandler view, TPWalletApi api){
        this.view = view;
        this.api = api;
    }

    /**
     * Shorthand for a request with no promotion; it passes null for both promotionData and bankId.
     */
    public void generateCode(String moneyAmount, String externalReference, PaymentData paymentComponent,String cardToken) {
        generateCode(moneyAmount,externalReference,paymentComponent,cardToken,null,null);
    }

    public void generateCode(String moneyAmount, String externalReference, PaymentData paymentComponent, String cardToken,PromotionData promotionData, String bankId) {
        view.showLoader(R.string.loading);
        String latitude = null;
        String longitude = null;
        // With no stored location, latitude and longitude stay null and the request is sent
        // without coordinates.
        UserLocation userLocation = UserStorage.getUserLocation();
        if (userLocation!=null){
            latitude = userLocation.getLatitude().toString();
            longitude = userLocation.getLongitude().toString();
        }

        OtpRequest otpRequest =  new OtpRequest(moneyAmount,externalReference,cardToken,paymentComponent,promotionData,latitude,longitude);
        api.generateQRCode(otpRequest).enqueue(new Callback<QRResponse>() {
            @Override
            public void onResponse(Call<QRResponse> call, Response<QRResponse> response) {
                view.dismissLoader();
                if(response.isSuccessful()){
                    QRResponse.Data qrData = response.body().data;
                    // Marks the creation time on the returned data before it is cached, so the
                    // stored code carries the moment it was received.
                    qrData.setCreationTs();
                    UserStorage.setOtpCode(qrData);
                    view.onSuccessfulOtpCreation(qrData, promotionData,response.body().data.instructionsHtml);
                } else {
                    // Status codes of 500 and above send the user to the restart screen. Other
                    // non-success codes, such as 400 or 404, have their error body parsed into a
                    // message.
                    if (response.code() >= 500) {
                        view.showRestartAppActivity();
                    } else {
                        view.showError(WalletApplication.api.errorResponse(response.errorBody()));
                    }
                }
            }

            @Override
            public void onFailure(Call<QRResponse> call, Throwable t) {
                // Transport failures, where no HTTP response arrived, reach the view as the raw
                // Throwable.
                view.dismissLoader();
                view.showResponseError(t);
            }
        });
    }
}
