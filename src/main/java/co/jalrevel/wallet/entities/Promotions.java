/*
 * Promotions response: a status plus a data section listing promotions, their categories and an
 * OTP specification with payment methods, details, style, icon and name.
 */
package co.jalrevel.wallet.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Promotions {

    public Data data;
    public WalletStatusResponse status;

    public Promotions() {

    }

    /**
     * Data and OTP are non-static inner classes, so creating one directly needs an enclosing
     * Promotions instance.
     */
    public class Data {
        public OTP otp_spec;
        public ArrayList<Promotion> promotions;
        public ArrayList<CategoryPromotion> categories;
    }

    public class OTP implements Serializable {
        public List<String> promotionPaymentMethods;
        public List<Promotion.PaymentMethodSettings> paymentMethods;
        public String details;
        public Style style;
        public String iconUrl;
        public String name;
    }
}
