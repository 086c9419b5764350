/*
 * Data holder for the splash-screen configuration the server returns. It holds a list of entries,
 * each with an image, a link, a display duration and start, end and current times, all kept as
 * strings.
 */
package com.jalnelix.android.lib.splash.vap.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * Result of vgate getSimpleThemeData for the splash theme: the splash entries, first one used.
 * Times are server times in milliseconds, screenSecond the seconds the splash stands.
 */
public class SplashConfigResult implements Serializable {
    /**
     * Null until set, so readers must handle a null or empty list.
     */
    private List<SplashConfigData> data;

    public List<SplashConfigData> getData() {
        return data;
    }

    public void setData(List<SplashConfigData> data) {
        this.data = data;
    }

    public static class SplashConfigData implements Serializable {
        private String screenImg;
        private String screenUrl;
        /**
         * Held as text, so the seconds must be parsed from it before use.
         */
        private String screenSecond;
        private String startTime;
        private String endTime;
        private String currentTime;

        public String getScreenImg() {
            return screenImg;
        }

        public void setScreenImg(String screenImg) {
            this.screenImg = screenImg;
        }

        public String getScreenUrl() {
            return screenUrl;
        }

        public void setScreenUrl(String screenUrl) {
            this.screenUrl = screenUrl;
        }

        public String getScreenSecond() {
            return screenSecond;
        }

        public void setScreenSecond(String screenSecond) {
            this.screenSecond = screenSecond;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(String currentTime) {
            this.currentTime = currentTime;
        }

        @Override
        public String toString() {
            // Lists all six fields as they are; a null field prints as "null".
            return "SplashConfigData{screenImg=" + screenImg + ", screenUrl=" + screenUrl + ", screenSecond=" + screenSecond
                    + ", startTime=" + startTime + ", endTime=" + endTime + ", currentTime=" + currentTime + "}";
        }
    }
}
