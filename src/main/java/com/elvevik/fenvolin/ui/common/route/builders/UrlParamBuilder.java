/*
 * Builds web view parameters: setUrl stores the page address under "url" and returns this, as
 * Router.openWebView expects.
 */
package com.elvevik.fenvolin.ui.common.route.builders;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.route.params.QueryParamsBuilder;

public class UrlParamBuilder extends QueryParamsBuilder {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public UrlParamBuilder setUrl(String url) {
        put("url", url);
        return this;
    }


}
