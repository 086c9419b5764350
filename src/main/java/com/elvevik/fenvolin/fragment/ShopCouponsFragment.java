/*
 * Lists a shop's coupons in a paged grid built on the template fragment. Every parsed response
 * advances a local page counter, and the next load-more request sends that counter, while a
 * refresh always asks for page 1. Each request carries the shop id, page and page size as string
 * parameters in a map. Whether more pages exist is judged by comparing the returned count with the
 * page size.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.CouponsInfo;
import com.elvevik.fenvolin.request.AbsBusinessRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.ShopCouponsRequest;
import com.elvevik.fenvolin.request.ShopCouponsRequest.CouponsInfonResult;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.HashMap;
import java.util.Map;

public class ShopCouponsFragment extends
        TemplateFragmentImpl {
    String shopId;
    String reqId;
    /**
     * Page the next load more will request; starts at 1 and grows by one in buildResult each time
     * any response, refresh or load more, is parsed.
     */
    private int page = 1;
    /**
     * Sent with every request and also used as the full-page size when deciding whether more pages
     * exist.
     */
    private int pageSize = 10;
    String from;

    @Override
    protected com.elvevik.fenvolin.template.support.fragment.PageResult parseResponse(
            Object response, boolean refresh) {
        return buildResult((CouponsInfonResult) response, refresh);
    }

    @Override
    protected void onRefreshed(Object response) {
        onLoadResult((CouponsInfonResult) response);
    }

    @Override
    protected void onLoadMoreFinished(Object response) {
        onRefreshResult((CouponsInfonResult) response);
    }

    protected void onRefreshResult(CouponsInfonResult resp) {

    }

    protected void onLoadResult(CouponsInfonResult resp) {

    }

    protected PageResult<CouponsInfo> buildResult(
            CouponsInfonResult couponsfoResult, boolean isFirstPage) {
        PageResult<CouponsInfo> resultPage = new PageResult<CouponsInfo>();
        // Incremented before the list is read, so parsing the first page (1) makes the next load
        // more ask for page 2.
        page++;
        resultPage.items = couponsfoResult.couponsInfosList;
        // More pages are assumed only when exactly pageSize items came back: 10 items keep load
        // more on, while 7, 0 or a null list turn it off.
        resultPage.hasMore = couponsfoResult.couponsInfosList != null
                && couponsfoResult.couponsInfosList.size() == pageSize;
        resultPage.config = new TemplateConfig();
        return resultPage;
    }

    @Override
    protected boolean shouldResetList() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        return createNextPageRequest(msg);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        return createFirstPageRequest(msg);
    }

    protected AbsBusinessRequest createFirstPageRequest(Message msg) {
        // The first page is always 1, whatever the counter holds.
        return createRequest(msg, 1);
    }

    protected AbsBusinessRequest createNextPageRequest(Message msg) {
        return createRequest(msg, page);
    }

    private AbsBusinessRequest createRequest(Message msg, int page) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("shopId", shopId);
        // Numbers go out as decimal strings, e.g. "2" for the page and "10" for the page size.
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        return new ShopCouponsRequest(getSafeActivity(), params, msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // When there are no arguments, shopId stays null and the map still carries the key with a
        // null value.
        if (bundle != null) {
            shopId = bundle.getString("id");
            reqId = bundle.getString("reqID");
            from = bundle.getString("from");
        }
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        refresh(true);
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        ContentTemplate mTemplateView = new ContentTemplate(getSafeActivity());
        mTemplateView.getContainer().setBackgroundColor(
                getAppResources().getColor(R.color.color_default_bg));
        return mTemplateView;
    }

    @Override
    protected ItemList<CouponsInfo> createAdapter(TemplateConfig config) {
        return new ImageGridAdapter<CouponsInfo>(getSafeActivity(),
                new CouponItemBinder(this), 0, getPath());
    }

}
