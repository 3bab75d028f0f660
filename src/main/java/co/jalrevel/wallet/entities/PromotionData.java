/*
 * Carries the details of one purchase made under a promotion. These include biller and phone
 * references, payment request and product tokens, amounts, P2P and wire transfer destinations,
 * seller identifiers, and nested fee, authorization and settlement figures. Top-level amounts are
 * strings while the nested figures are BigDecimal, so callers must convert before doing arithmetic
 * across the two.
 */
package co.jalrevel.wallet.entities;

import java.io.Serializable;
import java.math.BigDecimal;

public class PromotionData implements Serializable {

  /**
   * Short codes that name where an identifier came from: a deep link, a scanned QR code or a form
   * field.
   */
  public static final String DEEPLINK_ORIGIN = "dl";
  public static final String QR_ORIGIN = "qr";
  public static final String FORM_FIELD_ORIGIN = "formfield";

  public String serviceProvider;
  public String phoneNumber;
  public String referenceNumber;
  public String description;
  public Shipping shippingData;
  public AuthorizationData authorizationData;
  public SettlementData settlementData;
  public String billName;
  public String paymentRequestToken;
  public String purchaseDescription;
  public String purchaseImageUrl;
  public String purchaseDetailsUrl;
  public String amount;
  public PaymentAccountData paymentAccountData;
  public PromotionFeeData promotionFeeData;
  public String productToken;
  public String amountWithDiscount;
  public String totalAmount;
  public String responseUrl;
  public String cashoutProviderId;
  public String destinationPaymentMethod;
  public String wireTransferDestNumber;
  public boolean isAWireTransfer;
  public String voucherUrl;
  public String transactionPayerPhoneNumber;
  public String mobileOperatorId;
  public String identifierOrigin;
  public String destinationPhoneNumber;
  public String sellerPhoneNumber;
  public String sellerReceiverIdentifier;
  public String wireTransferSharingMessage;

  /**
   * The nested classes are non-static, so each instance holds an implicit reference to its
   * enclosing PromotionData and can only be created through one.
   */
  public class PaymentAccountData implements Serializable{
    public boolean useBonifications;
    public int installments;
  }

  public class AuthorizationData implements Serializable {
    public BigDecimal amount;
    public BigDecimal fee;
    public BigDecimal cost;
  }
  public class PromotionFeeData implements Serializable {
    public BigDecimal cost;
    public BigDecimal amount;
    public BigDecimal feeAmount;
  }
  public class SettlementData implements Serializable {
    public BigDecimal finalBalance;
  }

}
