/*
 * Sends a multipart body instead of a URL-encoded form, always with method 1. getBody adds each
 * form parameter as a string part to the given or a newly created MultipartBody and wraps it in an
 * entity that reports progress to the listener.
 */
package com.fenvolin.net.request;

import android.content.Context;

import com.android.internal.util.Predicate;
import com.fenvolin.net.multipart.MultipartBody;
import com.fenvolin.net.multipart.MultipartHttpEntity;
import com.fenvolin.net.multipart.ProgressListener;
import com.fenvolin.net.multipart.StringPart;

import java.util.Map;

import org.apache.http.HttpEntity;

public class MultipartRequest extends BaseRequest2 {

    private MultipartBody body = null;
    private ProgressListener listener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MultipartRequest(Context context, String url, MultipartBody body) {
        super(context, 1, url);
        this.body = body;
    }

    @Override
    public HttpEntity getBody() {
        if (null == this.body) {
            this.body = new MultipartBody();
        }

        Map<String, String> params = getParams();
        if (params != null) {
            // Each call appends the parameters to the same body again.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                body.addPart(new StringPart(entry.getKey(), entry.getValue()));
            }
        }

        MultipartHttpEntity entity = new MultipartHttpEntity(this.body);
        entity.setProgressListener(listener);
        return entity;
    }

    @Override
    public String getBodyContentType() {
        // While no body exists yet, the form content type of the base class is reported.
        return (body != null) ? body.getContentType() : super.getBodyContentType();
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public String getUniqueCode() {
        // The sequence is unique per instance, so BaseRequest2.equals never finds two multipart
        // requests equal.
        return "" + this.getSequence();
    }
}
