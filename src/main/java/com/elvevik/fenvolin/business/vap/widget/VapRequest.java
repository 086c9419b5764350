/*
 * Wraps one VapClient call as an RxJava OnSubscribe. The Builder fills in and checks the fields.
 * Each subscription sends the call and turns its VapCallback outcome into onNext followed by
 * onCompleted, or into onError with a VapNetException.
 */
package com.elvevik.fenvolin.business.vap.widget;

import com.alibaba.fastjson.TypeReference;
import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.application.IDLApplication;
import com.jalnelix.login.WdLogin;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ApiContext;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.VapClient;
import com.jalnelix.vap.android.http.VapResponse;
import com.qualator.network.vap.core.VapCallback;
import com.qualator.network.vap.util.TaskExecutor;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Subscriber;

/**
 * mini vap request
 */
public class VapRequest implements Observable.OnSubscribe {

    private TypeReference typeReference;
    private Api api;
    private AppId appId;
    private Object param;
    private ApiContext publicContext;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * RxJava hands the Subscriber to this raw OnSubscribe as an Object; it is cast and passed to
     * subscribe.
     */
    @Override
    public void call(Object o) {
        subscribe((Subscriber) o);
    }


    /**
     * The String type argument is overridden: getType returns the Type given to the constructor,
     * so the TypeReference passed to VapCallback describes that type, for example List<Order>.
     */
    static class ReturnTypeReference extends TypeReference<String> {

        private Type type;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public ReturnTypeReference(Type type) {
            this.type = type;
        }

        @Override
        public Type getType() {
            return type;
        }
    }

    public static class Builder {

        /**
         * Each Builder owns one VapRequest, and build returns that same instance, so setters
         * called after build change the request already built.
         */
        private final VapRequest request = new VapRequest();

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public Builder() {
        }

        public Builder setType(Type type) {
            request.typeReference = new ReturnTypeReference(type);
            return this;
        }

        public Builder setApi(Api api) {
            request.api = api;
            return this;
        }

        public Builder setParam(Object param) {
            request.param = param;
            return this;
        }

        public Builder setAppId(AppId appId) {
            request.appId = appId;
            return this;
        }

        public Builder setPublicContext(ApiContext publicContext) {
            request.publicContext = publicContext;
            return this;
        }

        public VapRequest build() {
            if (!isValid()) {
                throw new IllegalArgumentException("request args check failure");
            }
            return request;
        }

        /**
         * param may be null, but the other four fields must be set, or build throws
         * IllegalArgumentException.
         */
        private boolean isValid() {
            return request.typeReference != null
                    && request.publicContext != null
                    && request.appId != null
                    && request.api != null;
        }
    }

    @SuppressWarnings("unchecked")
    public void subscribe(final Subscriber<? super Object> subscriber) {

        VapCallback<Object> vapCallback = new VapCallback<Object>(typeReference) {

            @Override
            public void onSuccess(Object o) {
                // A success emits exactly one item and then completes.
                subscriber.onNext(o);
                subscriber.onCompleted();
            }

            @Override
            public void onFailure(Status status) {
                // The failing Status is kept inside a VapNetException for onError.
                VapNetException netException = new VapNetException(status);
                subscriber.onError(netException);
            }

            @Override
            public boolean handleStatus(VapResponse vapResponse, Status status) {
                // Each call here posts a WdLogin login to the main thread through TaskExecutor and
                // returns false to VapCallback without waiting for the login.
                TaskExecutor.executeOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        WdLogin.getInstance().login(IDLApplication.getInstance());
                    }
                });

                return false;
            }
        };

        // publicContext.getParams(api) is called again on every subscription.
        VapClient.invoke(appId, api, param, publicContext.getParams(api), vapCallback);
    }

    /**
     * Private, so instances come only from Builder.
     */
    private VapRequest() {
    }

}
