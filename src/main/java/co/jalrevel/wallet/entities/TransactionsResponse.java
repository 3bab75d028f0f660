/*
 * Response holding a list of promotion purchases, null until assigned since the constructor sets
 * nothing.
 */
package co.jalrevel.wallet.entities;

import java.util.ArrayList;

public class TransactionsResponse {

    public ArrayList<PromotionPurchase> promotionPurchases;

    public TransactionsResponse() {

    }
}
