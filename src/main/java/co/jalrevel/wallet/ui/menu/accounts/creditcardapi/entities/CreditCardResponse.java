package co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities;

import java.util.List;

/**
 * The card API's answer: the secure token that stands for the card. A refused card comes back as
 * an Error body listing what is wrong.
 */
public class CreditCardResponse {
    public String token;

    public String getToken() {
        return token;
    }

    public static class Error {
        public List<Item> errors;

        public static class Item {
            public String message;
        }
    }
}
