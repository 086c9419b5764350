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
import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.model.FeedDetail;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.request.Request;
import com.elvevik.fenvolin.fragment.FeedListTemplate;
import com.elvevik.fenvolin.template.FeedPageTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ListItem;
import com.elvevik.fenvolin.template.support.fragment.FragmentResult;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for feed fragments that show a pull-refreshable, pageable list; subclasses supply the
 * requests and the page mapping through the hook methods below.
 */
public class FeedTBFragment extends TemplateFragmentImpl {
    /**
     * Built with the fragment so the same instance is registered in onCreate and unregistered in
     * onDestroy; unregistering another instance would leave this one registered.
     */
    private BroadcastReceiver feedPublishReceiver = new FeedPublishReceiver(this);

    @Override
    protected FragmentResult buildPage(Object data, boolean isRefresh) {
        return createPageData((FeedDetail) data, isRefresh);
    }

    @Override
    protected void onDataUpdated(Object data) {
        // An update is passed to onItemsAppended and a removal to onItemsRefreshed.
        onItemsAppended((FeedDetail) data);
    }

    @Override
    protected void onDataRemoved(Object data) {
        onItemsRefreshed((FeedDetail) data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        // Registered on the local broadcast manager, so only broadcasts sent inside this process
        // reach it.
        intentFilter.addAction("com.fenvolin.action.feed_publis_success");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        getLocalBroadcastManager().registerReceiver(feedPublishReceiver, intentFilter);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    protected void onItemsRefreshed(FeedDetail items) {
    }

    protected void onItemsAppended(FeedDetail items) {
    }

    /**
     * Subclasses override this to turn a FeedDetail into a page; the base returns null.
     */
    protected FragmentResult createPageData(FeedDetail items, boolean isRefresh) {
        // for override
        return null;
    }

    @Override
    protected FeedListTemplate createContentView(Cell cell) {
        FeedListTemplate template = new FeedPageTemplate(getActivity());
        template.getContentView().setBackgroundResource(2131361795);
        return template;
    }

    @Override
    protected ItemAdapter createAdapter(Cell cell) {
        return new FeedPageAdapter(this, getActivity(), getItemList(), new FeedPageListener(this), 0, isPullRefreshEnabled());
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected boolean isLoadable() {
        return true;
    }

    @Override
    public boolean isListEmpty() {
        FeedListTemplate template = getTemplate();
        // A missing template counts as an empty list.
        return template != null ? template.isEmpty() : true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDataLoaded(List list) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        getLocalBroadcastManager().unregisterReceiver(feedPublishReceiver);
    }

    public void addFeedItem(FeedItem item) {
        // While a load is running the item is not inserted; a reload fetches it again instead.
        if (isLoading()) {
            reload();
        } else {
            item.isNew = true;
            ItemAdapter adapter = getAdapter();
            // With no adapter or an empty list, a full refresh is used rather than inserting one
            // item.
            if (adapter == null || adapter.isEmpty()) {
                loadData(true);
            } else {
                List<ListItem> updatedItems = new ArrayList<ListItem>(1);
                updatedItems.add(0, item);
                adapter.insertItems(updatedItems);
            }
            // The cast assumes the host is FeedTopicOrBrandPolyActivity; any other host throws
            // ClassCastException.
            if (getActivity() != null) {
                ((FeedTopicOrBrandPolyActivity) getActivity()).incrementPhotoCount();
            }
        }
    }

    @Override
    public String getTitle() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getTitleText();
        } else {
            return super.getTitle();
        }
    }

    @Override
    protected Request createRequest(Message handler) {
        // Both requests are null here; subclasses provide them.
        return null;
    }

    @Override
    protected Request createLoadMoreRequest(Message handler) {
        return null;
    }

    @Override
    public boolean isPullRefreshEnabled() {
        return true;
    }
}
