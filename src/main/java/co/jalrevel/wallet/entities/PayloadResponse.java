/*
 * Response wrapper whose only content is one PromotionPurchase, left null by the empty
 * constructor.
 */
package co.jalrevel.wallet.entities;

public class PayloadResponse {
    public PromotionPurchase promotionPurchase;

    public PayloadResponse() {

    }
}
