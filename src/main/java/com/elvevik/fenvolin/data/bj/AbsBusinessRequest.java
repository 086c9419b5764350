/*
 * Base for request classes sent through HttpManager. A subclass supplies the host and the JSON
 * parser. execute builds a KDEncryptHttpRequest from the current params, extra params, headers,
 * key id and sign info, then sends it with a response handler that forwards to onSuccess and
 * onFail. By default those put ACTION_SUCCESS or ACTION_FAIL in arg1 and the result in obj of the
 * supplied Message, then send it to its target, such as a RequestHandler.
 */
package com.elvevik.fenvolin.data.bj;

import android.content.Context;
import android.os.Message;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.application.CityImages;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.net.HttpManager;
import com.fenvolin.net.RetryPolicy;
import com.fenvolin.net.RetryStrategy;
import com.fenvolin.net.handler.JsonResponseHandler;
import com.fenvolin.net.handler.RequestFailure;
import com.fenvolin.net.request.Request;
import com.fenvolin.net.request.VersionedKey;
import com.jalnelix.login.WdLogin;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 产品文件中的所有请求基类
 */
@Deprecated
public abstract class AbsBusinessRequest implements BaseRequest {

	/**
	 * These values are written to Message.arg1, and RequestHandler dispatches on them.
	 */
	public static final int ACTION_SUCCESS = 1;

	public static final int ACTION_FAIL = 2;

	protected static final Logger2 logger = Logger2.getLogger("net");

	protected Context mContext;

	/**
	 * Holds the caller's map as given, so addParam writes into that same map.
	 */
	protected Map<String, String> mParams;
	private Map<String, String> mExtraParams;
	protected Map<String, String> mHeaders;
	/**
	 * Null when the request is built without a Message; results then reach only an overridden
	 * onSuccess or onFail.
	 */
	private Message mMessage;

	/**
	 * On success this receives the parsed object already wrapped in a ResponseEntity together with
	 * the response path, not the bare parse result.
	 */
	private JsonResponseHandler mResponseHandler = new AbsBusinessResponseHandler() {

		@Override
        protected void onRequestSuccess(Header[] headers, Object response) {
			AbsBusinessRequest.this.onSuccess(headers, response);
		}

		@Override
        protected void onRequestFail(Header[] headers, RequestFailure error) {
			AbsBusinessRequest.this.onFail(error);
		}

		@Override
        protected Object parseResponse(Object jsonObj) throws Exception {
			return AbsBusinessRequest.this.parseResponse(jsonObj);
		}
	};

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	public AbsBusinessRequest(Context context, Map<String, String> params, Message message) {
		mContext = context;
		mParams = params;
		mMessage = message;
	}

	public AbsBusinessRequest(Context context, Message message) {
		this(context, null, message);
	}

	public AbsBusinessRequest(Context context, Map<String, String> params) {
		this(context, params, null);
	}

	public AbsBusinessRequest(Context context) {
		this(context, null, null);
	}

	protected abstract String createRequestHost();

	protected abstract Object parseResponse(Object jsonObj) throws Exception;

	@Override
	public void execute() {
		// createRequest runs on every execute, so params and headers must be added before it;
		// later additions apply only to a later execute.
		HttpManager.sendRequest(createRequest(), mResponseHandler);
	}

	/**
	 *
	 * @return 是否需要检查用户id
	 */
	protected boolean shouldCheckUserID() {
		return false;
	}

	protected String getKID() {
		return "1.0.0";
	}

	/**
	 * 获取版本和密钥信息
	 */
	protected VersionedKey getSignInfo() {
		return CityImages.netConfig;
	}

	/**
	 * 是否是后台请求
	 */
	protected boolean isBackgroundRequest() {
		return false;
	}

	/**
	 * 是否检查返回的path
	 *
	 * @return true:不检查;false:检查
	 */
	protected boolean shouldIgnoreReceivePath() {
		return false;
	}

	/**
	 * 创建请求
	 */
	private Request createRequest() {
		RetryStrategy retryPolicy = new RetryPolicy();
		KDEncryptHttpRequest request = new KDEncryptHttpRequest(mContext, createRequestHost());
		request.setShouldEncrypt(shouldEncry());
		request.setKID(getKID());
		request.setSignInfo(getSignInfo());
		request.setRetryPolicy(retryPolicy);
		request.setIsBackgroudRequest(isBackgroundRequest());
		// apiVersion is added before mHeaders, so calling addHeader("apiVersion", "2.0") replaces
		// it in KDEncryptHttpRequest's header map.
		request.addHeader("apiVersion", getAPIVersion());
		if (mHeaders != null) {
			for (Map.Entry<String, String> entry : mHeaders.entrySet()) {
				request.addHeader(entry.getKey(), entry.getValue());
			}
		}
		// Empty maps are skipped, just like null ones.
		if (mParams != null && mParams.size() > 0) {
			request.addParams(mParams);
		}
		if (mExtraParams != null && mExtraParams.size() > 0) {
			request.addExtraParams(mExtraParams);
		}
		if (shouldCheckUserID()) {
			if (WdLogin.getInstance().loadLoginResponse() != null) {
				String userId = WdLogin.getInstance().loadLoginResponse().userId;
			}
		}
		return request;
	}

	public boolean shouldEncry() {
		return true;
	}

	/**
	 * Maps are created on first use, and putting an existing key replaces its value.
	 */
	public void addExtraParam(String key, String value) {
		if (mExtraParams == null) {
			mExtraParams = new HashMap<String, String>();
		}
		mExtraParams.put(key, value);
	}

	public void addHeader(String key, String value) {
		if (mHeaders == null) {
			mHeaders = new HashMap<String, String>();
		}
		mHeaders.put(key, value);
	}

	/** BEGIN: Header中的API版本 **/
	protected String getAPIVersion() {
		return "1.0";
	}
	/** END **/

	/** BEGIN: Paramter相关的方法 **/
	public void addParam(String key, String value) {
		if (mParams == null) {
			mParams = new HashMap<String, String>();
		}
		mParams.put(key, value);
	}

	/**
	 * Replaces the map outright; passing null drops all params, including any given to the
	 * constructor.
	 */
	public void setParams(Map<String, String> params) {
		this.mParams = params;
	}
	/** END: Paramter相关的方法 **/

	/** BEGIN : 回调方法，子类根据需要自行重写 **/
	/**
	 * 处理失败结果
	 */
	public void onFail(RequestFailure requestFailure) {
		sendResponseMessage(ACTION_FAIL, requestFailure);
	}

	/**
	 * 处理成功结果
	 */
	public void onSuccess(Header[] headers, Object object) {
		sendResponseMessage(ACTION_SUCCESS, object);
	}
	/** END **/

	/**
	 * 发送result
	 * 
	 * @param action
	 */
	private void sendResponseMessage(int action, Object object) {
		// The same Message carries the result; sendToTarget needs the Message to have a target
		// Handler set.
		if (mMessage != null) {
			mMessage.arg1 = action;
			mMessage.obj = object;
			mMessage.sendToTarget();
		}
	}

}
