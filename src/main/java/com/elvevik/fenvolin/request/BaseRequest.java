package com.elvevik.fenvolin.request;

/**
 * Request请求的基类
 */
public interface BaseRequest {
    /**
     * 发送Request请求，所有的请求均在此处实现
     */
    void execute();
}
