/*
 * Describes what the network layer reads from a request: method, URL, headers, body and content
 * type, timeout and retry policy, plus sequence, tag, priority, background flag, unique code and
 * monitor values.
 */
package com.fenvolin.net.request;

import com.android.internal.util.Predicate;
import com.fenvolin.net.RequestHandler;

import java.util.Map;

import org.apache.http.HttpEntity;

public interface Request {

    public int getMethod();

    public String getUrl();

    public Map<String, String> getHeaders();

    public HttpEntity getBody();

    public String getBodyContentType();

    public int getTimeout();

    public RequestHandler getRetryPolicy();

    public int getSequence();


    /**
     * 请求是否是后台的
     */
    public boolean isBackgroudRequest();

    /**
     * 获取请求的tag
     */
    public String getTag();

    /**
     * 获取当前请求的优先级
     */
    public int getPrior();

    /**
     * 设置当前的请求优先级
     */
    public void setPrior(int prior);

    public String getUniqueCode();
    public void putMonitorParams(String key,String value);
    public String getMonitorParams(String key);


    /**
     * An interface field is implicitly static final, so checkInitialized runs once when the
     * interface is initialized, and the constant is always true.
     */
    static boolean initialized = checkInitialized();

    /**
     * Runs when the interface is initialized.
     */
    static boolean checkInitialized() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }
}
