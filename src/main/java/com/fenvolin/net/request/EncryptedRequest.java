/*
 * Wraps a request's parameters into one protected payload. getParams builds a JSON document of
 * headers (common, session and subclass) and body (the adjusted plain parameters plus a send
 * timestamp). It optionally gzips and encrypts that document into "edata", adds an MD5 checksum
 * and, when a signing key is set, a signature, then adds extra parameters and default fields.
 * Because BaseRequest2 reads parameters through getParams, this payload becomes the request body
 * or query. Subclasses supply the key id and the encryption, and a static session id shared by all
 * instances is renewed after inactivity.
 */
package com.fenvolin.net.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.fenvolin.lib.log.LogConfig;
import com.fenvolin.lib.monitor.MonitorFacade;
import com.fenvolin.net.ContextProvider;
import com.fenvolin.net.DeviceInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public abstract class EncryptedRequest extends BaseRequest2 {
    private final static String ENCRYPT_PARAMS_KEY = "edata";
    private VersionedKey mSignInfo;

    /**
     * Encryption is on and gzip off by default; both flags are reported in headers and in
     * parameters.
     */
    private boolean mShouldEncrypt = true;
    private boolean mShouldGZIP = false;

    private Map<String, String> mExtraParams;

    public static final String GZIP_TYPE = "gzipType";
    public static final String ENCRY_TYPE = "encryType";
    public static final String ENCRY_TYPE_YES = "1";
    public static final String ENCRY_TYPE_NO = "0";
    public static final String GZIP_TYPE_YES = "1";
    public static final String GZIP_TYPE_NO = "0";
    public static final String FENVOLIN_REQUEST_ENCODING = "elvevik-zip";

    public final static String ENCRY_STATUS = "encryStatus";

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Uses method 1, so parameters travel in the body rather than the URL.
     */
    public EncryptedRequest(Context context, String url) {
        this(context, 1, url);
    }

    public EncryptedRequest(Context context, int method, String url) {
        super(context, method, url);
    }

    public final VersionedKey getSignInfo() {
        return mSignInfo;
    }

    public final void setSignInfo(VersionedKey sign) {
        mSignInfo = sign;
    }

    public void setShouldEncrypt(boolean should) {
        mShouldEncrypt = should;
    }

    public boolean shouldEncrypt() {
        return mShouldEncrypt;
    }

    public void setShouldGZIP(boolean should) {
        mShouldGZIP = should;
    }

    public boolean shouldGZIP() {
        return mShouldGZIP;
    }

    @Override
    public Map<String, String> getHeaders() {
        // When BaseRequest2 already holds a header map these values are written into it and
        // persist; otherwise a new map is returned and nothing is stored.
        Map<String, String> header = super.getHeaders();
        if (header == null) {
            header = new HashMap<String, String>();
        }
        header.put("Accept", "*/*");
        header.put("Accept-Encoding", FENVOLIN_REQUEST_ENCODING);
        header.put("Content-Encoding", FENVOLIN_REQUEST_ENCODING);
        header.put("Accept-Language", "en-us");
        header.put(ENCRY_TYPE, shouldEncrypt() ? ENCRY_TYPE_YES : ENCRY_TYPE_NO);
        header.put(GZIP_TYPE, shouldGZIP() ? GZIP_TYPE_YES : GZIP_TYPE_NO);
        return header;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> param = new HashMap<String, String>();

        JSONObject data = new JSONObject();
        try {
            // Each call reads a new timestamp and session state, so two calls can produce
            // different payloads.
            long send_timestamp = System.currentTimeMillis();
            JSONObject header = JsonParams.paramsToJson(getAllCustomerHeader(ContextProvider.getContext()));
            data.put("header", header);

            // Reads the raw parameters from BaseRequest2 rather than this override, so the payload
            // holds the plain values.
            Map<String, String> params = adjustParams(super.getParams());
            JSONObject body = JsonParams.paramsToJson(params);
            body.put("proxy_timestamp", send_timestamp);
            data.put("body", body);
            String postData = data.toString();
            String edata = gzipOrEncryptPostData(postData);
            param.put(ENCRYPT_PARAMS_KEY, edata);

            // The checksum covers the plain JSON, before compression or encryption.
            String crc = HashUtils.md5(postData);
            param.put("crc", crc);

            VersionedKey sign = getSignInfo();
            if (sign != null) {
                // Example: a 32-character digest keeps only its last 16 characters as proxysign.
                // signid carries the key version, not the key itself.
                String msg = "edata=" + edata + "signid=" + sign.getKey();
                String proxySign = HashUtils.md5(msg);
                int signLen = proxySign.length();
                if(signLen > 16){
                    proxySign = proxySign.substring(signLen - 16);
                }
                param.put("proxysign", proxySign);
                param.put("signid",
                        sign.getVersion());
                if(LogConfig.isEnabled()) {
                    logger.debug("request,sign:" + proxySign);
                }
            }

            logger.debug("request[" + getUrl() + "] post data:[" +
                    postData + "] kid:[" + getKID() + "]-isBGRequest[" + isBackgroudRequest() + "]");
        } catch (Exception e) {
            // On failure, the parameters built so far are kept and the method still adds the extra
            // and default fields, so the request can go out without edata.
            logger.errorWithThrowable("An exception occurred when assembling the request parameters", e);
            String errorMsg = "[request]-[" + data.toString() + "]\n-[" + createThrowMessage(e) + "]";
            MonitorFacade.reportError(errorMsg, isBackgroudRequest());
        }

        // Extras are added after the payload fields and can replace edata, crc or the signature.
        Map<String, String> extraParams = getExtraParams();
        if (extraParams != null && extraParams.size() > 0) {
            param.putAll(extraParams);
        }

        String apiv = DeviceInfo.getApiVersion(ContextProvider.getContext());
        // Defaults are added only for keys the extras did not set.
        if (!param.containsKey("apiv")
                && !TextUtils.isEmpty(apiv)) {
            param.put("apiv", apiv);
        }

        if (!param.containsKey("platform")) {
            param.put("platform", "android");
        }
        if (!param.containsKey("kid")) {
            param.put("kid", this.getKID());
        }
        if (!param.containsKey(ENCRY_TYPE)) {
            param.put(ENCRY_TYPE, shouldEncrypt() ? ENCRY_TYPE_YES : ENCRY_TYPE_NO);
        }
        if (!param.containsKey(GZIP_TYPE)) {
            param.put(GZIP_TYPE, shouldGZIP() ? GZIP_TYPE_YES : GZIP_TYPE_NO);
        }
        return param;
    }

    private String gzipOrEncryptPostData(String postData) throws Exception {
        if (postData == null)
        {
            return null;
        }

        // Encodes with the platform default charset.
        byte[] postBytes = postData.getBytes();
        if (shouldGZIP())
        {
            postBytes = HashUtils.gzip(postBytes);
        }

        if (shouldEncrypt())
        {
            return encryptPostData(postBytes);
        }
        else
        {
            // Without encryption the plain JSON string is returned, so gzip output is used only
            // when encryption is also on.
            return postData;
        }
    }

    /**
     * 在过滤一些参数之前，获取原始的参数
     */
    public Map<String, String> getOriginalRequestParams(){
        // A copy, so callers can change it without altering the stored parameters; empty when none
        // were added.
        Map<String,String> original = new HashMap<String,String>();
        Map<String, String> origin = super.getParams();
        if(origin != null){
            original.putAll(origin);
        }
        return original;
    }

    /**
     * Hook for subclasses to filter or change parameters before they go into the body JSON; the
     * default passes them unchanged.
     */
    protected Map<String, String> adjustParams(Map<String, String> origin) {
        return origin;
    }

    public abstract String getKID();

    protected abstract void setKID(String value);

    public abstract String encryptPostData(byte[] postData);

    protected Map<String, String> getCustomerHeader() {
        return new HashMap<String, String>();
    }

    private Map<String, String> getAllCustomerHeader(Context context) {

        Map<String, String> customerHeader = getCustomerHeader();
        // CommonHeaders returns a fresh map, so adding sessionid leaves its cache untouched.
        Map<String, String> commonHeaders = CommonHeaders.getCommonHeaders(context);

        String sessionid = checkOrCreateNewSessionID(context);
        if (!TextUtils.isEmpty(sessionid)) {
            commonHeaders.put("sessionid", sessionid);
        }
        // Subclass headers win over common headers on duplicate keys.
        return mergerMap(customerHeader, commonHeaders);
    }

    public Map<String, String> getExtraParams() {
        return mExtraParams;
    }

    public void addExtraParams(Map<String, String> extraParams) {
        if (mExtraParams == null) {
            mExtraParams = new HashMap<String, String>();
        }

        if (extraParams == null || extraParams.size() == 0) return;
        mExtraParams.putAll(extraParams);
    }

    public void addExtraParam(String key, String value) {
        if (mExtraParams == null) {
            mExtraParams = new HashMap<String, String>();
        }
        mExtraParams.put(key, value);
    }

    /**
     * 合并map，如果key重复，以map1为主
     */
    private Map<String, String> mergerMap(Map<String, String> map1, Map<String, String> map2) {
        Map<String, String> map = new HashMap<String, String>();
        if (map2 != null && map2.size() > 0) {
            map.putAll(map2);
        }
        if (map1 != null && map1.size() > 0) {
            map.putAll(map1);
        }
        return map;
    }

    private String createThrowMessage(Throwable throwable) {
        String exceptionMsg;
        if (throwable == null) {
            exceptionMsg = null;
        } else {
            StringWriter stringWriter = new StringWriter();
            // The result is "[crash]-", a newline, then the full stack trace.
            stringWriter.append("[crash]-");
            stringWriter.append("\n");
            PrintWriter printWriter = null;

            try {
                printWriter = new PrintWriter(stringWriter);
                throwable.printStackTrace(printWriter);
                printWriter.flush();
            } finally {
                printWriter.close();
            }

            exceptionMsg = stringWriter.toString();
        }
        return exceptionMsg;
    }

    /**
     * 获取当前SessionID。通常此SessionID不会变化，只有在SessionID过期之后，才会重新生成
     */

    private static long mLastSessionActiveTime = 0L;
    private static String mSessionID;

    /**
     * Synchronized on the class because the session fields are shared by all requests. Example
     * with the 30 s default: a session made at 0 s and reused in the foreground at 20 s stays
     * valid until 50 s, so a request at 45 s keeps it and one at 55 s gets a new id. Reuse while
     * in the background does not extend the session.
     */
    private synchronized static String checkOrCreateNewSessionID(Context context) {
        long now= System.currentTimeMillis();
        if(!TextUtils.isEmpty(mSessionID) && (now - mLastSessionActiveTime) <= getSessionMillis(context)) {
            if(DeviceInfo.isAppInForeground(context)){
                mLastSessionActiveTime = now;
            }
        } else {
            mSessionID = createNewSession(context, now);
            mLastSessionActiveTime = now;
        }

        return mSessionID;
    }

    /**
     * 新建一个SessionID
     */
    private static String createNewSession(Context context,long now) {//ks_3_时间_随机数
        // Gives "ks_3_", the current millis, "_" and a random number from 0 to 999999.
        return "ks_3_" + now + "_" + new Random().nextInt(1000000);
    }

    /**
     * 获取失效时间，外部获取不到直接返回默认
     */
    private static long getSessionMillis(Context context) {
        // 30 seconds by default, kept when the config value is empty or cannot be parsed.
        long sessionMillis = 30*1000L;
        try {
            String sessionIntellInSec = DeviceInfo.getAppConfig(context, "sessionid_interval", "interval");
            if(!TextUtils.isEmpty(sessionIntellInSec)) {
                logger.debug("session interval：[" + sessionIntellInSec+"]");
                // The config value is in seconds, so "60" gives 60000 ms.
                sessionMillis = Integer.parseInt(sessionIntellInSec)*1000;//取出来是秒，需要乘以1000 ，转成毫秒
            }
        }catch (Exception e){}
        return sessionMillis;
    }

}
