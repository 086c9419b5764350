/*
 * Holds what one HTTP request needs: method, URL, form parameters, headers, retry policy, tag,
 * priority and free-form monitor values. For method 0 getUrl appends the parameters to the URL;
 * otherwise getBody form-encodes them. Both paths read parameters through getParams(), so a
 * subclass that overrides it changes the query or body. The identity key from updateUniqueCode
 * reads the field directly and is recomputed on every URL or parameter change. equals and hashCode
 * use that key, so two requests with the same URL and parameters count as equal.
 */
package com.fenvolin.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.ContextProvider;
import com.fenvolin.net.RequestHandler;
import com.fenvolin.net.RetryPolicy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class BaseRequest2 implements Request {

    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * Default timeout, in ms.
     */
    private static final int DEFAULT_TIMEOUT_MS = 15000;

    /**
     * Taken from the shared counter at construction, so requests built later get larger numbers.
     */
    private int mSequence;
    private Map<String, String> mHeaders;
    private Map<String, String> mMonitorParams = new HashMap<String, String>();

    /**
     * IdentityHashMap compares keys by reference, so equal key strings that are distinct objects
     * stay as separate entries; null until the first add.
     */
    private Map<String, String> mParams;

    protected static Logger2 logger = NetworkUtils.getLog();

    /**
     * MD5 of URL plus parameters; equals and hashCode depend on it.
     */
    private String mUniqueCode;
    private int mPrior;
    private String mTag;
    private static AtomicInteger mSequenceGenerator = new AtomicInteger(0);
    private String mUrl;
    private int mMethod;
    private RequestHandler mRetryPolicy;
    private boolean mIsBackgroudRequest = false;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Order matters: the retry policy uses getTimeout(), which subclasses may override, and
     * updateUniqueCode runs last so the key covers the URL. The tag comes from the context key
     * only when a context is given; otherwise getTag falls back to the URL.
     */
    public BaseRequest2(Context context, int method, String url) {
        mMethod = method;
        mUrl = url;
        mSequence = mSequenceGenerator.incrementAndGet();
        mRetryPolicy = new RetryPolicy(getTimeout());
        if (context != null) {
            setTag(ContextProvider.getContextKey(context));
        }
        ContextProvider.setContext(context);
        updateUniqueCode();
    }

    /**
     * Uses method 0, so parameters go into the query string.
     */
    public BaseRequest2(Context context, String url) {
        this(context, 0, url);
    }

    @Override
    public String getUrl() {
        String url = null;
        if (!TextUtils.isEmpty(mUrl)) {
            if (getMethod() == 0) {
                url = createUrlWithParams();
            }
            if (TextUtils.isEmpty(url)) {
                url = mUrl;
            }

            if (!mUrl.startsWith("http")) {
                url = "http://" + url;
            }
        }

        return url;
    }

    /**
     * Recomputes the identity key so equality follows the new URL.
     */
    public void setUrl(String url) {
        mUrl = url;
        updateUniqueCode();
    }

    @Override
    public int getMethod() {
        return mMethod;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public Map<String, String> getParams() {
        return mParams;
    }

    /**
     * Each addition recomputes the identity key, so equality reflects the current parameters.
     */
    public void addParam(String key, String value) {
        if (mParams == null) {
            mParams = new IdentityHashMap<String, String>();
        }

        mParams.put(key, value);
        updateUniqueCode();
    }

    public void addParams(Map<String, String> params) {
        if (mParams == null) {
            mParams = new IdentityHashMap<String, String>();
        }

        // The map is created even when nothing is added, so after this call getParams returns an
        // empty map rather than null.
        if (params == null || params.size() == 0) return;
        mParams.putAll(params);
        updateUniqueCode();
    }

    public void addHeaders(Map<String, String> headers) {
        if (mHeaders == null) {
            mHeaders = new HashMap<String, String>();
        }
        if (headers == null || headers.size() == 0) return;

        mHeaders.putAll(headers);
    }

    public void addHeader(String key, String value) {
        if (mHeaders == null) {
            mHeaders = new HashMap<String, String>();
        }
        mHeaders.put(key, value);
    }

    @Override
    public HttpEntity getBody() {
        // Goes through getParams(), so a subclass's rebuilt parameter map becomes the body; null
        // or empty parameters mean no body.
        Map<String, String> param = getParams();
        if (param != null && param.size() > 0) {
            return new ByteArrayEntity(
                    encodeParameters(param, getParamsEncoding()));
        } else {
            return null;
        }
    }

    public String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    @Override
    public RequestHandler getRetryPolicy() {
        return mRetryPolicy;
    }

    public void setRetryPolicy(RequestHandler policy) {
        mRetryPolicy = policy;
    }

    /**
     * Converts <code>params</code> into an application/x-www-form-urlencoded encoded string.
     */
    public byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        // Example: {a="1", b=null} becomes "a=1&b=". Entries with a null key are skipped, null or
        // empty values are sent as empty, and the substring below cuts the trailing '&'. Order
        // follows map iteration.
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null) {
                    String value = entry.getValue();
                    if (TextUtils.isEmpty(value)) {
                        value = "";
                    }
                    encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(value, paramsEncoding));
                    encodedParams.append('&');
                }
            }
            String body = encodedParams.toString().substring(0, encodedParams.length() - 1);
            return body.getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unknown charset surfaces as an unchecked exception, so callers handle no checked
            // exception.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    public void setIsBackgroudRequest(boolean isBackgroudRequest) {
        mIsBackgroudRequest = isBackgroudRequest;
    }

    @Override
    public boolean isBackgroudRequest() {
        return mIsBackgroudRequest;
    }

    @Override
    public int getTimeout() {
        return DEFAULT_TIMEOUT_MS;
    }

    @Override
    public final int getSequence() {
        return mSequence;
    }

    @Override
    public final String getTag() {
        // Without a context-derived tag, the tag is the full URL, including the query parameters
        // for method 0.
        return mTag == null ? getUrl() : mTag;
    }

    private void setTag(String tag) {
        mTag = tag;
    }

    @Override
    public int getPrior() {
        return mPrior;
    }

    @Override
    public void setPrior(int prior) {
        mPrior = prior;
    }


    @Override
    public boolean equals(Object other) {
        if (other instanceof BaseRequest2) {
            BaseRequest2 otherRequest = (BaseRequest2) other;
            // Compares identity keys only, so instances of different subclasses with the same URL
            // and parameters are equal.
            return getUniqueCode().equals(otherRequest.getUniqueCode());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getUniqueCode().hashCode();
    }

    @Override
    public String getUniqueCode() {
        return TextUtils.isEmpty(mUniqueCode) ? getUrl() : mUniqueCode;
    }

    @Override
    public void putMonitorParams(String key, String value) {
        // Empty keys or values are dropped silently, so getMonitorParams returns null for them.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
          return;
        }

        mMonitorParams.put(key,value);

    }

    @Override
    public String getMonitorParams(String key) {
        return mMonitorParams.get(key);

    }

    private void updateUniqueCode() {
        StringBuffer sbf = new StringBuffer();
        if (!TextUtils.isEmpty(getUrl())) {
            sbf.append(getUrl());
        }
        Map<String, String> params = mParams;
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                String key = param.getKey();
                String value = params.get(key);
                sbf.append(key + ":" + value);
            }
        }
        mUniqueCode = HashUtils.md5(sbf.toString());
    }

    private String createUrlWithParams() {
        Map<String, String> params = getParams();
        // Returns the bare base URL when there is nothing to append.
        if (params == null || params.size() == 0) {
            return mUrl;
        }

        String baseUrl = mUrl;
        String paramsUrl = "";
        Set<String> keys = params.keySet();

        for (String key : keys) {
            String value = params.get(key);
            // Null or empty values are left out of the query string, unlike encodeParameters,
            // which sends them as empty.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            paramsUrl = paramsUrl + URLEncoder.encode(key) + "=" + URLEncoder.encode(value) + "&";
        }
        if (!TextUtils.isEmpty(paramsUrl)) {
            paramsUrl = paramsUrl.substring(0, paramsUrl.length() - 1);
        }

        // Appends with '&' when the base already contains '?' after its first character; otherwise
        // the query starts with '?'.
        baseUrl += (baseUrl.indexOf("?") > 0 ? "&" : "?") + paramsUrl;
        return baseUrl;
    }
}
