/*
 * Sends favourite add or remove requests for a list of item ids, but only after a sign-in check.
 * Both calls share one RequestHandler built in the constructor. Each request takes a Message from
 * that handler, tagged REQUEST_ADD or REQUEST_REMOVE, so the listener's what argument tells which
 * call answered. The start area and request id given at construction go with every request sent
 * through it.
 */
package com.elvevik.fenvolin.activity;

import android.app.Activity;
import android.content.Context;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.request.AddProductFavRequest;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.request.RemoveProductFavRequest;
import com.elvevik.fenvolin.request.RequestHandler;
import com.elvevik.fenvolin.request.StartArea;
import com.elvevik.fenvolin.service.FavoriteService;
import com.elvevik.fenvolin.service.ResultListener;
import com.fenvolin.net.error.ErrorInfo;

import java.util.List;

/**
 * Favourites of a product page: adds (collect/addCollectItems, request id 102) or removes
 * (collect/deleteCollectItems, 103) and tells the listener how it went. Nothing is sent while
 * nobody is signed in: the login screen opens instead.
 */
class FavoriteServiceImpl implements FavoriteService {

    /**
     * Message what values; the listener receives them as the first argument of onRequestSuccess
     * and onRequestFailed.
     */
    static final int REQUEST_ADD = 102;
    static final int REQUEST_REMOVE = 103;

    private final Context context;
    private final Activity activity;
    private final RequestHandler handler;

    FavoriteServiceImpl(Context context, Activity activity, final ResultListener listener, final Path path,
            final String reqId) {
        this.context = context;
        this.activity = activity;
        this.handler = new RequestHandler() {
            @Override
            protected StartArea getStartArea() {
                // A null path gives a null start area instead of failing.
                return path == null ? null : StartArea.create(path.getValue());
            }

            @Override
            protected String getReqID() {
                return reqId;
            }

            @Override
            protected void onSuccess(int what, Object response) {
                listener.onRequestSuccess(what, response);
            }

            @Override
            protected void onFail(int what, ErrorInfo errorInfo) {
                listener.onRequestFailed(what, errorInfo);
            }
        };
    }

    /**
     * Not a pure check: when nobody is signed in, it asks AccountManager to start login on the
     * activity before returning false, so callers only need to return.
     */
    private boolean signedIn() {
        if (AccountManager.getInstance().isLoggedIn(context)) {
            return true;
        }
        AccountManager.getInstance().login(activity);
        return false;
    }

    @Override
    public boolean addFavorites(List<String> itemIds) {
        // False tells the caller that no request was sent, so the listener will get no callback
        // for this call.
        if (!signedIn()) {
            return false;
        }
        AddProductFavRequest.Params params = new AddProductFavRequest.Params();
        params.setItemIds(itemIds);
        new AddProductFavRequest(context, handler.obtainMessage(REQUEST_ADD), params).execute();
        return true;
    }

    @Override
    public boolean removeFavorites(List<String> itemIds) {
        if (!signedIn()) {
            return false;
        }
        RemoveProductFavRequest.Params params = new RemoveProductFavRequest.Params();
        params.setItemIds(itemIds);
        new RemoveProductFavRequest(context, handler.obtainMessage(REQUEST_REMOVE), params).execute();
        return true;
    }
}
