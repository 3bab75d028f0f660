/*
 * Retrofit endpoints of the card tokeniser, built by Jalrevel.initialize.
 */
package co.jalrevel.wallet.ui.menu.accounts.creditcardapi.network;

import co.jalrevel.wallet.entities.TokenizerMPRequest;
import co.jalrevel.wallet.entities.TokenizerMPResponse;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCard;
import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCardResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The card tokenisation endpoints; calls carry the public API key (JalreVelInterceptor).
 */
public interface JalrevelAPI {

    /**
     * A relative path, resolved under the base URL set in Jalrevel.initialize; the card is sent as
     * Gson JSON, and a refusal body is read by Jalrevel.errorResponse.
     */
    @POST("credit_cards")
    Call<CreditCardResponse> addCreditCard(@Body CreditCard creditCard);

    @POST("card_tokens")
    Call<TokenizerMPResponse> addCreditCardMP(@Body TokenizerMPRequest tokenizerMPRequest);
}
