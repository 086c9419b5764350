/*
 * Sends a request object as an HTTP call to the VAP host and hands the decoded answer to a
 * ResultCallback. invoke builds the URL from host, app id and the Api's scope, name and version,
 * lets the registered URL, header and context interceptors rewrite them, serialises context and
 * request to JSON bytes, and passes them to buildRequest, which compresses, encrypts and checksums
 * them according to the static flags. The shared HttpClient2 sends the request, and handleResponse
 * undoes those steps in reverse order before parsing a Result and choosing a callback. All
 * configuration is static and shared by every call, and host plus an app id must be set before
 * invoke. Failures become a Status that goes to the callback's onError and to the Monitor.
 */
package com.jalnelix.vap.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.internal.util.Predicate;
import com.jalnelix.vap.android.crypto.Decryptor;
import com.jalnelix.vap.android.crypto.Encryptor;
import com.jalnelix.vap.android.http.DefaultHttpClient;
import com.jalnelix.vap.android.http.HttpClient2;
import com.jalnelix.vap.android.http.VapResponse;
import com.jalnelix.vap.android.http.VapRequest;
import com.jalnelix.vap.android.interceptor.ContextInterceptor;
import com.jalnelix.vap.android.interceptor.HeaderInterceptor;
import com.jalnelix.vap.android.interceptor.HeaderInterceptorV2;
import com.jalnelix.vap.android.interceptor.UrlInterceptor;
import com.jalnelix.vap.android.monitor.Monitor;
import com.jalnelix.vap.android.monitor.MonitorEvent;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * VapClient 负责组装网络请求
 */

@SuppressWarnings("all")
public class VapClient{

    /**
     * First segment of every URL built by invoke; while it is null, invoke fails with status code
     * 30 instead of sending anything.
     */
    public static String host=null;//host of vap
    /**
     * Used only when invoke is given a null AppId; an explicit AppId always takes precedence.
     */
    public static String defaultAppId=null;//default appid
    //http server header
    static String bodyContentType="application/octet-stream; charset=utf-8";
    /**
     * The header names below are shared by buildRequest, which writes them, and handleResponse,
     * which reads the same names from the server's reply.
     */
    static String contentTypeHeader="content-type";
    static String gzipHeader="x-gzip";
    static String signKeyHeader="x-signkey";
    static String checksumHeader="x-checksum";
    //config
    public static boolean gzipEnabled=true;//using gzip default
    /**
     * When true and signKey is non-empty, buildRequest encrypts the body with signKey and sends
     * the key in the x-signkey header.
     */
    public static boolean signEnabled=false;//sign disabled by default
    public static boolean checksumEnabled=true;//using checksum default
    public static String signKey="3.0.1";
    //obj
    private static HttpClient2 httpClient=new DefaultHttpClient();
    private static Encryptor encryptor=Encryptor.DEFAULT;
    private static Decryptor decryptor=Decryptor.DEFAULT;
    private static Monitor monitor=Monitor.DEFAULT;
    private final static Set<AppId>appIds=new HashSet<AppId>();
    /**
     * Cache filled by findOrCreateApi; entries are never removed, so it grows by one per distinct
     * scope, name, version and auth combination.
     */
    private final static Set<Api>apis=new HashSet<Api>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static void setHttpClient(HttpClient2 client){
        if(null!=client)httpClient=client;
    }

    public static HttpClient2 getHttpClient() {
        return httpClient;
    }

    public static void setMonitor(Monitor monitor1) {
        if(null!=monitor1)monitor=monitor1;
    }

    public static Monitor getMonitor() {
        return monitor;
    }

    public static void setEncryptor(Encryptor encryptor1) {
        if(null!=encryptor1)encryptor=encryptor1;
    }

    public static void setDecryptor(Decryptor decryptor1) {
        if(null!=decryptor1)decryptor=decryptor1;
    }

    public static Decryptor getDecryptor() {
        return decryptor;
    }

    /**
     * 查找/构造Api，构建Api序列
     * @param scope
     * @param name
     * @param version
     * @param auth
     * @return
     */
    public synchronized static Api findOrCreateApi(final String scope,final String name,final String version,final boolean auth)throws IllegalArgumentException{
        // Empty scope, name or version is rejected before any lookup; auth is a primitive and
        // needs no check.
        if(VapUtils.isEmpty(scope))throw new IllegalArgumentException("apiScope == null");
        if(VapUtils.isEmpty(name))throw new IllegalArgumentException("apiName == null");
        if(VapUtils.isEmpty(version))throw new IllegalArgumentException("apiVersion == null");

        // A linear scan is used because the anonymous Api objects below do not override equals or
        // hashCode, so the HashSet alone would never find an earlier instance; all four values
        // must match, so the same path with a different auth flag yields a second entry.
        for(Api api:apis){
            if(api.scope().equals(scope)&&api.name().equals(name)&&api.version().equals(version)&&api.auth()==auth){
                return api;
            }
        }

        // Builds a runtime instance of the Api annotation so code-defined APIs can be passed to
        // invoke just like annotated ones.
        Api api=new Api(){
            @Override
            public Class<? extends Annotation>annotationType(){
                return Api.class;
            }

            @Override
            public boolean auth(){
                return auth;
            }

            @Override
            public String scope() {
                return scope;
            }

            @Override
            public String name(){
                return name;
            }

            @Override
            public String version(){
                return version;
            }
            //default
            @Override
            public int timeout(){
                // Every Api made here reports this fixed timeout, which invoke passes unchanged
                // into the VapRequest.
                return 10000;
            }
        };

        apis.add(api);
        return api;
    }

    public static <T> void invoke(AppId appId,Api api,final Object request,Map<String,Object>context,ResultCallback<T>resultCallback){
        VapResponse response=null;
        VapRequest vapRequest=null;
        try{
            //check requirements
            if(null==host||(null==appId&&null==defaultAppId)){
                // This exception is caught by the generic handler at the end of invoke, so the
                // caller receives onError with status code 30 rather than a thrown exception.
                throw new RuntimeException("VapClient.HOST and VapClient.APPID must set before invoke");
            } else {
                //select appId
                String appIdValue=null==appId?defaultAppId:appId.value();
                //init url
                String url= VapUtils.join("/",host,appIdValue,api.scope(),api.name(),api.version()).toString();
                //intercept url
                List<UrlInterceptor>urlInterceptors = InterceptorRegistry.getUrlInterceptors(api.scope(),api.name(),api.version());
                if(null!=urlInterceptors&&urlInterceptors.size()!=0){
                    // The interceptors form a chain: each one receives the URL left by the
                    // previous one, and the https flag is recomputed from that current URL.
                    String uurl=url;
                    for(UrlInterceptor item:urlInterceptors){
                        String newurl=item.intercept(uurl,uurl.startsWith("https://"));
                        // A null or empty return means the interceptor declines, and the previous
                        // URL is kept.
                        if(!VapUtils.isEmpty(newurl)){
                            uurl=newurl;
                        }
                    }
                    url=uurl;
                }
                /*
                prepare header final param Map<String,String> headers
                 */

                //init header origin
                Map<String,String>headers=new HashMap<String,String>();
                //init context
                if(context==null)context=new HashMap<String, Object>();
                //set origin
                headers.put("x-origin","vap");
                //retrive headers from global header interceptor
                if(null!=InterceptorRegistry.getGlobalInterceptor()){
                    Map<String,String>globalHeaders=InterceptorRegistry.getGlobalInterceptor().getHeaders();
                    //global header merge
                    if(null!=globalHeaders&&globalHeaders.size()!=0){
                        // Headers are merged in layers, and each putAll overwrites keys already
                        // present, so per-API headers override global ones, and both override
                        // x-origin.
                        headers.putAll(globalHeaders);
                    }
                }

                //retrive header from header interceptors
                List<HeaderInterceptor> headerInterceptors = InterceptorRegistry.getHeaderInterceptors(api.scope(),api.name(),api.version());
                if(null!=headerInterceptors&&headerInterceptors.size()!=0){
                    for(HeaderInterceptor item:headerInterceptors){
                        Map<String,String>map=item.getHeaders();
                        if(null!=map&&map.size()!=0){
                            headers.putAll(map);
                        }
                    }
                }

                //headerinterceptor2
                if(null!=InterceptorRegistry.getGlobalHeaderInterceptor()){
                    // These interceptors edit the merged map in place, so they can also remove or
                    // replace entries; content-type is forced after them, so they cannot change
                    // it.
                    InterceptorRegistry.getGlobalHeaderInterceptor().intercept(headers);
                }
                // The list returned by getResponseInterceptors is used here as HeaderInterceptorV2
                // instances that edit the outgoing request headers.
                List<HeaderInterceptorV2> headerInterceptorV2s= InterceptorRegistry.getResponseInterceptors(api.scope(),api.name(),api.version());
                if(null!=headerInterceptorV2s&&headerInterceptorV2s.size()!=0){
                    for(HeaderInterceptorV2 item:headerInterceptorV2s){
                        item.intercept(headers);
                    }
                }

                //put content type to header
                headers.put(contentTypeHeader,bodyContentType);

                //context
                if(request instanceof BaseRequest){
                    Map<String,Object>requestContext=((BaseRequest)request).getContext();
                    if(null!=requestContext&&requestContext.size()!=0){
                        // Entries from the request's own context are added to the caller's map,
                        // which is modified in place when it was supplied, and they overwrite
                        // caller entries that share a key.
                        context.putAll(requestContext);
                    }
                }
                if(null!= InterceptorRegistry.getGlobalContextInterceptor()){
                    // The global context interceptor sees the merged map first, then the per-API
                    // interceptors run in list order on the same map.
                    InterceptorRegistry.getGlobalContextInterceptor().intercept(context);
                }
                //context interceptor
                List<ContextInterceptor>contextInterceptors=InterceptorRegistry.getContextInterceptors(api.scope(),api.name(),api.version());
                if(null!=contextInterceptors&&contextInterceptors.size()!=0){
                    for(ContextInterceptor item:contextInterceptors){
                        item.intercept(context);
                    }
                }

                //get bytes
                Map<String,Object> param=new HashMap<>(2);
                // The wire body is a JSON object with exactly two keys, for example
                // {"context":{...},"request":{...}}.
                param.put("context",context);
                param.put("request",request);
                byte[]body= JSON.toJSONBytes(param);

                //net request
                vapRequest=buildRequest(url,body,headers,api.timeout());
                // Any exception from here, including SocketException, skips handleResponse and
                // lands in one of the handlers below.
                response=httpClient.execute(vapRequest);
                //add identifier
                response.setRequest(vapRequest);
                handleResponse(response,resultCallback);
            }
        }catch(SocketException e){
            // SocketException extends IOException, so this handler must come first to report code
            // 21 instead of the generic IO code.
            e.printStackTrace();
            //into monitor
            Status status=new Status(21,"Network Error",null);
            // The response is still null when the failure happened before or during execute, so a
            // placeholder carrying the request and status is built; when handleResponse itself
            // failed, the existing response keeps whatever status it already has.
            if(null==response){
                response=new VapResponse();
                response.setRequest(vapRequest);
                response.setStatus(status);
            }
            if(null!=resultCallback){
                //interface callback
                resultCallback.onError(response,status);
            }
            // Monitor failures are swallowed so that error reporting can never throw out of
            // invoke.
            try {
                monitor.record(MonitorEvent.create(monitor.getContext(),response,status,true));
            } catch (Exception e1) {
            }
        }catch(IOException e){
            e.printStackTrace();
            e.printStackTrace();
            // The code is -10000 and the message carries the exception text, for example "IO
            // Error. msg: timeout".
            Status status=new Status(-10000,String.format("%s. msg: %s","IO Error",e.getMessage()),null);
            if(null==response){
                response=new VapResponse();
                response.setRequest(vapRequest);
                response.setStatus(status);
            }
            if(null!=resultCallback){
                //interface callback
                resultCallback.onError(response,status);
            }
            try {
                monitor.record(MonitorEvent.create(monitor.getContext(),response,status,true));
            } catch (Exception e1) {
            }
        }catch(Exception e){
            e.printStackTrace();
            // Catches everything else, including the missing host or app id case, interceptor
            // exceptions and an exception thrown by the callback's onError inside handleResponse,
            // which then leads to a second onError call with code 30.
            Status status=new Status(30,String.format("%s. msg: %s","Other Error",e.getMessage()),null);
            if(null==response){
                response=new VapResponse();
                response.setRequest(vapRequest);
                response.setStatus(status);
            }
            if(null!=resultCallback){
                //interface callback
                resultCallback.onError(response,status);
            }
            try {
                monitor.record(MonitorEvent.create(monitor.getContext(),response,status,true));
            } catch (Exception e1) {
            }
        }
    }

    /**
     * 根据上下文参数和原始bytes创建VapRequest对象
     * @param url
     * @param rawBodyBytes 原始请求内容bytes，会进行加解密、压缩等
     * @param headers
     * @param timeout
     * @return
     * @throws IllegalArgumentException
     * @throws IOException
     */
    public final static VapRequest buildRequest(final String url,byte[]rawBodyBytes, Map<String,String>headers,final int timeout)throws IllegalArgumentException,IOException{
        // headers must be non-null because the method adds content-type, gzip, sign and checksum
        // entries to the caller's map directly.
        if(headers==null)throw new IllegalArgumentException("headers == null");
        VapRequest vapRequest=null;
        //check header
        if(!headers.containsKey(contentTypeHeader))headers.put(contentTypeHeader,bodyContentType);

        //ifhttps
        boolean isHttps=null!=url&&url.startsWith("https://");
        //gzip large bodies
        if(gzipEnabled&&rawBodyBytes.length>150){
            // With the 150-byte threshold, a 100-byte body is sent as is, while a 200-byte body is
            // compressed and flagged with x-gzip "1" so the server knows to decompress it.
            rawBodyBytes=VapUtils.gzip(rawBodyBytes);
            headers.put(gzipHeader,"1");
        }
        //encrypt with sign key
        if(signEnabled&&VapUtils.isNotEmpty(signKey)){
            // Encryption runs on the already compressed bytes, which is why handleResponse
            // decrypts before it decompresses.
            rawBodyBytes=encryptor.encrypt(rawBodyBytes,signKey);
            headers.put(signKeyHeader,signKey);
        }
        //checksum
        if(!isHttps&checksumEnabled){
            // The checksum is added only for non-https URLs and covers the final compressed and
            // encrypted bytes exactly as they are sent.
            String checksum=VapUtils.crc32Tag(rawBodyBytes);
            headers.put(checksumHeader,checksum);
        }
        //init
        vapRequest=new VapRequest(url,headers,rawBodyBytes,timeout);
        return vapRequest;
    }

    /**
     * 回调客户端设置的ResultCallback类,处理VAP返回参数
     * @param response
     * @param resultCallback
     * @param <T>
     * @throws IOException
     */
    public final static <T> void handleResponse(VapResponse response, ResultCallback<T> resultCallback) throws IOException {
        // Any HTTP status other than 200 is reported as code 23 and the body is not parsed, for
        // example "Server code not 200 Error. server code is 500".
        if(response.getStatusCode()!=200){
            Status status=new Status(23,String.format("%s. server code is %d","Server code not 200 Error",response.getStatusCode()),null);
            if(null!=resultCallback){
                //interface callback
                resultCallback.onError(response,status);
            }
            try {
                monitor.record(MonitorEvent.create(monitor.getContext(),response,status,true));
            } catch (Exception e) {
            }
        }else{
            byte[]bodyBytes=response.getBytes();
            //has x-signKey
            String signKey=response.getHeader(signKeyHeader);
            //has x-gzip
            String gzip=response.getHeader(gzipHeader);
            //has x-checksum header,
            String respoonseChecksum=response.getHeader(checksumHeader);
            // The checksum is checked only when the server sent one; it covers the raw received
            // bytes before decryption or decompression, mirroring the order used by buildRequest,
            // and the comparison ignores case.
            if(VapUtils.isNotEmpty(respoonseChecksum)){
                //verify checksum
                String checksum=VapUtils.crc32Tag(bodyBytes);
                if(!respoonseChecksum.equalsIgnoreCase(checksum)){
                    //checksum error,alert
                    Status status=new Status(22,"Client Checksum Error",null);
                    if(null!=resultCallback){
                        //interface callback
                        resultCallback.onError(response,status);
                    }
                    try {
                        monitor.record(MonitorEvent.create(monitor.getContext(),response,status,true));
                    } catch (Exception e) {
                    }
                    // A checksum mismatch ends processing, so the body is never decrypted, parsed
                    // or delivered.
                    return;
                }
            }
            //has signKey
            if(VapUtils.isNotEmpty(signKey)){
                // Decryption is chosen by the key in the response header, not by the static
                // signEnabled or signKey settings.
                bodyBytes=decryptor.decrypt(bodyBytes,signKey);
            }
            //check if need to gunzip
            if("1".equals(gzip)){
                // Only the exact value "1" triggers decompression; any other value leaves the
                // bytes as they are.
                bodyBytes=VapUtils.gunzipOkio(bodyBytes);
            }
            //not null
            Result result=null;
            // The decoded body must be a JSON envelope with "status" and "result" fields, which
            // fastjson maps onto Result.
            result=JSON.parseObject(bodyBytes,Result.class);
            // A body without a status returns silently: neither the callback nor the monitor is
            // told anything.
            if(result==null||result.getStatus()==null)return;
            //response final body should be nullable coz error
            response.setBody(null==result.getResult()?null:result.getResult().toString());
            //set result to response
            response.setStatus(result.getStatus());
            //need to callback
            if(null!=resultCallback){
                //unexcepted error
                if(result.getStatus().code!=0){
                    // A non-zero status code is a failure reported by the server, and that Status
                    // is passed to onError unchanged.
                    resultCallback.onError(response,result.getStatus());
                    try {
                        monitor.record(MonitorEvent.create(monitor.getContext(),response,result.getStatus(),true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    //body maybe null
                    if(result.getResult()==null){
                        // A success with a null result still calls onSuccess, with null as the
                        // value.
                        deliverSuccess(resultCallback,response,null);
                        try {
                            monitor.record(MonitorEvent.create(monitor.getContext(),response,result.getStatus(),false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        //callback with result type
                        if(result.getResult() instanceof JSONObject||result.getResult()instanceof JSONArray){
                            // The target type is resolved in priority order: an explicit class
                            // from the callback, then its type reference, then its generic type
                            // argument.
                            if(null!=resultCallback.getClazz()){
                                T realResult=VapUtils.parseJson(result.getResult().toString(),resultCallback.getClazz());
                                deliverSuccess(resultCallback,response,realResult);
                            }else if(null!=resultCallback.getTypeReference()){
                                T realResult=VapUtils.parseJson(result.getResult().toString(),resultCallback.getTypeReference());
                                deliverSuccess(resultCallback,response,realResult);
                            }else{
                                // This reads T from an anonymous subclass, so new
                                // ResultCallback<User>(){...} parses into User; when the
                                // superclass is not parameterized, the first generic interface is
                                // used, and if that is not parameterized either, the cast throws
                                // and invoke reports code 30.
                                Type type=resultCallback.getClass().getGenericSuperclass();
                                Type type1=null;
                                if(type instanceof ParameterizedType){
                                    type1= ((ParameterizedType)type).getActualTypeArguments()[0];
                                }else{
                                    type1= ((ParameterizedType)resultCallback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
                                }
                                T realResult= JSON.parseObject(result.getResult().toString(), type1);
                                deliverSuccess(resultCallback,response,realResult);
                            }
                        }else{
                            // Scalar results such as strings, numbers or booleans are passed
                            // through with an unchecked cast and no conversion.
                            T realResult=(T)result.getResult();
                            deliverSuccess(resultCallback,response,realResult);
                        }
                        try {
                            monitor.record(MonitorEvent.create(monitor.getContext(),response,result.getStatus(),false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else{
                //without callback
                if(result.getStatus().code!=0){
                    try {
                        // Without a callback, only the monitor records the outcome, with the error
                        // flag set from the status code.
                        monitor.record(MonitorEvent.create(monitor.getContext(),response,result.getStatus(),true));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        monitor.record(MonitorEvent.create(monitor.getContext(),response,result.getStatus(),false));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Exceptions thrown by onSuccess are printed and swallowed, so they never reach invoke's
     * handlers and cannot trigger an onError after a successful delivery.
     */
    private static <T> void deliverSuccess(ResultCallback<T> resultCallback, VapResponse response, T result){
        try{
            resultCallback.onSuccess(response,result);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Envelope that fastjson fills from the decoded response body; result stays an Object so
     * handleResponse can tell JSON objects and arrays from scalar values.
     */
    public static class Result implements Serializable {
        Status status;
        Object result;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public Object getResult() {
            return result;
        }

        public void setResult(Object result) {
            this.result = result;
        }
    }
}
