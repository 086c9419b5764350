package com.fenvolin.net.handler;

import com.fenvolin.net.request.Request;

import org.apache.http.HttpResponse;

/**
 * 重定向处理接口
 * 当请求的返回状态码为重定向时使用，如果需要自定义重定向请求的处理，请实现该接口
 */
public interface RedirectHandler {

	
	/**
	 * 获取一个重定向请求对象
	 * 
	 * @param request
	 *            本次请求对象
	 * @param response
	 *            本次请求的Http响应对象
	 * @return 返回重定向请求对象
	 */
	public Request createRedirectRequest(Request request, HttpResponse response);

	
	/**
	 * 获取重定向最大可重定向次数，防止因服务器端环境原因造成的无止境重定向
	 * 
	 * @return 最大重定向次数
	 */
	public int getMaxRedirects();
}
