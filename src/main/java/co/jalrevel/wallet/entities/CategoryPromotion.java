/*
 * Serializable record of a promotion category: slug, name, icon and an integer priority.
 */
package co.jalrevel.wallet.entities;

import java.io.Serializable;

public class CategoryPromotion implements Serializable {
    public String slug;
    public String name;
    public String icon;
    public int priority;
}
