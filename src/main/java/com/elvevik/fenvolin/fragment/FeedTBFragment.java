/*
 * Shows a feed as an image grid inside a ContentTemplate, with pull refresh and load-more switched
 * on, and lets a newly published item be put at the top without reloading. The generic response
 * hooks cast the payload to FeedDetail and pass it to createPageData, onItemsAppended and
 * onItemsRefreshed. Here those hooks do nothing or return null, so subclasses supply the paging
 * logic and the refresh and load-more requests. A broadcast receiver for the publish-success
 * action is registered in onCreate and unregistered in onDestroy on the same broadcast manager, so
 * those two calls must stay paired.
 */
package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevik.fenvolin.activity.BaseActivity;
import com.elvevik.fenvolin.activity.FeedTopicOrBrandPolyActivity;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.FeedDetail;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.ArrayList;
import java.util.List;

public class FeedTBFragment extends TemplateFragmentImpl {
    /**
     * One receiver per fragment. The same object must be passed to registerReceiver and
     * unregisterReceiver, or the registration outlives onDestroy.
     */
    private BroadcastReceiver feedPublishReceiver = new FeedPublishReceiver(this);

    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return createPageData((FeedDetail) data, isRefresh);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        onItemsAppended((FeedDetail) data);
    }

    @Override
    protected void onRefreshed(Object data) {
        onItemsRefreshed((FeedDetail) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolin.action.feed_publis_success");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        getBroadcastManager().registerReceiver(feedPublishReceiver, intentFilter);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    protected void onItemsRefreshed(FeedDetail items) {
    }

    protected void onItemsAppended(FeedDetail items) {
    }

    protected PageResult createPageData(FeedDetail items, boolean isRefresh) {
        // for override
        return null;
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        TemplateView template = new ContentTemplate(getActivity());
        template.getView().setBackgroundResource(2131361795);
        return template;
    }

    @Override
    protected ItemList createAdapter(TemplateConfig cell) {
        return new ImageGridAdapter(getActivity(), new FeedPageListener(this), 0, getPath());
    }

    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isListEmpty() {
        TemplateView template = getTemplateView();
        // A template that has not been built yet counts as empty, so before the view exists this
        // returns true.
        return template != null ? template.isEmpty() : true;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Passing null leaves the first load to subclasses. Their onDataLoaded either fills the
        // list from data they were handed or starts a refresh.
        onDataLoaded((List) null);
    }

    public void onDataLoaded(List list) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBroadcastManager().unregisterReceiver(feedPublishReceiver);
    }

    public void addFeedItem(FeedItem item) {
        // While a request is in flight the item is not prepended. A full refresh runs instead, and
        // the photo count is not incremented on this path.
        if (isLoading()) {
            refresh(true);
        } else {
            item.isNew = true;
            ItemList adapter = getAdapter();
            // With no adapter or no rows there is nothing to prepend to, so the list is reloaded
            // instead.
            if (adapter == null || adapter.isEmpty()) {
                refresh(true);
            } else {
                List updatedItems = new ArrayList(1);
                updatedItems.add(0, item);
                adapter.prependItems(updatedItems);
            }
            // The host must be a FeedTopicOrBrandPolyActivity. Under any other activity the cast
            // throws ClassCastException.
            if (getActivity() != null) {
                ((FeedTopicOrBrandPolyActivity) getActivity()).incrementPhotoCount();
            }
        }
    }

    @Override
    public String getTitle() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            // String.valueOf turns a null title into the text "null" and does not fall back to the
            // base title.
            return String.valueOf(((BaseActivity) activity).getTitle());
        } else {
            return super.getTitle();
        }
    }

    @Override
    protected BaseRequest createRefreshRequest(Message handler) {
        return null;
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message handler) {
        return null;
    }

    public boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }
}
