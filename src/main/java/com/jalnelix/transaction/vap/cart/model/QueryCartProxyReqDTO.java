package com.jalnelix.transaction.vap.cart.model;

import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

/**
 * Asks for the cart of the buyer in an app channel.
 */
public class QueryCartProxyReqDTO extends BaseRequest implements Serializable {
    String channel;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
