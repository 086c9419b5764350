/*
 * Shows items from the theme tag list in its own pull-to-refresh list with load more, and handles
 * paging itself. initView wires the list, adapter and loading view, then calls reload, which
 * resets the paging state and starts a request. startLoading lets one request run at a time,
 * guarded by the loading flag. handleResponse and handleError clear that flag. Then they either
 * append the page to haowuList, the list the adapter was built with, or show the empty, error or
 * end-of-list state. The page counter advances only when a non-empty page arrives.
 */
package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.util.AppUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.HaowuAdapter;
import com.elvevik.fenvolin.model.GetThemeTagDataResponse;
import com.elvevik.fenvolin.request.StartArea;
import com.elvevik.fenvolin.utils.CommentApi;
import com.elvevik.fenvolin.utils.ErrorMessageFormatter;
import com.elvevik.fenvolin.view.LoadMoreFooter;
import com.elvevik.fenvolin.view.RefreshListener;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.ReportProductListView;
import com.jalnelix.vap.android.Status;
import com.jalnelix.vap.api.kdserver.model.ReqThemeDetailData;

import java.util.ArrayList;
import java.util.List;

public class HaowuFragment extends BaseKeepAliveFragment implements RefreshCallback, RefreshListener {

    private ReportProductListView productList;
    private HaowuAdapter adapter;
    private LoadingView loadingView;

    private boolean loading = false;
    /**
     * Page to request next; 1 after reload, advanced by handleResponse only for a non-empty page.
     */
    private int page = 1;
    /**
     * Used both as the requested page size and as the threshold for detecting the last page.
     */
    private int pageSize = 30;
    private boolean firstPage = true;    // 是否为首次加载
    private boolean footerAdded = false;  // 没有更多商品的提示是否已显示
    private View footerView;

    /**
     * Passed to the adapter; each change to it is followed by notifyDataSetChanged.
     */
    private List<GetThemeTagDataResponse.Haowu> haowuList = new ArrayList<GetThemeTagDataResponse.Haowu>();
    private LoadMoreFooter listHelper;       // 用于加载更多或刷新列表尾的显示

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置接口提交code
        setStartArea(StartArea.create("GOODLIST"));
    }

    @Nullable
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_detail, null);
    }

    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        productList = (ReportProductListView) view.findViewById(R.id.lv_theme_list);
        // Pull and load-more events go through a HaowuListLoadListener built with this fragment.
        productList.setRefreshListener(new HaowuListLoadListener(this));
        productList.setPullRefreshEnabled(true);
        productList.setLoadMoreEnabled(true);
        listHelper = new LoadMoreFooter(getActivity());
        productList.setLoadMoreView(listHelper);
        adapter = new HaowuAdapter(getActivity(), haowuList, getStartArea());
        productList.setAdapter(adapter);

        // 正在加载 监听器监听 加载完成
        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        loadingView.setStateListener(this);

        reload();
    }

    final void reload() {
        // A request still in flight would leave loading true and make startLoading skip the new
        // request, so the flag and indicators are cleared first.
        if (loading) {
            onLoadFinished();
        }
        page = 1;
        firstPage = true;
        footerAdded = false;
        productList.setLoadMoreEnabled(true);
        // Removes the end-of-list footer from the previous round; footerAdded is reset above so
        // showFooter can add it again.
        productList.removeFooterView(footerView);
        startLoading();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    final void onLoadFinished() {
        loading = false;
        productList.stopRefresh();
        productList.stopLoadMore();
        // Runs on success, on error and on reload alike, so the pull and load-more indicators stop
        // in each case.
        adapter.notifyDataSetChanged();
    }

    /**
     * 开始加载数据
     */
    final void startLoading() {
        if (!loading) {
            loading = true;
            // The full-screen loading view appears only for an empty list; a refresh over existing
            // items keeps them visible.
            if (adapter.getCount() == 0) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
            }
            requestThemeTags();
        }
    }

    /**
     * 网络请求加载数据
     */
    private void requestThemeTags() {
        ReqThemeDetailData request = new ReqThemeDetailData();
        fillRequestParams(request);
        request.setPage(page);
        request.setPageSize(pageSize);
        CommentApi.getKdServerService().themeGetThemeTagList(request, new HaowuTagListCallback(this, this));
    }

    /**
     * 数据加载完成后的结果处理
     *
     * @param data
     */
    void handleResponse(GetThemeTagDataResponse data) {
        // The loading flag is cleared before anything else, so a later reload or load more can
        // start.
        onLoadFinished();

        List<GetThemeTagDataResponse.Haowu> items = data.getTheme().getHaowuArrayList();
        // An empty page with nothing shown means the empty state. An empty page after earlier
        // pages marks the end, so load more is turned off and the footer shown.
        if (items == null || items.size() == 0) {
            if (adapter.getCount() == 0) {
                loadingView.showEmpty();
            } else {
                productList.setLoadMoreEnabled(false);
                productList.removeFooterView(productList);
                showFooter();
            }
            return;
        }
        loadingView.setVisibility(View.GONE);
        productList.setVisibility(View.VISIBLE);
        // The old list is cleared only now, when page-1 data has arrived, so a refresh keeps
        // showing the old items until it succeeds.
        if (page == 1) {
            clearIfFirstPage();
        }
        // Example: a reply of 12 items with pageSize 30 marks the last page. Load more must be
        // disabled before showFooter, which returns early while it is enabled.
        if (items.size() < pageSize) {
            productList.setLoadMoreEnabled(false);
            showFooter();
        }
        haowuList.addAll(items);
        // The counter moves only here, so a failed or empty request asks for the same page again.
        page++;
        adapter.notifyDataSetChanged();
    }

    /**
     * 网络请求数据失败的处理
     *
     * @param status
     */
    void handleError(Status status) {
        onLoadFinished();
        // With an empty list the error replaces the content. Otherwise a toast is shown, only when
        // isAdded() returns true.
        if (adapter.getCount() == 0) {
            loadingView.showError(status);
        } else {
            if (isAdded()) {
                AppUtil.makeToast(getActivity(), ErrorMessageFormatter.format(getActivity(), status).getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 如果是第一次加载，清空原来的数据
     */
    private void clearIfFirstPage() {
        // firstPage makes the clear happen once per reload; reload sets it back to true.
        if (!firstPage) return;

        haowuList.clear();
        loadingView.setVisibility(View.GONE);
        productList.setVisibility(View.VISIBLE);
        firstPage = false;
    }

    @Override
    public void scrollToTopAndRefresh() {
        // Skipped while a request is running, before the list exists, or while it is hidden.
        if (!loading && productList != null && productList.getVisibility() == View.VISIBLE) {
            productList.stopRefresh();
            // Stops any running pull animation, jumps to the first row, then starts a new pull
            // refresh.
            productList.setSelection(0);
            productList.startRefresh();
        }
    }

    private void showFooter() {
        // The footer is added at most once per reload, only after load more is disabled and while
        // getActivity() is non-null.
        if (productList.isLoadMoreEnabled() || footerAdded || getActivity() == null) {
            return;
        }
        if (footerView == null) {
            // Inflated once and reused on later reloads.
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_view_indie, null);
        }
        productList.addFooterView(footerView);
        footerAdded = true;
    }
}
