package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.elvevik.fenvolin.activity.SuitDetailActivity;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.request.BannerItem;
import com.elvevik.fenvolin.request.BannerRequest;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.request.SuitListData;
import com.elvevik.fenvolin.request.SuitListRequest;
import com.elvevik.fenvolin.request.SuitSummary;
import com.elvevik.fenvolin.stat.Analytics;
import com.elvevik.fenvolin.stat.StatsEvent;
import com.elvevik.fenvolin.fragment.FeedListTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.AdvertiseViewPager;
import com.elvevik.fenvolin.view.BannerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Suit list with a banner header; the banner request runs on its own and is tagged with request id
 * -1.
 */
public class KDSuitFragment extends KDSuitTemplateFragment {

    /**
     * Long.MAX_VALUE means no upper time bound until a page has been received.
     */
    private long maxTime = Long.MAX_VALUE;

    /**
     * Set only by the first banner result and never replaced, so each instance loads its banners
     * once.
     */
    public List bannerList;

    private AdvertiseViewPager bannerPager;

    private String categoryDomainName;

    private ViewGroup bannerContainer;

    @Override
    protected FragmentResult buildPage(Object data, boolean isRefresh) {
        return createPageData((SuitListData) data, isRefresh);
    }

    @Override
    protected void onItemClick(ListItem item, View view, int position) {
        openSuitDetail((SuitSummary) item, view, position);
    }

    @Override
    protected void onDataUpdated(Object data) {
        // An update narrows the cursor through onSuitsRefreshed, and a removal resets it through
        // onSuitsAppended.
        onSuitsRefreshed((SuitListData) data);
    }

    @Override
    protected void onDataRemoved(Object data) {
        onSuitsAppended((SuitListData) data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // getArguments() must be non-null; the name is used for the banner request and the banner
        // stats tag.
        categoryDomainName = bundle.getString("category_dominname");
        // Banners load alongside the list; showBanner runs from whichever comes later, this view
        // or the banner result.
        loadBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerPager != null) {
            // Auto-scroll follows the resume and pause lifecycle, so it does not run while the
            // screen is paused.
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onDataLoaded(List list) {
        // Always fetches and ignores the given list.
        loadData(true);
    }

    private Request buildRequest(Message caller, long endTime) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("limit", "50");
        // The cursor is divided by 1000 before sending: 1500123 becomes 1500, and Long.MAX_VALUE
        // becomes 9223372036854775.
        query.put("max_time", endTime / 1000 + "");
        return new SuitListRequest(getActivity(), query, caller);
    }

    @Override
    protected Request createRequest(Message caller) {
        return buildRequest(caller, Long.MAX_VALUE);
    }

    @Override
    protected Request createLoadMoreRequest(Message caller) {
        return buildRequest(caller, maxTime);
    }

    protected void onSuitsRefreshed(SuitListData data) {
        maxTime = Math.min(maxTime, data.maxTime);
    }

    protected void onSuitsAppended(SuitListData data) {
        maxTime = data.maxTime;
    }

    @Override
    protected void onLoadSuccess(int requestId, Object data) {
        // -1 marks the banner request
        if (requestId == -1) {
            List list = (List) data;
            setBannerList(list);
        } else {
            super.onLoadSuccess(requestId, data);
        }
    }

    @Override
    protected FeedListTemplate createContentView(Cell cell) {
        // create banner
        FeedListTemplate template = super.createContentView(cell);
        // The header container is added when the view is created, so a banner that arrives later
        // can go into it without adding a header again.
        bannerContainer = new FrameLayout(getActivity());
        template.addHeaderView(bannerContainer);
        // Banners that arrived before the view are shown now.
        if (bannerList != null) {
            showBanner(bannerList);
        }

        View view = template.getContentView();
        view.setBackgroundResource(2131361795);
        // Divider settings apply only when the content view is a ListView.
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);
        }
        return template;
    }

    protected FragmentResult createPageData(SuitListData data, boolean isRefresh) {
        FragmentResult result = new FragmentResult();
        result.hasMore = data.suits != null && data.suits.size() > 0;
        result.items = data.suits;
        Cell cell = new Cell();
        cell.setType(0);
        cell.setData(null);
        result.cell = cell;
        return result;
    }

    protected void openSuitDetail(SuitSummary suitDetail, View view, int position) {
        Intent intent = new Intent(getActivity(), SuitDetailActivity.class);
        intent.putExtra("product_id", suitDetail.productId);
        // CLEAR_TOP reuses an existing detail activity further down the back stack instead of
        // stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        getActivity().overridePendingTransition(2130968578, 2130968579);
        ToastUtil.show(2131296451);

        String detail = suitDetail.productId;
        Analytics.onEvent(getActivity(), new StatsEvent("PAIRUP",
                "product", detail, ""));
    }

    /**
     * 显示banner
     */
    private void showBanner(List data) {
        // show banner
        if (data == null || data.size() == 0 || bannerContainer == null) {
            // No banner is shown for an empty list or before the container exists; setBannerList
            // still keeps the list for createContentView.
            return;
        }
        AdvertiseViewPager view = new AdvertiseViewPager(getActivity());
        BannerAdapter adapter = new BannerAdapter(getActivity(), data, "CAOLIU_BANNER",
                "CAOLIU_" + categoryDomainName);
        view.setBannerAdapter(adapter);
        // The aspect ratio comes from the first banner only, and the list elements must be
        // BannerItem.
        float ratio = (float) ((BannerItem) data.get(0)).ratio;
        view.setAspectRatio(ratio);
        // Scrolling starts at once; onPause stops it again.
        view.startAutoScroll();

        // Any earlier banner view is replaced, so the container holds at most one.
        bannerContainer.removeAllViews();
        bannerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerPager = view;
    }

    /**
     * 设置bannerList
     */
    private void setBannerList(List list) {
        // Only the first banner result is kept.
        if (bannerList == null) {
            bannerList = list;
            FeedListTemplate template = getTemplate();
            if (template != null) {
                showBanner(list);
            }
        }
    }

    private void loadBanners() {
        // Skipped when banners are already kept, for example when the view is created again.
        if (bannerList == null) {
            // The message is obtained with what set to -1, so onLoadSuccess can tell the banner
            // result from list pages.
            Message msg = MessageHandler.obtainMessage(-1);
            Map<String, String> params = new HashMap<String, String>();
            params.put("adType", "2");
            params.put("hot_entry_id", categoryDomainName);
            params.put("ttid", AppUtil.getTTIDParam(getActivity()));
            BannerRequest bannerRequest = new BannerRequest(getActivity(), params, msg);
            bannerRequest.execute();
        }
    }

}
