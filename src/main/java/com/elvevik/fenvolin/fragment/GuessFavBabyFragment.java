/*
 * Shows a waterfall grid of products for the "categoryID" argument, filled first from a
 * per-category cache and otherwise from StreetProductsRequest pages bounded by timestamps.
 * onViewCreated wires the grid to this fragment and shows the loading view. The cache result
 * arrives in onCacheLoaded, which falls back to loadData when the cache is empty. Refresh, retry
 * and pull-down ask for newer items (101), and pull-up asks for older ones (100). Results come
 * back through onRequestSuccess/handleBabyList or onRequestError, which widen
 * newestTimeStamp/oldestTimeStamp for the next request. onDestroyView saves the shown products
 * back to the cache and records the scroll offset that onStart restores.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.adapter.GridWallAdapter2;
import com.elvevik.fenvolin.model.Product;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.AddProductFavRequest;
import com.elvevik.fenvolin.request.StreetProductsRequest;
import com.elvevik.fenvolin.request.StreetProductsResult;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.GridWallScrollView;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.elvevik.fenvolin.view.WaterfallItemClickListener;
import com.elvevik.fenvolin.view.WaterfallRefreshListener;
import com.elvevik.fenvolin.view.WaterfallScrollCallback;
import com.elvevik.fenvolin.view.WaterfallStreamView;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 猜你喜欢—喜欢宝贝界面
 */
public class GuessFavBabyFragment extends CacheFragment implements WaterfallScrollCallback, WaterfallItemClickListener,
        WaterfallRefreshListener,LoadingListener, GuessPageFragment {
    /**
     * Set in onCreate() from getActivity(); used by the adapter, click handling and requests, so those
     * run only after onCreate() has run.
     */
    private Context context;
    /**
     * Holds the shown products; its getProductCount() decides whether the loading, empty or error
     * views replace it.
     */
    WaterfallStreamView waterfallView;
    private LoadingInfoView loadingInfoView;
    /**
     * Shown only by handleBabyList, when the grid is empty and a network page also brings no
     * products.
     */
    private View emptyView;

    // 已加载数据中最新和最旧的时间戳
    private long newestTimeStamp = 0;
    /**
     * Zero means no non-empty network page has set it yet.
     */
    private long oldestTimeStamp = 0;

    /**
     * Scroll offset saved in onDestroyView and applied again in onStart().
     */
    private int scrollY = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903124, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        waterfallView = (WaterfallStreamView) view.findViewById(R.id.waterfall_view);
        loadingInfoView = (LoadingInfoView) view.findViewById(R.id.loading_info_view);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        // The adapter takes the grid's column count, and this fragment serves as item-click,
        // refresh and scroll listener.
        waterfallView.setAdapter(new GridWallAdapter2(context, waterfallView.getColumnCount()));
        waterfallView.setItemClickListener((WaterfallItemClickListener) this);
        waterfallView.initialize();
        waterfallView.setRefreshListener((WaterfallRefreshListener) this);
        waterfallView.setScrollCallback((WaterfallScrollCallback) this);
        loadingInfoView.setLoadingListener(this);

        // The grid stays hidden until onCacheLoaded or a request result makes it visible again.
        showLoading();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Zero means no position was recorded in onDestroyView(), so the view is left where it is.
        if (scrollY > 0) {
            waterfallView.scrollTo(0, scrollY);
        }
    }

    @Override
    public void onPause() {
        if (waterfallView != null) {
            // Paired with setActive(true) in onResume().
            waterfallView.setActive(false);
        }
        super.onPause();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadData(101, 0);
    }

    @Override
    public void onItemClick(Product product) {
        // Cluster items with a link open that link. Every other item, including clusters
        // without a link, opens the detail page. The tracking call below runs in both cases.
        if ("cluster".equals(product.type)
                && !TextUtils.isEmpty(product.url)) {
            ShopNavigator.openUrl(context, product.url, product.requestId,
                    "IMG_WALL_CLUSTER");

            EventTracker.onEvent(context, getString(2131296487));
        } else {
            Intent i = new Intent(context, ProductDetailActivity.class);
            i.putExtra("id", product.id);
            i.putExtra("babyurl", product.getUrl());
            i.putExtra("reqID", product.requestId);
            i.putExtra("is_from_guess_you_like", true);
            startActivity(i);
        }

        // This analytics event is sent for every click, whichever branch ran.
        Analytics.onEvent(context, new StatsEvent("view", "product", product.id, "index"));
    }

    @Override
    public void onFavoriteClick(Product product) {
        addFavorite(product.id);
    }

    @Override
    public void onCacheLoaded(List products) {
        if (products != null
                && products.size() > 0) {
            // Cached items replace the grid's list through setProducts. The timestamps stay 0, so
            // the next refresh sends minTimeStamp 0 and maxTimeStamp Long.MAX_VALUE.
            waterfallView.setProducts((ArrayList) products);
            loadingInfoView.setVisibility(View.GONE);
            waterfallView.setVisibility(View.VISIBLE);
            waterfallView.finishRefresh(true);
            logger.debug("loading mystreet data from cache，cache size："
                    + products.size());
        } else {
            // A null or empty cache falls back to a network request for the newest page.
            loadData(101, 0);
            logger.debug("loading mystreet data from network");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Read before recycle() so that onStart() can scroll back to the same place.
        scrollY = waterfallView.getCurrentScrollY();

        // Only a non-empty list is cached, and it is copied into a new ArrayList before saveCache.
        if (isAdded() && waterfallView != null) {
            List displayedProducts = waterfallView.getProducts();
            if (displayedProducts != null && displayedProducts.size() > 0) {
                List cachedProducts = new ArrayList();
                cachedProducts.addAll(displayedProducts);
                saveCache(cachedProducts);
            }
        }

        // Runs after getCurrentScrollY() and getProducts() have been read.
        waterfallView.recycle();
    }

    @Override
    public void onPullUp(int scroll) {
        // Only the size of the drag counts, so -150 and 150 behave alike; anything at or below
        // TRIGGER_DISTANCE loads nothing.
        float absJump = Math.abs(scroll);
        if (absJump > GridWallScrollView.TRIGGER_DISTANCE) {
            loadData(100, 0);
        }
    }

    @Override
    public void onPullDown(int scroll) {
        float absJump = Math.abs(scroll);
        if (absJump > GridWallScrollView.TRIGGER_DISTANCE) {
            loadData(101, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waterfallView != null) {
            waterfallView.setActive(true);
        }
        if (getArguments() != null) {
            // With arguments present, a "size" above 2 logs a category event carrying
            // "categoryID"; otherwise a plain tracker event is sent.
            if (getArguments().getInt("size") > 2) {
                ToastUtil.onEvent(2131296459,"分类名称",getArguments().getString("categoryID"));
            } else {
                EventTracker.onEvent(context, getString(2131296456));
            }
        }
    }

    @Override
    public void onStop() {
        if (waterfallView != null) {
            // The grid stays active through onStop only while the fragment still reports itself
            // visible.
            waterfallView.setActive(isVisible());
        }
        super.onStop();
    }

    @Override
    public void onLowMemory() {
        if (waterfallView != null) {
            // The no-argument Handler posts to the calling thread's Looper, so DelayedRefreshTask
            // runs there 2000 ms later.
            new Handler().postDelayed(new DelayedRefreshTask(this), 2 * 1000);
        }
        super.onLowMemory();
    }

    /**
     * Direction 101 asks for items newer than newestTimeStamp, up to Long.MAX_VALUE. Direction 100
     * asks for items older than oldestTimeStamp (below Long.MAX_VALUE while it is still 0), with a
     * lower bound of 0. Any other value sends 0
     * for both. The direction is also the message tag, so handleBabyList and onRequestError get
     * it back. Needs getArguments() to be non-null.
     */
    private void loadData(int direction, int maxHeight) {
        long maxTimeStamp = 0;
        long minTimeStamp = 0;

        // Loading more keeps the current items on screen; the loading view appears only for an
        // empty grid.
        if (waterfallView.getProductCount() == 0) {
            showLoading();
        }

        if (direction == 101) {
            minTimeStamp = newestTimeStamp;
            maxTimeStamp = Long.MAX_VALUE;
        } else if (direction == 100) {
            // Zero means no page came from the network yet (the items shown came from the cache),
            // so older items are asked for from the top of the range.
            maxTimeStamp = oldestTimeStamp == 0 ? Long.MAX_VALUE : oldestTimeStamp;
        }

        Map params = new HashMap();
        // Pages hold at most 50 items. "flag" carries maxHeight, which every caller here passes as
        // 0.
        params.put("limit", "50");
        params.put("minTimeStamp", minTimeStamp + "");
        params.put("maxTimeStamp", maxTimeStamp + "");
        params.put("flag", maxHeight + "");
        // The category filter is added only when a categoryID argument is present.
        if(!TextUtils.isEmpty(getArguments().getString("categoryID"))) {
            params.put("taobao_category_id",getArguments().getString("categoryID"));
        }

        // The direction becomes the Message's what value, so the result can be told apart as
        // refresh or load-more.
        StreetProductsRequest request = new StreetProductsRequest(context, params, requestHandler.obtainMessage(direction));
        request.execute();
    }

    @Override
    protected String getCacheKey() {
        // A missing categoryID makes the key "mystreetdata_null", since string concatenation turns
        // null into "null".
        return "mystreetdata_" + getArguments().getString("categoryID");
    }

    @Override
    protected void onStartLoadCache() {
        // Uses the same empty-grid check as loadData before the cache is read.
        if (waterfallView.getProductCount() == 0) {
            showLoading();
        }
    }

    @Override
    protected void onRequestSuccess(int tag, Object value) {
        // The value is cast to StreetProductsResult, the result type of loadData's request.
        handleBabyList(tag, (StreetProductsResult) value);
    }

    private void handleBabyList(int tag, StreetProductsResult streetResult) {
        loadingInfoView.setVisibility(View.GONE);
        // The empty view is chosen only when nothing is shown and the page is null or empty. The
        // grid then stays hidden from showLoading.
        if (waterfallView.getProductCount() == 0
                && (streetResult.products == null || streetResult.products.size() == 0)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (tag == 101) {
                // A refresh scrolls back to the top; addProducts also gets true for tag 101 and
                // false otherwise.
                waterfallView.finishRefresh(true);
                waterfallView.scrollTo(0, 0);
            } else if (tag == 100) {
                waterfallView.finishLoadMore();
                if (streetResult.products == null || streetResult.products.size() == 0) {
                    // An empty older page turns off further load-more.
                    waterfallView.setLoadMoreEnabled(false);
                }
            }

            waterfallView.addProducts(streetResult.products, tag == 101);
            if (streetResult.products != null && streetResult.products.size() > 0) {
                // Zero means unset and takes the page's value as is. Example: newest 0 with page
                // max 500 gives 500; a later page max 700 gives 700. Oldest keeps the smaller
                // minimum in the same way.
                newestTimeStamp = newestTimeStamp == 0 ? streetResult.maxTimestamp : Math.max(streetResult.maxTimestamp, newestTimeStamp);
                oldestTimeStamp = oldestTimeStamp == 0 ? streetResult.minTimestamp : Math.min(streetResult.minTimestamp, oldestTimeStamp);
            }
            waterfallView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRequestError(int tag, ErrorInfo responseResult) {
        // finishRefresh is told whether any items are still shown.
        if (tag == 101)
            waterfallView.finishRefresh(waterfallView.getProductCount() > 0);
        else if (tag == 100) {
            waterfallView.finishLoadMore();
        }

        // With nothing to show, the error view replaces the grid, and its retry calls onRetry.
        if (waterfallView.getProductCount() == 0) {
            waterfallView.setVisibility(View.GONE);
            loadingInfoView.showError(true, new String[0]);
        }

        // For codes 1001 and 1002 a toast appears only when items exist, because an empty grid
        // already shows the error view.
        if (responseResult.getCode() == 1002
                || responseResult.getCode() == 1001) {
            if (waterfallView.getProductCount() > 0) {
                Toast.makeText(waterfallView.getContext(),
                        "\u5185\u5bb9\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
            }
        }
        logger.error("load trend data error");

    }

    @Override
    protected CacheLoader createCacheLoader() {
        return new FavBabyLoader(this,getActivity());
    }

    @Override
    public void onRetry() {
        // A retry requests the newest page, the same as a refresh.
        loadData(101, 0);
    }

    private void showLoading() {
        loadingInfoView.setVisibility(View.VISIBLE);
        waterfallView.setVisibility(View.GONE);
        loadingInfoView.showLoading();
    }

    /**
     * 请求收藏
     *
     * @param productID 宝贝ID
     */
    private void addFavorite(String productID) {
        AddProductFavRequest.Params params = new AddProductFavRequest.Params();
        // The request carries a one-element list with the clicked product's id.
        params.setItemIds(Collections.singletonList(productID));

        AddProductFavRequest request = new AddProductFavRequest(getActivity(), null, params);
        request.execute();
        EventTracker.onEvent(context, getString(2131296316));
    }

}
