/*
 * Holds the user fields sent when creating or updating a profile; Profile.updateProfile sends it
 * as the request body. It can be filled field by field through the empty constructor, or through
 * the static factory.
 */
package co.jalrevel.wallet.entities;

import java.io.Serializable;

public class SignUp implements Serializable {
  public String firstName;
  public String lastName;
  public String email;
  public String idType;
  public String idNumber;
  public String dateBirth;
  public String identificationIssuedAt;
  public String avatar;
  public String pin;
  public String password;
  public String fbAuthToken;
  public String  deviceId;
  public String tempToken;

  public SignUp() {

  }

  /**
   * Sets only the identity, contact, device and token fields. Avatar, pin and password stay null
   * and must be assigned afterwards if a request needs them.
   */
  public static SignUp createSignUpData(String firstName, String lastName, String email,
                                        String idType, String idNumber,String identificationIssuedAt,
                                        String fbAuthToken, String deviceId, String tempToken) {
    SignUp signUpData = new SignUp();
    signUpData.firstName = firstName;
    signUpData.lastName = lastName;
    signUpData.email = email;
    signUpData.idType = idType;
    signUpData.idNumber = idNumber;
    signUpData.identificationIssuedAt = identificationIssuedAt;
    signUpData.fbAuthToken = fbAuthToken;
    signUpData.deviceId = deviceId;
    signUpData.tempToken = tempToken;
    return signUpData;
  }
}
