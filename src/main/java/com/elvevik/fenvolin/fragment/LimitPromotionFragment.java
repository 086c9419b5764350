/*
 * Shows promotional products for one domain in a ListView through CountdownAdapter, filled from a
 * per-domain cache or from PreferenceItemsRequest. getCacheKey reads the domain from the "param"
 * PromotionTab argument. onCacheLoaded shows the cached items or, for an empty cache, calls
 * loadPromotions with tag 100. handlePromotionList appends each network page and stores its
 * timestamps. It also schedules message 0 on LimitPromotionHandler one second later and moves the
 * products named in the "productId" argument to the front. onDestroyView saves the items to the
 * cache, clears the adapter and drops any pending message 0. The first visible row is recorded
 * whenever scrolling stops and restored in onStart.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.adapter.CountdownAdapter;
import com.elvevik.fenvolin.model.Product;
import com.elvevik.fenvolin.model.PromotionInfo;
import com.elvevik.fenvolin.net.PromotionTab;
import com.elvevik.fenvolin.request.PreferenceItemsRequest;
import com.elvevik.fenvolin.request.PreferenceItemsResult;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LimitPromotionFragment extends CacheFragment implements AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener,LoadingListener {
    private static final Logger logger = LoggerFactory.getLogger("elvevik");
    private LoadingInfoView loadingView;
    ListView listView;
    CountdownAdapter adapter;

    /**
     * Only getCacheKey changes this. Until it runs, onCacheLoaded and onRetry request the
     * "preference" domain.
     */
    private String domainName = "preference";
    // 最近一次加载结果中的时间戳
    private long minTimeStamp = 0;
    /**
     * Read by loadPromotions as the upper bound for tag 101.
     */
    private long maxTimeStamp = 0;
    /**
     * First visible row, recorded when scrolling stops and restored in onStart().
     */
    private int scrollPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903112, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.list_view);
        loadingView = (LoadingInfoView) view.findViewById(R.id.loading_info_view);
        loadingView.setLoadingListener(this);

        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        adapter = new CountdownAdapter(getActivity(), new ArrayList());
        listView.setAdapter(adapter);
        // A tracking event is sent each time the view is created.
        ToastUtil.onEvent(2131296445);
    }


    @Override
    public void onStart() {
        super.onStart();
        // restore the last recorded list position
        if (scrollPosition > 0) {
            listView.setSelection(scrollPosition);
        }
    }

    @Override
    protected void onStartLoadCache() {
        super.onStartLoadCache();
        // The loading view appears only while the list has no items.
        if (adapter == null || adapter.getCount() == 0) {
            showLoading();
        }
    }

    @Override
    protected CacheLoader createCacheLoader() {
        return new PromotionLoader(this, getActivity(), true);
    }

    @Override
    protected String getCacheKey() {
        // Besides building the key, this stores the tab's domainName for later requests. A missing
        // argument or tab keeps the current value.
        Bundle bundle = getArguments();
        if (bundle != null) {
            PromotionTab subCategory = (PromotionTab) bundle.getSerializable("param");
            if (subCategory != null) {
                domainName = subCategory.domainName;
            }
        }
        return "promotiondata_" + domainName;
    }

    @Override
    protected void onRequestError(int tag, ErrorInfo responseResult) {
        // A failed tag-100 load swaps the list for the error view even if items exist. Other tags
        // show a toast only for codes 1001 and 1002.
        if (tag == 100) {
            listView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showError(true, new String[0]);
        } else if (responseResult.getCode() == 1002
                || responseResult.getCode() == 1001) {
            Toast.makeText(getActivity(),
                    "\u5185\u5bb9\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u518d\u8bd5", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onRequestSuccess(int tag, Object value) {
        handlePromotionList((PreferenceItemsResult) value, tag);
    }

    @Override
    public void onCacheLoaded(List items) {
        if (items != null
                && items.size() > 0) {
            // Cached items are appended to the adapter, which is empty after onDestroyView has
            // cleared it.
            adapter.addItems(items);
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Message 0 is sent one second later. onDestroyView() removes any that are still pending.
            handler.sendEmptyMessageDelayed(0,1000);
            logger.debug("loading top data from cache，cache size："
                    + items.size());
        } else {
            // An empty or null cache triggers a network load with tag 100.
            loadPromotions(domainName, 100);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a non-empty list is cached, copied into a new list before the adapter is cleared.
        if (isAdded() && adapter != null) {
            List items = adapter.getItems();
            if (items != null
                    && items.size() > 0) {
                List cachedItems = new ArrayList();
                cachedItems.addAll(items);
                saveCache(cachedItems);
            }
            adapter.clear();
        }

        // Drops pending message 0 so it cannot arrive after onDestroyView().
        handler.removeMessages(0);

    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // The clicked row's Product opens the detail page. The tracking event then depends on
        // promotion.status and on getEndLeftTime(), so promotion must be non-null.
        Product product = (Product) adapter.getItem(position);
        Intent i = new Intent(getActivity(), ProductDetailActivity.class);
        i.putExtra("id", product.id);
        i.putExtra("babyurl", product.getUrl());
        i.putExtra("reqID", product.requestId);
        i.putExtra("subappname",product.subAppName);
        startActivity(i);

        // A started promotion logs one of two events, depending on whether its end time has
        // passed; any other status logs a third.
        if (product.promotion.status == PromotionInfo.STATUS_START) {
            if (product.promotion.getEndLeftTime() < 0) {
                ToastUtil.onEvent(2131296446);
            } else {
                ToastUtil.onEvent(2131296447);
            }
        } else {
            ToastUtil.onEvent(2131296448);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            //停止滚动后记录定位到的位置
            scrollPosition = view.getFirstVisiblePosition();
        }
    }

    /**
     * Created with the fragment, so message 0 can be sent or removed whether or not the view
     * exists.
     */
    Handler handler = new LimitPromotionHandler(this);

    // 列表开头与参数中的商品顺序不一致时，将这些商品移到最前
    private void syncSelectedProducts() {
        boolean needToMoveToTop = false;
        // Runs only while the fragment is visible and the "productId" argument is non-empty.
        if (isVisible()) {
            String productId = getArguments().getString("productId");
            if (!TextUtils.isEmpty(productId)) {
                List isFavoriteMap = adapter.getItems();
                if (productId != null && isFavoriteMap.size() != 0) {

                    // Example: productId "a,b" against items [a, c, …] mismatches at index 1, so
                    // moveToTop gets ["a","b"]. Items [a, b, …] stay as they are. The comparison
                    // stops at the shorter of the two.
                    String[] ids = productId.split(",");
                    for (int index = 0; index < isFavoriteMap.size() && index < ids.length; index++) {
                        if (!((Product) isFavoriteMap.get(index)).id.equals(ids[index])) {
                            needToMoveToTop = true;
                            break;
                        }
                    }

                    if (needToMoveToTop) {
                        adapter.moveToTop(ids);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onRetry() {
        // A retry repeats the tag-100 load for the current domainName.
        loadPromotions(domainName, 100);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        loadingView.showLoading();
    }

    private void handlePromotionList(PreferenceItemsResult result, int tag) {
        List items = result.items;
        // showEmpty is chosen only when the adapter has no items and the page is an empty non-null
        // list.
        if (adapter.getCount() == 0
                && (items != null && items.size() == 0)) {
            listView.setVisibility(View.GONE);
            loadingView.showEmpty();
        } else {
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.addItems(items);

            if (items != null && items.size() > 0) {
                // Timestamps change only for non-empty pages, so an empty page keeps the previous
                // bounds.
                minTimeStamp = result.maxTimestamp;
                maxTimeStamp = result.minTimestamp;
            }

            if (tag == 100) {
                // A tag-100 load jumps back to the first row.
                listView.setSelection(0);
            }

            // Each shown page schedules message 0 again, one second later.
            handler.sendEmptyMessageDelayed(0,1000);

            // The reordering runs after the new items are in the adapter.
            syncSelectedProducts();
        }
    }

    private void loadPromotions(String domain, int tag) {
        long minTimeStamp = 0;
        long maxTimeStamp = 0;

        // The loading view is shown only while the list is empty.
        if (adapter == null || adapter.getCount() == 0) {
            showLoading();
        }

        // Tag 100 asks from this.minTimeStamp up to Long.MAX_VALUE. Tag 101 asks from 0 up to
        // this.maxTimeStamp. Any other tag sends 0 for both.
        if (tag == 100) {
            minTimeStamp = this.minTimeStamp;
            maxTimeStamp = Long.MAX_VALUE;

        } else if (tag == 101) {
            minTimeStamp = 0;
            maxTimeStamp = this.maxTimeStamp;
        }

        Map params = new HashMap();
        params.put("limit", "24");
        params.put("imgtype", "1");
        params.put("minTimeStamp", minTimeStamp + "");
        params.put("domainName", domain);
        params.put("maxTimeStamp", maxTimeStamp + "");

        // The tag becomes the Message's what value and comes back to onRequestSuccess or
        // onRequestError.
        PreferenceItemsRequest request = new PreferenceItemsRequest(getActivity(), params, requestHandler.obtainMessage(tag));
        request.execute();
    }

}
