/*
 * Fetches a paged list of BabyItem entries with FavBabyRequest and shows them in an image grid. A
 * refresh sends no cursor, and each load-more sends the cursor saved from the last response as
 * "max_time", 50 items per page. initView starts the first refresh at once. Tapping an item asks
 * FeedChooseGoodsActivity, when it hosts the fragment, to open a search tag for the item's id.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.activity.FeedChooseGoodsActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.net.FavBabyRequest;
import com.elvevik.fenvolin.net.FavBabyResponse;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedChooseFavitorBabysFragment extends ProductTemplateFragment {

    /**
     * Paging cursor from the latest response; empty at start, so the first request carries no
     * max_time.
     */
    private String cursor = "";

    protected String getCacheKey() {
        return "choose_fav_babys_";
    }

    @Override
    public void initView(android.view.View view, android.os.Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Calls refresh(true) as soon as the view is set up, so the first page loads without user
        // action.
        onDataLoaded((List) null);
    }

    public void onDataLoaded(List data) {
        refresh(true);
    }

    private BaseRequest buildRequest(Message message, String cursor) {
        Map<String, String> params = new HashMap<String, String>();
        // An empty or null cursor leaves max_time out, so the request carries only limit.
        if (!TextUtils.isEmpty(cursor)) {
            params.put("max_time", cursor);
        }
        params.put("limit", String.valueOf(50));
        return new FavBabyRequest(getActivity(), params, message);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message message) {
        // A refresh always sends no cursor, whatever cursor the last load-more left.
        return buildRequest(message, "");
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message message) {
        return buildRequest(message, cursor);
    }

    @Override
    protected PageResult parseResponse(Object data, boolean refresh) {
        return parseResponse((FavBabyResponse) data, refresh);
    }

    protected PageResult parseResponse(FavBabyResponse response, boolean refresh) {
        PageResult result = new PageResult();
        result.items = response.list;
        // Any non-empty page allows another load-more; only an empty or null list ends paging, so
        // a last page of 12 items is still followed by one more request.
        result.hasMore = (response.list != null) && (response.list.size() > 0);
        result.config = new TemplateConfig();
        return result;
    }

    @Override
    protected void onRefreshed(Object data) {
        handleRefresh((FavBabyResponse) data);
    }

    protected void handleRefresh(FavBabyResponse result) {
        updateCursor(result);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        handleLoadMore((FavBabyResponse) data);
    }

    protected void handleLoadMore(FavBabyResponse result) {
        updateCursor(result);
    }

    private void updateCursor(FavBabyResponse result) {
        // Set after both refresh and load-more, so the next load-more continues from the page just
        // received.
        cursor = result.cursor;
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig page) {
        return new ContentTemplate(getActivity());
    }

    @Override
    protected ItemList createAdapter(TemplateConfig page) {
        ChooseBabyListener uiFactory = new ChooseBabyListener(this);
        return new ImageGridAdapter(getActivity(), uiFactory, 0, getPath());
    }

    @Override
    protected void onItemClick(TemplateItem item, View view, int position) {
        // Items are cast to BabyItem; any other TemplateItem type throws ClassCastException here.
        onBabyItemClick((BabyItem) item, view, position);
    }

    protected void onBabyItemClick(BabyItem bi, View view, int position) {
        FragmentActivity activity = getActivity();
        // Outside FeedChooseGoodsActivity the click does nothing.
        if (activity instanceof FeedChooseGoodsActivity) {
            FeedChooseGoodsActivity panel = (FeedChooseGoodsActivity) activity;
            panel.openSearchTag(bi.itemId, "feedproductinfav");
        }
    }

    /**
     * Refresh and load-more are both on, matching the two request builders above.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean hasFooter() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

}
