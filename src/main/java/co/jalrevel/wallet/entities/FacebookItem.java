/*
 * Plain holder for an id, a full name, first and last names and an email address.
 */
package co.jalrevel.wallet.entities;

public class FacebookItem {
    public String id;
    public String name;
    public String first_name;
    public String last_name;
    public String email;
}
