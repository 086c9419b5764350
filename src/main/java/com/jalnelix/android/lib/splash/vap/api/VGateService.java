/*
 * Declares one remote call, which the @Api annotation binds to name getSimpleThemeData, version
 * 1.0 and scope vgate; the request carries a theme code and the SplashConfigResult comes back
 * through a ResultCallback.
 */
package com.jalnelix.android.lib.splash.vap.api;

import com.jalnelix.android.lib.splash.vap.api.model.SplashConfigResult;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.BaseRequest;
import com.jalnelix.vap.android.ResultCallback;

import java.io.Serializable;

public interface VGateService {
    @Api(name = "getSimpleThemeData", version = "1.0", scope = "vgate")
    void getSimpleThemeData(SplashConfigRequest request, ResultCallback<SplashConfigResult> callback);

    class SplashConfigRequest extends BaseRequest implements Serializable {
        String themeCode;

        public String getThemeCode() {
            return themeCode;
        }

        /**
         * Returns this, so a request can be built and its theme code set in one chained
         * expression.
         */
        public SplashConfigRequest setThemeCode(String themeCode) {
            this.themeCode = themeCode;
            return this;
        }
    }
}
