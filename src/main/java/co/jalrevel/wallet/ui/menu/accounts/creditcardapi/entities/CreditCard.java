package co.jalrevel.wallet.ui.menu.accounts.creditcardapi.entities;

/**
 * A card as typed (or scanned) by the user, sent to the card API to be tokenised. mpTokenId is the
 * MercadoPago token of the same card when that tokenisation ran first.
 */
public class CreditCard {
    public String primaryAccountNumber;
    public String expirationYear;
    public String expirationMonth;
    public String cvc;
    public String cardHolderName;
    public String mpTokenId;

    public static CreditCard create(String primaryAccountNumber, String expirationYear, String expirationMonth,
                                    String cvc, String cardHolderName, String mpTokenId) {
        CreditCard creditCard = new CreditCard();
        creditCard.primaryAccountNumber = primaryAccountNumber;
        creditCard.expirationYear = expirationYear;
        creditCard.expirationMonth = expirationMonth;
        creditCard.cvc = cvc;
        creditCard.cardHolderName = cardHolderName;
        creditCard.mpTokenId = mpTokenId;
        return creditCard;
    }
}
