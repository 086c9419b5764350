/*
 * Shows a list of suits under an optional banner carousel and opens a suit's detail page on tap.
 * initView reads the category name, then starts the banner request and a list refresh. Both
 * answers arrive in onResponse: a message tagged -1 is taken as the banner list, and anything else
 * goes to the base class. The banner can arrive before or after the template exists. setBannerList
 * shows it when the template is ready, and createTemplateView shows a banner that arrived earlier.
 * List pages hold up to 50 suits and page backwards with a maxTime cursor that is divided by 1000
 * before sending.
 */
package com.elvevik.fenvolin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.elvevik.fenvolin.activity.SuitDetailActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.request.BannerItem;
import com.elvevik.fenvolin.request.BannerRequest;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.request.SuitListData;
import com.elvevik.fenvolin.request.SuitListRequest;
import com.elvevik.fenvolin.request.SuitSummary;
import com.elvevik.fenvolin.stat.ExposureHelper;
import com.elvevik.fenvolin.stat.ExposureEvent;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.AdvertiseViewPager;
import com.elvevik.fenvolin.view.BannerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KDSuitFragment extends KDSuitTemplateFragment {

    private long maxTime = Long.MAX_VALUE;

    /**
     * Stays null until the first non-null banner response. Once it is set, later banner responses
     * are ignored.
     */
    public List bannerList;

    /**
     * Set only after a banner has been shown and null until then, which the lifecycle callbacks
     * check.
     */
    private AdvertiseViewPager bannerPager;

    /**
     * Comes from the category_dominname argument and is sent as hot_entry_id in the banner
     * request.
     */
    private String categoryDomainName;

    private ViewGroup bannerContainer;

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return createPageData((SuitListData) data, isRefresh);
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        openSuitDetail((SuitSummary) item, view, position);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        // A further page narrows the cursor through onSuitsRefreshed; a refresh resets it through
        // onSuitsAppended.
        onSuitsRefreshed((SuitListData) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        onSuitsAppended((SuitListData) data);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must be non-null. The name is read before loadBanners, which puts it into
        // the query.
        categoryDomainName = bundle.getString("category_dominname");
        loadBanners();
        refresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerPager != null) {
            // Restarts the carousel stopped in onPause. Nothing happens if no banner has been
            // shown.
            bannerPager.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopAutoPlay();
        }
    }

    public void onDataLoaded(List list) {
        refresh(true);
    }

    private BaseRequest buildRequest(Message caller, long endTime) {
        Map<String, String> query = new HashMap<String, String>();
        query.put("limit", "50");
        // The cursor is divided by 1000 before sending: a refresh sends 9223372036854775807 / 1000
        // = 9223372036854775, and a cursor of 5000 goes out as 5. Unlike the topic requests, no
        // min_time is sent.
        query.put("max_time", endTime / 1000 + "");
        return new SuitListRequest(getActivity(), query, caller);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message caller) {
        return buildRequest(caller, Long.MAX_VALUE);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message caller) {
        return buildRequest(caller, maxTime);
    }

    protected void onSuitsRefreshed(SuitListData data) {
        // The minimum keeps the cursor from rising when a later page reports a newer time.
        maxTime = Math.min(maxTime, data.maxTime);
    }

    protected void onSuitsAppended(SuitListData data) {
        // Replaces the cursor outright, because a refresh starts again from the newest page.
        maxTime = data.maxTime;
    }

    @Override
    public void onResponse(int requestId, Object data) {
        // -1 marks the banner request
        if (requestId == -1) {
            // The cast requires the banner request to deliver a List.
            List list = (List) data;
            setBannerList(list);
        } else {
            super.onResponse(requestId, data);
        }
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        // create banner
        TemplateView template = super.createTemplateView(cell);
        bannerContainer = new FrameLayout(getActivity());
        template.addHeaderView(bannerContainer);
        // Handles the case where the banner response arrived before the list view was built.
        if (bannerList != null) {
            showBanner(bannerList);
        }

        View view = template.getView();
        view.setBackgroundResource(2131361795);
        // Divider settings exist only on ListView, so other template views skip them.
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);
        }
        return template;
    }

    protected PageResult createPageData(SuitListData data, boolean isRefresh) {
        PageResult result = new PageResult();
        // A non-empty page keeps load-more on; a null or empty page ends it.
        result.hasMore = data.suits != null && data.suits.size() > 0;
        result.items = data.suits;
        TemplateConfig cell = new TemplateConfig();
        // Every page uses template type 0.
        cell.setTemplate(0);
        result.config = cell;
        return result;
    }

    protected void openSuitDetail(SuitSummary suitDetail, View view, int position) {
        Intent intent = new Intent(getActivity(), SuitDetailActivity.class);
        intent.putExtra("product_id", suitDetail.productId);
        // If a SuitDetailActivity is already in the task, CLEAR_TOP removes the activities above
        // it instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Called right after startActivity, so the given transition applies to that launch.
        getActivity().overridePendingTransition(2130968578, 2130968579);
        ToastUtil.show(2131296451);

        String detail = suitDetail.productId;
        // The exposure is reported after navigation starts, with the product id as its detail
        // value.
        ExposureHelper.report(getActivity(), new ExposureEvent("PAIRUP",
                "product", detail, ""));
    }

    /**
     * 显示banner
     */
    private void showBanner(List data) {
        // show banner
        if (data == null || data.size() == 0 || bannerContainer == null) {
            return;
        }
        AdvertiseViewPager view = new AdvertiseViewPager(getActivity());
        BannerAdapter adapter = new BannerAdapter(getActivity(), view.getViewPager(), data);
        view.setData(adapter);
        // The first item's ratio sizes the whole carousel. The check above guarantees that an item
        // exists.
        float ratio = (float) ((BannerItem) data.get(0)).ratio;
        view.setRatio(ratio);
        view.startAutoPlay();

        // Clearing first keeps a single carousel in the header if this runs more than once.
        bannerContainer.removeAllViews();
        bannerContainer.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerPager = view;
    }

    /**
     * 设置bannerList
     */
    private void setBannerList(List list) {
        // Only the first list is kept. A null list leaves the field null, so a later response can
        // still fill it.
        if (bannerList == null) {
            bannerList = list;
            TemplateView template = getTemplateView();
            // Without a template the list waits in bannerList until createTemplateView shows it.
            if (template != null) {
                showBanner(list);
            }
        }
    }

    private void loadBanners() {
        // No request is sent once banners are loaded, so calling initView again does not fetch
        // them twice.
        if (bannerList == null) {
            // The message is obtained with what set to -1, so onResponse can tell the banner
            // result from list pages.
            Message msg = getRequestHandler().obtainMessage(-1);
            Map<String, String> params = new HashMap<String, String>();
            params.put("adType", "2");
            params.put("hot_entry_id", categoryDomainName);
            params.put("ttid", AppUtil.getTTIDParam(getActivity()));
            BannerRequest bannerRequest = new BannerRequest(getActivity(), params, msg);
            bannerRequest.execute();
        }
    }

}
