/*
 * Holds one ticket line, made of a count, a price and a required title, as an immutable value that
 * is compared and hashed by all three fields. Only the title is checked, and the two ints are
 * stored as given, including zero or negative values.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;

abstract class $AutoValue_RespRegistedActivityDetail_BuyerTicketsBean extends RespRegistedActivityDetail.BuyerTicketsBean {
  private final int ticketNum;
  private final int ticketPrice;
  private final String ticketTitle;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * The title is checked after the ints are assigned. A null title throws NullPointerException
   * with "Null ticketTitle" and no instance is created.
   */
  $AutoValue_RespRegistedActivityDetail_BuyerTicketsBean(
      int ticketNum,
      int ticketPrice,
      String ticketTitle) {
    this.ticketNum = ticketNum;
    this.ticketPrice = ticketPrice;
    if (ticketTitle == null) {
      throw new NullPointerException("Null ticketTitle");
    }
    this.ticketTitle = ticketTitle;
  }

  @Override
  public int ticketNum() {
    return ticketNum;
  }

  @Override
  public int ticketPrice() {
    return ticketPrice;
  }

  @Override
  public String ticketTitle() {
    return ticketTitle;
  }

  @Override
  public String toString() {
    return "BuyerTicketsBean{"
        + "ticketNum=" + ticketNum + ", "
        + "ticketPrice=" + ticketPrice + ", "
        + "ticketTitle=" + ticketTitle
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespRegistedActivityDetail.BuyerTicketsBean) {
      RespRegistedActivityDetail.BuyerTicketsBean that = (RespRegistedActivityDetail.BuyerTicketsBean) o;
      return (this.ticketNum == that.ticketNum())
           && (this.ticketPrice == that.ticketPrice())
           && (this.ticketTitle.equals(that.ticketTitle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, with ticketNum 2 and ticketPrice 0, h becomes 1000003 ^ 2 = 1000001. That is
    // multiplied by 1000003 (wrapped to int) and XORed with 0, then multiplied again and XORed
    // with the title's hash.
    int h = 1;
    h *= 1000003;
    h ^= this.ticketNum;
    h *= 1000003;
    h ^= this.ticketPrice;
    h *= 1000003;
    h ^= this.ticketTitle.hashCode();
    return h;
  }
}
