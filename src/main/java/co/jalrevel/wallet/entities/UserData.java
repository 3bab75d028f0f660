/*
 * Holds the user data returned by login, profile, PIN and password calls. This includes identity,
 * tokens, PIN attempt counters, roles, feature and security flags, merchant data, and payment
 * accounts. The accounts are private and exposed only through a filtering getter; every other
 * field is public and read directly.
 */
package co.jalrevel.wallet.entities;

import java.util.ArrayList;
import java.util.HashMap;

public class UserData {
  public static final String ROLE_FDM = "fdm";
  public static final String ROLE_FIC = "usuario-fic";
  public static final String CC = "CC";
  public static final String CE = "CE";

  public int id;
  public int allowedPinAttempts;
  public int pinCheckFailedAttempts;
  /**
   * Stored as the same list reference passed to setAccounts, and read only through getAccounts.
   */
  private ArrayList<Account> accounts;
  public String avatar;
  public String identificationNumber;
  public String identificationType;
  public String dateOfBirth;
  public String jalrevelToken;
  public String name;
  public String firstName;
  public String lastName;
  public String fbToken;
  public String token;
  public String phoneNumber;
  public String email;
  public String contactNumber;
  public String authToken;
  public Boolean showSendResetPinEmailOption;
  public Boolean showCallOption;
  public String identificationIssuedAt;
  public String sex;
  public BonificationsDetails bonificationsDetails;
  public ArrayList<String> availablePaymentMethods;
  public ArrayList<String> roles;
  public HashMap<String, String> merchantData;
  public HashMap<String, Boolean> featureFlags;
  public HashMap<String, Boolean> securitySettings;
  public String deviceAppSecret;
  public boolean canEditName;
  public String sessionToken;
  public String gmailToken;
  public String previousSuccessfulPinValidation;
  public QRResponse.Data otpCode;
  public boolean hasPendingP2p;
  public boolean canRateApp;

  public UserData() {
  }

  /**
   * Builds a new list on every call, holding only the accounts whose isIncludedOnFirstDeliver
   * returns true. Changes to the returned list do not affect the stored list, but the Account
   * objects themselves are shared.
   */
  public ArrayList<Account> getAccounts() {
    ArrayList<Account> result = new ArrayList<>();
    if (accounts == null) {
      return result;
    }
    for (Account account : accounts) {
      if (account.isIncludedOnFirstDeliver()) {
        result.add(account);
      }
    }
    return result;
  }

  public void setAccounts(ArrayList<Account> accounts) {
    this.accounts = accounts;
  }
}
