package com.jalnelix.transaction.vap.buy.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * The created order: the page that pays (or shows) it.
 */
public class CreateOrderRespProxyDTO extends BaseRequest implements Serializable {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
