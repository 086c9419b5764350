/*
 * Routes bridge URLs between a web page and native code through one shared instance. handleRequest
 * parses the URL with UrlParser; a pushData identifier is a reply to an earlier native call and
 * goes to handleResult, which pairs it with the waiting ResultListener by callback ID, while
 * anything else is a page call that dispatch validates and hands to the RequestHandler together
 * with a ResultCallback for the reply.
 */
package com.qualator.lib.jsbridge.core;

import android.text.TextUtils;
import android.util.Log;

import com.android.internal.util.Predicate;
import com.qualator.lib.jsbridge.handler.RequestHandler;
import com.qualator.lib.jsbridge.handler.ResultListener;
import com.qualator.lib.jsbridge.model.BridgeParam;
import com.qualator.lib.jsbridge.model.ParamData;
import com.qualator.lib.jsbridge.model.Status;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeDispatcher {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static BridgeDispatcher instance = new BridgeDispatcher();
    /**
     * Pending result listeners, keyed by callback ID.
     */
    private Map<String, ResultListener> callbacks = new HashMap<String, ResultListener>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    private BridgeDispatcher() {
    }

    public static BridgeDispatcher getInstance() {
        return instance;
    }

    public static String getVersion() {
        return "KDJSBridge2/1.0.0";
    }

    /**
     * handle request.
     */
    public void handleRequest(String url, RequestHandler userHandler) {
        ParamData paramData = UrlParser.parse(url);
        if (UrlParser.isPushData(paramData.identifier)) { //native主动推送参数到h5
            handleResult(paramData);
        } else { //native被h5主动调用
            dispatch(url, paramData, userHandler);
        }
    }

    /**
     * Checks run in order scheme, required fields, handler support, then action; the first failure
     * sends its status with no payload. The field check must come before the later ones because
     * they read bridgeParam. The RequestHandler is also the WebViewBridge the reply is written to,
     * so a null handler gets no reply in any case.
     */
    private void dispatch(String url, ParamData paramData, RequestHandler requestHandler) {
        ResultCallback resultHandler = new ResultCallback(requestHandler);
        BridgeParam bridgeParam = paramData.bridgeParam;
        if(!UrlParser.isBridgeUrl(url)) {
            bridgeParam.status = Status.SCHEME_ILLEGAL;
            resultHandler.withBridgeParam(bridgeParam).send((JSONObject)null);
        } else if(TextUtils.isEmpty(paramData.module) ||
                TextUtils.isEmpty(paramData.identifier) ||
                paramData.param == null ||
                paramData.bridgeParam == null
                ){
            // bridgeParam can be null here, and send then only logs a warning.
            if (bridgeParam != null) {
                bridgeParam.status = Status.PARAM_MISSING;
            }
            resultHandler.withBridgeParam(bridgeParam).send((JSONObject)null);
        } else if(requestHandler != null && !requestHandler.supports(paramData.module, paramData.identifier)) {
            bridgeParam.status = Status.UNSUPPORTED_FEATURE;
            resultHandler.withBridgeParam(bridgeParam).send((JSONObject)null);
        } else if(!UrlParser.isCallAction(paramData.bridgeParam.action)){
            bridgeParam.status = Status.ACTION_UNKNOWN;
            resultHandler.withBridgeParam(bridgeParam).send((JSONObject)null);
        } else if(requestHandler != null) {
            // No reply is sent on this path; it goes out only when the handler calls send on
            // resultHandler.
            bridgeParam.status = Status.OK;
            resultHandler.withBridgeParam(bridgeParam);
            requestHandler.handle(paramData.module, paramData.identifier, paramData.param, resultHandler);
        }
    }

    private void handleResult(ParamData paramData){
        BridgeParam bridgeParam = paramData.bridgeParam;
        if(bridgeParam != null && !TextUtils.isEmpty(bridgeParam.callbackId)) {
            // remove rather than get, so each callback ID is answered at most once and a repeated
            // push finds no listener.
            ResultListener handler = callbacks.remove(bridgeParam.callbackId);
            if(handler == null) {
                Log.e("JSBridge", "not found available handler, can not handle result!");
            } else if (bridgeParam.status == null || bridgeParam.status.code() == 0) { //成功回传
                handler.onResult(paramData.param);
            } else { //错误回传
                handler.onError(bridgeParam.status.code(), bridgeParam.status.reason());
            }
        } else {
            Log.e("JSBridge", "callbackID is null, can not handle result!");
        }
    }
}
