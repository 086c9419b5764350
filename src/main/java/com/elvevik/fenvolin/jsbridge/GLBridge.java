/*
 * Provides two static handlers that a web page calls through the JS bridge to open a native shop
 * or item detail page. Each handler reads an id from the JSON params, routes with an h5 source tag
 * built by getH5Souce, and reports success or an error message through the JsCallback. A failure
 * to deliver that result is only printed.
 */
package com.elvevik.fenvolin.jsbridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.route.Router;
import com.elvevik.fenvolin.route.params.ItemDetailParams;
import com.elvevik.fenvolin.route.params.ShopDetailParams;
import com.fenvolin.jsbridge.BridgeMarker;
import com.fenvolin.jsbridge.JsCallback;
import com.fenvolin.jsbridge.JsCallback.JsCallbackException;

import org.json.JSONObject;

public class GLBridge implements BridgeMarker{
    static {
        // 从不执行，只保留对 Predicate 类的引用
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public GLBridge(){
    }
    public static void callShopDetailPage(WebView webView,JSONObject params,JsCallback callbackContext){
        try {
            String shopId=params.optString("shopId");
            // optString yields an empty string for a missing key, so an absent or empty shopId
            // takes the error branch.
            if(!TextUtils.isEmpty(shopId)){
                String h5Souce=params.optString("h5source");
                Router.open(webView.getContext(), new ShopDetailParams().setShopId(shopId).setH5Source(getH5Souce(h5Souce)));
                callbackContext.sendResult(true,null,null);
            }else{
                callbackContext.sendResult(false,"cann't get shopId",null);
            }
        } catch (JsCallbackException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes the given tag: "abc" becomes "h5/insideApp_abc", and an empty or null tag becomes
     * "h5/insideApp_other".
     */
    private static String getH5Souce(String h5Source){
        if (TextUtils.isEmpty(h5Source)){
            h5Source="h5/insideApp_other";
        }else {
            h5Source="h5/insideApp_"+h5Source;
        }
        return h5Source;
    }
    public static void  callGoodDetailPage(WebView webView,JSONObject params,JsCallback callbackContext){
        try {
            String itemId=params.optString("itemId");
            // Same flow as callShopDetailPage, keyed on itemId and routed to the item detail page.
            if(!TextUtils.isEmpty(itemId)){
                String h5Souce=params.optString("h5source");
                Router.open(webView.getContext(),new ItemDetailParams().setItemId(itemId).setH5Source(getH5Souce(h5Souce)));
                callbackContext.sendResult(true,null,null);
            }else{
                callbackContext.sendResult(false,"cann't get itemId",null);
            }
        } catch (JsCallbackException e) {
            e.printStackTrace();
        }
    }
}
