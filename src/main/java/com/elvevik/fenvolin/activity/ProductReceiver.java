/*
 * Implements FavoriteHelper for shops. Each call checks the login state through AccountManager,
 * puts the given ids into the matching request params, and executes the request with a message
 * from the host activity's request handler. The message's what value tells the page which
 * operation answered. The boolean result tells the caller whether a request was sent.
 */
package com.elvevik.fenvolin.activity;

import android.content.Context;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.core.FavoriteHelper;
import com.elvevik.fenvolin.core.RequestCallback;
import com.elvevik.fenvolin.request.AddShopFavRequest;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.request.RemoveShopFavRequest;

import java.util.List;

/**
 * The shop page's favourite button: adds (collect/addCollectShops, request id 2) or removes
 * (collect/deleteCollectShops, request id 3) shops; the answers reach the page's request
 * callbacks. A user who is not logged in is sent to login and nothing is sent.
 */
class ProductReceiver implements FavoriteHelper {

    private final Context context;
    private final RequestCallback callback;
    private final BaseActivity host;
    private final Path path;
    private final String reqId;

    ProductReceiver(Context context, RequestCallback callback, BaseActivity host, Path path, String reqId) {
        this.context = context;
        this.callback = callback;
        this.host = host;
        this.path = path;
        this.reqId = reqId;
    }

    @Override
    public boolean add(List<String> ids) {
        // Login is checked on every call rather than once at construction, so a user who logs out
        // while the page is open is still sent to login. False means no request was made.
        if (!AccountManager.getInstance().isLoggedIn(context)) {
            AccountManager.getInstance().login(context);
            return false;
        }
        AddShopFavRequest.Params params = new AddShopFavRequest.Params();
        params.setShopIds(ids);
        // obtainMessage(2) ties the response to the host's handler with what set to 2, so the page
        // can tell an add answer from a remove answer, which uses 3.
        new AddShopFavRequest(context, host.getRequestHandler().obtainMessage(2), params).execute();
        return true;
    }

    @Override
    public boolean remove(List<String> ids) {
        if (!AccountManager.getInstance().isLoggedIn(context)) {
            AccountManager.getInstance().login(context);
            return false;
        }
        RemoveShopFavRequest.Params params = new RemoveShopFavRequest.Params();
        params.setShopIds(ids);
        // Same path as add, except that what set to 3 marks the answer as a removal.
        new RemoveShopFavRequest(context, host.getRequestHandler().obtainMessage(3), params).execute();
        return true;
    }
}
