package com.jalnelix.transaction.cart;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.base.BaseActivity;
import com.jalnelix.transaction.util.ui.TransactionRefreshHeader;
import com.jalnelix.transaction.vap.cart.CartApi;
import com.jalnelix.transaction.vap.cart.model.QueryCartProxyReqDTO;
import com.jalnelix.transaction.vap.cart.model.ShopItemModel;
import com.jalnelix.transaction.widget.TransactionLoadingView;
import com.qualator.network.vap.core.VapClient;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart page
 */

public class ShoppingCartActivity extends BaseActivity {
    ImageView backTopButton;
    PtrFrameLayout refreshLayout;
    RecyclerView recyclerView;
    private CartAdapter cartAdapter;
    private TransactionLoadingView loadingView;
    private List<ShopItemModel> items = new ArrayList<>();

    // Only references Predicate; the branch never runs
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_transaction_activity_shopping_cart);
        findViews();
        // findViews must come first; initViews uses the fields it assigns.
        initViews();
    }

    private void findViews() {
        refreshLayout = (PtrFrameLayout) findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.cart_recycler_view);
        backTopButton = (ImageView) findViewById(R.id.back_top);
        loadingView = (TransactionLoadingView) findViewById(R.id.loadingView);
    }

    private void initViews() {
        setTitleText("购物车");
        initRefresh();
        initRecycler();
        backTopButton.setOnClickListener(new BackTopClickListener(this));
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.a(new SpacingDecoration(16));
        cartAdapter = new CartAdapter(this, items);
        recyclerView.a(cartAdapter);
        recyclerView.a(new ScrollListener(this));
    }

    private void initRefresh() {
        TransactionRefreshHeader header = new TransactionRefreshHeader(this);
        // The casts pick the overload; the same header is registered under both types.
        refreshLayout.a((View) header);
        refreshLayout.a((in.srain.cube.views.ptr.g) header);
        refreshLayout.a(new RefreshListener(this));
    }

    /**
     * Called from onResume, so the cart is requested again every time the page comes back.
     */
    final void loadCart() {
        requestCart();
    }

    private void requestCart() {
        QueryCartProxyReqDTO request = new QueryCartProxyReqDTO();
        request.setChannel(getChannel());
        CartCallback callback = new CartCallback(this);
        VapClient.getInstance().getService(CartApi.class).queryCart(request, callback);
    }

    /**
     * Only a non-empty list schedules finishRefreshDelayed; a null or empty one clears the adapter
     * and shows the empty state.
     */
    private void onCartLoaded(List<ShopItemModel> shopItemModelList) {
        if (shopItemModelList != null && shopItemModelList.size() >= 1) {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            cartAdapter.setData(shopItemModelList);
            finishRefreshDelayed();
        } else {
            cartAdapter.clearData();
            showEmpty();
        }
    }

    /**
     * Uses the server message when present, else the generic load error, then hides the whole
     * refresh layout.
     */
    private void onCartError(String message) {
        if (!TextUtils.isEmpty(message)) {
            loadingView.showMessage(message);
        } else {
            loadingView.showMessage(getResources().getString(R.string.lib_transaction_error_load));
        }
        loadingView.showError();
        refreshLayout.setVisibility(View.GONE);
        finishRefreshDelayed();
    }

    private void showEmpty() {
        loadingView.showNoData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCart();
    }

    /**
     * Posted on the recycler's queue, so the refresh ends 500 ms after the data or error is shown.
     */
    private void finishRefreshDelayed() {
        recyclerView.postDelayed(new FinishRefreshTask(this), 500);
    }

    /**
     * Maps app type codes 0 to 3 to channel names; any other code falls back to "fenvolin", the same
     * as 0.
     */
    private String getChannel() {
        String channel = "fenvolin";
        int channelCode = com.jalnelix.transaction.util.AppUtil.getAppType();
        if (channelCode == 0) {
            channel = "fenvolin";
        } else if (channelCode == 1) {
            channel = "maijiaban";
        } else if (channelCode == 2) {
            channel = "banjia";
        } else if (channelCode == 3) {
            channel = "quanqiugou";
        }
        return channel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
