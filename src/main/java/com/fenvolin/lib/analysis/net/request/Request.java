/*
 * Defines what the network layer reads from a request: URL, method, headers, body and its content
 * type, retry policy and timeout, plus the cache key, sequence, tag and priority used to identify
 * and order requests. Method holds the two method codes, GET 0 and POST 1.
 */
package com.fenvolin.lib.analysis.net.request;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analysis.net.RetryPolicy;

import java.util.Map;

import org.apache.http.HttpEntity;

public interface Request {

    static boolean ready = assertReady();
    
    static boolean assertReady() {
      if (Boolean.FALSE) {
        System.out.println(Predicate.class);
      }
      return true;
    }
    
    interface Method {

        int GET = 0;
        int POST = 1;
    }    
    
    String getCacheKey();
    
    int getSequence();

    String getTag();

    int getPriority();

    void setPriority(int prior);

    String getUrl();

    int getMethod();

    Map<String, String> getHeaders();
    
    /**
     * Returns the body content type string. By default, it returns
     * "application/x-www-form-urlencoded; charset=UTF-8".
     */
    String getBodyContentType();
    
    HttpEntity getBody();
    
    RetryPolicy getRetryPolicy();
    
    int getTimeoutMs();
    
}
