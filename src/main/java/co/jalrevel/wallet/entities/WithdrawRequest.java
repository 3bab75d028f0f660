/*
 * Withdrawal request: account token, amount as a string, cashout provider id and a flag for taking
 * the fee out of the amount.
 */
package co.jalrevel.wallet.entities;

public class WithdrawRequest {

    public String paymentAccountToken;
    public String amount;
    public String cashoutProviderId;
    public boolean takeFeeFromAmount;


    public WithdrawRequest() {

    }
}
