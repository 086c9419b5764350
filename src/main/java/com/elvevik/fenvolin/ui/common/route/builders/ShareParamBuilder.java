/*
 * Collects share fields into a string map that Router.openChooseShare sends as query parameters.
 * setTitle, setContent and setUrl skip null or empty values, while setImage stores whatever it
 * receives.
 */
package com.elvevik.fenvolin.ui.common.route.builders;

import android.text.TextUtils;

import com.android.internal.util.Predicate;

import java.util.HashMap;
import java.util.Map;

public class ShareParamBuilder {
    private Map<String, String> params = new HashMap<>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ShareParamBuilder setImage(String img) {
        params.put("img", img);
        return this;
    }

    public ShareParamBuilder setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            params.put("title", title);
        return this;
    }

    public ShareParamBuilder setContent(String content) {
        if (!TextUtils.isEmpty(content))
            params.put("content", content);
        return this;
    }

    public ShareParamBuilder setUrl(String url) {
        if (!TextUtils.isEmpty(url))
            params.put("url", url);
        return this;
    }
    
    /**
     * Returns the builder's own map, so later setter calls still change a map that was already
     * handed out.
     */
    public Map<String, String> build() {
        return params;
    }
}
