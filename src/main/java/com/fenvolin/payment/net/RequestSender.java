/*
 * Starts asynchronous HTTP requests and returns a handle to each one. The overloads narrow down to
 * one that picks an executor, fills in a default handler, wraps the request in a RequestTask and
 * passes it to a TaskDispatcher, which may run it or attach it to an identical task already
 * running. createHttpStack chooses the transport by platform version.
 */
package com.fenvolin.payment.net;

import android.os.Build;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.log.Logger2;
import com.fenvolin.payment.net.request.HttpRequest;
import com.fenvolin.payment.net.handler.ByteArrayHandler;
import com.fenvolin.payment.net.handler.ResponseHandler;

import java.util.concurrent.Executor;

/**
 * 
 * 网络请求类，发送异步请求
 * 
 */
public final class RequestSender {

    private static Logger2 log = LoggerFactory.getLogger();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * 发送异步请求处理
     * @param request 请求数据
     * @param handler 请求回调
     */
    public static TaskHandle performRequest(HttpRequest request, ResponseHandler<?> handler) {
        // Defaults to task type 0, the ordinary IO executor.
        return performRequest(request, handler, 0);
    }
    /**
     * 
     * @param request
     * @param handler
     * @param taskType ：0为普通IO执行器，1为优先IO执行器
     */
    public static TaskHandle performRequest(HttpRequest request, ResponseHandler<?> handler, int taskType) {
        // Type 1 picks the priority executor; 0 and any unknown value fall back to the IO
        // executor.
        Executor executor = getExecutor(taskType);
        return performRequest(request, handler, executor);
    }

    /**
     * 
     * @param request
     * @param handler
     * @param executor : 执行请求任务的执行器
     */
    public static TaskHandle performRequest(HttpRequest request, ResponseHandler<?> handler, Executor executor) {
        // A null request fails at once, before any task is created.
        if (request == null)
            throw new RuntimeException("reuqest is null");

        if (handler == null) {
            // Without a handler the response is still read, using a ByteArrayHandler.
            handler = new ByteArrayHandler();
        }

        RequestTask requestTask = new RequestTask(request, handler);
        // A new dispatcher is made per call, but its duplicate tracking is static, so duplicates
        // are detected across all calls.
        TaskDispatcher wrapperExecutor = new TaskDispatcher(executor);
        wrapperExecutor.addTask(requestTask);

        // The handle wraps the new task even when the dispatcher attaches it as a subtask instead
        // of running it.
        return new TaskHandle(requestTask);
    }
    
    private static Executor getExecutor(int taskType) {
        Executor executor = null;
        switch(taskType) {
        case 0:
            executor = ThreadPools.ioExecutor;
            break;
        case 1:
            executor = ThreadPools.priorityExecutor;
            break;
        default:
            executor = ThreadPools.ioExecutor;
            break;
        }
        
        return executor;
    }
    
    static HttpStack createHttpStack() {
        HttpStack httpStack = null;
        // GINGERBREAD and later use the HttpURLConnection stack; older versions use
        // HttpClientStack.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            httpStack = new HttpUrlConnectionStack();
        } else {
            // 使用Apache's HttpClient作为HTTP传输层实现
            httpStack = new HttpClientStack();
        }
        return httpStack;
    }
}
