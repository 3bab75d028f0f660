/*
 * Mutable shipping address with a phone; the explicit no-argument constructor leaves every field
 * null.
 */
package co.jalrevel.wallet.entities;

import java.io.Serializable;

public class Shipping implements Serializable {
    public String address;
    public String city;
    public String state;
    public String country;
    public String phone;

    public Shipping() {

    }
}
