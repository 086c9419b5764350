/*
 * Lists the items linked to one visitor, identified by the user_id argument, and opens a product
 * detail screen when an item is tapped. onCreate reads the id, and createMessageTask puts it as
 * visitor_userID into each CustomerDetailRequest, which serves both refresh and load-more.
 * createPage wraps the returned items into one page with hasMore false. Caching and the title bar
 * are off, login is required, and initView starts a refresh straight away.
 */
package com.fenvolin.weishop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elvevik.fenvolin.activity.ProductDetailActivity;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.ProductTemplateAdapter;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.fenvolin.weishop.api.BabyItem;
import com.fenvolin.weishop.api.CustomerDetailPage;
import com.fenvolin.weishop.api.CustomerDetailRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDetailFragment extends TemplateFragmentImpl {

    /**
     * Stays null when there are no arguments or no user_id entry, and that null is then sent as
     * the visitor_userID value.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments returns null when the fragment was created without a Bundle, hence the
        // check.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getString("user_id");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Reports that this screen needs a logged-in account.
     */
    public boolean isLoginRequired() {
        return true;
    }

    
    /**
     * Any change to the list reloads it fully.
     */
    public void onItemsChanged(List listItems) {
        refresh(true);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message message) {
        return createMessageTask(message);
    }

    @Override
    protected PageResult parseResponse(Object obj, boolean hasCache) {
        return createPage((CustomerDetailPage) obj, hasCache);
    }

    @Override
    protected void onItemClick(TemplateItem listItem, View view, int position) {
        // The cast assumes every tapped item is a BabyItem; any other TemplateItem throws
        // ClassCastException.
        openBabyDetail((BabyItem) listItem, view, position);
    }

    @Override
    protected void onRefreshed(Object obj) {
        // Refresh results go to onDetailLoaded, an empty hook here.
        onDetailLoaded((CustomerDetailPage) obj);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message message) {
        return createMessageTask(message);
    }

    @Override
    protected void onLoadMoreFinished(Object obj) {
        // Load-more results go to onDetailFailed, an empty hook here.
        onDetailFailed((CustomerDetailPage) obj);
    }

    private BaseRequest createMessageTask(Message message) {
        // Refresh and load-more send the same single parameter, so load-more requests the same
        // data as a refresh.
        Map<String, String> params = new HashMap<String, String>(1);
        params.put("visitor_userID", userId);
        return new CustomerDetailRequest(getActivity(), params, message);
    }

    /**
     * hasMore is false, so the list counts as complete after one page.
     */
    protected PageResult createPage(CustomerDetailPage page, boolean hasCache) {
        PageResult result = new PageResult();
        result.hasMore = false;
        result.items = page.items;
        result.config = new TemplateConfig();
        return result;
    }

    protected void onDetailLoaded(CustomerDetailPage page) {
    }

    protected void onDetailFailed(CustomerDetailPage page) {
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig config) {
        // The second argument is passed through as given.
        return new ProductTemplateAdapter(getActivity(), 3);
    }

    @Override
    protected ItemList createAdapter(TemplateConfig config) {
        // The listener receives this fragment so it can call back into it.
        return new ImageGridAdapter(getActivity(), new CustomerDetailListener(this), 0, getPath());
    }

    /**
     * Only the item's id, URL and request id are passed to the detail screen as extras.
     */
    protected void openBabyDetail(BabyItem item, View babyButton, int position) {
        Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
        intent.putExtra("id", item.babyId);
        intent.putExtra("babyurl", item.babyUrl);
        intent.putExtra("reqID", item.reqId);
        startActivity(intent);
    }

    
    /**
     * No cache key, consistent with isCacheEnabled returning false.
     */
    protected String getCacheKey() {
        return null;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Starts the first load as soon as the view exists.
        refresh(true);
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    
    protected boolean isCacheEnabled() {
        return false;
    }

    
    protected boolean isTitleBarEnabled() {
        return false;
    }

}
