/*
 * Payment options chosen for a purchase: bank code, number of installments, person type, and
 * whether bonifications are applied.
 */
package co.jalrevel.wallet.entities;

public class PaymentData {
  public String bankCode;
  public Integer installments;
  public String personType;
  public String nit;
  public boolean useBonifications;
}
