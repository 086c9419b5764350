/*
 * Builds the feed home screen: a time-paged list of feed items topped by up to three list headers.
 * These are an auto-playing banner pager, a recommended-user entry and a topic entry, and there is
 * also a publish entry whose badge follows a shared counter. Refresh requests items with max_time
 * Long.MAX_VALUE, and load-more continues from maxTime, which onRefreshed and onLoadMoreFinished
 * update. Banners are fetched separately on resume and come back as message type -2. Two local
 * broadcasts are handled: a count change recomputes the badges, and a publish success puts the new
 * item at the top of the list.
 */
package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.activity.FeedChooseImageActivity;
import com.elvevik.fenvolin.activity.FeedLastRecommendActivity;
import com.elvevik.fenvolin.activity.FeedTopicListActivity;
import com.elvevik.fenvolin.activity.UserProfileActivity;
import com.elvevik.fenvolin.manager.UnreadManager;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.FeedImage;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.model.TopicInfo;
import com.elvevik.fenvolin.request.BannerItem;
import com.elvevik.fenvolin.request.BannerRequest;
import com.elvevik.fenvolin.request.FeedHomeData;
import com.elvevik.fenvolin.request.FeedListRequest;
import com.elvevik.fenvolin.request.FeedSource;
import com.elvevik.fenvolin.request.BaseRequest;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.support.fragment.PageResult;
import com.elvevik.fenvolin.util.CounterStore;
import com.elvevik.fenvolin.util.PrefUtil;
import com.elvevik.fenvolin.view.AdvertiseViewPager;
import com.elvevik.fenvolin.view.BannerAdapter;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedHomeFragment extends BaseFeedListFragment implements View.OnClickListener {

    /**
     * Upper time bound for the next load-more. It starts at Long.MAX_VALUE, is replaced by each
     * refresh response and only moves down on load-more. E.g. 1000 followed by a page reporting
     * 800 gives 800, while a page reporting 1200 leaves 1000.
     */
    private long maxTime = Long.MAX_VALUE;
    /**
     * Banner items once received. While this is null or empty, onResume requests banners again.
     */
    private List banners;
    private AdvertiseViewPager bannerPager;
    private View publishEntryView;
    private RecommendHolder recommendEntry; // 推荐达人入口
    private TopicHolder topicEntry; // 话题入口
    /**
     * True while a banner request is outstanding, so repeated onResume calls don't start a second
     * one; cleared on both result and error for type -2.
     */
    private boolean bannerLoading = false;
    // 发布成功后把新动态插到列表顶部
    private BroadcastReceiver publishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a "data" extra are ignored.
            FeedItem item = (FeedItem) intent.getSerializableExtra("data");
            if (item != null) {
                showDeleteConfirm(item);
            }
        }
    };

    /**
     * Recommended user and topic from the last refresh, kept so cached data and a new template can
     * show the same headers.
     */
    private FeedImage userInfo;
    private TopicInfo topicData;


    @Override
    protected PageResult parseResponse(Object data, boolean isRefresh) {
        return toResult((FeedHomeData) data, isRefresh);
    }

    @Override
    protected void onLoadMoreFinished(Object data) {
        FeedHomeData homeData = (FeedHomeData) data;
        updateMaxTime(homeData);
    }

    @Override
    protected void onRefreshed(Object data) {
        FeedHomeData feedData = (FeedHomeData) data;
        applyFeedData(feedData);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter countFilter = new IntentFilter();
        countFilter.addAction("com.fenvolin.action.COUNT_CHANGED");
        countFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registered in onCreate and released in onDestroy, so badge updates arrive for the
        // fragment's whole life, also while its view is gone.
        getBroadcastManager().registerReceiver(countReceiver, countFilter);
    }

    private FeedSource feedSource = FeedSource.of("FEED");

    public FeedSource getFeedSource() {
        return feedSource;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedhome, null);
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        View menuView = view.findViewById(R.id.view_feed_home_menu);
        publishEntryView = menuView.findViewById(R.id.iv_publish_new);
        // The banner pager and the two entry views are built here but reach the list only through
        // the set…Visible methods, which keep the header order.
        bannerPager = new AdvertiseViewPager(getActivity());
        bannerPager.requestDisallowInterceptTouchEvent(true);
        View recommContainer = LayoutInflater.from(getActivity()).inflate(R.layout.view_feed_home_recommend, null);
        recommendEntry = new RecommendHolder(recommContainer);
        recommContainer.setOnClickListener(this);

        View topicContainer = LayoutInflater.from(getActivity()).inflate(R.layout.view_feed_home_topic, null);
        topicEntry = new TopicHolder(topicContainer);
        topicContainer.setOnClickListener(this);

        // All three headers start hidden until data for them arrives.
        setBannerVisible(false);
        setRecommendVisible(false);
        setTopicVisible(false);

        // 设置事件
        view.findViewById(R.id.iv_entry_publish).setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenvolin.action.feed_publis_success");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        // Paired with the unregister in onDestroyView, so each new view registers once and the
        // receiver does not outlive the view it updates.
        getBroadcastManager().registerReceiver(publishReceiver, intentFilter);

        updatePublishEntry();
        updateRecommendEntry();
        // Passing null starts a forced refresh.
        onCacheLoaded(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getBroadcastManager().unregisterReceiver(publishReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBroadcastManager().unregisterReceiver(countReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerPager != null) {
            bannerPager.startAutoPlay();
        }
        // Requests banners unless a request is already in flight; dismissDeletingDialog itself
        // skips the request once banners are held.
        if (!bannerLoading) {
            dismissDeletingDialog();
        }
        UnreadManager.getInstance(getActivity()).refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stopAutoPlay();
        }
    }

    /**
     * Scrolls to the top and starts a pull refresh unless a load is running.
     */
    public void reload() {
        showDeletingDialog();
    }

    private void getFeedCache() {
        // A positive count stored under feed makes the fragment refresh right after showing cached
        // items; applyFeedData sets it back to 0 once a refresh lands.
        int preCount = CounterStore.getInstance().getCount("feed");
        if (preCount > 0) {
            showDeletingDialog();
        }
    }

    private void showDeletingDialog() {
        TemplateView template = getTemplateView();
        if (template != null) {
            // Scrolls to the top first; startRefresh is skipped while a load runs, so requests
            // don't overlap.
            template.setSelection(0);
            if (!isLoading()) {
                template.startRefresh();
            }
        }
    }

    private void dismissDeletingDialog() {
        // Fetches banners only when none are held; the result returns through the message handler
        // as type -2 and lands in onResult.
        if (banners == null || banners.size() <= 0) {
            bannerLoading = true; // 只有在banner不存在的情况下， 才去请求banner接口。否则不请求。
            final Message msg = getMessageHandler().obtainMessage(-2);
            Map<String, String> params = new HashMap<String, String>();
            params.put("adType", "7");
            BannerRequest request = new BannerRequest(getActivity(), params, msg);
            request.execute();
        }
    }

    @Override
    protected void onResult(int type, Object data) {
        // Type -2 is the banner request from dismissDeletingDialog; every other type goes to the
        // base list handling.
        if (type == -2) {
            setBanners((List<BannerItem>) data);
            bannerLoading = false;
        } else {
            super.onResult(type, data);
        }
    }

    @Override
    protected void onError(int type, ErrorInfo error) {
        if (type == -2) {
            // A failed banner request only clears the flag, so the next onResume tries again; no
            // error is shown for it.
            bannerLoading = false;
            return;
        }
        super.onError(type, error);
    }

    private void setBanners(List<BannerItem> items) {
        // Only the first non-null response is kept; later ones are dropped while banners is set.
        if (banners == null) {
            banners = items;
            showBanners(items);
        }
    }

    private void showBanners(List<BannerItem> items) {
        // Nothing is shown for a null or empty list. The pager's aspect ratio comes from the first
        // item alone.
        if (items != null && items.size() != 0) {
            BannerAdapter adapter = new BannerAdapter(getActivity(), bannerPager.getViewPager(), items);
            bannerPager.setData(adapter);
            bannerPager.setRatio((float) items.get(0).ratio);
            // Autoplay starts here only when the fragment is resumed; otherwise onResume starts it
            // later, and onPause stops it.
            if (isResumed()) {
                bannerPager.startAutoPlay();
            }
            setBannerVisible(true);
        }
    }

    public void onCacheLoaded(List newItems) {
        // Cached items are wrapped in a FeedHomeData built from the current cursor and the stored
        // headers, so they go through the same path as a network result. With no items, a forced
        // refresh runs instead.
        if (newItems != null && newItems.size() > 0) {
            FeedHomeData data = new FeedHomeData();
            data.maxTime = maxTime;
            data.feeds = newItems;
            data.recommendUser = userInfo;
            data.topic = topicData;
            onDataLoaded((Object) data);
            getFeedCache();
        } else {
            refresh(true);
        }
    }

    protected String getCacheKey() {
        return "feed_home";
    }

    public boolean isFeedActionEnabled() {
        return true;
    }

    /**
     * Falls back to FEED when the fragment's path has no value.
     */
    public String getReferPath() {
        String src = getPath().getValue();
        if (TextUtils.isEmpty(src)) {
            return "FEED";
        } else {
            return src;
        }
    }

    private BaseRequest buildRequest(Message msg, long time) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("limit", "20"); // 每页加载20条好了
        // Sends time as max_time and 0 as min_time, asking for up to 20 items.
        params.put("max_time", "" + time);
        params.put("min_time", "0");
        params.put("path", "FEED");
        return new FeedListRequest(getActivity(), params, msg);
    }

    @Override
    protected BaseRequest createRefreshRequest(Message msg) {
        // A refresh always starts from Long.MAX_VALUE, whatever maxTime holds.
        return buildRequest(msg, Long.MAX_VALUE);
    }

    @Override
    protected BaseRequest createLoadMoreRequest(Message msg) {
        return buildRequest(msg, maxTime);
    }

    protected void updateMaxTime(FeedHomeData data) {
        // Taking the minimum keeps the cursor from moving back up when a page reports a larger
        // time.
        maxTime = Math.min(maxTime, data.maxTime);
    }

    protected void applyFeedData(FeedHomeData data) {
        // A refresh replaces the cursor outright, unlike load-more.
        maxTime = data.maxTime;
        userInfo = data.recommendUser;
        // Each entry is shown and bound when the response carries its data, and hidden otherwise.
        if (recommendEntry != null) { // 推荐达人
            if (userInfo != null) {
                setRecommendVisible(true);
                recommendEntry.bind(userInfo);
            } else {
                setRecommendVisible(false);
            }
        }
        topicData = data.topic;
        if (topicEntry != null) {
            if (topicData != null) { // 话题
                topicEntry.bind(topicData);
                setTopicVisible(true);
            } else {
                setTopicVisible(false);
            }
        }
        // Clears the feed counter that getFeedCache checks, so the next cache display does not
        // trigger another refresh.
        CounterStore.getInstance().setCount(getActivity(), "feed", 0);
    }

    protected PageResult toResult(FeedHomeData data, boolean isRefresh) {
        PageResult r = new PageResult();
        // A null or empty page ends paging.
        r.hasMore = data.feeds != null && data.feeds.size() > 0;
        r.items = data.feeds;
        TemplateConfig cell = new TemplateConfig();
        cell.setTemplate(0);
        r.config = cell;
        // If there is any header content, the list is not treated as empty even with no feed
        // items. Header content means a recommended user in this response, a stored topic, or at
        // least one banner.
        r.ignoreEmpty = (data.recommendUser != null || topicData != null || (banners != null && banners.size() > 0));
        return r;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    protected boolean isCacheEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    @Override
    protected void onTemplateReady(TemplateView template) {
        // A new template has a list without these headers, so banners and the topic are attached
        // again from the stored data.
        super.onTemplateReady(template);

        if (banners != null) {
            showBanners(banners);
        }
        if (topicData != null) {
            topicEntry.bind(topicData);
            setTopicVisible(true);
        }
    }

    /**
     * Header order is banner, then recommend, then topic. Headers appear in the order they are
     * added, so showing the banner removes the other two and re-adds each one that is visible
     * after it; hiding only removes the banner. template.getView() must be a ListView for the
     * casts.
     */
    private void setBannerVisible(boolean visible) {
        bannerPager.setVisibility(visible ? View.VISIBLE : View.GONE);

        TemplateView template = getTemplateView();
        if (template != null) {
            ((android.widget.ListView) template.getView()).removeHeaderView(bannerPager);
            if (visible) {
                View recommView = recommendEntry.view;
                View topicView = topicEntry.view;
                ((android.widget.ListView) template.getView()).removeHeaderView(topicEntry.view);
                ((android.widget.ListView) template.getView()).removeHeaderView(recommView);
                template.addHeaderView(bannerPager);
                if (recommView.getVisibility() == View.VISIBLE) {
                    template.addHeaderView(recommView);
                }
                if (topicView.getVisibility() == View.VISIBLE) {
                    template.addHeaderView(topicView);
                }
            }
        }
    }

    /**
     * Removes recommend and topic, then re-adds recommend before topic so topic stays last; the
     * banner, being first, is left in place.
     */
    private void setRecommendVisible(boolean visible) {
        View recommView = recommendEntry.view;
        recommView.setVisibility(visible ? View.VISIBLE : View.GONE);
        TemplateView template = getTemplateView();
        if (template != null) {
            View topicView = topicEntry.view;
            ((android.widget.ListView) template.getView()).removeHeaderView(topicEntry.view);
            ((android.widget.ListView) template.getView()).removeHeaderView(recommView);
            if (visible) {
                template.addHeaderView(recommView);
            }
            if (topicView.getVisibility() == View.VISIBLE) {
                template.addHeaderView(topicView);
            }
        }
    }

    /**
     * Topic is the last header, so removing and appending it keeps the order.
     */
    private void setTopicVisible(boolean visible) {
        View topicView = topicEntry.view;
        topicView.setVisibility(visible ? View.VISIBLE : View.GONE);
        TemplateView template = getTemplateView();
        if (template != null) {
            ((android.widget.ListView) template.getView()).removeHeaderView(topicView);
            if (visible) {
                template.addHeaderView(topicView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_entry_publish:
                openPublish();
                break;
            case R.id.layout_recommend_li://进入推荐页
                openRecommend();
                break;
            case R.id.layout_topic_li:
                // Both the topic entry and the error text open the topic list.
                onDeleteFailed();
                break;
            case R.id.text_error:
                onDeleteFailed();
                break;
            default:
                break;
        }
    }

    private void onDeleteFailed() {
        Intent intent = new Intent(getActivity(), FeedTopicListActivity.class);
        startActivity(intent);
    }

    private void reloadAfterChange() {
        if (userInfo != null) {
            Intent intent = new Intent(getActivity(), UserProfileActivity.class);
            intent.putExtra("user_id", userInfo.userId);
            intent.putExtra("user_info", userInfo);
            startActivity(intent);
        }
    }

    private void openRecommend() {
        // Opening the entry clears its new-badge counter and records in preferences that the badge
        // was shown.
        int count = CounterStore.getInstance().getCount("feed_recommend_enter_new");
        if (count != 0) {
            CounterStore.getInstance().setCount(getActivity(), "feed_recommend_enter_new", 0);
            PrefUtil.putBoolean(getActivity(), "feed_recommend_new_icon_showed_4.5.0", true);
        }
        Intent intent = new Intent(getActivity(), FeedLastRecommendActivity.class);
        startActivity(intent);
    }

    private void openPublish() {
        int preCount = CounterStore.getInstance().getCount("feed_publish_enter_new");
        if (preCount != 0) {
            CounterStore.getInstance().setCount(getActivity(), "feed_publish_enter_new", 0);
            PrefUtil.putBoolean(getActivity(), "feed_publish_new_icon_showed_4.5.0", true);
        }
        // Publishing needs a login; without one the login flow starts and the chooser does not
        // open.
        if (!LoginHelper.isLoggedIn(getActivity())) {
            LoginHelper.login((Context) getActivity());
        } else {
            Intent intent = new Intent(getActivity(), FeedChooseImageActivity.class);
            // The image chooser is limited to one image.
            intent.putExtra("max_count", 1);
            startActivity(intent);
            Analytics.onEvent(getActivity(), new StatsEvent("CLICK", "camera", "", ""));
        }
    }

    private BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // A count change can affect both badges, so both are recomputed.
            if (action.equals("com.fenvolin.action.COUNT_CHANGED")) {
                updateRecommendEntry();
                updatePublishEntry();
            }
        }
    };

    /**
     * When isAdded() returns false the item is not inserted and the list is refreshed instead. Otherwise it
     * is flagged justPublished, inserted and scrolled to position 0. With no adapter yet a load is
     * done.
     */
    private void showDeleteConfirm(FeedItem item) {
        if (!isAdded()) {
            refresh(false);
        } else {
            item.justPublished = true;
            ItemList adapter = getAdapter();
            if (adapter != null) {
                List<FeedItem> items = new ArrayList<>(1);
                items.add(item);
                adapter.prependItems(items);
                TemplateView template = getTemplateView();
                if (template != null) {
                    template.setSelection(0);
                }
            } else {
                refresh(false);
            }
        }
    }

    final void updatePublishEntry() {
        int preCount = CounterStore.getInstance().getCount("feed_publish_enter_new");
        // The publish badge view is shown only while the feed_publish_enter_new count is positive.
        int visible = preCount > 0 ? View.VISIBLE : View.GONE;
        if (visible == View.VISIBLE) {
            publishEntryView.setVisibility(View.VISIBLE);
        } else {
            publishEntryView.setVisibility(View.GONE);
        }
    }

    final void updateRecommendEntry() {
        // The count receiver is registered in onCreate, before initView builds the holder, so a
        // change can arrive while it is still null.
        if (recommendEntry != null) {
            int recommendCount = CounterStore.getInstance().getCount("feed_recommend_enter_new");
            boolean visible = recommendCount > 0;
            recommendEntry.showNewIcon(visible);
        }
    }

    @Override
    protected String getListKey() {
        return "feed";
    }
}
