/*
 * Represents one purchase: the promotion bought, its status, its amount and cost, and the split
 * between bonifications and the payment method. It also carries the paying account and extra data
 * for credits, card installments and FIC transactions. The constants give names to status and
 * transaction-kind strings. The helper methods format values for display: a short transaction
 * number, a log-friendly string and a destination name.
 */
package co.jalrevel.wallet.entities;

import android.content.Context;

import co.jalrevel.wallet.R;

import java.io.Serializable;
import java.math.BigDecimal;

public class PromotionPurchase implements Serializable {

  /**
   * Status values covering payment, charge, delivery, manual review, refund, voiding and reversal
   * states.
   */
  public static final String PENDING = "pending";
  public static final String CHARGE_FAIL = "charge_fail";
  public static final String DELIVERED = "delivered";
  public static final String PAID = "paid";
  public static final String CHARGE_PENDING = "charge_pending";
  public static final String FAILED = "failed";
  public static final String MANUAL_DELIVERY_REQUIRED = "manual_delivery_validation_required";
  public static final String MANUAL_CHARGE_REQUIRED = "manual_charge_verification_required";
  public static final String REFUND_REQUIRED = "refund_required";
  public static final String MERCHANT_VOIDED = "merchant_voided";
  public static final String CHARGE_SUCCESS = "charge_success";
  public static final String REVERTED = "reverted";
  public static final String MANUAL_REFUND_REQUIRED = "manual_refund_verification_required";
  /**
   * Transaction-kind labels, kept separate from the status values above.
   */
  public static final String FIC_YIELD = "FIC-YIELD";
  public static final String GMF = "GMF";
  public static final String CREDIT = "CREDIT";
  public static final String DEBIT = "DEBIT";

  public Promotion promotion;
  public String description;
  public String createdAt;
  public String status;
  public BigDecimal amount;
  public BigDecimal cost;
  public String promotionPurchaseToken;
  public String bank;
  private BigDecimal costPaidWithBonifications;
  public String transactionStatus;
  public String companyName;
  public String nit;
  public BigDecimal costPaidWithPaymentMethod;
  public Account paymentAccount;
  public CreditDetails creditDetails;
  public String direction;
  public String suggestPsePaymentMethodMessage;
  public String purchaseResultMessage;
  public String cus;
  public CreditCardTransactionData creditCardTransaction;
  public String ficTxIcon;
  public String ficTxType;
  public String ficTxName;
  public PromotionData promotionPurchaseData;

  /**
   * Returns zero instead of null, so callers can add or compare the bonification share without a
   * null check.
   */
  public BigDecimal getCostPaidWithBonifications() {
    return costPaidWithBonifications == null ? BigDecimal.ZERO : costPaidWithBonifications;
  }

  /**
   * Includes only the amount, the purchase token (labelled id in the output) and the description.
   */
  @Override
  public String toString() {
    return "PromotionPurchase{" +
        "amount='" + amount + '\'' +
        ", id='" + promotionPurchaseToken + '\'' +
        ", description='" + description + '\'' +
        '}';
  }

  /**
   * Takes the first nine characters of the token and upper-cases them, so abc123def456 becomes
   * ABC123DEF. A token shorter than nine characters makes substring throw
   * IndexOutOfBoundsException, and the catch then returns the whole token upper-cased, so ab12
   * becomes AB12.
   */
  public String shortTxNumber() {
    try {
      String uniqueKey = promotionPurchaseToken.substring(0, 9);
      return uniqueKey.toUpperCase();
    } catch (IndexOutOfBoundsException e) {
      return promotionPurchaseToken.toUpperCase();
    }
  }

  public class CreditDetails implements Serializable {
    public BigDecimal finalDestinationBalance;
    public String originName;
    public String originAvatarUrl;
    public String destinationPaymentAccountName;

    /**
     * Returns an empty string when no name is set. One specific account name is replaced by the
     * balance_title string resource, formatted with a display name. Any other name is returned
     * unchanged. The Context is needed only for that resource lookup.
     */
    public String destinationPaymentMethodDisplay(Context c) {
      if (destinationPaymentAccountName == null) {
        return "";
      } else if (destinationPaymentAccountName.equals("ClaroPay")) {
        return c.getString(R.string.balance_title, "Claro Pay");
      }
      return destinationPaymentAccountName;
    }
  }

  public class CreditCardTransactionData implements Serializable {
    public int installments;
  }

}
