/*
 * Shows up to three recent shop updates for the logged-in user, swapping a loading/error panel in
 * place of the list as the state changes. When the window becomes visible and the user is logged
 * in, loadData sends a page-1 request whose reply comes back as message 100 through UpdateHandler
 * into handleMessage or handleFailure. Those route to handleResult or handleError, which set the
 * visibility of loadingView, listView and moreLink and refresh the adapter. The header and "more"
 * links open the shop page, and tapping a row opens that shop.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ShopUFActivity;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.stat.EventTracker;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.ShopUpdate;
import com.elvevik.fenvolin.model.ShopUpdateResult;
import com.elvevik.fenvolin.request.GetShopUpdateRequest;
import com.elvevik.fenvolin.request.Path;
import com.fenvolin.net.http.ErrorInfo;
import com.fenvolin.widget.IOSListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的所有的关注动态界面
 */
public class MyShopUpdateView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshListener {

    private LoadingView loadingView;
    private View moreLink;
    private View headerLink;
    private IOSListView listView;
    private ShopUpdateAdapter adapter;

    /**
     * Current rows. handleResult swaps this reference for the reply's list rather than copying it,
     * and whether it is empty decides between a full-panel error and a toast.
     */
    List<ShopUpdate> shopUpdates = new ArrayList<>();
    /**
     * Replies to requests built from this handler's messages reach handleMessage or handleFailure
     * through it.
     */
    private Handler handler = new UpdateHandler(this);

    public MyShopUpdateView(Context context) {
        super(context);
    }

    public MyShopUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so the lookups run here; neither constructor
        // calls initViews.
        initViews();
    }

    private void initViews() {
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        // Registers this view as the loading view's RefreshListener, so its callbacks land in
        // onRefresh.
        loadingView.setStateListener(this);
        moreLink = findViewById(R.id.more_shop);
        headerLink = findViewById(R.id.link_to_shop);
        moreLink.setOnClickListener(this);
        headerLink.setOnClickListener(this);
        listView = (IOSListView) findViewById(R.id.list_view);
        // Pull-to-refresh and load-more stay off because only one fixed page of three items is
        // requested.
        listView.setRefreshEnabled(false);
        listView.setLoadMoreEnabled(false);
        listView.setOnItemClickListener(this);
        adapter = new ShopUpdateAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Runs on every visibility change: a logged-in user reloads each time the window becomes
        // VISIBLE, while a logged-out user gets the no-network panel whatever the visibility.
        if(AccountManager.getInstance().isLogin(getContext())) {
            if(visibility == VISIBLE) {
                loadData();
            }
        } else {
            showNoNetwork();
        }
    }

    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        loadingView.showLoading();
        listView.setVisibility(GONE);
    }

    private void showList() {
        loadingView.setVisibility(GONE);
        listView.setVisibility(VISIBLE);
    }

    private void showLoadFailed() {
        loadingView.setVisibility(VISIBLE);
        loadingView.showErrorWithRetry();
        listView.setVisibility(GONE);
        moreLink.setVisibility(GONE);
    }


    private void showNoNetwork() {
        loadingView.setVisibility(VISIBLE);
        loadingView.showIconMessageNoRetry(0, getContext().getString(R.string.network_is_not_available));
        listView.setVisibility(GONE);
        moreLink.setVisibility(GONE);
    }

    private void loadData() {
        // The spinner only replaces the list on the first load; later reloads keep the old rows on
        // screen until the reply arrives.
        if(shopUpdates.size() == 0) {
            showLoading();
        }
        // What code 100 is the one handleMessage and handleFailure switch on to recognise this
        // request's reply.
        Message msg = handler.obtainMessage(100);
        GetShopUpdateRequest.Params params = new GetShopUpdateRequest.Params();
        params.setPage("1");
        params.setPageSize(String.valueOf(3));
        new GetShopUpdateRequest(getContext(), msg, params).execute();
    }

    protected void handleMessage(int what, Object obj) {
        listView.stopRefresh();
        switch (what) {
            case 100:
                // Unchecked cast that depends on the request posting an
                // APIResponse<ShopUpdateResult> for code 100.
                APIResponse<ShopUpdateResult> result = (APIResponse<ShopUpdateResult>)obj;
                if(result.isOK()) {
                    handleResult(result.getResult());
                } else {
                    handleError(result.getStatus());
                }
                break;
        }
    }

    /**
     * The status argument is not read, so handleFailure can pass null.
     */
    private void handleError(APIResponse.Status status) {
        moreLink.setVisibility(GONE);
        if(shopUpdates.size() == 0) {
            showLoadFailed();
        } else {
            ToastUtil.makeText(getContext(), "获取店铺动态失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleResult(ShopUpdateResult result) {
        if(result == null) {
            showList();
        } else {
            List<ShopUpdate> list = result.data;
            // Empties the current list object in place before the reply is examined, so an empty
            // reply leaves no rows and hides the more link.
            shopUpdates.clear();
            if(list == null || list.size() <= 0) {
                // 列表为空
                if(shopUpdates.size() == 0) {
                    showList();
                    adapter.notifyDataSetChanged();
                    moreLink.setVisibility(GONE);
                }
            } else {
                showList();
                // The adapter is notified only after this reference changes, so rows are redrawn
                // from the reply's data.
                shopUpdates = list;
                moreLink.setVisibility(VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    protected void handleFailure(int what, ErrorInfo errorInfo) {
        listView.stopRefresh();
        switch (what) {
            case 100:
                handleError(null);
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_shop:
            case R.id.link_to_shop:
                openShopPage();
                // Both links log the same event after the activity has been started.
                EventTracker.onEvent(getContext(), "shopdynamic");
                break;
        }
    }

    private void openShopPage() {
        Intent intent = new Intent(getContext(), ShopUFActivity.class);
        intent.putExtra("position", 0);
        intent.putExtra("path", "MINE");
        getContext().startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(shopUpdates.size() >= position) {
            // Positions are offset by one. With three updates, position 1 reads index 0 and
            // position 3 reads index 2, while position 4 fails the size check and is ignored.
            ShopUpdate update = shopUpdates.get(position - 1);
            ShopNavigator.openShop(getContext(), update.getShopId(), Path.create("MINE_RAW"), "mine/getShopDynamic_minetab");
        }
    }


}
