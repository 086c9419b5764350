package com.elvevik.fenvolin.fragment;

import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.activity.FeedChooseGoodsActivity;
import com.elvevik.fenvolin.model.BabyItem;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.net.FavBabyRequest;
import com.elvevik.fenvolin.net.FavBabyResponse;
import com.elvevik.fenvolin.net.Request;
import com.elvevik.fenvolin.template.DefaultPageTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picker over the user's favourites; tapping one passes its babyId to the host activity.
 */
public class FeedChooseFavitorBabysFragment extends ProductTemplateFragment {

    /**
     * Server-given cursor; empty means start from the newest.
     */
    private String cursor = "";

    @Override
    protected String getCacheKey() {
        return "choose_fav_babys_";
    }

    @Override
    public void onDataLoaded(List data) {
        // Always loads from the network; cached data passed in is ignored.
        refreshData(true);
    }

    private Request buildRequest(Message message, String cursor) {
        Map<String, String> params = new HashMap<String, String>();
        // No max_time is sent when the cursor is empty or null. A server that returns no cursor
        // therefore makes load more fetch the first page again.
        if (!TextUtils.isEmpty(cursor)) {
            params.put("max_time", cursor);
        }
        params.put("limit", String.valueOf(50));
        return new FavBabyRequest(getActivity(), params, message);
    }

    @Override
    protected Request createRefreshRequest(Message message) {
        return buildRequest(message, "");
    }

    @Override
    protected Request createLoadMoreRequest(Message message) {
        return buildRequest(message, cursor);
    }

    @Override
    protected FragmentResult parseResponse(Object data, boolean refresh) {
        return parseResponse((FavBabyResponse) data, refresh);
    }

    protected FragmentResult parseResponse(FavBabyResponse response, boolean refresh) {
        FragmentResult result = new FragmentResult();
        result.items = response.list;
        result.hasItems = (response.list != null) && (response.list.size() > 0);
        result.cell = new Cell();
        return result;
    }

    @Override
    protected void onRefreshData(Object data) {
        handleRefresh((FavBabyResponse) data);
    }

    protected void handleRefresh(FavBabyResponse result) {
        updateCursor(result);
    }

    @Override
    protected void onLoadMoreData(Object data) {
        handleLoadMore((FavBabyResponse) data);
    }

    protected void handleLoadMore(FavBabyResponse result) {
        updateCursor(result);
    }

    private void updateCursor(FavBabyResponse result) {
        // Refresh and load more both replace the cursor with the server's value.
        cursor = result.cursor;
    }

    @Override
    protected ItemTemplate createItemTemplate(Cell page) {
        DefaultPageTemplate bodyView = new DefaultPageTemplate(getActivity());
        return bodyView;
    }

    @Override
    protected ItemAdapter createListAdapter(Cell page) {
        ChooseBabyListener uiFactory = new ChooseBabyListener(this);
        // Rows are built by a ChooseBabyListener bound to this fragment; 0 is passed where other
        // feeds pass 5 or 7.
        return new FeedListAdapter(getActivity(), getDataList(), uiFactory, 0, isCacheEnabled());
    }

    @Override
    protected void onItemClick(ListItem item, View view, int position) {
        onBabyItemClick((BabyItem) item, view, position);
    }

    protected void onBabyItemClick(BabyItem bi, View view, int position) {
        FragmentActivity activity = getActivity();
        // Clicks do nothing unless the host is FeedChooseGoodsActivity.
        if (activity instanceof FeedChooseGoodsActivity) {
            FeedChooseGoodsActivity panel = (FeedChooseGoodsActivity) activity;
            panel.openSearchTag(bi.babyId, "feedproductinfav");
        }
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected boolean hasFooter() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

}
