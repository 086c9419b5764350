/*
 * Carries a sign-up for an activity: who signs up, a phone number, and one TicketInfo entry per
 * ticket kind chosen.
 */
package com.elvevik.fenvolin.data.model.request;

import com.elvevik.fenvolin.model.IModel;

/**
 * Signs up for an activity with the chosen ticket counts.
 */
public class ReqSignUp implements IModel {
    private String activityId;
    private String userName;
    private String phone;
    /**
     * The list is stored as given, with no copy or null check, so later changes to the list change
     * the request.
     */
    private java.util.List<TicketInfo> items;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public java.util.List<TicketInfo> getItems() {
        return items;
    }

    public void setItems(java.util.List<TicketInfo> items) {
        this.items = items;
    }

    /**
     * One ticket kind and how many of it.
     */
    public static class TicketInfo implements IModel {
        /**
         * id is a String, the same type as the ticket's itemId.
         */
        private String id;
        /**
         * count is a String, not a number; the caller formats it.
         */
        private String count;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
