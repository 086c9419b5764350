/*
 * A request type that encrypts post bodies with SafeUtil under a key id and merges its own headers
 * into the base class's custom ones.
 */
package com.elvevik.fenvolin.data.bj;

import android.content.Context;
import android.text.TextUtils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.util.SafeUtil;
import com.fenvolin.net.request.EncryptedRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: KDEncryptHttpRequest
 */
public class KDEncryptHttpRequest extends EncryptedRequest {

    private Context mContext;
    private String mKid;
    private Map<String, String> mHeaders = new HashMap<String, String>();                                    //Http请求header

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public KDEncryptHttpRequest(Context context, String host) {
        super(context, host);
        // Only the application context is kept, and encryptPostData passes it to SafeUtil.
        mContext = context.getApplicationContext();
    }

    @Override
    public String getKID() {
        // A null or empty key id falls back to "1.0.0", the same default as
        // AbsBusinessRequest.getKID.
        return TextUtils.isEmpty(mKid) ? "1.0.0" : mKid;
    }

    @Override
    public void setKID(String kid) {
        this.mKid = kid;
    }

    @Override
    public String encryptPostData(byte[] data) {
        return SafeUtil.encrypt(mContext, data, getKID());
    }

    @Override
    protected Map<String, String> getCustomerHeader() {
        Map<String, String> map = new HashMap<String, String>();
        map.putAll(super.getCustomerHeader());
        // Headers from addHeader are put last, so one that shares a name with a base header
        // replaces it.
        map.putAll(mHeaders);
        return map;
    }

    @Override
    public void addHeader(String key, String value) {
        mHeaders.put(key, value);
    }
}
