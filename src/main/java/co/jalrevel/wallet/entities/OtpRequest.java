/*
 * Request body for an OTP purchase. It bundles the amount, the chosen payment account token, the
 * promotion token and data, payment options and the device location. Every value is set once in
 * the constructor. Apart from promotionData, the fields are private with no accessors, so they are
 * read only through serialization.
 */
package co.jalrevel.wallet.entities;

public class OtpRequest {

  private String amount;
  private String paymentAccountToken;
  private String promotionToken;
  private PaymentData paymentAccountData;
  public PromotionData promotionData;
  private String latitude;
  private String longitude;

  public OtpRequest(
      String amount,
      String paymentAccountToken,
      String promotionToken,
      PaymentData paymentAccountData,
      PromotionData promotionData,
      String latitude,
      String longitude) {
    this.amount = amount;
    this.paymentAccountToken = paymentAccountToken;
    this.promotionToken = promotionToken;
    this. paymentAccountData = paymentAccountData;
    this.promotionData = promotionData;
    this.latitude = latitude;
    this.longitude = longitude;
  }
}
