/*
 * Builds a home screen list with an optional banner header above rows that come from three paged
 * sections, fetched strictly in order: theme, theme item, then guess. reload() resets the page
 * counters and section flags and calls loadNextPage(), which takes the isLoading lock and requests
 * the first section not yet finished. The package-visible handlers take each response, add rows
 * through appendItems() and then either release the lock with finishLoading() or, when a section
 * runs out, request the next section at once while the lock stays held. The list reports which
 * positions are visible; those positions are turned into exposure records, which are queued in an
 * ExposureTracker and flushed on pause.
 */
package com.elvevik.fenvolin.page.index.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.exposure.ExposureRecord;
import com.elvevik.fenvolin.exposure.ExposureTracker;
import com.elvevik.fenvolin.fragment.BaseKeepAliveFragment;
import com.elvevik.fenvolin.fragment.RefreshCallback;
import com.elvevik.fenvolin.adapter.IndexItemAdapter;
import com.elvevik.fenvolin.page.index.model.IndexArea;
import com.elvevik.fenvolin.page.index.model.IndexDO;
import com.elvevik.fenvolin.page.index.model.IndexGuess;
import com.elvevik.fenvolin.page.index.model.IndexItem;
import com.elvevik.fenvolin.page.index.model.IndexShopDiary;
import com.elvevik.fenvolin.page.index.model.IndexThemeItem;
import com.elvevik.fenvolin.model.IndexTwoItem;
import com.elvevik.fenvolin.utils.CommentApi;
import com.elvevik.fenvolin.utils.ErrorMessageFormatter;
import com.elvevik.fenvolin.utils.ItemConverter;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.AdvertiseViewPager;
import com.elvevik.fenvolin.view.BannerAdapter;
import com.elvevik.fenvolin.view.LoadMoreFooter;
import com.elvevik.fenvolin.view.ExposureListener;
import com.elvevik.fenvolin.view.RefreshListener;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.ReportProductListView;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.api.kdserver.model.ReqIndex;
import com.jalnelix.vap.api.vgate.VGateService;
import com.jalnelix.vap.api.vgate.model.BannerData;
import com.jalnelix.vap.api.vgate.model.ReqBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class IndexFragment extends BaseKeepAliveFragment implements RefreshCallback, RefreshListener, ExposureListener {

    /**
     * 上拉加载
     */
    private LoadMoreFooter footerView;
    /**
     * List header built in initView(); showBanner() and showBannerError() may remove it, and
     * showBanner() puts it back, so the header count seen by trackExposure() is 0 or 1.
     */
    private AdvertiseViewPager bannerView;
    private LoadingView loadingView;
    private ReportProductListView productListView;
    private IndexItemAdapter indexAdapter;
    /**
     * Set to null in onDestroy(), so every use checks for null first.
     */
    private ExposureTracker tracker;

    /**
     * 广告状态
     */
    private ADVER_STATE advertState = ADVER_STATE.INIT;

    /**
     * Load lock. loadNextPage() sets it and only finishLoading() clears it. Handlers that move on
     * to the next section keep it set until a later page ends the cycle.
     */
    private boolean isLoading = false;

    /**
     * One-based page numbers. reload() sets them back to 1, and each non-empty page adds 1.
     */
    private int themePage = 1;
    private int themeItemPage = 1;
    private int guessPage = 1;
    /**
     * A page shorter than its size marks the theme and theme item sections as done; the guess
     * handler ignores its size.
     */
    private int themePageSize = 32;
    private int themeItemPageSize = 32;
    private int guessPageSize = 32;

    /**
     * loadNextPage() requests the first section whose flag is false, in the order theme, theme
     * item, guess.
     */
    private boolean themeLoaded = false;
    private boolean themeItemLoaded = false;
    private boolean guessLoaded = false;

    /**
     * Lets the first non-empty page after reload() clear the old rows, so the previous content
     * stays on screen until new data replaces it.
     */
    private boolean isFirstPage = true;

    /**
     * Rows handed to the adapter: IndexTwoItem pairs, IndexArea section titles and IndexShopDiary
     * rows.
     */
    private List<IndexItem> indexItems = new ArrayList<>();

    private BroadcastReceiver loginReceiver = new LoginReceiver(this);
    private BroadcastReceiver backgroundReceiver = new BackgroundReceiver(this);

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the two unregister calls in onDestroy().
        registerReceivers();
        return inflater.inflate(R.layout.index_fragment, null);
    }

    @Override
    public void onViewRecreated(View view, Bundle savedInstanceState) {
        // A recreated view may still carry the lock or a spinning indicator from before, so both
        // are released here.
        finishLoading();
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Keeps an existing tracker. onDestroy() sets it back to null.
        if (tracker == null) {
            tracker = new ExposureTracker(getSafeActivity());
        }
        productListView = (ReportProductListView) view.findViewById(R.id.product_list);
        productListView.setRefreshListener(new ScrollListener(this));
        productListView.setPullRefreshEnabled(true);
        productListView.setLoadMoreEnabled(true);
        footerView = new LoadMoreFooter(getSafeActivity());
        productListView.setLoadMoreView(footerView);

        bannerView = new AdvertiseViewPager(getSafeActivity());
        bannerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The banner is added before setAdapter(), so it is the list's only header and sits at
        // position 0.
        productListView.addHeaderView(bannerView);

        indexAdapter = new IndexItemAdapter(getSafeActivity(), indexItems);
        productListView.setAdapter(indexAdapter);
        productListView.setReportListener(this);

        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        loadingView.setStateListener(this);
        view.findViewById(R.id.empty_view).setOnClickListener(new RetryClickListener(this));

        // Starts the first banner and page load as soon as the views exist.
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopAutoPlay() in onPause(), so the banner only scrolls while the fragment
        // is resumed.
        bannerView.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.stopAutoPlay();

        try {
            if (tracker != null) {
                // Exposures queued while the page was visible are sent when it leaves the screen;
                // any exception is printed and dropped.
                tracker.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExposure(ReportProductListView absListView, List<Integer> displayList) {
        // 记录展示
        trackExposure(displayList);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Attaches the exposure listener again on lazy load, the same call initView() makes.
        productListView.setReportListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (tracker != null) {
            tracker = null;
        }

        // 反注册登录相关的广播接收者
        LocalBroadcastManager.getInstance(MaiApplication.getAppContext()).unregisterReceiver(loginReceiver);

        // 反注册应用前后台切换的广播接收者
        LocalBroadcastManager.getInstance(MaiApplication.getAppContext()).unregisterReceiver(backgroundReceiver);
    }

    /**
     * Track the item exposure
     *
     * @param displayList item to expose
     */
    private void trackExposure(List<Integer> displayList){
        try {
            // 记录展示
            if (indexAdapter != null && displayList != null
                    && displayList.size() > 0) {
                List<IndexThemeItem> themeItemList = new ArrayList<IndexThemeItem>();
                List<IndexGuess> guessItemList = new ArrayList<IndexGuess>();
                // Upper bound for adapter indexes. A reported position at or past this count
                // belongs to a footer and is skipped.
                int maxIndex = indexAdapter.getCount();
                for (int index : displayList) {
                    // List positions count the header rows (the banner) before the adapter's rows;
                    // the headers and positions at or beyond getCount() are dropped.
                    index -= productListView.getHeaderViewsCount();
                    if (index >= 0 && index < maxIndex) {
                        IndexItem indexItem = indexAdapter.getIndexItem(index);
                        // Only paired rows add exposures. Section titles and shop diary rows are
                        // skipped, and each side of a pair is checked on its own.
                        if (indexItem instanceof IndexTwoItem) {
                            IndexTwoItem item = (IndexTwoItem) indexItem;
                            if (item.getLeftItem() instanceof IndexThemeItem)
                                themeItemList
                                        .add((IndexThemeItem) item.getLeftItem());
                            if (item.getRightItem() != null
                                    && item.getRightItem() instanceof IndexThemeItem)
                                themeItemList.add((IndexThemeItem) item
                                        .getRightItem());
                            if (item.getLeftItem() instanceof IndexGuess)
                                guessItemList.add((IndexGuess) item.getLeftItem());
                            if (item.getRightItem() != null
                                    && item.getRightItem() instanceof IndexGuess)
                                guessItemList.add((IndexGuess) item
                                        .getRightItem());
                        }
                    }
                }

                // Guess records carry suggest type and spoor besides the id, while theme item
                // records carry only the id. All collected items go to the tracker in a single
                // addRecords() call.
                if(tracker != null){
                    List<ExposureRecord> recordList = new ArrayList<ExposureRecord>();
                    int size = guessItemList.size();
                    for (int i = 0; i < size; i++) {
                        IndexGuess guess = guessItemList.get(i);
                        ExposureRecord record = new ExposureRecord();
                        record.setId(guess.getId());
                        record.setApiName("getIndexGuessData");
                        record.setSuggestType(guess.getSuggestType());
                        record.setSpoor(guess.getSpoor());
                        recordList.add(record);
                    }
                    size = themeItemList.size();
                    for (int i = 0; i < size; i++) {
                        IndexThemeItem themeItem = themeItemList.get(i);
                        ExposureRecord record = new ExposureRecord();
                        record.setId(themeItem.getId());
                        record.setApiName("getIndexThemeItemData");
                        recordList.add(record);
                    }
                    tracker.addRecords(recordList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        //回到顶部并刷新
        if(!isLoading && productListView != null && productListView.getVisibility() == View.VISIBLE){
        	productListView.stopRefresh();
            productListView.setSelection(0);
            productListView.startRefresh();
        }
    }

    /**
     * Does nothing while a load holds the lock. The rows themselves are not cleared here;
     * resetList() clears them when the first non-empty page arrives.
     */
    final void reload() {
        if (isLoading) {
            return;
        }
        // The banner has its own state in advertState and loads alongside the pages, outside the
        // isLoading lock.
        loadBanner();

        themePage = 1;
        themeItemPage = 1;
        guessPage = 1;
        themeLoaded = false;
        themeItemLoaded = false;
        guessLoaded = false;
        isFirstPage = true;
        // Footer state 0 takes back the state 2 that handleGuessData() sets when there is no more
        // data.
        footerView.setState(0);
        loadNextPage();
    }

    private void loadBanner() {
        // Skips a second banner request while one is still in flight. LOADED and ERROR both allow
        // a new request.
        if (advertState == ADVER_STATE.LOADING) {
            return;
        }
        // 图片数据请求
        advertState = ADVER_STATE.LOADING;
        VGateService service = CommentApi.getVGateService();
        ReqBanner req = new ReqBanner();
        req.setThemeCode("fenvolin_banner");
        service.getBanner(req, new BannerCallback(this, this));
    }

    void showBanner(List<BannerData.BannerItem> bannerItems) {
        advertState = ADVER_STATE.LOADED;

        // An empty or null banner list removes the header, so exposure positions then start at row
        // 0.
        if (bannerItems == null || bannerItems.size() == 0) {
            bannerView.stopAutoPlay();
            productListView.removeHeaderView(bannerView);
            return;
        }
        // The list keeps no header of its own: none means the banner was removed, so it goes back once.
        if (productListView.getHeaderViewsCount() == 0) {
            productListView.addHeaderView(bannerView);
        }
        // A new adapter is built for each response, replacing the banner pages shown before.
        BannerAdapter bannerAdapter = new BannerAdapter(getSafeActivity(),
                bannerView.getViewPager(), bannerItems);
        bannerView.setData(bannerAdapter);
        // Auto-scroll starts here only when getUserVisibleHint() holds; otherwise it waits for onResume().
        if (getUserVisibleHint()) {
            bannerView.startAutoPlay();
        }
    }

    /**
     * A banner failure only drops the header. The rows and the loading view are left as they are.
     */
    void showBannerError(Status status) {
        advertState = ADVER_STATE.ERROR;
        bannerView.stopAutoPlay();
        productListView.removeHeaderView(bannerView);
    }

    /**
     * Example: right after reload() all three flags are false, so theme page 1 is requested. Once
     * theme and theme item are done, a load-more asks for the next guess page.
     */
    final void loadNextPage() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The full-screen loading view is only shown when there are no rows. With rows already
        // listed, only the list's footer shows the load.
        if (indexAdapter.getCount() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showLoading();
        }
        if (!themeLoaded) {
            requestThemeData();
        } else if (!themeItemLoaded) {
            requestThemeItemData();
        } else if (!guessLoaded) {
            requestGuessData();
        }


    }

    /**
     * The three request methods differ only in the page variables and the endpoint they use. Each
     * response goes to a callback created with this fragment.
     */
    private void requestThemeData() {
        ReqIndex req = new ReqIndex();
        addCommonParams(req);
        req.setPage(themePage);
        req.setPageSize(themePageSize);
        CommentApi.getKdServerService().indexGetIndexThemeData(req, new ThemeCallback(this, this));
    }

    private void requestThemeItemData() {
        ReqIndex req = new ReqIndex();
        addCommonParams(req);
        req.setPage(themeItemPage);
        req.setPageSize(themeItemPageSize);
        CommentApi.getKdServerService().indexGetIndexThemeItemData(
                req, new ThemeItemCallback(this, this));
    }

    private void requestGuessData() {
        ReqIndex req = new ReqIndex();
        addCommonParams(req);
        req.setPage(guessPage);
        req.setPageSize(guessPageSize);
        CommentApi.getKdServerService().indexGetIndexGuessData(req,
                new GuessCallback(this, this));
    }

    @Override
    public void onRefresh() {
        reload();
    }

    /**
     * Releases the lock, stops both list indicators and redraws, so the list can ask for more.
     */
    final void finishLoading() {
        isLoading = false;
        productListView.stopRefresh();
        productListView.stopLoadMore();
        indexAdapter.notifyDataSetChanged();
    }

    /**
     * Packs items two per IndexTwoItem. If the last row is a pair with an empty right side, that
     * side is filled first. Example: last row has a left item only and three items arrive: the
     * first fills that right side, start becomes 1, and items 1 and 2 form a single new row. With
     * no gap, five items give rows (0,1), (2,3) and (4, empty).
     */
    private void appendItems(List<? extends IndexItem> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        int start = 0;
        if (indexItems.size() > 0) {
            // If the last row is an IndexArea or an IndexShopDiary row, nothing is filled and new
            // pairs start after it.
            IndexItem indexItem = indexItems.get(indexItems.size() - 1);
            if (indexItem instanceof IndexTwoItem) {
                IndexTwoItem twoItem = (IndexTwoItem) indexItem;
                // 上一行只填了左边时，先补齐右边
                if (twoItem.getRightItem() == null) {
                    twoItem.setRightItem(items.get(0));
                    start++;
                }
            }
        }

        for (int i = start; i < items.size(); i += 2) {
            IndexTwoItem twoItem = new IndexTwoItem();
            twoItem.setLeftItem(items.get(i));
            if (i < items.size() - 1) {
                twoItem.setRightItem(items.get(i + 1));
            }
            indexItems.add(twoItem);
        }
    }

    /**
     * Runs once per reload(): isFirstPage is reset to false here, so later pages of any section
     * only append.
     */
    private void resetList() {
        if (isFirstPage) {
            indexItems.clear();
            loadingView.setVisibility(View.GONE);
            productListView.setVisibility(View.VISIBLE);
            isFirstPage = false;
        }
    }

    /**
     * An empty page ends the theme section and asks for theme item page 1 at once, keeping the
     * lock. Example with a page size of 32: 20 rows are added, the section is marked done and the
     * theme item request follows; 32 rows release the lock so a later load-more asks for the next
     * theme page.
     */
    void handleThemeData(IndexDO indexDO) {
        List<IndexDO.IndexDataDO> list = indexDO.getIndexDOs();
        if (list == null || list.size() == 0) {
            themeLoaded = true;
            requestThemeItemData();
            return;
        }
        loadingView.setVisibility(View.GONE);
        productListView.setVisibility(View.VISIBLE);
        if (themePage == 1)
            resetList();
        // The theme page goes through ItemConverter with a ThemeFilter before being packed into
        // pair rows.
        appendItems(ItemConverter.convert(list, new ThemeFilter(this)));
        themePage++;
        indexAdapter.notifyDataSetChanged();
        if (list.size() < themePageSize) {
            themeLoaded = true;
            requestThemeItemData();
        } else {
            finishLoading();// 释放锁定，这时还有数据进行下次加载。
        }
    }

    void handleThemeItemData(IndexDO indexDO) {
        List<IndexDO.IndexDataDO> list = indexDO.getIndexDOs();
        if (list == null || list.size() == 0) {
            themeItemLoaded = true;
            requestGuessData();
            return;
        }
        loadingView.setVisibility(View.GONE);
        productListView.setVisibility(View.VISIBLE);
        // Its first page adds a section title row from the response. resetList() runs first, so
        // when the theme section was empty the old rows are still cleared before the title.
        if (themeItemPage == 1) {
            resetList();
            IndexArea indexArea = new IndexArea();
            indexArea.setTitle(indexDO.getTitle());
            indexArea.setSubTitle(indexDO.getSubTitle());
            indexItems.add(indexArea);
        }
        appendItems(ItemConverter.convert(list, new ThemeItemFilter(this)));
        themeItemPage++;
        indexAdapter.notifyDataSetChanged();
        // Same rule as the theme section: a short page chains straight into guess page 1 under the
        // same lock.
        if (list.size() < themeItemPageSize) {
            themeItemLoaded = true;
            requestGuessData();
        } else {
            finishLoading();
        }
    }

    /**
     * Source 3 becomes a guess packed into pairs, source 5 a full-width shop diary row, and any
     * other source is dropped. Example: sources 3,3,3,5,3 give [g1,g2], [g3, empty], diary, [g4,
     * empty]; a guess on the next page then fills g4's right side, but not g3's.
     */
    void handleGuessData(IndexDO indexDO) {
        List<IndexDO.IndexDataDO> list = indexDO.getIndexDOs();
        if (list != null && list.size() != 0) {
            loadingView.setVisibility(View.GONE);
            productListView.setVisibility(View.VISIBLE);
            if (guessPage == 1) {
                resetList();
                IndexArea indexArea = new IndexArea();
                indexArea.setTitle(indexDO.getTitle());
                indexArea.setSubTitle(indexDO.getSubTitle());
                indexItems.add(indexArea);
            }
            int size = list.size();
            for (int i = 0; i < size; i++) {
                IndexDO.IndexDataDO item = list.get(i);
                if (item.getSource() == 3) {
                    IndexGuess indexItem = ItemConverter
                            .convert(item, new GuessFilter(this));
                    List<IndexGuess> tempIndexGuessList = new ArrayList<IndexGuess>();
                    tempIndexGuessList.add(indexItem);
                    // Guesses are appended one at a time, so each one fills the open right side
                    // left by the guess before it.
                    appendItems(tempIndexGuessList);
                } else if (item.getSource() == 5) {
                    IndexShopDiary shopDiary = ItemConverter
                            .convert(item, new ShopDiaryFilter(this));

                    indexItems.add(shopDiary);
                }
            }
            // Every non-empty guess page releases the lock, whatever its size. The section only
            // stops when an empty page arrives.
            guessPage++;
            finishLoading();
        } else {
            // An empty guess page marks the section finished and shows the empty view only when
            // nothing is listed. Otherwise it is the list's end: the footer says no more.
            if (indexAdapter.getCount() == 0) {
                guessLoaded = true;
                loadingView.showEmpty();
                finishLoading();
            } else {
                footerView.setState(2);
                finishLoading();
            }
        }

    }

    /**
     * Errors from the page requests are passed here.
     */
    void showError(Status status) {
        // With no rows, the error replaces the whole screen. With rows, only a toast is shown, and
        // only when isVisible() holds.
        if (indexAdapter.getCount() == 0) {
            loadingView.showError(status);
        } else {
            // 判断错误提示的UI
            if (isVisible()) {
                ToastUtil.makeText(getSafeActivity(),
                        ErrorMessageFormatter.format(getSafeActivity(), status).getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both receivers are registered with LocalBroadcastManager on the application context, so they
     * only receive broadcasts sent inside this app. Each filter adds the default category.
     */
    private void registerReceivers() {
        // 注册登录相关的广播接收者
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("com.elvevik.fenvolin.action.login");
        loginFilter.addAction("com.elvevik.fenvolin.action.logout");
        // 接收一个默认的category必须写上这一行
        loginFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(
                MaiApplication.getAppContext()).registerReceiver(loginReceiver,
                loginFilter);

        // 注册应用前后台切换的广播接收者
        IntentFilter backgroundFilter = new IntentFilter();
        backgroundFilter.addAction("com.elvevik.fenvolin.action.break_background");
        backgroundFilter.addAction("com.elvevik.fenvolin.action.fore_background");
        // 接收一个默认的category必须写上这一行
        backgroundFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(
                MaiApplication.getAppContext()).registerReceiver(backgroundReceiver,
                backgroundFilter);
    }

    /** Parameters every index request carries: the page's reqID. */
    private void addCommonParams(ReqIndex req) {
        // The value comes from getTitle() at the moment the request is built.
        req.put("reqID", getTitle());
    }

    //刷新item曝光
    final void flushTracker() {
        // The same guarded flush as in onPause(), callable from elsewhere in the package.
        try {
            if (tracker != null) {
                tracker.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
