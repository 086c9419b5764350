package com.elvevik.fenvolin.request;

import android.content.Context;
import android.os.Message;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A request whose reply is mapped by Gson onto the type getResponseType() gives (an APIResponse
 * of the result type).
 */
public abstract class APIRequest<T> extends AbsBusinessRequest {

    public APIRequest(Context context, Message msg, BaseParams params) {
        super(context, params == null ? null : params.params, msg);
    }

    protected abstract Type getResponseType();

    @Override
    protected Object parseResponse(Object response) {
        return new Gson().fromJson(response.toString(), getResponseType());
    }

    /** The request's parameters; subclasses add setters for theirs. */
    public static class BaseParams {
        final Map<String, String> params = new HashMap<String, String>();

        protected void put(String key, String value) {
            params.put(key, value);
        }
    }

    /** Parameters of a paged request. */
    public static class PageParams extends BaseParams {
        public void setPage(int page) {
            put("page", String.valueOf(page));
        }

        public void setPageSize(int pageSize) {
            put("pageSize", String.valueOf(pageSize));
        }
    }
}
