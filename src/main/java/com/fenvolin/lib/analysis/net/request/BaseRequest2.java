/*
 * Describes one HTTP request for the analysis network layer: its method, URL, headers, form
 * parameters, tag, priority, a per-instance sequence number and a retry policy built from the
 * timeout. Parameters added with addPostParams reach the server in one of two ways: getUrl appends
 * them as a query string for GET, and getBody sends them as a UTF-8 form-encoded body. Each
 * parameter change recomputes an MD5 cache key from the URL and parameters. equals and hashCode
 * compare only that key, so requests with the same URL and parameters count as equal whatever
 * their headers, tag or priority.
 */
package com.fenvolin.lib.analysis.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.analysis.net.ContextKeys;
import com.fenvolin.lib.analysis.net.DefaultRetryPolicy;
import com.fenvolin.lib.analysis.net.RetryPolicy;
import com.fenvolin.lib.analytics.net.DigestUtil;
import com.fenvolin.lib.identity.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class BaseRequest2 implements Request {

    protected static final Logger2 logger = Logger2.getLogger("analysis_net"); //创建一个默认的

    private Map<String, String> extraHeaders = new HashMap<String, String>();
    
    private String tag; // request tag, falls back to getUrl()
    private String cacheKey; // checksum of url and post params
    private int priority; // delivered priority
    /**
     * Starts at 0 and is incremented before use, so the first request gets sequence 1.
     * AtomicInteger keeps the values distinct when requests are created on several threads.
     */
    private static AtomicInteger sequenceCounter = new AtomicInteger(0); // request serial number counter
    private int sequence = sequenceCounter.incrementAndGet(); // current request serial number 
    private String url; // default not use params, build it when necessary
    private int method;
    private Map<String, String> headers;
    /**
     * Once addPostParams creates this map it is identity-keyed, so two distinct String objects
     * with the same text stay separate entries; JsonUtils later groups such duplicates into JSON
     * arrays.
     */
    private Map<String, String> postParams;    
	private RetryPolicy retryPolicy;  // request retry policy

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
	
    public BaseRequest2(Context context, int method, String url) {
        this.method = method;
		this.url = url;
        // getTimeoutMs is read only here, so a subclass override sets the retry timeout once at
        // construction.
        this.retryPolicy = new DefaultRetryPolicy(getTimeoutMs());
        // Without a context no tag is set, and getTag then falls back to getUrl.
        if(context != null) {
          setTag(ContextKeys.contextKey(context));
        }
        CommonUtils.initAppContext(context);
        // Computed before any parameters exist, so the key first covers only the URL;
        // addPostParams recomputes it.
        updateCacheKey();
	}
	
	public BaseRequest2(Context context, String url){
    	this(context,Method.GET,url);
    }


    public String getUrl() {
        String urlStr = "";
        if(TextUtils.isEmpty(url)) {
            urlStr = null;
        } else {
            if(getMethod() == Request.Method.GET) {
                urlStr = buildUrlWithParams();     
            }
            
            if(TextUtils.isEmpty(urlStr)) {
                urlStr = url;
            }
            // The check looks at the raw url field, not urlStr, so the appended query string never
            // affects it.
            if(!url.startsWith("http")) {
                urlStr = "http://" + urlStr;
            }  
        }
        return urlStr;
        
    }


    public int getMethod() {
        return method;
    }


    public Map<String, String> getHeaders() {
        return headers;
    }


    public Map<String, String> getPostParams() {
        return postParams;
    }    
    
    /**
     * 批量添加post参数
     * @param params
     */
    public void addPostParams(Map<String,String> params) {
        // The map is created even when params is empty, so after any call getPostParams returns an
        // empty map rather than null.
        if(postParams == null){
        	postParams = new IdentityHashMap<String,String>();
        }
        if(params == null || params.size()==0){
            return; 
        }
        postParams.putAll(params);
        // Headers are not part of the key, so addHeader does not recompute it.
        updateCacheKey();
    }
    
    /**
     * 添加http协议的请求头部信息
     * @param key - 键值
     * @param value - 键值对应的值
     */
    public void addHeader(String key,String value) {
        if(headers == null) {
            headers =  new HashMap<String,String>();
        }
        headers.put(key,value);
    }
    
    /**
     * Goes through the overridable getPostParams, so a subclass that wraps the parameters has its
     * own map encoded here. Null or empty parameters give a null body, which also keeps
     * encodeParams from getting an empty map.
     */
    public HttpEntity getBody() {
        Map<String, String> params = getPostParams();
        if (params != null && params.size() > 0) {
            return new ByteArrayEntity(encodeParams(params, getParamsEncoding()));
        }
        return null;
    }
    
    public String getParamsEncoding() {
        return "UTF-8";
    }
    
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }
    
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /**
     * Builds key=value pairs joined by '&' in map iteration order, skipping null keys and sending
     * null or empty values as empty; e.g. {a=1, b=null} gives "a=1&b=". The trailing '&' is cut
     * with substring, which needs at least one non-null key: with none the length is 0 and
     * substring(0, -1) throws.
     */
    public byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if(entry.getKey() == null) continue; //跳过为null的key
                
                String encodeValue = entry.getValue();
                if(TextUtils.isEmpty(encodeValue)) encodeValue = ""; //就算是null，也改成空
                
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(encodeValue, paramsEncoding));
                encodedParams.append('&');
            }
            String postData = encodedParams.toString().substring(0, encodedParams.length() - 1);
            return postData.getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unsupported encoding name is rethrown unchecked, so callers need no checked
            // handling.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    public int getTimeoutMs() {
        // default timeout 15 seconds
        return 15000;
    }
    
    public final int getSequence() {
        return sequence;
    }    
    
    public final String getTag() {
        return tag == null ? getUrl() : tag;
    }

    private void setTag(String tag) {
        this.tag = tag;
    }    
    
    public int getPriority() {
        return priority;
    }

    public void setPriority(int prior) {
        this.priority = prior;
    }
    
    /**
     * Equality depends only on cache keys, so headers, tag and priority are ignored. Any argument
     * that is not a BaseRequest2 is unequal.
     */
    @Override
    public boolean equals(Object ignored){
    	if(!(ignored instanceof BaseRequest2)){
    		return false;
    	}
    	BaseRequest2 request = (BaseRequest2)ignored;
    	return this.getCacheKey().equals(request.getCacheKey());
    }

    @Override
    public int hashCode() {
        String key = getCacheKey();
        return key == null ? 0 : key.hashCode();
    }

    public String getCacheKey() {
        // Falls back to the current URL only while the stored key is empty.
        return !TextUtils.isEmpty(cacheKey) ? cacheKey : getUrl();
    }

    /**
     * Takes the MD5 of getUrl followed by each parameter as key:value with no separator between
     * pairs; e.g. a=1 and b=2 append "a:1b:2". The pair part reads the postParams field rather
     * than the overridable getter.
     */
    private void updateCacheKey() {
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(getUrl()))
            buffer.append(getUrl());
        final Map<String,String> params = postParams;
        if (params != null) {
            for (Map.Entry<String,String> entry:params.entrySet()) {
                String key = entry.getKey();
                String value = params.get(key);
                buffer.append(key + ":" + value);
            }
        }
        cacheKey = DigestUtil.md5(buffer.toString());
    }
    
    /**
     * Unlike encodeParams, this drops parameters with empty values and does not URL-encode keys.
     * It joins with '&' when the base URL already has '?' after its first character, and with '?'
     * otherwise.
     */
    private String buildUrlWithParams() {
        Map<String,String> params = getPostParams();
        String urlWithParams = null;
        if(params == null || params.size()==0){
          urlWithParams = url;  
        } else {
            StringBuffer sbUrl = new StringBuffer("");
            Set<String> keys = params.keySet();
            Iterator<String> ite = keys.iterator();
            while(ite.hasNext()) {
               String key = ite.next();
               String value = params.get(key);
               if(!TextUtils.isEmpty(value)) {
                  sbUrl.append(key+"="+URLEncoder.encode(value)+"&");    
               }
            }
            String paramStr = sbUrl.toString();
            if(!TextUtils.isEmpty(paramStr)) {
              // Removes the trailing '&' left by the loop.
              paramStr = paramStr.substring(0, paramStr.length()-1);
            }
            urlWithParams = url + (url.indexOf("?")>0?"&":"?") + paramStr;
        }
        
        return urlWithParams;
    }

}
