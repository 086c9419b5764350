/*
 * Shows product search results in a paged grid with load-more on and pull-to-refresh off. The
 * search key, source and sort field come from saved state, or from the fragment arguments when
 * saved state has no key. They are handed to the adapter and presenter when the base class asks
 * for them. Sort changes arrive through onSortChanged, which updates the presenter and refetches.
 * As the visible positions change, the shown items are turned into exposure records and sent to
 * the tracker.
 */
package com.elvevik.fenvolin.page.search.product;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.adapter.SortEvent;
import com.elvevik.fenvolin.fragment.OnSortChangeListener;
import com.elvevik.fenvolin.page.search.product.adapter.SearchProductAdapter;
import com.elvevik.fenvolin.page.search.product.model.SearchShopDiary;
import com.elvevik.fenvolin.page.search.product.presenter.SearchProductPresenter;
import com.elvevik.fenvolin.stat.ExposureHelper;
import com.elvevik.fenvolin.stat.ExposureRecord;
import com.elvevik.fenvolin.stat.ExposureTracker;
import com.elvevik.fenvolin.template.recycleview.base.BaseQuickAdapter;
import com.elvevik.fenvolin.template.recycleview.presenter.DataPresenter;
import com.elvevik.fenvolin.template.recycleview.ui.ReportTemplateFragment;
import com.fenvolin.lib.util.InstrumentUtil;
import com.jalnelix.vap.api.kdserver.model.SearchItemDO;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品列表页
 */
public class SearchProductItemFragment extends ReportTemplateFragment<Object> implements OnSortChangeListener {

    /**
     * Kept so later sort changes can reach the presenter; it stays null until createPresenter
     * runs.
     */
    private SearchProductPresenter presenter;
    private String searchKey;
    private String searchFrom;
    private String sortField;
    /**
     * Starting sort order given to the presenter; onSortChanged compares incoming values against
     * it so a repeated value causes no refetch.
     */
    private int sortType = 2;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before super.onCreateView so the search fields are already filled if the base class
        // builds its adapter or presenter during view creation.
        restoreSearchArgs(savedInstanceState);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setLoadMoreEnabled(true);       //开启加载更多
        setPullEnabled(false);          //禁用下拉刷新

        // Loads the first page as soon as the view exists.
        refreshData();                        //获取数据

    }

    /**
     * Saved state wins. The arguments are read only when saved state gave no non-empty key, and
     * then they overwrite all three fields. Returns whether a non-empty key ended up set.
     */
    private boolean restoreSearchArgs(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            searchKey = savedInstanceState.getString("searchKey");
            searchFrom = savedInstanceState.getString("searchFrom");
            sortField = savedInstanceState.getString("sortField");

        }
        if (TextUtils.isEmpty(searchKey)) {
            Bundle args = getArguments();
            if (args != null) {
                searchKey = args.getString("searchKey");
                searchFrom = args.getString("searchFrom");
                sortField = args.getString("sortField");
            }
        }
        return !TextUtils.isEmpty(searchKey);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same three keys that restoreSearchArgs reads back.
        outState.putString("searchKey", searchKey);
        outState.putString("searchFrom", searchFrom);
        outState.putString("sortField", sortField);
    }

    @Override
    public BaseQuickAdapter<Object> createAdapter() {
        // The third argument joins source and key with no separator, so source "a" and key "shoes"
        // give "search/getItemList_word_ashoes".
        return new SearchProductAdapter(getHostContext(), getStartArea().getValue(), "search/getItemList_word_" + searchFrom + searchKey);
    }

    @Override
    public DataPresenter<Object> createPresenter() {
        presenter = new SearchProductPresenter(this);
        presenter.setSearchKey(searchKey);      //搜索关键字
        presenter.setSearchFrom(searchFrom);      //来源类型
        presenter.setSortField(sortField);      //排序字段
        presenter.setSortType(sortType);      //排序类型
        return presenter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two-column grid, with item spacing of 3dp converted to pixels for the device.
        SearchProductLayoutManager gridLayoutManager = new SearchProductLayoutManager(this, 2, 1);
        //设置分割线
        getRecyclerView().addItemDecoration(new SearchProductItemDecoration(this, InstrumentUtil.dip2px(getContext(), 3.0F)));
        return gridLayoutManager;
    }


    @Override
    public void onSortChanged(SortEvent event) {
        // Events that repeat the current sort type are ignored.
        if (sortType != event.sortType) {
            sortType = event.sortType;
            if (presenter != null) {
                presenter.setSortType(sortType);
            }
            // Refetches only while attached; otherwise the new sort type is still stored and used
            // by the next load.
            if (isAdded()) {
                // Load-more is switched back on before the list is fetched again in the new order.
                setLoadMoreEnabled(true);
                refreshData();
            }
        }
    }

    @Override
    public void onPositionChanged(int firstVisibleItemPos, int lastVisibleVItemPos) {
        if (getAdapter() != null && getAdapter().getData() != null) {
            List<ExposureRecord> exposures = new ArrayList<>();
            List data = getAdapter().getData();
            int i = firstVisibleItemPos;
            // Walks the visible range inclusive, capped by the data size. With first 3, last 6 and
            // 5 items, only indices 3 and 4 are recorded.
            while (i < data.size() && i <= lastVisibleVItemPos) {
                Object dataObj = data.get(i);
                if (dataObj instanceof SearchItemDO) {
                    SearchItemDO item = (SearchItemDO) dataObj;
                    ExposureRecord exposure = ExposureHelper.createRecord(item, "getItemList", getPageName());
                    exposure.setEventId("search_list_item_view");
                    exposures.add(exposure);
                } else
                if (dataObj instanceof SearchShopDiary) {
                    SearchShopDiary item = (SearchShopDiary) dataObj;
                    ExposureRecord exposure = new ExposureRecord();
                    exposure.setEventId("search_list_item_view");
                    exposure.setItemId(item.getItemId());
                    exposure.setSpoor(item.getSpoor());
                    exposures.add(exposure);
                }
                i++;
            }
            ExposureTracker tracker = getTracker();
            // The tracker is not called when no trackable row was visible.
            if (tracker != null && exposures.size() > 0)
                tracker.track(exposures);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Set after super.showEmpty so this page's own message replaces the base empty text.
        mLoadingView.setEmptyText("暂时没有找到相关的商品，换个词试试吧");
    }
}
