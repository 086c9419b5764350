/*
 * Sends a request's parameters as one protected payload. The custom headers and body parameters
 * are combined into a JSON object with "header" and "body" parts, optionally gzip-compressed and
 * passed to the subclass's encrypt, then sent as the "edata" form field next to an MD5 "crc" of
 * the plain JSON. Subclasses supply encrypt and getKid and may override transformParams,
 * getCustomHeaders and getExtraParams. getHeaders and getPostParams both add flags telling the
 * receiver whether the payload is encrypted or compressed. getPostParams rebuilds the payload on
 * every call, including the calls the base getBody makes.
 */
package com.fenvolin.lib.analysis.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analytics.net.DigestUtil;
import com.fenvolin.lib.identity.CommonUtils;
import com.fenvolin.lib.identity.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 对数据进行了安全和压缩处理过后，才请求请求的request对象，默认会对请求数据进行加密<br/>
 *
 */
public abstract class SecureRequest extends BaseRequest2 {

    private boolean encryptEnabled = true; //加密是否开启，默认开启
    private boolean gzipEnabled = false; //GZip压缩是否开启，默认关闭

    /**
     * Cleared after the first getPostParams call, so the plain payload is logged once per instance
     * even though it is rebuilt on each call.
     */
    private boolean logPending = true; //debug日志只打印一次
	private Map<String, String> extraParams; //额外的请求参数
	private static Map<String, String> cachedParams = null;
    /**
     * Used for DeviceInfo.getApiVersion; it is assigned only after the base constructor has run.
     */
    private Context context;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public SecureRequest(Context context, int method,String url) {
        super(context, method, url);
        this.context = context;
    }

    /**
     *
     * @param context 上下文
     * @param url 请求URL
     */
    public SecureRequest(Context context, String url) {
        // Two-argument requests here default to POST, whereas BaseRequest2's two-argument
        // constructor defaults to GET.
        this(context, Method.POST,url);
        this.context = context;
    }

    public boolean getEncryptEnabled()
    {
        return encryptEnabled;
    }

    /** 设置是否需要GZIP压缩数据再加密，默认不压缩 */
	public void setGzipEnabled(boolean shouldGZIP)
	{
        gzipEnabled = shouldGZIP;
    }

    public boolean getGzipEnabled() {
        return gzipEnabled;
    }

    /**
     * 设置公共Header，gzipEnabled用来增加http header
     * @return 设置后的公共Header
     */
    @Override
    public Map<String, String> getHeaders() {
        // When headers were added through addHeader, the base map itself is modified, so the
        // values below overwrite same-named entries. Without such headers a new map is built on
        // every call.
        Map<String, String> headers = super.getHeaders();
        if (headers == null) {
            headers =  new HashMap<String,String>();
        }
        
        headers.put("Accept", "*/*");
        headers.put("Accept-Encoding", "elvevik-zip");
        headers.put("Content-Encoding", "elvevik-zip");
        headers.put("Accept-Language", "en-us");
        // Repeats the flags that getPostParams also sends as form fields.
        headers.put("encryType", getEncryptEnabled()?"1":"0");
        headers.put("gzipType", getGzipEnabled()?"1":"0");
        return headers;
    }	
	
    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();        
        try {
            
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("header", JsonUtils.toJsonObject(buildCustomHeaders(CommonUtils.getAppContext())));
            // The body comes from the base parameters after transformParams; the header part comes
            // from the custom headers plus iccid.
            jsonObj.put("body", JsonUtils.toJsonObject(transformParams(super.getPostParams())));
            params.put("edata", encodePostData(jsonObj.toString())); //压缩加密后的数据
            // The checksum covers the JSON before any compression or encryption.
            params.put("crc", DigestUtil.md5(jsonObj.toString()));
            if (logPending) {
                logger.debug("request["+getUrl()+"] post data:["+jsonObj.toString()+"] kid:["+getKid()+"]");
                logPending = false;
            }
        } catch (Exception e) {
            // On failure edata and crc are missing, but the extra and default fields below are
            // still returned.
            logger.errorWithThrowable("An exception occurred when assembling the request parameters", e);
        }
        
        Map<String,String> pv = getExtraParams();
        // Merged after edata and crc, so extra params with the same names replace them and also
        // pre-empt the defaults below.
        if (pv!=null && pv.size()>0) {
        	params.putAll(pv);
        }
        
        String apiVersion = DeviceInfo.getApiVersion(context);
        // Each default is added only when absent, so values from getExtraParams take precedence.
        if (params.containsKey("apiv") == false && !TextUtils.isEmpty(apiVersion)) {
            params.put("apiv", apiVersion);
        }   
        if (params.containsKey("platform") == false) {
            params.put("platform", "android");
        }
        if (params.containsKey("kid") == false) {
            params.put("kid", getKid());
        }        
        
        if (params.containsKey("encryType") == false) {
            params.put("encryType", getEncryptEnabled()?"1":"0");
        }
        if (params.containsKey("gzipType") == false) {
            params.put("gzipType", getGzipEnabled()?"1":"0");
        }        
        
        return params;        
    }

    /**
     * 对即将发送给服务器的数据进行编码
     * @param plain original data, plain text
     * @return data encoded with crypto config
     * @throws Exception 
     */
    private String encodePostData(String plain) throws Exception {
        
    	// Null input returns null. Compression runs before encryption; with encryption off the
    	// plain text is returned and any compressed bytes are discarded.
    	String tagged = null;
    	
        if (plain == null) {
            return tagged;
        }
        
        byte[] bytes = plain.getBytes();
        if (getGzipEnabled()) { //对bytes内容进行gzip压缩
        	bytes = DigestUtil.gzipCompress(bytes);
        }
        
        if (getEncryptEnabled()) { //开启了加密，就把数据全部加密以后再传输
        	tagged = encrypt(bytes);
        } else { //未开启加密时直接返回原数据
        	tagged = plain; 
        }
        
        return tagged;
    }

    /**
     * 子类扩展发送数据的加密功能
     * @param bytes content to encrypt
     * @return 加密后的字符串
     */
    public abstract String encrypt(byte[] bytes);
    
    /**
     * 返回请求中携带的kid
     * 
     * @return kid
     */
    public abstract String getKid();    
    
    /**
     * 子类扩展转换Post参数的功能
     * @param params - 原始Post参数
     * @return 转换后的Post参数
     */
    protected Map<String,String> transformParams(Map<String, String> params) {
        // Returns the base parameters unchanged, which are null if addPostParams was never called;
        // toJsonObject turns null into an empty body object.
        return params;
    }
    
	/**
	 * 返回附加的请求参数
	 * @return 附加的请求参数
	 */
	public Map<String,String> getExtraParams() {
		return extraParams;
	}	    
	
    /**
     * 返回默认的请求头，可以覆写并在子类中添加自定义请求头
     * @return 缺省的自定义请求头
     */
    protected Map<String, String> getCustomHeaders() {
    	// A new map on each call, so buildCustomHeaders can add iccid without carrying it into
    	// later calls.
    	return new HashMap<String,String>();
    }
    
    /**
     * 在自定义的请求头中加入iccid
     * @param context
     * @return 请求头
     */
    private Map<String, String> buildCustomHeaders(Context context) {
        // If an override returns null, iccid is skipped and the header part becomes an empty
        // object.
        Map<String,String> customerHeader = getCustomHeaders();
    	if (customerHeader != null)
    	{
    		customerHeader.put("iccid", DeviceInfo.getIccid(context));
    	}
        return customerHeader;
    }
    
}
