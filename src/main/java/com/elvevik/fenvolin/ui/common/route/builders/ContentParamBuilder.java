/*
 * Adds the CONTENT_HINT and CONTENT keys to the inherited query parameters, with each setter
 * returning this so it chains with the inherited builder methods.
 */
package com.elvevik.fenvolin.ui.common.route.builders;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.route.params.QueryParamsBuilder;

public class ContentParamBuilder extends QueryParamsBuilder {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ContentParamBuilder setContentHint(String contentHint) {
        put("CONTENT_HINT", contentHint);
        return this;
    }

    public ContentParamBuilder setContent(String content) {
        put("CONTENT", content);
        return this;
    }
}
