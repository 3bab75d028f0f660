/*
 * Status carried by wallet responses: an integer code, SUCCESS as 0 or FAILURE as 1, and a
 * message, built directly or through three create factories.
 */
package co.jalrevel.wallet.entities;

import co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities.CreditCardResponse;

public class WalletStatusResponse {
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    public int responseCode;
    public String responseMessage;

    public WalletStatusResponse() {

    }

    public static WalletStatusResponse create(CreditCardResponse.Error error){
        final WalletStatusResponse status = new WalletStatusResponse();
        status.responseCode = WalletStatusResponse.FAILURE;
        // Only the first listed error's message is kept; any further entries are dropped.
        status.responseMessage = error.errors.get(0).message;

        return status;
    }
    public static WalletStatusResponse create(int code){
        final WalletStatusResponse status = new WalletStatusResponse();
        status.responseCode = WalletStatusResponse.FAILURE;
        status.responseMessage = "Error";

        return status;
    }
    /**
     * The only factory that stores the caller's code as given, so it can produce SUCCESS or any
     * other value.
     */
    public static WalletStatusResponse create(int code, String message){
        final WalletStatusResponse status = new WalletStatusResponse();
        status.responseCode = code;
        status.responseMessage = message;

        return status;
    }
}
