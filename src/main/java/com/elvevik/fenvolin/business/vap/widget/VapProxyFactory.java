/*
 * Turns calls on an annotated interface into Vap requests through a cached dynamic proxy. A method
 * returning a parameterized Observable gets a lazy Observable built from a VapRequest and
 * subscribed on the io scheduler. Any other method is passed to VapClient.invoke on a shared fixed
 * pool, together with its trailing ResultCallback. Both paths use the method's Api annotation, the
 * interface's AppId annotation, the first argument and the ApiContext given when the proxy was
 * built.
 */
package com.elvevik.fenvolin.business.vap.widget;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.business.util.GenericTypes;
import com.jalnelix.vap.android.Api;
import com.jalnelix.vap.android.ApiContext;
import com.jalnelix.vap.android.AppId;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.android.VapClient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;

/**
 * mini vap
 */
public class VapProxyFactory {

    /**
     * Keyed by interface only, so a later newProxy call for the same interface returns the cached
     * proxy still holding the first ApiContext and ignores the new one.
     */
    private static Map<Class<?>, Object> proxyCache = new ConcurrentHashMap<Class<?>, Object>();
    private static ExecutorService executor;

    static {
        executor = Executors.newFixedThreadPool(computeThreadCount());
    }

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Pool size is three threads per core, counting at least two cores: 4 cores give 12 threads,
     * and 1 core gives 6.
     */
    private static int computeThreadCount() {
        int cores = Runtime.getRuntime().availableProcessors();

        if (cores <= 1) {
            cores = 2;
        }
        return cores * 3;
    }

    @SuppressWarnings("unchecked")
    public final static <T> T newProxy(final Class<T> cls, final ApiContext publicContext) {
        T t = (T) proxyCache.get(cls);
        if (t == null) {
            t = (T) Proxy.newProxyInstance(VapProxyFactory.class.getClassLoader(), new Class[]{
                    cls
            }, new InvocationHandler() {

                @SuppressWarnings("unchecked")
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    Api api = method.getAnnotation(Api.class);
                    AppId appId = cls.getAnnotation(AppId.class);
                    Object param = null;

                    // The first argument is the request parameter; when there are no arguments it
                    // stays null.
                    if (args != null && args.length > 0) {
                        param = args[0];
                    }

                    Type type = method.getGenericReturnType();
                    // For Observable<User> the raw type is Observable and realType below is User,
                    // which the request uses as its result type.
                    Class<?> returnType = GenericTypes.getRawType(type);
                    if (returnType == Observable.class) {
                        if (type instanceof ParameterizedType) {
                            Type realType = GenericTypes.getParameterType(0, (ParameterizedType) type);
                            VapRequest request = new VapRequest.Builder()
                                    .setType(realType)
                                    .setApi(api)
                                    .setAppId(appId)
                                    .setParam(param)
                                    .setPublicContext(publicContext)
                                    .build();

                            // VapRequest serves as the subscription action, so the request runs
                            // once per subscriber and nothing is sent until something subscribes.
                            Observable<Object> observable = Observable.create(request);
                            return observable.subscribeOn(rx.schedulers.Schedulers.io());
                        } else {
                            // A raw Observable gives no element type to decode into, so the call
                            // is rejected when the method is invoked.
                            throw new IllegalArgumentException("return type 必须为 Parameterize Type");
                        }
                    }

                    // Callback-style methods must take a ResultCallback as their last argument;
                    // a callback alone sends no parameter. The call runs on the shared pool and
                    // the method returns null.
                    final ResultCallback<?> callback = (ResultCallback<?>) args[args.length - 1];
                    // For send(req, cb) the parameter is req; for send(cb) the only argument is
                    // the callback, so no parameter is sent.
                    final Object realParam = args.length > 1 ? param : null;
                    executor.submit(new Runnable() {

                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            // The ApiContext params for this Api are read on the pool thread when
                            // the task runs, not when the method was called.
                            VapClient.invoke(appId, api, realParam, publicContext.getParams(api),
                                    (ResultCallback<Object>) callback);
                        }
                    });
                    return null;
                }
            });
            proxyCache.put(cls, t);
        }

        return t;
    }
}
