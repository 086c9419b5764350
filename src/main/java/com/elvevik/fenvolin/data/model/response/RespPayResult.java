/*
 * Holds the answer after paying for an activity: order fields, a total price, a total count and
 * one payResultTicketInfo per ticket kind bought. It is a plain holder with getters and setters
 * and no checks; unset fields stay 0 or null.
 */
package com.elvevik.fenvolin.data.model.response;

import com.elvevik.fenvolin.model.IModel;

/**
 * The result of paying for an activity: the order, its price and tickets, and the entry QR code.
 */
public class RespPayResult implements IModel {
    private String activityId;
    private String title;
    /**
     * Kept as the String it was set with; nothing here parses it into a date.
     */
    private String gmtCreate;
    private String orderId;
    /**
     * A long with no unit conversion; nothing here checks it against the ticket entries.
     */
    private long price;
    private String qrCode;
    /**
     * Set on its own; nothing keeps it equal to the sum of each entry's ticketNum, so entries of 2
     * and 3 do not set it to 5.
     */
    private int totalNum;
    /**
     * Null until set; the setter keeps the list reference it is given.
     */
    private java.util.List<payResultTicketInfo> buyerTickets;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public java.util.List<payResultTicketInfo> getBuyerTickets() {
        return buyerTickets;
    }

    public void setBuyerTickets(java.util.List<payResultTicketInfo> buyerTickets) {
        this.buyerTickets = buyerTickets;
    }

    /**
     * One kind of ticket bought: title, count and unit price.
     */
    public static class payResultTicketInfo implements IModel {
        private String ticketTitle;
        private int ticketNum;
        /**
         * A long, so multiplying it by ticketNum (an int) is done in long arithmetic and avoids
         * int overflow.
         */
        private long ticketPrice;

        public String getTicketTitle() {
            return ticketTitle;
        }

        public void setTicketTitle(String ticketTitle) {
            this.ticketTitle = ticketTitle;
        }

        public int getTicketNum() {
            return ticketNum;
        }

        public void setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
        }

        public long getTicketPrice() {
            return ticketPrice;
        }

        public void setTicketPrice(long ticketPrice) {
            this.ticketPrice = ticketPrice;
        }
    }
}
