/*
 * Wraps a typed result callback so that every outcome reaches the subclass's handleSuccess or
 * handleFailure through postSuccess and postFailure, which queue them with
 * TaskExecutor.executeOnMainThread. dispatchError sorts errors by code. Code 2 with sub-code 31
 * hands the response and this callback to LoginManager.addNeedRetry. Other code-2 errors and codes
 * 21003 and 21004 log out first and let handleStatus consume the status before any failure is
 * posted. retry resends the original request through VapClient's HTTP client and sorts the result
 * the same way, except that a 31 sub-code on the resend is posted as an ordinary failure rather
 * than queued again.
 */
package com.qualator.network.vap.core;

import com.alibaba.fastjson.TypeReference;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.http.VapRequest;
import com.jalnelix.vap.android.http.VapResponse;
import com.qualator.network.vap.core.configuration.login.LoginManager;
import com.qualator.network.vap.util.TaskExecutor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 休眠的请求callback
 */
public abstract class LoginRetryCallback<T> extends ResultCallback<T> {

    static {
        // Never runs; only keeps a reference to Predicate in this class.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Either constructor fixes how results are typed, and retry later reads back the class or type
     * reference given here.
     */
    public LoginRetryCallback(Class<T> gClass) {
        super(gClass);
    }

    public LoginRetryCallback(TypeReference<T> typeReference) {
        super(typeReference);
    }

    /**
     * Final so that subclasses cannot skip the main-thread hop; they implement handleSuccess
     * instead.
     */
    @Override
    public final void onSuccess(VapResponse vapResponse, T t) {
        deliverSuccess(vapResponse, t);
    }

    @Override
    public final void onError(VapResponse vapResponse, Status status) {
        // The status is stored on the response before dispatch, so the response queued for retry
        // or passed to the handlers carries it.
        vapResponse.setStatus(status);
        dispatchError(vapResponse, status);
    }

    public abstract void handleSuccess(VapResponse response,T value);

    public abstract void handleFailure(VapResponse response,Status status);

    /**
     * Consulted only on the logout branches. Returning true means the subclass has dealt with the
     * status and no failure is posted; the default false lets postFailure run.
     */
    public boolean handleStatus(VapResponse response,Status status) {
        return false;
    }

    public final void postSuccess(final VapResponse vapResponse, final T t) {
        // handleSuccess is queued rather than called directly, so subclass code runs through the
        // executor instead of on the thread that delivered the result.
        TaskExecutor.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleSuccess(vapResponse,t);
            }
        });
    }

    public final void postFailure(final VapResponse vapResponse, final Status status) {
        TaskExecutor.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleFailure(vapResponse,status);
            }
        });
    }

    /**
     * 重发这个协议
     */
    public final void retry(VapResponse originalVapResponse, Status originalStatus) {
        // The request is read from the response, so the response passed in must still carry the
        // request that produced it.
        VapRequest vapRequest = originalVapResponse.getRequest();
        try {
            // The resend is read as this callback's type: its class, its type reference, or else
            // the type argument of its class, as VapClient reads it.
            final Type resultType = getClazz() != null ? getClazz() : getTypeReference() != null ? getTypeReference().getType()
                    : ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // Runs synchronously on the calling thread. The catch below covers failures here, in
            // resolving the type above and in handleResponse.
            VapResponse retryResponse = VapClient.getHttpClient().execute(vapRequest);
            // Attaching the request lets a later retry of this new response find it again through
            // getRequest.
            retryResponse.setRequest(vapRequest);
            // A separate callback keeps the resend's outcome out of dispatchError, which would
            // queue a 31 sub-code for retry again.
            VapClient.handleResponse(retryResponse, new ResultCallback<T>(new TypeReference<T>() {
                @Override
                public Type getType() {
                    return resultType;
                }
            }) {
                @Override
                public void onSuccess(VapResponse r, T t) {
                    postSuccess(r,t);
                }

                @Override
                public void onError(VapResponse r, Status s) {
                    int errorCode = s.getCode();
                    // Example: code 2 with sub-code 5 logs out here. Code 2 with sub-code 31
                    // matches neither branch and goes straight to postFailure.
                    if (errorCode == 2 && s.getSubCode() != 31) {
                        //未登录
                        LoginManager.logout();
                        if(!handleStatus(r,s)){
                            postFailure(r,s);
                        }
                    } else if (errorCode == 21003 || errorCode == 21004) {
                        // login state no longer valid: clear it and report
                        LoginManager.logout();
                        if(!handleStatus(r,s)){
                            postFailure(r,s);
                        }
                    } else {
                        postFailure(r,s);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is posted against the original response because no retry response may
            // exist. It carries code 24 and a fixed message.
            Status error = new Status();
            error.setCode(24);
            error.setMessage("retry request Error");
            postFailure(originalVapResponse, error);
        }
    }

    /**
     * Public entry that sends a result through the same main-thread path onSuccess uses.
     */
    public final void deliverSuccess(VapResponse vapResponse, T t) {
        postSuccess(vapResponse,t);
    }

    private void dispatchError(VapResponse r, Status status) {
        // Example: code 2 with sub-code 31 only queues the response with LoginManager, so this
        // method posts nothing to the subclass for that case.
        if (status.getCode() == 2) {
            if (status.getSubCode() == 31) {
                //必须登录，进行休眠排队
                LoginManager.addNeedRetry(r, this);
            } else {
                //其他登录态出错，清除本地的登录信息
                LoginManager.logout();
                if(!handleStatus(r,status)){
                    postFailure(r,status);
                }
            }
        } else if (status.getCode() == 21003 || status.getCode() == 21004) {
            // login state no longer valid: clear it and report
            LoginManager.logout();
            if(!handleStatus(r,status)){
                postFailure(r,status);
            }
        } else {
            postFailure(r,status);
        }
    }
}
