/*
 * Describes one promotion offered in the app: display data, type, accepted payment methods and
 * their rules, styling, and type-specific settings. The public string constants give shared names
 * for promotion types, slugs and list keys. typeData gathers fields that only some promotions
 * need, such as service providers, mini-app entry data and allowed P2P method pairs. All nested
 * classes are static and Serializable, so a whole Promotion can be passed around as one
 * Serializable object.
 */
package co.jalrevel.wallet.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Promotion implements Serializable {

  public static final String TYPE_TRANSFER = "TRANSFER";
  public static final String TYPE_QR_READER = "QR_READER";
  public static final String TYPE_CASHOUT = "CASHOUT";
  public static final String DEPOSIT = "DEPOSIT";
  public static final String TYPE_RECHARGE = "MOBILE_PHONE_TOPUP";
  public static final String TYPE_PUBLIC_SERVICES = "BILL_PAYMENTS";
  public static final String TYPE_UTILITIES = "UTILITIES";
  public static final String TYPE_CASHIN = "CASHIN";
  public static final String TYPE_P2P = "P2P";
  public static final String TYPE_OTP = "OTP";
  public static final String TYPE_GAS = "GAS";
  public static final String TYPE_INSURANCE_PA = "INSURANCE_PA";
  public static final String TYPE_MINIAPP = "MINIAPP";
  public static final String REDI_CODES_PROD = "promo-codes";
  public static final String REDI_CODES_DEV = "redeemconification_codes";

  public static final String SLUG_RECHARGE_PHONE_TP = "phonetp";
  public static final String INSTRUCTIONS = "INSTRUCTIONS";

  public static final String PYOS_LIST = "PYOS_LIST";
  public static final String PYOS_LIST_FIC = "fic_pyos_list";
  public static final String PYOS_LIST_COOPCENTRAL = "coopcentral_pyos_list";

  public static final String ENTERPRISE_CASHIN = "ENTERPRISE_CASHIN";
  public static final String USER_CASHIN = "USER_CASHIN";
  /**
   * Defaults to es_CO for every Promotion built with the no-argument constructor, until something
   * overwrites it.
   */
  public String locale = "es_CO";
  public int priority;
  public String name;
  public String description;
  public String details;
  public String token;
  public List<PaymentMethodSettings> paymentMethods;
  public String promotionType;
  public List<String> promotionPaymentMethods;
  public String rating;
  public String slug;
  public String imageUrl;
  public BigDecimal discountPercentage;
  public Style style;
  public boolean favorite;
  public TypeData typeData;
  /**
   * These boxed Booleans start as false rather than null, so unboxing showInApp or showMap right
   * after construction does not throw.
   */
  public Boolean showInApp = false;
  /**
   * The slugs of the home categories the promotion is listed in.
   */
  public List<String> categorySlug = new ArrayList<>();
  public int maxPoisToShow;
  public int zoomDelayInSeconds;
  public Boolean showMap = false;

  public Promotion() {
  }

  /**
   * Compares slug with one fixed value using exact, case-sensitive equality. No other field is
   * consulted.
   */
  public Boolean isCashout() {
    return "cashout_qr".equals(slug);
  }

  /**
   * Settings for many promotion kinds in one class. Object fields not sent stay null, and
   * primitives stay zero or false, so a reader must not assume any field is set.
   */
  public static class TypeData implements Serializable {

    public ArrayList<Operator> serviceProviders;
    public List<String> pyosChildren;
    public String instructionsHtml;
    public String miniappId;
    public String pyosListTitle;
    public ArrayList<Category> categories;
    public boolean showMapButtonInPyoS = false;
    public String entryUrl;
    public String topupTargetLabel;
    public String agreementNumber;
    public String conditionsUrl;
    public int billsCount;
    public double amount;
    public String destPhoneNumber;
    public ArrayList<AllowedP2pPaymentMethod> allowedP2pPaymentMethodTypes;
    public PromDataValidators promDataValidators;
    public String requiredPaymentMethod;
  }

  /**
   * Groups a list of service provider strings under one styled heading.
   */
  public static class Category implements Serializable {

    public String id;
    public ArrayList<String> serviceProviders;
    public Style style;

    /**
     * Returns the style's title so a Category can be shown wherever toString is used for display,
     * for example in an Android ArrayAdapter.
     */
    @Override
    public String toString() {
      return style.getTitle();
    }
  }

  public static class PhoneNumber implements Serializable {
    public String android;
    public String errorMessage;
  }

  public static class PromDataValidators implements Serializable {
    public PhoneNumber phoneNumber;
  }

  public static class Operator implements Serializable {

    public String ean13BillerCode;
    public String name;
    public String id;
    public boolean isQueriable;
    public boolean allowsWireTransfer;
    public boolean isScannable;
    public String iconUrl;
    public String cashoutFeeDescription;

    /**
     * Returns the operator name for display, or null if no name was set.
     */
    @Override
    public String toString() {
      return name;
    }
  }

  /**
   * Pairs an origin payment method with a destination payment method permitted for P2P transfers.
   */
  public static class AllowedP2pPaymentMethod implements Serializable {

    public String destinationPaymentMethod;
    public String originPaymentMethod;
  }

  /**
   * Per-method rules inside a promotion: whether unverified accounts may pay, whether
   * bonifications may be applied, and the fee as text.
   */
  public static class PaymentMethodSettings implements Serializable {

    public String name;
    public boolean unverifiedAllowed;
    public boolean allowsBonificationUse;
    public String fee;
  }
}
