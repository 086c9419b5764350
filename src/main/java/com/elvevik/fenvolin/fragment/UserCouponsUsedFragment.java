/*
 * Shows the user's coupons of request type 2, loading them in pages of 32 and appending each page
 * to coupons. A LoadingView switches between loading, error-with-retry, empty and list states.
 * initViews builds the view and makes the first loadCoupons call. onRefresh then fetches each
 * following page. Replies come back through onResponse or onFailure, and only request id 100 is
 * handled.
 */
package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.util.AppUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.UserCoupon;
import com.elvevik.fenvolin.request.GetUserCouponsRequest;
import com.elvevik.fenvolin.view.LoadMoreFooter;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.RefreshListener;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.widget.IOSListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已使用优惠券
 */
public class UserCouponsUsedFragment extends BaseKeepAliveFragment implements RefreshListener {
    private static final Logger LOG = LoggerFactory.getLogger("UserCouponsUsedFragment");
    private LoadingView loadingView;
    private UsedCouponsAdapter adapter;
    IOSListView listView;
    /**
     * Coupons accumulated across pages. Its emptiness decides between full-screen states and
     * toasts.
     */
    List<UserCoupon> coupons = new ArrayList<UserCoupon>();

    /**
     * Next page to request, starting at 1 and increased after every non-null result.
     */
    private int pageNo = 1;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_coupons_list, null);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        loadingView = (LoadingView) view.findViewById(R.id.loadingView);
        loadingView.setStateListener(this);

        listView = (IOSListView)view.findViewById(R.id.coupons_list_view);
        listView.setRefreshListener(new MessageListener(this));
        listView.setPullRefreshEnabled(false);
        listView.setLoadMoreEnabled(true);
        listView.setLoadMoreView(new LoadMoreFooter(getSafeActivity()));

        adapter = new UsedCouponsAdapter(this);
        listView.setAdapter(adapter);

        loadCoupons();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
        listView.setVisibility(View.GONE);
    }

    private void showList() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showLoadError() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showErrorWithRetry();
        listView.setVisibility(View.GONE);
    }

    private void showEmpty() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showWarning("还没有使用过优惠券哦");
        listView.setVisibility(View.GONE);
    }

    final void loadCoupons() {
        // The loading screen is shown only while nothing has been loaded yet.
        if (coupons.size() == 0) {
            showLoading();
        }

        Handler requestHandler = getRequestHandler();
        // Request id 100 is the one matched by the switch statements in onResponse and onFailure.
        Message responseMessage = requestHandler.obtainMessage(100);
        GetUserCouponsRequest.Params params = new GetUserCouponsRequest.Params();
        params.setPage(pageNo);
        params.setPageSize(32);
        params.setType(2);
        GetUserCouponsRequest request = new GetUserCouponsRequest(getSafeActivity(), responseMessage, params);
        request.execute();
    }

    @Override
    public void onResponse(int reqId, Object data) {
        super.onResponse(reqId, data);
        // The load-more indicator is stopped for every reply, whatever its request id.
        listView.stopLoadMore();
        switch (reqId) {
            case 100:
                APIResponse<List<UserCoupon>> response = (APIResponse<List<UserCoupon>>) data;
                if (response.isOK()) {
                    appendCoupons(response.getResult());
                } else {
                    showResponseError(response.getStatus());
                }
                break;
        }
    }

    /**
     * The status argument is unused. An empty list switches to the error-with-retry state.
     * Otherwise a short toast keeps the current list.
     */
    private void showResponseError(APIResponse.Status status) {
        if (coupons.size() == 0) {
            showLoadError();
        } else {
            AppUtil.makeToast(getSafeActivity(), "获取用户优惠券出错，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A page with no items sets no-more data, yet still shows the list and increases pageNo. For
     * example, pageNo goes from 1 to 2 after a first page of 32. If nothing has been loaded after
     * this, the empty warning replaces the list. A null result changes neither the list nor
     * pageNo.
     */
    private void appendCoupons(List<UserCoupon> result) {
        if (result != null) {
            if(result.size() == 0){
                listView.setNoMoreData();
            }
            showList();
            coupons.addAll(result);
            adapter.notifyDataSetChanged();
            pageNo++;
        }
        if (coupons.size() == 0) {
            showEmpty();
        }
    }

    @Override
    public void onFailure(int reqId, ErrorInfo info) {
        super.onFailure(reqId, info);
        listView.stopLoadMore();
        switch (reqId) {
            case 100:
                showResponseError(null);
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadCoupons();
    }

}
