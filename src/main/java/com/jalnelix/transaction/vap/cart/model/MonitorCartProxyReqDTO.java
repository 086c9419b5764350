/*
 * Serializable bean of seven values, a boxed integer status and six strings, each set and read
 * through a getter and setter pair with no validation; it extends BaseRequest and adds no other
 * behaviour.
 */
package com.jalnelix.transaction.vap.cart.model;

import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class MonitorCartProxyReqDTO extends BaseRequest implements Serializable {
    /**
     * Boxed, so a status that was never set stays null, and unboxing it into an int throws.
     */
    Integer status;
    String channel;
    /**
     * Times are held as strings, so units and format are whatever the caller writes; nothing here
     * parses or checks them.
     */
    String renderTime;
    String queryCartTime;
    String queryCartError;
    String itemsTemplateError;
    /**
     * Same field name and accessors as in ProxyReqBaseDTO, but this class does not extend it, so
     * the two are not interchangeable.
     */
    String logid;

    // never executes; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getRenderTime() {
        return renderTime;
    }

    public void setRenderTime(String renderTime) {
        this.renderTime = renderTime;
    }

    public String getQueryCartTime() {
        return queryCartTime;
    }

    public void setQueryCartTime(String queryCartTime) {
        this.queryCartTime = queryCartTime;
    }

    public String getQueryCartError() {
        return queryCartError;
    }

    public void setQueryCartError(String queryCartError) {
        this.queryCartError = queryCartError;
    }

    public String getItemsTemplateError() {
        return itemsTemplateError;
    }

    public void setItemsTemplateError(String itemsTemplateError) {
        this.itemsTemplateError = itemsTemplateError;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
