/*
 * Builds one dynamic proxy per API interface and caches it by interface class. Each call on a
 * proxy treats its last argument as the ResultCallback and, when there is more than one argument,
 * its first argument as the request body. It reads the method's Api annotation and the interface's
 * AppId annotation, and passes them with the context's params to VapClient.invoke on a shared
 * thread pool. The proxy call returns null at once, so results arrive only through the callback.
 */
package com.jalnelix.vap.android;

import com.android.internal.util.Predicate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Api解析代理
 */
public class ApiProxyFactory {

    /**
     * Keyed by interface class only, so a later create for the same class returns the proxy bound
     * to the ApiContext given the first time.
     */
    private static Map<Class<?>, Object> instanceCache = new ConcurrentHashMap<Class<?>, Object>();
    /**
     * Shared by every proxy; its size is three threads per core, with a floor of two cores.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(defaultPoolSize());

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static final <T> T create(final Class<T> clazz, final ApiContext context) {
        Object t = instanceCache.get(clazz);
        if (t == null) {
            Class[] clazzInterface = new Class[1];
            clazzInterface[0] = clazz;
            t = Proxy.newProxyInstance(ApiProxyFactory.class.getClassLoader(), clazzInterface,
                    new InvocationHandler() {
                        @Override
                        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
                            // Every proxied method must take at least one argument, with the
                            // ResultCallback last; otherwise the array access or the cast fails.
                            final ResultCallback<?> callback = (ResultCallback<?>) args[args.length - 1];
                            Object tmp = null;
                            // With a single argument, that argument is the callback, so the body
                            // stays null; with three or more, only the first is sent and the
                            // middle ones are ignored.
                            if (args.length > 1) {
                                tmp = args[0];
                            }
                            final Object c = tmp; // 必须final，否则闭包内无法访问
                            final Api api = method.getAnnotation(Api.class);
                            final AppId appId = clazz.getAnnotation(AppId.class);
                            executor.submit(new Runnable() {
                                @Override
                                public void run() {
                                    VapClient.invoke(appId, api, c, context.getParams(api), callback);
                                }
                            });
                            // The work runs asynchronously, so the method returns before the
                            // request completes; proxied methods are expected to return void.
                            return null;
                        }
                    });
            instanceCache.put(clazz, t);
        }
        return (T) t;
    }

    private static int defaultPoolSize() {
        int core = Runtime.getRuntime().availableProcessors();
        // Example: 1 core gives 2 * 3 = 6 threads, and 4 cores give 12.
        if (core <= 1) {
            core = 2;
        }
        return core * 3;
    }


}
