package com.fenvolin.weishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.BabyDetailActivity;
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.template.GridTemplateAdapter;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.fenvolin.weishop.api.BabyItem;
import com.fenvolin.weishop.api.CustomerDetailPage;
import com.fenvolin.weishop.api.CustomerDetailRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid of BabyItem entries for one visitor, named by the "user_id" argument. Login is required.
 */
public class CustomerDetailFragment extends TemplateFragmentImpl {

    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // userId is set before the base call. With no arguments it stays null, and the request
        // then sends a null visitor_userID.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("user_id");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isLoginRequired() {
        return true;
    }

    @Override
    public void onItemsChanged(List listItems) {
        reload(true);
    }

    @Override
    protected Request createRefreshRequest(Message message) {
        return createMessageTask(message);
    }

    @Override
    protected FragmentResult createResult(Object obj, boolean hasCache) {
        return createPage((CustomerDetailPage) obj, hasCache);
    }

    @Override
    protected void onItemClick(ListItem listItem, View view, int position) {
        // Every clicked item is cast to BabyItem. Any other ListItem type throws
        // ClassCastException.
        openBabyDetail((BabyItem) listItem, view, position);
    }

    @Override
    protected void onRefreshData(Object obj) {
        onDetailLoaded((CustomerDetailPage) obj);
    }

    @Override
    protected Request createLoadMoreRequest(Message message) {
        return createMessageTask(message);
    }

    @Override
    protected void onLoadMoreData(Object obj) {
        onDetailFailed((CustomerDetailPage) obj);
    }

    private Request createMessageTask(Message message) {
        // Refresh and load-more build the identical request, with visitor_userID as the only
        // parameter.
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("visitor_userID", userId);
        return new CustomerDetailRequest(getActivity(), params, message);
    }

    protected FragmentResult createPage(CustomerDetailPage page, boolean hasCache) {
        FragmentResult result = new FragmentResult();
        // hasMore is always false, so a single response is the whole grid.
        result.hasMore = false;
        result.items = page.items;
        result.cell = new Cell();
        return result;
    }

    protected void onDetailLoaded(CustomerDetailPage page) {
    }

    protected void onDetailFailed(CustomerDetailPage page) {
    }

    @Override
    protected ItemTemplate createTemplate(Cell cell) {
        // The grid uses three columns per row.
        return new GridTemplateAdapter(getActivity(), 3);
    }

    @Override
    protected ItemAdapter createAdapter(Cell cell) {
        return new FeedListAdapter(getActivity(), q(), new CustomerDetailListener(this), 0,
                true);
    }

    protected void openBabyDetail(BabyItem item, View babyButton, int position) {
        // The tapped item's id, url and request id are passed on. The view and position are not
        // used.
        Intent intent = new Intent(getActivity(), BabyDetailActivity.class);
        intent.putExtra("babyid", item.babyId);
        intent.putExtra("babyurl", item.babyUrl);
        intent.putExtra("reqID", item.reqId);
        startActivity(intent);
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isCacheEnabled() {
        return false;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

}
