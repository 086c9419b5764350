/*
 * Base for the app's business network calls. A subclass names the endpoint in createRequestHost
 * and turns the JSON reply into an object in parseResponse. execute builds a KDEncryptHttpRequest
 * from the hooks, headers and parameters and hands it to HttpManager together with
 * mResponseHandler. That handler routes parsing, success and failure back into this object, and
 * onSuccess or onFail write the outcome into the caller's Message and send it to the Message's
 * target Handler. When that target is a RequestHandler, its start area and request ID are read
 * once, in the constructor, and are later sent as the startArea and reqID parameters.
 */
package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.application.CityImages;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.net.HttpManager;
import com.fenvolin.net.RetryPolicy;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.net.handler.ResponseHandler;
import com.fenvolin.net.request.Request;
import com.fenvolin.net.request.VersionedKey;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * 所有业务网络请求的父类，此类封装了网络请求基本的操作，真正实现类只要实现特定的方法就能实现网络请求
 */
@Deprecated
public abstract class AbsBusinessRequest implements BaseRequest {
    protected static final Logger logger = Logger.getLogger("net");
    /**
     * 请求成功的响应结果
     */
    public static final int ACTION_SUCCESS = 1;
    /**
     * 请求失败的响应值
     */
    public static final int ACTION_FAIL = 2;

    protected Context mContext;
    /**
     * Holds the caller's map by reference, not a copy, so addParam puts entries into the very map
     * that was passed in, and setParams replaces it outright.
     */
    protected Map<String, String> mParams;
    private Message mMessage;
    private Map<String, String> mExtraParams;
    private StartArea mPath;
    private String mReqID;
    protected Map<String, String> mHeaders;

    public AbsBusinessRequest(Context context, Map<String, String> params, Message message) {
        mContext = context;
        mParams = params;
        mMessage = message;
        // The start area and request ID are captured here, at construction, so later changes on
        // the activity or fragment are not seen by this request; any other kind of target Handler
        // leaves both null.
        if(mMessage != null) {
            Handler handler = mMessage.getTarget();
            if(handler instanceof RequestHandler) {
                mPath = ((RequestHandler)handler).getStartArea();
                mReqID = ((RequestHandler)handler).getReqID();
            }
        }
    }

    public AbsBusinessRequest(Context context) {
        this(context, null, null);
    }

    public AbsBusinessRequest(Context context, Message message) {
        this(context, null, message);
    }

    public AbsBusinessRequest(Context context, Map<String, String> params) {
        this(context, params, null);
    }

    @Override
    public void execute() {
        // Each call builds a new request, so parameters added between two execute calls appear
        // only in the second one; both requests share the single mResponseHandler and the single
        // Message.
        HttpManager.executeRequest(createRequest(), mResponseHandler);
    }

    /**
     * When this returns true and the stored account has no userID, createRequest sends the visitor
     * account's userID as the userID parameter.
     */
    protected boolean shouldCheckUserID() {
        return false;
    }

    protected String getKID() {
        return "1.0.0";
    }

    protected VersionedKey getSignInfo() {
        return CityImages.netConfig;
    }

    protected boolean isBackgroundRequest() {
        return false;
    }

    protected boolean shouldIgnoreReceivePath() {
        return false;
    }

    /**
     * Order of steps: settings from the overridable hooks, then the apiVersion header ahead of any
     * custom headers, then the caller's params, then startArea and reqID, then the extra params,
     * then the visitor userID, so the derived parameters are added after any caller entry with the
     * same name.
     */
    private Request createRequest() {
        KDEncryptHttpRequest request;

        // A new RetryPolicy, built with no arguments, for every request.
        RetryPolicy provider = new RetryPolicy();

        request = new KDEncryptHttpRequest(mContext, createRequestHost());
        request.setShouldEncrypt(shouldEncry());
        request.setKID(getKID());
        request.setSignInfo(getSignInfo());
        request.setRetryPolicy(provider);
        request.setIsBackgroudRequest(isBackgroundRequest());

        //所有的请求均添加此参数。
        request.addHeader("apiVersion", this.getAPIVersion());

        if (mHeaders != null) {
            for (Map.Entry<String, String> et : mHeaders.entrySet()) {
                request.addHeader(et.getKey(), et.getValue());
            }
        }

        // An empty map is skipped the same way as null.
        if (mParams != null && mParams.size() > 0) {
            request.addParams(mParams);
        }

        if(mPath != null) {
            request.addParam("startArea", mPath.getValue());
        }
        // Null or empty request IDs are not sent.
        if(!TextUtils.isEmpty(mReqID)) {
            request.addParam("reqID", mReqID);
        }
        if (mExtraParams != null && mExtraParams.size() > 0) {
            request.addExtraParams(mExtraParams);
        }

        // For example, a logged-out account with an empty userID and a visitor ID of v1 sends
        // userID=v1; a logged-in account adds nothing here.
        if (shouldCheckUserID() && TextUtils.isEmpty(AccountManager.getInstance().getAccount(mContext).userID)) {
            request.addParam("userID", AccountManager.getInstance().getVisitor(mContext).userID);
        }

        return request;
    }

    /**
     * 是否加密signJSON数据
     *
     * @return
     */
    public boolean shouldEncry() {
        return true;
    }

    /**
     * 添加额外参数
     *
     * @param key
     * @param value
     */
    public void addExtraParam(String key, String value) {
        // Created lazily; these entries reach the request through addExtraParams, which is a
        // separate channel from the ordinary params.
        if (mExtraParams == null) {
            mExtraParams = new HashMap<String, String>();
        }
        mExtraParams.put(key, value);
    }

    /**
     * 添加请求header参数, 使用注意: 会在请求前直接添加到请求中，请谨慎使用
     * @param key
     * @param value
     */
    public void addHeader(String key, String value) {
        if (mHeaders == null) {
            mHeaders = new HashMap<String, String>();
        }
        mHeaders.put(key, value);
    }

    /**
     * API接口版本号，用于标识接口大版本，不同子类可有所不同。
     * 子类可根据需要重写此变量，现使用1.0做示例 。
     * @return
     */
    protected String getAPIVersion(){
        return "1.0";
    }

    /**
     * 创建请求地址
     *
     * @return
     */
    protected abstract String createRequestHost();

    /**
     * 向请求添加参数
     *
     * @param key
     * @param value
     */
    public void addParam(String key, String value) {
        if (mParams == null) {
            mParams = new HashMap<String, String>();
        }
        mParams.put(key, value);
    }

    /**
     * 设置请求参数
     * @param params
     */
    public void setParams(Map<String, String> params) {
        mParams = params;
    }

    /**
     * 解析服务端返回的数据，返回数据结构依据各自的业务逻辑酌情。
     * 系统只关心 response == null 是则表示解析失败
     * @param response
     * @return
     * @throws JSONException
     */
    protected abstract Object parseResponse(Object response) throws JSONException;

    /**
     * A field initializer, so it exists before the constructor body runs; it binds the library's
     * callbacks to this object's overridable onSuccess, onFail and parseResponse.
     */
    private ResponseHandler mResponseHandler = new AbsBusinessResponseHandler() {
        @Override
        protected void onRequestSuccess(Header[] headers, Object response) {
            AbsBusinessRequest.this.onSuccess(headers, response);
        }

        @Override
        protected void onRequestFail(Header[] headers, ErrorInfo e) {
            AbsBusinessRequest.this.onFail(e);
        }

        @Override
        protected Object parseResponse(Object response) throws JSONException {
            return AbsBusinessRequest.this.parseResponse(response);
        }
    };

    /**
     * 请求失败方法
     *
     * @param e
     */
    public void onFail(ErrorInfo e) {
        // Subclasses that override this must call super for the Message to be sent.
        sendResponseMessage(ACTION_FAIL, e);
    }

    /**
     * 请求成功方法
     *
     * @param response
     */
    public void onSuccess(Header[] headers, Object response) {
        sendResponseMessage(ACTION_SUCCESS, response);
    }

    /**
     * arg1 holds ACTION_SUCCESS or ACTION_FAIL. obj holds the ResponseEntity or the ErrorInfo.
     * Without a message, the result is dropped.
     */
    private void sendResponseMessage(int action, Object obj) {
        if(mMessage != null) {
            mMessage.arg1 = action;
            mMessage.obj = obj;
            mMessage.sendToTarget();
        }
    }
}
