/*
 * Holds one page event built through PageEventBuilder: callers set values on the builder, then
 * build() copies each builder field into the final fields of a new PageEvent. The args map is
 * passed by reference, so later changes to that map show in every event built from it. Unset
 * fields keep Java defaults (0, null, false), except page, which starts as "Page_UT".
 */
package com.jalnelix.android.lib.ut.bean;

import android.support.annotation.NonNull;

import java.util.HashMap;

/**
 * UT页面事件实体
 *
 */

public class PageEvent {
    public final int eventId;
    public final String page;
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final HashMap<String, String> args;
    public final String encodedArgs;
    public final boolean failed;

    private PageEvent(PageEventBuilder builder) {
        eventId = builder.eventId;
        page = builder.page;
        arg1 = builder.arg1;
        arg2 = builder.arg2;
        arg3 = builder.arg3;
        args = builder.args;
        encodedArgs = builder.encodedArgs;
        failed = builder.failed;
    }

    public static class PageEventBuilder {
        private int eventId;
        /**
         * Default page name used when setPage is never called.
         */
        @NonNull
        private String page = "Page_UT";
        private String arg1;
        private String arg2;
        private String arg3;
        private HashMap<String, String> args;    // 上报的参数k-v
        private String encodedArgs;     // 上报的参数，已经进行base64编码
        private boolean failed;         // 是否失败

        public PageEventBuilder setEncodedArgs(String encodedArgs) {
            this.encodedArgs = encodedArgs;
            return this;
        }

        public PageEventBuilder setPage(@NonNull String page) {
            this.page = page;
            return this;
        }

        public PageEventBuilder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public PageEventBuilder setArgs(HashMap<String, String> args) {
            this.args = args;
            return this;
        }

        public PageEventBuilder setArg1(String arg1) {
            this.arg1 = arg1;
            return this;
        }

        public PageEventBuilder setArg2(String arg2) {
            this.arg2 = arg2;
            return this;
        }

        public PageEventBuilder setArg3(String arg3) {
            this.arg3 = arg3;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit in a setter chain and must be
         * called as its own statement before build().
         */
        public void setFailed(boolean failed) {
            this.failed = failed;
        }

        /**
         * Each call makes a new event from the builder's current values, so one builder can
         * produce several events that share the same args map.
         */
        public PageEvent build() {
            return new PageEvent(this);
        }
    }
}
