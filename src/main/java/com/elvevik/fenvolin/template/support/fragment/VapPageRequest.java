package com.elvevik.fenvolin.template.support.fragment;

import android.os.Message;

import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.AbsBusinessResponseHandler;
import com.elvevik.fenvolin.request.BaseRequest;
import com.fenvolin.net.error.ErrorInfo;
import com.jalnelix.vap.android.ResultCallback;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.android.http.VapResponse;

/**
 * A page of a TemplateFragment fetched through the gateway: sends the call and hands its answer to
 * the fragment's message as the REST requests do (arg1 ACTION_SUCCESS with the parsed body,
 * ACTION_FAIL with the error).
 */
public class VapPageRequest<T> implements BaseRequest {

    /** Sends one gateway call with the given callback. */
    public interface Call<T> {
        void send(ResultCallback<T> callback);
    }

    private final Message msg;
    private final Class<T> type;
    private final Call<T> call;

    public VapPageRequest(Message msg, Class<T> type, Call<T> call) {
        this.msg = msg;
        this.type = type;
        this.call = call;
    }

    @Override
    public void execute() {
        call.send(new ResultCallback<T>(type) {
            @Override
            public void onSuccess(VapResponse response, T body) {
                AbsBusinessResponseHandler.ResponseEntity entity = new AbsBusinessResponseHandler.ResponseEntity();
                entity.response = body;
                msg.arg1 = AbsBusinessRequest.ACTION_SUCCESS;
                msg.obj = entity;
                msg.sendToTarget();
            }

            @Override
            public void onError(VapResponse response, Status status) {
                msg.arg1 = AbsBusinessRequest.ACTION_FAIL;
                msg.obj = new ErrorInfo(status == null ? 0 : status.getCode(), status == null ? null : status.getMessage());
                msg.sendToTarget();
            }
        });
    }
}
