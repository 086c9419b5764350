/*
 * Holds the details of one registered activity as an immutable value: two long ids, three int
 * fields, eight required strings and a required list of ticket entries. The constructor assigns
 * fields in declaration order and throws NullPointerException for any null reference argument, so
 * every reference field is non-null afterwards. equals compares all fourteen fields through the
 * parent type's accessors, and hashCode folds them in the same order. This makes instances usable
 * as hash keys as long as the ticket list is not changed.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;

import java.util.List;

abstract class $AutoValue_RespRegistedActivityDetail extends RespRegistedActivityDetail {
  private final long activityId;
  private final String address;
  private final String endTime;
  private final String gmtCreate;
  private final long orderId;
  private final int price;
  private final String qrCode;
  private final String startTime;
  private final int ticketStatus;
  private final String title;
  private final int totalNum;
  /**
   * lat and lng are kept as the strings passed in, and no parsing or range check happens here.
   */
  private final String lat;
  private final String lng;
  /**
   * Held by reference, and its elements take part in equals and hashCode.
   */
  private final List<RespRegistedActivityDetail.BuyerTicketsBean> buyerTickets;

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  /**
   * Null checks are interleaved with the assignments in parameter order. The first null among
   * address, endTime, gmtCreate, qrCode, startTime, title, lat, lng and buyerTickets is the one
   * named in the exception, and construction stops there.
   */
  $AutoValue_RespRegistedActivityDetail(
      long activityId,
      String address,
      String endTime,
      String gmtCreate,
      long orderId,
      int price,
      String qrCode,
      String startTime,
      int ticketStatus,
      String title,
      int totalNum,
      String lat,
      String lng,
      List<RespRegistedActivityDetail.BuyerTicketsBean> buyerTickets) {
    this.activityId = activityId;
    if (address == null) {
      throw new NullPointerException("Null address");
    }
    this.address = address;
    if (endTime == null) {
      throw new NullPointerException("Null endTime");
    }
    this.endTime = endTime;
    if (gmtCreate == null) {
      throw new NullPointerException("Null gmtCreate");
    }
    this.gmtCreate = gmtCreate;
    this.orderId = orderId;
    this.price = price;
    if (qrCode == null) {
      throw new NullPointerException("Null qrCode");
    }
    this.qrCode = qrCode;
    if (startTime == null) {
      throw new NullPointerException("Null startTime");
    }
    this.startTime = startTime;
    this.ticketStatus = ticketStatus;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.totalNum = totalNum;
    if (lat == null) {
      throw new NullPointerException("Null lat");
    }
    this.lat = lat;
    if (lng == null) {
      throw new NullPointerException("Null lng");
    }
    this.lng = lng;
    if (buyerTickets == null) {
      throw new NullPointerException("Null buyerTickets");
    }
    this.buyerTickets = buyerTickets;
  }

  @Override
  public long activityId() {
    return activityId;
  }

  @Override
  public String address() {
    return address;
  }

  @Override
  public String endTime() {
    return endTime;
  }

  @Override
  public String gmtCreate() {
    return gmtCreate;
  }

  @Override
  public long orderId() {
    return orderId;
  }

  @Override
  public int price() {
    return price;
  }

  @Override
  public String qrCode() {
    return qrCode;
  }

  @Override
  public String startTime() {
    return startTime;
  }

  @Override
  public int ticketStatus() {
    return ticketStatus;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public int totalNum() {
    return totalNum;
  }

  @Override
  public String lat() {
    return lat;
  }

  @Override
  public String lng() {
    return lng;
  }

  @Override
  public List<RespRegistedActivityDetail.BuyerTicketsBean> buyerTickets() {
    return buyerTickets;
  }

  @Override
  public String toString() {
    return "RespRegistedActivityDetail{"
        + "activityId=" + activityId + ", "
        + "address=" + address + ", "
        + "endTime=" + endTime + ", "
        + "gmtCreate=" + gmtCreate + ", "
        + "orderId=" + orderId + ", "
        + "price=" + price + ", "
        + "qrCode=" + qrCode + ", "
        + "startTime=" + startTime + ", "
        + "ticketStatus=" + ticketStatus + ", "
        + "title=" + title + ", "
        + "totalNum=" + totalNum + ", "
        + "lat=" + lat + ", "
        + "lng=" + lng + ", "
        + "buyerTickets=" + buyerTickets
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RespRegistedActivityDetail) {
      RespRegistedActivityDetail that = (RespRegistedActivityDetail) o;
      // Primitive fields compare with == and reference fields with equals. Any mismatch
      // short-circuits the chain, and the list comes last, compared element by element through
      // List.equals.
      return (this.activityId == that.activityId())
           && (this.address.equals(that.address()))
           && (this.endTime.equals(that.endTime()))
           && (this.gmtCreate.equals(that.gmtCreate()))
           && (this.orderId == that.orderId())
           && (this.price == that.price())
           && (this.qrCode.equals(that.qrCode()))
           && (this.startTime.equals(that.startTime()))
           && (this.ticketStatus == that.ticketStatus())
           && (this.title.equals(that.title()))
           && (this.totalNum == that.totalNum())
           && (this.lat.equals(that.lat()))
           && (this.lng.equals(that.lng()))
           && (this.buyerTickets.equals(that.buyerTickets()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A long is reduced to an int by XORing its high and low 32-bit halves, as Long.hashCode does.
    // For example, 1L gives 1 and 1L<<32 also gives 1, so those two ids contribute the same value.
    h ^= (int) ((activityId >>> 32) ^ activityId);
    h *= 1000003;
    h ^= this.address.hashCode();
    h *= 1000003;
    h ^= this.endTime.hashCode();
    h *= 1000003;
    h ^= this.gmtCreate.hashCode();
    h *= 1000003;
    h ^= (int) ((orderId >>> 32) ^ orderId);
    h *= 1000003;
    // Int fields are XORed in as they are, so a price of 0 leaves h unchanged after the multiply.
    h ^= this.price;
    h *= 1000003;
    h ^= this.qrCode.hashCode();
    h *= 1000003;
    h ^= this.startTime.hashCode();
    h *= 1000003;
    h ^= this.ticketStatus;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.totalNum;
    h *= 1000003;
    h ^= this.lat.hashCode();
    h *= 1000003;
    h ^= this.lng.hashCode();
    h *= 1000003;
    // The list hash is built from each ticket's hashCode, so it depends on BuyerTicketsBean's own
    // fold.
    h ^= this.buyerTickets.hashCode();
    return h;
  }
}
