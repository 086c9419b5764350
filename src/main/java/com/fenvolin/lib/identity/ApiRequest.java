/*
 * Builds the form-encoded body of an identity API request. Device details, identity values and a
 * session id are merged into a JSON "header" object, and the caller's params go under "body". The
 * whole JSON is encrypted into "edata", and its MD5 is sent as "crc" alongside fixed flags.
 * Getters expose the URL, method, headers, content type, timeout and body stream. Call setParams
 * before getBodyStream, because params are read only when the body is built.
 */
package com.fenvolin.lib.identity;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.analytics.net.AnalysisLogger;
import com.fenvolin.lib.analytics.net.DigestUtil;
import com.fenvolin.lib.analytics.net.HttpRequester;
import com.fenvolin.lib.analytics.net.NetworkUtil;
import com.fenvolin.lib.analytics.net.ParamsJsonConverter;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class ApiRequest {
    
    private String url ;
    /**
     * Caller fields serialized under "body"; null until setParams is called.
     */
    private Map<String, String> params;
    private Map<String, String> headers;
    private int method;
    private Context context;
    /**
     * Built on the first getCommonHeaders call and then shared by every instance for the life of
     * the process.
     */
    private static Map<String, String> commonHeaders = null;
    
    /**
     * Session state shared by all instances; it is read and written only inside the class-locked
     * getSessionId.
     */
    private static String sessionId;
    private static long sessionTime;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
    
    /**
     * Defaults the method code to 1.
     */
    public ApiRequest(Context context,String url) {
        this(context,1, url);
    }
    
    public ApiRequest(Context context,int method, String url) {
        // Keeps the application context, so the request never holds on to a short-lived context
        // such as an Activity.
        this.context = context.getApplicationContext();
        CommonUtils.initAppContext(context);
        this.url = url;
        this.method = method;
    }
    
    public void setMethod(int method){
        this.method = method;
    }
    
    /**
     * Identity values from the stored entity, with suid taken from its debug or release field.
     * When the entity is null, the only key that can be present is "appkey". In mergeMaps these
     * entries override device entries with the same key, such as imei and mac.
     */
    protected Map<String, String> buildIdentityHeaders() {
        Map<String, String> kdMap = new HashMap<String, String>();
        KdEntity entity = IdentityManager.getKdEntity(context);
        if(entity != null) {
            kdMap.put("suid", CommonUtils.debugMode ? entity.suidDebug : entity.suid);
            kdMap.put("cuid", entity.cuid);
            kdMap.put("imei", entity.imei);
            kdMap.put("mac", entity.mac);
        }else{
            AnalysisLogger.debug("获取suid request kdEntity == null");
        }
        
        String appKey = AppKeyConfig.getAppKey();
        if(!TextUtils.isEmpty(appKey)) {
            kdMap.put("appkey", appKey);
        }

        return kdMap;
    }
    
    
    /**
     * Sent as the "kid" param and written to the debug log.
     */
    public String getKid(){
        return "3.0.1";
    }
    
    public void setParams(Map<String, String> param){
        this.params = param;
    }

    /**
     * Returns null for null input. With the current flags (encrypted, not gzipped) the result is
     * the encrypted form of the raw body bytes, which use the platform default charset.
     */
    private String encodeBody(String body) throws Exception {
        AnalysisLogger.debug("postData input : " + body);
        if(body == null){
            return null;
        }
        byte[] postByes = body.getBytes();
        if(isGzipped()){
            // gzip
            postByes = DigestUtil.gzipCompress(postByes);
        }
        if(isEncrypted()){
            // 加密
            body = encrypt(postByes);
        }
        return body;
    }
    
    /**
     * Any encryption failure is swallowed and yields an empty string, so "edata" is sent empty
     * instead of the request failing.
     */
    public String encrypt(byte[] detaByes){
        String edata = "";
        try {
            edata = HttpRequester.aesEncrypt(detaByes, "YOUR_ENCRYPTION_KEY");
        } catch (Exception e) {
        }
        return edata;
    }
    
    public String getUrl(){
        return this.url;
    }
    
    public int getMethod(){
        return this.method;
    }
    
    /**
     * With no stored headers, a fresh map is filled on each call. The encryType and gzipType
     * values match the ones buildParams puts in the body.
     */
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = this.headers;
        if (headers == null) {
            headers = new HashMap();
        }
        headers.put("Accept", "*/*");
        headers.put("Accept-Encoding", "elvevik-zip");
        headers.put("Content-Encoding", "elvevik-zip");
        headers.put("Accept-Language", "en-us");
        headers.put("encryType", isEncrypted() ? "1" : "0");
        headers.put("gzipType", isGzipped() ? "1" : "0");
        return headers;
    }
    
    public boolean isEncrypted(){
        return true;
    }
    
    public boolean isGzipped(){
        return false;
    }
    
    /**
     * buildParams always adds platform, kid, encryType and gzipType, so the map is never empty and
     * a stream is returned.
     */
    public ByteArrayInputStream getBodyStream(){
        Map<String, String> paramsMap = buildParams();
        if (paramsMap != null && paramsMap.size() > 0) {
            return new ByteArrayInputStream(encodeParams(paramsMap, getParamsEncoding()));
        }
        return null;
    }
    
    /**
     * Writes key=value pairs in map iteration order. Null keys are skipped and null or empty
     * values become "". For example, {a:"1", b:null} encodes as "a=1&b=".
     */
    public byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if(entry.getKey() == null){
                    continue;
                }
                String value = entry.getValue();
                value = TextUtils.isEmpty(value) ?  "" : value;
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(value, paramsEncoding));
                encodedParams.append('&');
            }
            // Drops the trailing '&' left by the loop.
            String paData = encodedParams.toString().substring(0, encodedParams.length()-1) ;
            return paData.getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
    
    public String getParamsEncoding(){
        return "UTF-8";
    }
    
    /**
     * A normal result holds edata, crc, apiv, platform, kid, encryType and gzipType. If assembling
     * the JSON throws, the error is logged, edata and crc are left out, and the fixed keys are
     * still added.
     */
    public Map<String, String> buildParams(){
        Map<String, String> pp = new HashMap<String, String>();
        try {
            JSONObject postJson = new JSONObject();
            //device params
            postJson.put("header", ParamsJsonConverter.toJson(buildCommonParams(CommonUtils.getAppContext())));
            //request params
            postJson.put("body", ParamsJsonConverter.toJson(params));
            pp.put("edata", encodeBody(postJson.toString()));
            // The checksum covers the plain JSON text, not the encrypted edata.
            pp.put("crc", DigestUtil.md5(postJson.toString()));
            AnalysisLogger.debug("request["+getUrl()+"] post data:["+postJson.toString()+"] kid:["+getKid()+"]");
        } catch (Exception e) {
            AnalysisLogger.error("An exception occurred when assembling the request parameters",e);
        }
        
        String apiVersion = DeviceInfo.getApiVersion(CommonUtils.getAppContext());
        // apiv is added only when the device reports a non-empty value.
        if (!pp.containsKey("apiv") && !TextUtils.isEmpty(apiVersion)) {
            pp.put("apiv", apiVersion);
        }
        if (!pp.containsKey("platform")) {
            pp.put("platform", "android");
        }
        
        if (!pp.containsKey("kid")) {
            pp.put("kid", getKid());
        }
        
        if (!pp.containsKey("encryType")) {
            pp.put("encryType", isEncrypted() ? "1" : "0");
        }
        
        if (!pp.containsKey("gzipType")) {
            pp.put("gzipType", isGzipped() ? "1" : "0");
        }
        
        AnalysisLogger.debug("params : "+pp.toString());
        return pp;
    }

    /**
     * Reuses the current id while the time since its last touch stays within the interval. Only
     * foreground calls refresh the touch time. Example with a 30 s interval, touched at t=0: a
     * background call at t=20 s keeps the id but leaves sessionTime at 0, so a call at t=35 s
     * creates a new id.
     */
    private static synchronized String getSessionId(Context ctx) {
        long currentTime = System.currentTimeMillis();
        // 判断sessionId是否过期
        if (TextUtils.isEmpty(sessionId) || currentTime - sessionTime > getSessionInterval(ctx)) {
            sessionId = createSessionId(ctx, currentTime);
            sessionTime = currentTime;
        } else {
            // sessionId没过期，判断app是否在前台
            if (NetworkUtil.isAppInForeground(ctx))
                // app在前台，更新sessionTime
                sessionTime = currentTime;
        }
        return sessionId;
    }

    private static String createSessionId(Context ctx, long timeStamp) {
        // Produces "ks_3_<millis>_<random 0..999999>".
        return "ks_" + 3 + "_" + timeStamp + "_" + new Random().nextInt(1000000);
    }

    /**
     * The configured value is in seconds and is converted to milliseconds. A missing value gives
     * the 30000 ms default, and a parse failure is logged and also falls back to the default.
     */
    private static long getSessionInterval(Context ctx) {
        long interval = 30 * 1000;
        try {

            // Reads the "interval" entry of the "sessionid_interval" config.
            String value = NetworkUtil.getConfigValue(ctx, "sessionid_interval", "interval");
            if (!TextUtils.isEmpty(value)) {
                return Integer.parseInt(value) * 1000;
            }
        } catch (Exception e) {
            AnalysisLogger.error("getSessionMillis error ", e);
        }

        return interval;
    }

    /**
     * Identity values win over device values. The session id is then added to the merged copy.
     */
    private Map<String, String> buildCommonParams(Context ctx) {
        Map<String, String> customerParams = buildIdentityHeaders();
        Map<String, String> commonParams = getCommonHeaders(ctx);
        Map<String, String> mergeParams = mergeMaps(customerParams, commonParams);

        String sessionID = getSessionId(ctx);
        if (!TextUtils.isEmpty(sessionID)) {
            // Added to the merged copy only, so the cached device map stays free of session ids.
            mergeParams.put("sessionid", sessionID);
        }

        return mergeParams;
    }

    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }
    
    public int getTimeout(){
        return 15 * 1000;
    }
    
    /**
     * map2 is copied first and map1 second, so map1 wins on duplicate keys. The result is always a
     * new map, so neither input is changed.
     */
    private Map<String, String> mergeMaps(Map<String, String> map1, Map<String, String> map2) {
        Map<String, String> param = new HashMap<String, String>();
        if (map2 != null && map2.size() > 0) {
            param.putAll(map2);
        }
        if (map1 != null && map1.size() > 0) {
            param.putAll(map1);
        }
        return param;
    }
    
    /**
     * Lazy cache: once it is built, the context argument of later calls is ignored.
     */
    public Map<String, String> getCommonHeaders(Context context) {
        if (commonHeaders == null)
            commonHeaders = buildDeviceHeaders(context);
        return commonHeaders;
    }
    
    private Map<String, String> buildDeviceHeaders(Context context) {
        Map<String, String> deviceHeaders = new HashMap<String, String>();
        deviceHeaders.put("w", "" + DeviceInfo.getScreenWidth(context));
        deviceHeaders.put("h", "" + DeviceInfo.getScreenHeight(context));
        deviceHeaders.put("imei", DeviceInfo.getImei(context));
        deviceHeaders.put("imsi", DeviceInfo.getImsi(context));
        // Spaces in brand and model become underscores, so the values stay single tokens.
        deviceHeaders.put("brand", Build.BRAND.replaceAll(" ", "_"));
        deviceHeaders.put("mid", Build.MODEL.replaceAll(" ", "_"));
        deviceHeaders.put("os", "" + Build.VERSION.SDK_INT);
        deviceHeaders.put("mac", DeviceInfo.getMac(context));
        deviceHeaders.put("platform", "android");
        deviceHeaders.put("apiv", DeviceInfo.getApiVersion(context));
        deviceHeaders.put("version", DeviceInfo.getVersion(context));
        deviceHeaders.put("android_id", Settings.Secure.getString(context.getContentResolver(), "android_id"));
        String serialNo = "unknown";
        // Build.SERIAL exists from API 9 (Gingerbread); older devices report "unknown".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
            serialNo = Build.SERIAL;
        deviceHeaders.put("serial_no", serialNo);
        deviceHeaders.put("appid", context.getPackageName());
        deviceHeaders.put("dpi", String.valueOf(context.getResources().getDisplayMetrics().densityDpi));
        deviceHeaders.put("build", DeviceInfo.getBuild(context));
        deviceHeaders.put("channel", DeviceInfo.getChannel(context));
        return deviceHeaders;
    }
}
