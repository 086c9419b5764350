/*
 * Turns route parameters into view calls. It registers the PayModule bridge plugin, then loads the
 * route's url by GET or POST and sets its title when one is given.
 */
package com.elvevik.fenvolin.ui.common.activity.webview;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.route.RouteInfo;
import com.elvevik.fenvolin.ui.common.mvp.WeakViewPresenter;
import com.elvevik.fenvolin.ui.main.huodong.pay.PayModule;
import com.fenvolin.jsbridge.JsBridgeConfig;

import java.util.Map;

public class WebViewPresenter extends WeakViewPresenter<WebViewView> {

    String url;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Trace: {url:u, title:t} sets title t, then calls loadUrl(u); {url:u, method:"post"} posts u
     * instead. The match is case-sensitive, so "POST" falls through to loadUrl. Null or empty
     * params, or no url key, stop after plugin registration.
     */
    public void loadRoute(RouteInfo routeInfo){
        registerPayModule();
        Map<String,String> params = routeInfo.getParams();
        if (params == null || params.size() == 0) {
            return;
        }
        if (params.containsKey("url")) {
            url = params.get("url");
            if (params.containsKey("title")) {
                getView().setTitle(params.get("title"));
            }
            if (params.containsKey("method")) {
                String method = params.get("method");
                if ("post".equals(method)) {
                    getView().postUrl(url);
                    return;
                }
            }
            getView().loadUrl(url);
        }
    }

    private void registerPayModule() {
        //注册插件
        JsBridgeConfig.getInstance().registerPlugin("PayModule", PayModule.class);
    }
}
