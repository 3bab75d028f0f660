/*
 * Request body for buying a promotion, bundling payment account, promotion details, product and a
 * location given as strings.
 */
package co.jalrevel.wallet.entities;

import java.util.UUID;

public class PromotionPurchaseRequest {
    public String idempotencyToken;
    public String paymentAccountToken;
    public PaymentData paymentAccountData;
    public PromotionData promotionData;
    public PromotionInfo product;
    public String latitude;
    public String longitude;

    public PromotionPurchaseRequest(Account account) {
        // A fresh random token per instance: resending the same object repeats the token, while a
        // new object gets a new one.
        this.idempotencyToken = UUID.randomUUID().toString();
        if(account!=null) {
            paymentAccountToken = account.getToken();
        } else {
            // A null account yields an empty token rather than a null field; paymentAccountData,
            // product, latitude and longitude stay null until set.
            paymentAccountToken = "";
        }
        promotionData = new PromotionData();
    }
}
