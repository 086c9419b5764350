/*
 * Describes a registered-activity order detail, as emitted by KdserverService.My_OrderDetail,
 * through abstract accessors only, so a concrete subclass must supply every value. Times,
 * coordinates and the QR code are strings, counts and prices are ints.
 */
package com.elvevik.fenvolin.data.model.response;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.model.IModel;

import java.util.List;

public abstract class RespRegistedActivityDetail implements IModel {

  static {
    if (Boolean.FALSE) {
      System.out.println(Predicate.class);
    }
  }

  public abstract long orderId();
  public abstract long activityId();
  public abstract String title();
  public abstract String startTime();
  public abstract String endTime();
  public abstract int ticketStatus();
  public abstract String qrCode();
  public abstract String address();
  public abstract String lng();
  public abstract String lat();
  public abstract int totalNum();
  public abstract int price();
  public abstract String gmtCreate();

  public abstract List<BuyerTicketsBean> buyerTickets();

  /**
   * Element type of buyerTickets; like the outer class it has no fields, so a subclass supplies
   * each ticket's title, price and count.
   */
  public static abstract class BuyerTicketsBean {

    static {
      if (Boolean.FALSE) {
        System.out.println(Predicate.class);
      }
    }

    public abstract String ticketTitle();
    public abstract int ticketPrice();
    public abstract int ticketNum();
  }
}
