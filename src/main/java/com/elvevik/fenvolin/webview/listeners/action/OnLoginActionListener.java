/*
 * Handles a login action from a web page. handleAction keeps a weak reference to the WebView and
 * copies the request into a WebLoginCallbackInfo. If the user is already signed in, the page
 * callback runs at once. If not, JumpHelper opens the login screen with a Messenger that wraps
 * LoginResultHandler; the reply sends the same info back into callbackToWeb. That method evaluates
 * the page's callback function in the WebView, passing the user id, USS and extparam.
 */
package com.elvevik.fenvolin.webview.listeners.action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.jump.JumpHelper;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.stat.ExposureEvent;
import com.elvevik.fenvolin.stat.ExposureHelper;
import com.elvevik.fenvolin.webview.ActionListener;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 登录
 */
public class OnLoginActionListener implements ActionListener {
    
    /**
     * Overwritten on every handleAction, so a callback always goes to the most recent WebView. The
     * weak reference keeps this listener from holding the view alive while the login screen is
     * open; if the view is collected, the callback is dropped.
     */
    private WeakReference<WebView> webViewRef;

    /**
     * Accepts only a plain or dotted JavaScript identifier. For example "app.onLogin" and "$cb_1"
     * match, while "alert(1)" or "a;b" do not, so the function name cannot add code to the
     * javascript: URL.
     */
    private static final Pattern CALLBACK_NAME_PATTERN =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public String handleAction(WebView view, int requestCode, Map<String, String> params) {
    	// Stored before handleLogin because an already signed-in user is answered synchronously,
    	// and callbackToWeb reads this reference.
    	this.webViewRef = new WeakReference<WebView>(view);
        handleLogin(view, params);
        return null;
    }

    @Override
    public void release(WebView view, int requestCode) {
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this listener, so
     * login results are delivered on that thread.
     */
    Handler handler = new LoginResultHandler(this);

    /**
     * 处理登录
     * 
     * @param params
     *            参数
     */
    public void handleLogin(WebView view, Map<String, String> params) {
        String type = params.get("type");
        String startUrl = params.get("startUrl");
        String act = params.get("act");

        OnLoginActionListener$WebLoginCallbackInfo info = new OnLoginActionListener$WebLoginCallbackInfo();
        info.action = act;
        info.id = params.get("id");
        info.title = params.get("title");
        info.callbackFunc = params.get("func");
        info.callbackUrl = params.get("url");
        info.extparam = params.get("extparam");
        info.type = type;
        info.url = startUrl;

        // The exposure event is reported after login() returns, whether or not the user had to
        // sign in.
        login(view.getContext(), info);
        ExposureHelper.report(view.getContext(), new ExposureEvent("login", "", startUrl, ""));
    }
    
    private void login(Context context,OnLoginActionListener$WebLoginCallbackInfo info) {
    	   // Signed in: answer the page right away. Otherwise the Messenger lets the login screen
    	   // post its result back to handler.
    	   if (AccountManager.getInstance().isLoggedIn(context)) {
               callbackToWeb(info);
           } else {
               JumpHelper.jumpToLogin(context, new Messenger(handler),
                       0,
                       info);
           }
    }

    /**
     * Returns silently at each guard: no info, no view, a view already collected, an empty or
     * malformed function name, or a type other than "30". Only when every guard passes does it
     * call view.loadUrl.
     */
    final void callbackToWeb(OnLoginActionListener$WebLoginCallbackInfo info) {
        if (info == null) {
            return;
        }
        if(this.webViewRef==null){
        	return;
        }
        WebView view = this.webViewRef.get();
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(info.callbackFunc)) {
            return;
        }
        if (!CALLBACK_NAME_PATTERN.matcher(info.callbackFunc).matches()) {
            return;
        }

        if (!"30".equals(info.type)) {
            return;
        }

        Account response = AccountManager.getInstance().getAccount(view.getContext());
        StringBuilder sb = new StringBuilder();
        sb.append("javascript: ");
        sb.append(info.callbackFunc);
        sb.append("(");
        // Every argument goes through jsString. For example, userID 42 becomes the JavaScript
        // string literal "42", so values cannot break out of the call expression.
        sb.append(jsString(String.valueOf(response.userID)));
        sb.append(",");
        sb.append(jsString(String.valueOf(response.getUSS())));
        sb.append(",");
        sb.append(jsString(String.valueOf(info.extparam)));
        sb.append(")");
        String url = sb.toString();

        view.loadUrl(url);
    }

    /**
     * JSONObject.quote adds the surrounding quotes and escapes quotes, backslashes and control
     * characters. U+2028 and U+2029 are valid inside JSON strings but end lines in older
     * JavaScript, so they are escaped as well. For example, ab"c becomes "ab\"c".
     */
    private static String jsString(String value) {
        return JSONObject.quote(value).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }


    /** The login screen's answer: the page that asked gets the signed-in user. */
    static class LoginResultHandler extends Handler {
        private final OnLoginActionListener listener;

        LoginResultHandler(OnLoginActionListener listener) {
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            // The login screen must put the same info back under EXTRA_CALLBACK_INFO. A missing
            // entry arrives as null, and callbackToWeb ignores it.
            listener.callbackToWeb((OnLoginActionListener$WebLoginCallbackInfo)
                    msg.getData().getSerializable(AccountManager.EXTRA_CALLBACK_INFO));
        }
    }
}
