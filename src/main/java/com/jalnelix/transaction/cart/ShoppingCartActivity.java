/*
 * The cart screen loads the user's cart from the server on every resume, on pull-down and on
 * retry, and lists one card per shop. requestCart sends a channel derived from the app type.
 * CartCallback routes the result to onCartLoaded or onCartError, which switch between the list and
 * the loading view. Both schedule FinishRefreshTask to end the pull-to-refresh animation 500 ms
 * later. The items list is shared with CartAdapter, which replaces its contents on each load. Each
 * card builds ShoppingItemView rows for orderable items and ExpireGoodsItemView rows for the rest.
 */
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
import com.qualator.network.vap.core.VapCore;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalnelix.transaction.vap.cart.model.ItemCartModel;
import com.jalnelix.transaction.vap.cart.model.QueryCartProxyRespDTO;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * The shopping cart page
 */

public class ShoppingCartActivity extends BaseActivity {
    ImageView backTopButton;
    PtrFrameLayout refreshLayout;
    RecyclerView recyclerView;
    private CartAdapter cartAdapter;
    private TransactionLoadingView loadingView;
    /**
     * The same list instance is handed to CartAdapter, which clears and refills it; the activity
     * never reassigns it.
     */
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
        // findViews must run first, because initViews and its helpers use the fields it sets.
        initViews();
    }

    private void findViews() {
        refreshLayout = (PtrFrameLayout) findViewById(R.id.swipe_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.cart_recycler_view);
        backTopButton = (ImageView) findViewById(R.id.back_top);
        loadingView = (TransactionLoadingView) findViewById(R.id.loadingView);
    }

    private void initViews() {
        setPageTitle("购物车");
        initRefresh();
        initRecycler();
        backTopButton.setOnClickListener(new BackTopClickListener(this));
        loadingView.setRetryListener(new LoadRetryListener(this));
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The 16 is applied as raw pixels, not dp.
        recyclerView.addItemDecoration(new SpacingDecoration(16));
        cartAdapter = new CartAdapter(this, items);
        recyclerView.setAdapter(cartAdapter);
        recyclerView.addOnScrollListener(new ScrollListener(this));
    }

    private void initRefresh() {
        TransactionRefreshHeader header = new TransactionRefreshHeader(this);
        // The header serves both as the header view and as a UI handler, so it follows the pull
        // and refresh states of the layout.
        refreshLayout.setHeaderView((View) header);
        refreshLayout.addPtrUIHandler((in.srain.cube.views.ptr.PtrUIHandler) header);
        refreshLayout.setPtrHandler(new RefreshListener(this));
    }

    /**
     * The single entry point for resume, pull-down and retry; each call sends its own query.
     */
    final void loadCart() {
        requestCart();
    }

    private void requestCart() {
        QueryCartProxyReqDTO request = new QueryCartProxyReqDTO();
        request.setChannel(getChannel());
        CartCallback callback = new CartCallback(this);
        VapCore.getInstance().create(CartApi.class).queryCart(request, callback);
    }

    /**
     * Either way schedules finishRefreshDelayed; a null or empty list clears the adapter and shows
     * the empty state.
     */
    private void onCartLoaded(List<ShopItemModel> shopItemModelList) {
        // A null or empty list takes the else branch; any list with at least one shop is shown.
        if (shopItemModelList != null && shopItemModelList.size() >= 1) {
            loadingView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Copies the shops into the shared items list and redraws every card.
            cartAdapter.setData(shopItemModelList);
        } else {
            cartAdapter.clearData();
            showEmpty();
        }
        finishRefreshDelayed();
    }

    private void onCartError(String message) {
        // The server's message is shown when there is one; otherwise a default load error string
        // is used.
        if (!TextUtils.isEmpty(message)) {
            loadingView.showMessage(message);
        } else {
            loadingView.showMessage(getResources().getString(R.string.lib_transaction_error_load));
        }
        loadingView.showError();
        // The list stays hidden after an error until a later successful load with shops makes it
        // visible again.
        refreshLayout.setVisibility(View.GONE);
        finishRefreshDelayed();
    }

    private void showEmpty() {
        loadingView.showNoData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate sends no request, so this call does the first load and also reloads whenever
        // the screen comes back, for example after the coupon screen closes.
        loadCart();
    }

    private void finishRefreshDelayed() {
        // Posting on the RecyclerView runs the task on the UI thread. refreshComplete is called
        // even when the load did not start from a pull.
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
    static class CartCallback extends VapCallback<QueryCartProxyRespDTO> {
        private final ShoppingCartActivity activity;

        CartCallback(ShoppingCartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(QueryCartProxyRespDTO resp) {
            // A null response is treated the same as an empty cart and shows the empty state.
            activity.onCartLoaded(resp != null ? resp.getShopList() : null);
        }

        @Override
        public void onFailure(Status error) {
            activity.onCartError(error.getMessage());
        }
    }

    /** Pull down: the cart loads again. */
    static class RefreshListener implements PtrHandler {
        private final ShoppingCartActivity activity;

        RefreshListener(ShoppingCartActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull can start only while the RecyclerView cannot scroll further up, that is, at
            // the top of the list.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.recyclerView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            activity.loadCart();
        }
    }

    /** A tap on the error panel: the cart loads again. */
    static class LoadRetryListener implements TransactionLoadingView.RetryListener {
        private final ShoppingCartActivity activity;

        LoadRetryListener(ShoppingCartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRetry() {
            activity.loadCart();
        }
    }

    static class FinishRefreshTask implements Runnable {
        private final ShoppingCartActivity activity;

        FinishRefreshTask(ShoppingCartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.refreshLayout.refreshComplete();
        }
    }

    /** The back-to-top button shows once the list is scrolled away from its top. */
    static class ScrollListener extends RecyclerView.OnScrollListener {
        private final ShoppingCartActivity activity;

        ScrollListener(ShoppingCartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(-1) is true whenever some content lies above, so the button
            // shows as soon as the first row moves off the top.
            activity.backTopButton.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
        }
    }

    static class BackTopClickListener implements View.OnClickListener {
        private final ShoppingCartActivity activity;

        BackTopClickListener(ShoppingCartActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Jumps to the first card without animation and hides the button at once, without
            // waiting for a scroll event.
            activity.recyclerView.scrollToPosition(0);
            activity.backTopButton.setVisibility(View.GONE);
        }
    }

    /** Space in px under each shop. */
    static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the bottom offset is set, and every card gets it, the last one included.
            outRect.bottom = spacing;
        }
    }

    /** One card per shop: its name, coupon entry, and its items (those that can't be ordered as expired goods). */
    static class CartAdapter extends RecyclerView.Adapter<CartAdapter.Holder> {
        private final Context context;
        private final List<ShopItemModel> shops;

        CartAdapter(Context context, List<ShopItemModel> shops) {
            this.context = context;
            this.shops = shops;
        }

        void setData(List<ShopItemModel> data) {
            // Clears and refills the shared list in place, so the activity's items list sees the
            // same contents.
            shops.clear();
            shops.addAll(data);
            notifyDataSetChanged();
        }

        void clearData() {
            shops.clear();
            notifyDataSetChanged();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final TextView shopName;
            final TextView coupon;
            final LinearLayout items;

            Holder(View itemView) {
                super(itemView);
                shopName = (TextView) itemView.findViewById(R.id.cart_shop_name);
                coupon = (TextView) itemView.findViewById(R.id.cart_shop_coupon);
                items = (LinearLayout) itemView.findViewById(R.id.cart_shop_items);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.lib_transaction_cart_shop, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final ShopItemModel shop = shops.get(position);
            holder.shopName.setText(shop.getShopName());
            // The coupon entry shows only when getShopCoupon() returns exactly 1.
            holder.coupon.setVisibility(shop.getShopCoupon() == 1 ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind and captures this position's shop, so a recycled
            // card opens the coupon screen for the shop it now shows.
            holder.coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CouponDialogActivity.class);
                    intent.putExtra("COUPON_SHOP_ID", shop.getShopId());
                    intent.putExtra("COUPON_SHOP_NAME", shop.getShopName());
                    context.startActivity(intent);
                }
            });
            // Recycled cards still hold the rows of their previous shop, so all rows are removed
            // and rebuilt on each bind.
            holder.items.removeAllViews();
            if (shop.getShopItems() != null) {
                for (ItemCartModel item : shop.getShopItems()) {
                    // canOrder 0 gives a normal row with stepper and tick box; any other value
                    // gives an expired row that shows cantOrderReason.
                    if (item.canOrder == 0) {
                        ShoppingItemView itemView = new ShoppingItemView(context);
                        itemView.bindCartItem(item);
                        holder.items.addView(itemView);
                    } else {
                        ExpireGoodsItemView itemView = new ExpireGoodsItemView(context);
                        itemView.setItemCartModel(item);
                        holder.items.addView(itemView);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return shops.size();
        }
    }
}
