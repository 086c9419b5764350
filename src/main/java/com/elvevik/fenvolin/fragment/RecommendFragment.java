/*
 * Recommendation tab that shows an advertisement banner above a two-column list filled from three
 * paged sections in a fixed order: themes, then theme items, then guesses. reload resets paging
 * and requests the banner and the first page; loadNextPage asks for the first section not yet
 * ended. Each response handler appends its entries to the shared row list in pairs, moves its page
 * counter on, and either requests the next section at once or calls finishRefresh. The loading
 * flag stays set from the first request of a load until finishRefresh, and needsReset clears the
 * old rows on the first non-empty page after a reload. Exposure events from the list go through
 * reportExposure to a tracker that is flushed on pause.
 */
package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.IndexItemAdapter;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.GetIndexGuessDataResponse;
import com.elvevik.fenvolin.model.GetIndexThemeDataResponse;
import com.elvevik.fenvolin.model.GetIndexThemeItemDataResponse;
import com.elvevik.fenvolin.page.index.model.IndexArea;
import com.elvevik.fenvolin.page.index.model.IndexGuess;
import com.elvevik.fenvolin.page.index.model.IndexItem;
import com.elvevik.fenvolin.model.IndexTheme;
import com.elvevik.fenvolin.page.index.model.IndexThemeItem;
import com.elvevik.fenvolin.model.IndexTwoItem;
import com.elvevik.fenvolin.stats.DelayConfig;
import com.elvevik.fenvolin.request.AdverRequest;
import com.elvevik.fenvolin.request.AdverRequest.AdverResponse;
import com.elvevik.fenvolin.request.GetIndexGuessDataRequest;
import com.elvevik.fenvolin.request.GetIndexThemeDataRequest;
import com.elvevik.fenvolin.request.GetIndexThemeItemDataRequest;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.AdvertiseViewPager;
import com.elvevik.fenvolin.view.BannerAdapter;
import com.elvevik.fenvolin.view.ExposureListener;
import com.elvevik.fenvolin.view.LoadMoreFooter;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.RefreshListener;
import com.elvevik.fenvolin.view.ReportProductListView;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐Fragment
 */
public class RecommendFragment extends BaseKeepAliveFragment implements RefreshCallback, ExposureListener, RefreshListener {
    /**
     * Added to the list as a header row, so list positions are offset by it. Auto-play starts on
     * resume and again after ads load while the fragment is visible to the user.
     */
    private AdvertiseViewPager banner;
    private ReportProductListView productList;
    private IndexItemAdapter adapter;
    private LoadingView loadingView;
    private LoadMoreFooter footer;
    /**
     * Created once in initView and dropped in onDestroy; onPause and dismissDialog flush it.
     */
    private DelayConfig exposureTracker;

    /**
     * Guards only the banner request: LOADING blocks a second advertisement request until the
     * first one succeeds or fails.
     */
    private LoadState loadState = LoadState.INIT;
    /**
     * True from loadNextPage until finishRefresh, including while one section's response chains
     * straight into the next section's request, so no second page load can start meanwhile.
     */
    private boolean loading = false;
    /**
     * Next 1-based page to request for each section; reload resets all three to 1.
     */
    private int themePage = 1;
    private int themeItemPage = 1;
    private int guessPage = 1;
    /**
     * A page with fewer entries than its size ends that section; for example, 20 themes against a
     * size of 32 sets themeEnd.
     */
    private int themePageSize = 32;
    private int themeItemPageSize = 32;
    private int guessPageSize = 32;
    private boolean themeEnd = false;
    private boolean themeItemEnd = false;
    private boolean guessEnd = false;
    /**
     * Set by reload so the old rows stay on screen until fresh data arrives; clearItemsIfNeeded
     * then empties the rows once and resets the flag.
     */
    private boolean needsReset = true;
    /**
     * Rows given to the adapter: IndexArea title rows and IndexTwoItem rows holding up to two
     * entries. The handlers change this list and then notify the adapter.
     */
    private List<IndexItem> items = new ArrayList<IndexItem>();

    /**
     * Both receivers are registered in createContentView and unregistered in onDestroy.
     */
    private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);

    private BroadcastReceiver stateReceiver = new LogoutStateReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Registration happens here, when the content view is created, and is paired with the
        // unregister calls in onDestroy.
        registerReceivers();
        return inflater.inflate(R.layout.recommend_fragment, null);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        // An existing tracker is kept, so a rebuilt view reuses it.
        if (exposureTracker == null) {
            exposureTracker = new DelayConfig(getSafeActivity());
        }
        productList = (ReportProductListView) rootView.findViewById(R.id.rp_list);
        // Pull and load-more events go through an ItemScrollListener that is given this fragment.
        productList.setRefreshListener(new ItemScrollListener(this));
        productList.setPullRefreshEnabled(true);
        productList.setLoadMoreEnabled(true);
        footer = new LoadMoreFooter(getSafeActivity());
        // The footer must exist before reload runs below, because reload sets its state.
        productList.setLoadMoreView(footer);

        banner = new AdvertiseViewPager(getSafeActivity());
        banner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // Because the banner is a header, reportExposure subtracts getHeaderViewsCount to turn
        // list positions into adapter indexes.
        productList.addHeaderView(banner);
        adapter = new IndexItemAdapter(getSafeActivity(), items);

        productList.setAdapter(adapter);
        productList.setReportListener(this);
        loadingView = (LoadingView) rootView.findViewById(R.id.loadingView);
        loadingView.setStateListener(this);
        // The retry button on the loading view starts loading again through RetryClickListener.
        rootView.findViewById(R.id.loadingView_retry).setOnClickListener(new RetryClickListener(this));
        // Starts the first banner and page load as soon as the views are wired.
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops auto-play while the fragment is paused.
        banner.stopAutoPlay();
        try {
            if (exposureTracker != null) {
                // Sends pending exposure reports before the fragment leaves the screen; any
                // exception is printed and dropped.
                exposureTracker.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExposure(ReportProductListView listView, List<Integer> exposedIndexes) {
        reportExposure(exposedIndexes);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Attaches this fragment again as the exposure listener when lazy loading happens.
        productList.setReportListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exposureTracker != null) {
            exposureTracker = null;
        }
        LocalBroadcastManager.getInstance(MaiApplication.getAppContext()).unregisterReceiver(
                loginReceiver);
        LocalBroadcastManager.getInstance(MaiApplication.getAppContext()).unregisterReceiver(
                stateReceiver);
    }

    /**
     * Rows are IndexTwoItem with up to two entries. Theme items and guesses from both slots are
     * reported; IndexArea title rows and themes are not. List positions count the list's header
     * rows first; header and footer rows are skipped.
     */
    private void reportExposure(List<Integer> exposedIndexes) {
        // Any exception during reporting is printed and swallowed, so the scroll callback never
        // throws.
        try {
            if (adapter != null && exposedIndexes != null && exposedIndexes.size() > 0) {
                List<IndexThemeItem> exposureItems = new ArrayList<IndexThemeItem>(exposedIndexes.size());
                List<IndexGuess> guessItems = new ArrayList<>(exposedIndexes.size());
                int count = adapter.getCount();
                for (Integer i : exposedIndexes) {
                    // Example: with one header (the banner), list position 3 maps to adapter index
                    // 2, and position 0 maps to -1, which the range check below skips.
                    i -= productList.getHeaderViewsCount();
                    // Rows past the adapter count, such as the load-more footer, fall outside this
                    // range and are skipped.
                    if (i >= 0 && i < count) {
                        IndexItem scrollItem = adapter.getIndexItem(i);
                        if (scrollItem instanceof IndexTwoItem) {
                            IndexTwoItem twoItem = (IndexTwoItem) scrollItem;
                            if (twoItem.getLeftItem() instanceof IndexThemeItem) {
                                exposureItems.add(((IndexThemeItem) twoItem.getLeftItem()));
                            }
                            if (twoItem.getRightItem() != null && twoItem.getRightItem() instanceof IndexThemeItem) {
                                exposureItems.add((IndexThemeItem) twoItem.getRightItem());
                            }
                            if (twoItem.getLeftItem() instanceof IndexGuess) {
                                guessItems.add(((IndexGuess) twoItem.getLeftItem()));
                            }
                            if (twoItem.getRightItem() != null && twoItem.getRightItem() instanceof IndexGuess) {
                                guessItems.add((IndexGuess) twoItem.getRightItem());
                            }
                        }
                    }
                }
                if (exposureTracker != null) {
                    // Both lists are passed on even when they are empty.
                    exposureTracker.reportGuesses(guessItems);
                    exposureTracker.reportThemeItems(exposureItems);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Acts only when no page load is running and the list is visible; the list is reset to its
        // first row before pull-refresh starts again.
        if (!loading && productList != null && productList.getVisibility() == View.VISIBLE) {
            productList.stopRefresh();
            productList.setSelection(0);
            productList.startRefresh();
        }
    }

    final void reload() {
        // Clears the loading flag of a load still in progress, so loadNextPage below is not
        // blocked.
        if (loading) {
            finishRefresh();
        }
        // The banner request runs on its own, apart from the page requests.
        loadAdvertise();
        themePage = 1;
        themeItemPage = 1;
        guessPage = 1;
        themeEnd = false;
        themeItemEnd = false;
        guessEnd = false;
        footer.setState(0);
        // Rows are not cleared here; the first handler to get a non-empty page clears them, so the
        // list does not go blank during the refresh.
        needsReset = true;
        loadNextPage();
    }

    private void loadAdvertise() {
        // A reload while the banner is still loading sends no second advertisement request.
        if (loadState != LoadState.LOADING) {
            loadState = LoadState.LOADING;
            new AdverRequest(getSafeActivity(), getRequestHandler().obtainMessage(REQUEST_ID_ADVERTISE)).execute();
        }
    }

    private void onAdverLoaded(AdverResponse result) {
        // The ratio falls back to 0 when the response has no ads; otherwise the response's radio
        // value is used.
        banner.setRatio(result.advers != null && result.advers.size() > 0 ? (float) result.radio : 0.0f);
        banner.setData(new BannerAdapter(getSafeActivity(), banner.getViewPager(), result.advers));
        loadState = LoadState.LOADED;
        // Auto-play starts only when the fragment is visible to the user; otherwise onResume
        // starts it later.
        if (getUserVisibleHint()) {
            banner.startAutoPlay();
        }
    }

    private void onAdverError(ErrorInfo errorInfo) {
        // Leaving LOADING lets the next reload request the banner again.
        loadState = LoadState.ERROR;
    }

    final void loadNextPage() {
        if (!loading) {
            loading = true;
            // The full-screen loading view is shown only while the list has no rows; later page
            // loads rely on the list's own indicators.
            if (adapter.getCount() == 0) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
            }
            // Only one request is sent per call, for the first section that has not ended; further
            // sections are requested from the response handlers.
            if (!themeEnd) {
                requestThemePage();
            } else if (!themeItemEnd) {
                requestThemeItemPage();
            } else if (!guessEnd) {
                requestGuessPage();
            }
        }
    }

    /**
     * The response comes back to onResponse under REQUEST_ID_GET_THEME_PAGE through the message
     * taken from the request handler.
     */
    private void requestThemePage() {
        GetIndexThemeDataRequest.Params params = new GetIndexThemeDataRequest.Params();
        params.setPage(themePage);
        params.setPageSize(themePageSize);
        new GetIndexThemeDataRequest(getSafeActivity(), getRequestHandler().obtainMessage(
                REQUEST_ID_GET_THEME_PAGE), params).execute();
    }

    /**
     * Routed back to onResponse under REQUEST_ID_GET_THEME_ITEM_PAGE.
     */
    private void requestThemeItemPage() {
        GetIndexThemeItemDataRequest.Params params = new GetIndexThemeItemDataRequest.Params();
        params.setPage(themeItemPage);
        params.setPageSize(themeItemPageSize);
        new GetIndexThemeItemDataRequest(getSafeActivity(), getRequestHandler()
                .obtainMessage(REQUEST_ID_GET_THEME_ITEM_PAGE), params).execute();
    }

    /**
     * Routed back to onResponse under REQUEST_ID_GET_GUESS_PAGE.
     */
    private void requestGuessPage() {
        GetIndexGuessDataRequest.Params params = new GetIndexGuessDataRequest.Params();
        params.setPage(guessPage);
        params.setPageSize(guessPageSize);
        new GetIndexGuessDataRequest(getSafeActivity(), getRequestHandler().obtainMessage(
                REQUEST_ID_GET_GUESS_PAGE), params).execute();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    private void finishRefresh() {
        // Clearing the flag here is what lets the next loadNextPage send a request.
        loading = false;
        productList.stopRefresh();
        productList.stopLoadMore();
        adapter.notifyDataSetChanged();
    }

    /**
     * Packs entries two per row. Example: the last row has an empty right slot and 4 entries
     * arrive; the first fills that slot, then the loop starts at 1 and builds (entry1, entry2) and
     * (entry3, empty). A last row that is an IndexArea is not filled, so each section starts on a
     * fresh row.
     */
    private void appendItems(List<? extends IndexItem> datas) {
        if (datas != null && datas.size() != 0) {
            int position = 0;
            IndexTwoItem twoItem;
            // fill the empty right slot of the last row before adding new rows
            if (items.size() > 0) {
                IndexItem lastItem = items.get(items.size() - 1);
                if (lastItem instanceof IndexTwoItem) {
                    twoItem = (IndexTwoItem) lastItem;
                    if (twoItem.getRightItem() == null) {
                        ((IndexTwoItem) lastItem).setRightItem(datas.get(position));
                        position++;
                    }
                }
            }
            for (; position < datas.size(); position += 2) {
                twoItem = new IndexTwoItem();
                twoItem.setLeftItem(datas.get(position));
                // A right entry is set only when one is left after the left one.
                if (position < datas.size() - 1) {
                    twoItem.setRightItem(datas.get(position + 1));
                }
                items.add(twoItem);
            }
        }
    }

    /**
     * Called only on a section's first page, so whichever section first returns data after a
     * reload clears the old rows. If themes come back empty, theme-item page 1 does the clearing.
     */
    private void clearItemsIfNeeded() {
        if (needsReset) {
            items.clear();
            loadingView.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            needsReset = false;
        }
    }

    private void onThemePageLoaded(APIResponse<GetIndexThemeDataResponse> response) {
        List<IndexTheme> indexs = response.getResult().getIndexDOs();
        // An empty page ends the section and requests the next one at once, still under the same
        // loading flag. The footer says no more only when the guesses, the last section, end.
        if (indexs == null || indexs.size() == 0) {
            themeEnd = true;
            requestThemeItemPage();
        } else {
            loadingView.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            // Only page 1 can follow a reload, so only then can old rows still need clearing.
            if (themePage == 1) {
                clearItemsIfNeeded();
            }
            appendItems(indexs);
            themePage++;
            adapter.notifyDataSetChanged();
            // A full page of 32 ends this load, and the next load-more asks for the following
            // theme page; a short page moves straight on to theme items with loading still set.
            if (indexs.size() < themePageSize) {
                themeEnd = true;
                requestThemeItemPage();
            } else {
                finishRefresh();
            }
        }
    }

    private void onThemeItemPageLoaded(APIResponse<GetIndexThemeItemDataResponse> response) {
        GetIndexThemeItemDataResponse data = response.getResult();
        List<IndexThemeItem> indexs = data.getIndexDOs();
        if (indexs == null || indexs.size() == 0) {
            themeItemEnd = true;
            requestGuessPage();
        } else {
            loadingView.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            // A section title row from the response goes above the first page of theme items.
            if (themeItemPage == 1) {
                clearItemsIfNeeded();
                IndexArea area = new IndexArea();
                area.setTitle(data.getTitle());
                area.setSubTitle(data.getSubTitle());
                items.add(area);
            }
            appendItems(indexs);
            themeItemPage++;
            adapter.notifyDataSetChanged();
            // A short page ends theme items and chains to the guess section in the same load.
            if (indexs.size() < themeItemPageSize) {
                themeItemEnd = true;
                requestGuessPage();
            } else {
                finishRefresh();
            }
        }
    }

    private void onGuessPageLoaded(APIResponse<GetIndexGuessDataResponse> response) {
        GetIndexGuessDataResponse data = response.getResult();
        List<IndexGuess> indexs = data.getIndexDOs();
        if (indexs == null || indexs.size() == 0) {
            // Guesses are the last section. guessEnd is set only when the list is empty, which
            // shows the empty view; otherwise the load finishes and guessEnd stays false, so a
            // later load-more asks for the same guess page again.
            footer.setState(2);
            if (adapter.getCount() == 0) {
                guessEnd = true;
                loadingView.showEmpty();
            } else {
                finishRefresh();
            }
        } else {
            loadingView.setVisibility(View.GONE);
            productList.setVisibility(View.VISIBLE);
            // The guess title row is added once, before the first guess page.
            if (guessPage == 1) {
                clearItemsIfNeeded();
                IndexArea area = new IndexArea();
                area.setTitle(data.getTitle());
                area.setSubTitle(data.getSubTitle());
                items.add(area);
            }
            appendItems(indexs);
            guessPage++;
            // Guesses never chain onward, so each guess page ends the load, short or full.
            finishRefresh();
        }
    }

    private void onLoadError(ErrorInfo errorInfo) {
        // The error is shown full screen only when nothing is listed; otherwise a toast appears
        // when the fragment is visible.
        if (adapter.getCount() == 0) {
            loadingView.showStatus(errorInfo);
        } else if (isVisible()) {
            ToastUtil
                    .makeText(getSafeActivity(), "加载数据失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Routes each response by the request ID carried in its message and casts the result to that
     * request's response type.
     */
    @Override
    public void onResponse(int requestId, Object result) {
        if (requestId == REQUEST_ID_ADVERTISE) {
            onAdverLoaded((AdverResponse) result);
        } else if (requestId == REQUEST_ID_GET_THEME_PAGE) {
            onThemePageLoaded((APIResponse<GetIndexThemeDataResponse>) result);
        } else if (requestId == REQUEST_ID_GET_THEME_ITEM_PAGE) {
            onThemeItemPageLoaded((APIResponse<GetIndexThemeItemDataResponse>) result);
        } else if (requestId == REQUEST_ID_GET_GUESS_PAGE) {
            onGuessPageLoaded((APIResponse<GetIndexGuessDataResponse>) result);
        }
    }

    @Override
    public void onFailure(int requestId, ErrorInfo errorInfo) {
        // A banner failure changes only loadState, while a page failure ends the load. Page
        // counters are not moved on, so the next attempt asks for the same page.
        if (requestId == REQUEST_ID_ADVERTISE) {
            onAdverError(errorInfo);
        } else if (requestId == REQUEST_ID_GET_THEME_PAGE
                || requestId == REQUEST_ID_GET_THEME_ITEM_PAGE
                || requestId == REQUEST_ID_GET_GUESS_PAGE) {
            finishRefresh();
            onLoadError(errorInfo);
        }
    }

    /**
     * loginReceiver gets the login and logout actions and stateReceiver gets the two
     * background-state actions, both in the default category.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvevik.fenvolin.action.login");
        filter.addAction("com.elvevik.fenvolin.action.logout");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(MaiApplication.getAppContext()).registerReceiver(
                loginReceiver, filter);

        IntentFilter stateFilter = new IntentFilter();

        stateFilter.addAction("com.elvevik.fenvolin.action.break_background");
        stateFilter.addAction("com.elvevik.fenvolin.action.fore_background");
        stateFilter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(MaiApplication.getAppContext()).registerReceiver(
                stateReceiver, stateFilter);
    }

    /**
     * Request IDs go into the handler messages and choose the branch in onResponse and onFailure.
     */
    private static final int REQUEST_ID_ADVERTISE = 1;

    private static final int REQUEST_ID_GET_THEME_PAGE = 2;

    private static final int REQUEST_ID_GET_THEME_ITEM_PAGE = 3;

    private static final int REQUEST_ID_GET_GUESS_PAGE = 4;

    /**
     * Touches no dialog here: only the exposure tracker is flushed, and any exception is printed
     * and dropped.
     */
    final void dismissDialog() {
        try {
            if (exposureTracker != null) {
                exposureTracker.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
