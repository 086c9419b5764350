/*
 * Holds the settings WDUT.init needs: the Application, the app key and flags for crash tracing,
 * enabling and debug output. The Builder starts with traceCrash and enable on and debug off, and
 * build copies its current values into a new object. application, appKey and traceCrash are final,
 * while enable and debug stay writable, and WDUT.close switches enable off.
 */
package com.jalnelix.android.lib.ut;

import android.app.Application;
import android.support.annotation.NonNull;

/**  配置UT信息
 */
public final class StatConfiguration {
    public final boolean traceCrash;
    public final Application application;
    public final String appKey;
    public boolean enable;
    public boolean debug;

    private StatConfiguration(Builder builder) {
        this.application = builder.application;
        this.appKey = builder.appKey;
        this.traceCrash = builder.traceCrash;
        this.enable = builder.enable;
        this.debug = builder.debug;
    }

    public static class Builder {
        private Application application;
        private String appKey;
        private boolean traceCrash = true;
        private boolean enable = true;
        private boolean debug = false;

        /**
         * The Application is the only value the Builder requires up front; WDUT.init rejects a
         * configuration whose application is null.
         */
        public Builder(Application application) {
            this.application = application;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setAppKey(@NonNull String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setTraceCrash(boolean traceCrash) {
            this.traceCrash = traceCrash;
            return this;
        }

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public StatConfiguration build() {
            return new StatConfiguration(this);
        }
    }
}
