/*
 * Immutable launch options for Router.open, built through the nested Builder: an optional Bundle
 * of extras and a request code. Router sets a request code only above zero and extras only when
 * non-null, so the defaults of -1 and null leave the launch untouched.
 */
package com.elvevik.fenvolin.business.route.params;

import android.os.Bundle;

public class RouteOptions {

    private Bundle extras;
    private int requestCode;

    public static Builder builder() {
        return new Builder();
    }

    private RouteOptions(Builder builder) {
        this.requestCode = builder.requestCode;
        this.extras = builder.extras;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static class Builder {
        private int requestCode = -1;//页面requestCode
        private Bundle extras;

        public Builder setRequestCode(int _requestCode) {
            requestCode = _requestCode;
            return this;
        }

        public Builder setExtras(Bundle _extras) {
            extras = _extras;
            return this;
        }

        public RouteOptions build() {
            return new RouteOptions(this);
        }
    }


}
