/*
 * Result of verifying a code: a status plus data with a temporary token, whether the user is new,
 * PIN attempt counts and limit, whether a PIN exists and the authentication method.
 */
package co.jalrevel.wallet.entities;

public class VerifyCodeResponse {
    public WalletStatusResponse status;
    public Data data;


    public VerifyCodeResponse() {

    }
    public class Data{
        public String tempToken;
        public boolean isNewUser;
        public int allowedPinAttempts;
        public int pinCheckFailedAttempts;
        public boolean hasPin;
        public String authenticationMethod;
    }
}
