package co.jalrevel.wallet.entities;

import java.io.Serializable;

/**
 * What a promotion lookup gives: for a transfer, the receiver (name, phone and the promotion that
 * pays him); for a QR product, the product with its value or its value range.
 */
public class PromotionInfo implements Serializable {
    public Promotion receiverPromotion;
    public String fullName;
    public String phoneNumber;

    public String productId;
    public String productName;
    public String description;
    public String reference;
    public String value = "";
    public String imageUrl;
    public String thumbnailUrl;
    public String minValue;
    public String maxValue;
}
