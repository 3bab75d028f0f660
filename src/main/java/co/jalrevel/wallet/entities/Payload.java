/*
 * Holds a compact message split into two parts: metadata, which carries the operation name, and
 * data, which carries purchase values such as amount, token, slug, url and product id. Both parts
 * are created when a Payload is constructed, so getData and getMetadata never return null and
 * callers can set values straight away. The getters map the short keys to readable names; for
 * example, getAmount reads m and getProductId reads a.
 */
package co.jalrevel.wallet.entities;

import java.io.Serializable;

// Field names match the short keys of the serialized payload.
public class Payload implements Serializable {

  private Metadata m = new Metadata();
  private Data d = new Data();

  public Data getData() {
    return d;
  }

  public Metadata getMetadata() {
    return m;
  }

  public class Metadata implements Serializable {

    private String o;

    public String getOperation() {
      return o;
    }

    public void setOperation(String operation) {
      this.o = operation;
    }
  }

  /**
   * Non-static inner class, so each Data instance keeps an implicit reference to its enclosing
   * Payload. Only token, slug and productId have setters; the other keys can only be read.
   */
  public class Data implements Serializable {

    private String act;
    private String al;
    private String m;
    private String ci;
    private String d;
    private String pri;
    private String pi;
    private String rn;
    private String s;
    private String t;
    private String u;
    private String prt;
    private String v;
    private String a;

    public String getAmount() {
      return m;
    }

    public String getDescription() {
      return d;
    }

    /**
     * In a second-payment link the amount is the rest still to pay.
     */
    public String getAmountPending() {
      return m;
    }

    public String getProductId() {
      return a;
    }

    public String getSlug() {
      return s;
    }

    public String getUrl() {
      return u;
    }

    public String getToken() {
      return t;
    }

    public String getPaymentRequestToken() {
      return prt;
    }

    public String getAlias() {
      return al;
    }

    public String getPaymentMethodView() {
      return v;
    }

    public String getPoiId() {
      return pi;
    }

    public void setToken(String token) {
      this.t = token;
    }

    public String getCi() {
      return ci;
    }

    public String getRn() {
      return rn;
    }

    public String getPri() {
      return pri;
    }

    public void setSlug(String slug) {
      this.s = slug;
    }

    public void setProductId(String productId) {
      this.a = productId;
    }

    public String getAct() {
      return act;
    }
  }
}
