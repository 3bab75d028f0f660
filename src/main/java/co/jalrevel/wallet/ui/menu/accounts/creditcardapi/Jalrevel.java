/*
 * The card tokenisation client: initialize builds the API with the public key and a timeout in
 * milliseconds, validateCreditCardData checks a card before it is sent, errorResponse reads a
 * refusal, and the scan pair hands the card read by a scanner app back to the form.
 */
package co.jalrevel.wallet.ui.menu.accounts.creditcardapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCard;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCardResponse;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.network.JalreVelInterceptor;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.network.JalrevelAPI;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.GenericResponse;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.JalrevelTools;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.tools.StatusResponse;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Jalrevel {

    public static final String ACTION_SCAN_CREDIT_CARD = "co.jalrevel.wallet.action.SCAN_CREDIT_CARD";
    public static final int SCAN_REQUEST_CODE = 1126;
    public static final String EXTRA_CARD_NUMBER = "card_number";
    public static final String EXTRA_EXPIRATION_MONTH = "expiration_month";
    public static final String EXTRA_EXPIRATION_YEAR = "expiration_year";
    public static final String EXTRA_CVC = "cvc";

    private static JalrevelAPI jalrevelAPI;

    public static void initialize(Context context, String publicApiKey, int timeoutMillis) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .addInterceptor(new JalreVelInterceptor(publicApiKey))
                .build();
        jalrevelAPI = new Retrofit.Builder()
                .baseUrl(System.getProperty("wallet.tokenizer.url", "https://alpha.example/tokenizer/v1/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(JalrevelAPI.class);
    }

    public static JalrevelAPI getJalrevelApi() {
        return jalrevelAPI;
    }

    public static boolean validateCreditCardData(CreditCard creditCard) {
        return JalrevelTools.isNameValid(creditCard.cardHolderName)
                && creditCard.cvc != null && creditCard.cvc.matches("[0-9]{3,4}")
                && JalrevelTools.isValidExpirationDate(creditCard.expirationYear, creditCard.expirationMonth)
                && JalrevelTools.isValidCardNumber(creditCard.primaryAccountNumber);
    }

    /**
     * The first error of a refusal body, or a generic failure when the body can't be read.
     */
    public static GenericResponse errorResponse(ResponseBody errorBody) {
        try {
            CreditCardResponse.Error error = new Gson().fromJson(errorBody.charStream(), CreditCardResponse.Error.class);
            return GenericResponse.create(StatusResponse.create(error));
        } catch (Exception e) {
            return GenericResponse.create(StatusResponse.create(1));
        }
    }

    /**
     * Asks a card scanner app for the card; without one nothing opens and the user types it.
     */
    public static void startScanCreditCard(Activity activity) {
        Intent intent = new Intent(ACTION_SCAN_CREDIT_CARD);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, SCAN_REQUEST_CODE);
        }
    }

    public static CreditCard onActivityResultScanCreditCard(Intent data) {
        if (data == null) {
            return null;
        }
        return CreditCard.create(data.getStringExtra(EXTRA_CARD_NUMBER), data.getStringExtra(EXTRA_EXPIRATION_YEAR),
                data.getStringExtra(EXTRA_EXPIRATION_MONTH), data.getStringExtra(EXTRA_CVC), null, null);
    }
}
