/*
 * Runs a built request by handing the callback unchanged to that request's own send, so the work
 * done depends on the request's runtime class.
 */
package com.jalnelix.login.request;

import com.android.internal.util.Predicate;
import com.jalnelix.login.callback3.LoginCallback;

/**
 * @Description:统一login请求
 */
public class RequestDispatcher {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * A null request throws NullPointerException here, while a null callback is passed on as is.
     */
    public static void execute(BaseLoginRequest netRequest, LoginCallback unifiedLoginListener) {
        netRequest.send(unifiedLoginListener);
    }
}
