/*
 * Shows the trend categories of a domain as a pager with one TrendFragment tab per category.
 * onCreate reads the domain name and selected id. Because getCachedTrends returns null,
 * onViewCreated shows the loading view and calls loadTrends. A successful response replaces
 * trendList and goes to buildTabs, which attaches the response to the tab matching selectedId (or
 * domainName when it is empty), makes that tab current and updates the host header. On failure the
 * error view appears and onRetry loads again.
 */
package com.elvevik.fenvolin.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.TrendTabPagerActivity;
import com.elvevik.fenvolin.net.CategoryItem;
import com.elvevik.fenvolin.net.CoverTrendRequest;
import com.elvevik.fenvolin.net.TrendResponse;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 展示某一分类下的所有tab
 */
public class TrendTabFragment extends PagerTabFragment implements LoadingListener {
    /**
     * Read from the "category_dominname" argument and passed on under the same key to every tab.
     */
    private String domainName;
    /**
     * When non-empty, it replaces domainName both as the request's "domainName" and as the id of
     * the tab to select.
     */
    private String selectedId;
    private LoadingInfoView loadingInfoView;
    private View contentView;
    private List trendList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        domainName = bundle.getString("category_dominname");
        selectedId = bundle.getString("selectedId");
        trendList = getCachedTrends();
        // The fields are set before super.onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trend_tab_fragment;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        loadingInfoView = (LoadingInfoView) rootView.findViewById(R.id.trend_loading_view);
        loadingInfoView.setLoadingListener(this);

        // pager is only available after super.onViewCreated, so this assignment must follow
        // it.
        contentView = pager;
        if (trendList != null && trendList.size() > 0) {
            loadingInfoView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            buildTabs(trendList, null);
        } else {
            loadingInfoView.setVisibility(View.VISIBLE);
            loadingInfoView.showLoading();
            contentView.setVisibility(View.GONE);
            loadTrends();
        }

    }



    @Override
    protected List createTabs() {
        // Starts with no tabs. They appear only when buildTabs calls setTabs.
        return new ArrayList();
    }

    @Override
    public void onRetry() {
        loadTrends();
    }

    private void loadTrends(){
        showLoading();

        Map params = new HashMap();
        // Asks for 24 items across the full time range, from 0 to Long.MAX_VALUE written in
        // decimal, with sort type "0".
        params.put("limit", "24");
        params.put("imgtype", "1");
        params.put("minTimeStamp", "0");
        params.put("maxTimeStamp", "9223372036854775807");
        // For example, an empty selectedId with domainName "dress" sends "dress".
        params.put("domainName", !TextUtils.isEmpty(selectedId)?selectedId:domainName);
        params.put("sortType", String.valueOf(0));

        Message msg = getRequestHandler().obtainMessage();
        new CoverTrendRequest(getActivity() , params, msg).execute();
    }

    @Override
    public void onResponse(int requestId, Object resultObject) {
        // A null result builds no tabs, but the loading view is still hidden and the pager shown.
        if (resultObject != null) {
            TrendResponse response = (TrendResponse) resultObject;
            // buildTabs calls size() on this list, so the response must carry a non-null category
            // list.
            trendList = response.categories;
            buildTabs(trendList, response);

            // A non-null host must be a TrendTabPagerActivity for this cast to succeed.
            TrendTabPagerActivity activity = (TrendTabPagerActivity)getActivity();
            if (activity != null) {
                activity.updateHeader(response.headerData, true);
            }
        }

        loadingInfoView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int errorCode, ErrorInfo errorObject) {
        showLoadError();
    }

    private void showLoading() {
        loadingInfoView.setVisibility(View.VISIBLE);
        loadingInfoView.showLoading();
    }

    private void showLoadError() {
        loadingInfoView.setVisibility(View.VISIBLE);
        loadingInfoView.showError(true, new String[0]);
        logger.error("load trend data error");
    }

    private ArrayList getCachedTrends() {
        return null;
    }

    private void buildTabs(List trendList, TrendResponse response) {
        List list = new ArrayList();
        // The same choice as the request parameter: selectedId when non-empty, otherwise
        // domainName.
        String selectCode = TextUtils.isEmpty(selectedId)?domainName:selectedId;
        int selectIndex = -1;

        for (int i = 0; i < trendList.size(); i++) {
            CategoryItem categoryMapping = (CategoryItem)trendList.get(i);
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", categoryMapping);
            bundle.putString("category_dominname", domainName);
            // Only the first tab is flagged to show advertisements.
            if(i == 0){
                bundle.putBoolean("showAdvertises", true);
            }
            // Every tab whose id matches gets the response, and the last match becomes the
            // selected index.
            if(TextUtils.equals(selectCode,categoryMapping.id)){
                if(response != null){
                    bundle.putSerializable("data", response);
                }
                selectIndex = i;
            }
            TabInfo tab = new TabInfo();
            tab.fragmentClass = TrendFragment.class;
            tab.title = categoryMapping.title;
            tab.args = bundle;
            list.add(tab);
        }
        // With an empty category list, a single tab is built for domainName, with advertisements
        // and the response attached. Its title is the unset title of a new CategoryItem.
        if(trendList.size() == 0){
            CategoryItem categoryMapping = new CategoryItem();
            categoryMapping.id = domainName;
            Bundle bundle = new Bundle();
            bundle.putSerializable("param", categoryMapping);
            bundle.putString("category_dominname", domainName);
            bundle.putBoolean("showAdvertises", true);
            if(response != null){
                bundle.putSerializable("data", response);
            }

            TabInfo tab = new TabInfo();
            tab.fragmentClass = TrendFragment.class;
            tab.title = categoryMapping.title;
            tab.args = bundle;
            list.add(tab);
        }
        setTabs(list);
        // For example, with ids a, b, c and selectCode "b", tab 1 becomes current. With no match
        // the pager keeps its default tab.
        if(selectIndex != -1){
            setCurrentTab(selectIndex);
        }
    }
}
