/*
 * Shows the themes of one category in a ListView. onViewCreated binds the views, reads the
 * category (its id defaults to "-1") and the path, and attaches the adapter. onCacheLoaded shows a
 * non-empty cached list. Otherwise, for the "-1" category, it tries the host ThemeListActivity's
 * cached themes, and as a last resort calls loadThemes to request the list. The request handlers
 * switch between the list and the LoadingInfoView. onDestroyView saves a copy of the shown themes
 * to the cache under getCacheKey before clearing the adapter.
 */
package com.elvevik.fenvolin.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.ThemeListActivity;
import com.elvevik.fenvolin.adapter.ThemeListAdapter;
import com.elvevik.fenvolin.request.ThemeCategory;
import com.elvevik.fenvolin.request.GetThemeListRequest;
import com.elvevik.fenvolin.request.GetThemeListRequest.GetThemeListResponse;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.view.LoadingInfoView;
import com.elvevik.fenvolin.view.LoadingListener;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeCategoryFragment extends CacheFragment implements LoadingListener{

    private static final Logger LOG = LoggerFactory.getLogger(ThemeCategoryFragment.class.getSimpleName());

    private ListView listView;
    private LoadingInfoView loadingInfoView;

    private Activity activity;
    private ThemeListAdapter adapter;

    private ThemeCategory category;
    /**
     * Stays "-1" when no category argument is given. That value also enables the fallback to the
     * activity's cached themes.
     */
    private String categoryId = "-1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        return inflater.inflate(R.layout.theme_category_page, null, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        activity = getActivity();

        listView = (ListView) rootView.findViewById(R.id.theme_list);
        loadingInfoView = (LoadingInfoView) rootView.findViewById(R.id.theme_loading_view);
        loadingInfoView.setLoadingListener(this);

        Bundle args = getArguments();
        // The arguments must be non-null here, though getBundleString tolerates null.
        category = (ThemeCategory) args.getSerializable("category");
        if (category != null) {
            categoryId = category.id;
        }
        setPageInfo(Path.create(getArguments().getString("path")));
        adapter = new ThemeListAdapter(activity);
        listView.setAdapter(adapter);

        LOG.debug((Object) "onViewCreated called");
    }

    @Override
    protected String getCacheKey() {
        // For example, category id "7" gives "ThemeCategory_7", and no category gives
        // "ThemeCategory_-1".
        return "ThemeCategory_" + categoryId;
    }

    @Override
    public void onCacheLoaded(List result) {
        LOG.info("onLoadFromCacheFinish called, mCatetgoryID=" + categoryId + ", themeList"
                + (result == null?" is null":".size=" + result.size()));

        if (result != null && result.size() != 0) {
            showThemes(result);
        }else {
            if("-1".equals(categoryId)){
                // This cast requires the host to be a ThemeListActivity whenever the id is "-1".
                result = ((ThemeListActivity)getActivity()).getCachedThemes();
            }

            if (result != null && result.size() != 0) {
                showThemes(result);
            }else {
                loadThemes();
            }
        }
    }

    public void loadThemes() {
        // Shows the loading state only if nothing is listed yet, so a retry over visible themes
        // keeps them on screen.
        showLoadingIfEmpty();

        Message msg = requestHandler.obtainMessage(100);
        Map params = new HashMap();

        // "source" is sent as "fr" and "id" as "id", each only when non-empty. "code" is always
        // sent.
        String fr = getBundleString("source");
        if (!TextUtils.isEmpty(fr)) {
            params.put("fr", fr);
        }

        String id = getBundleString("id");
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }

        params.put("code", categoryId);

        new GetThemeListRequest(activity, params, msg).execute();
    }

    @Override
    protected void onRequestSuccess(int requestId, Object resultObject) {
        GetThemeListResponse response = (GetThemeListResponse) resultObject;
        List data = response.themes;

        // A null or empty theme list shows the empty state and hides the list.
        if (data == null || data.size() == 0) {
            listView.setVisibility(View.GONE);
            loadingInfoView.showEmpty();
        } else {
            showThemes(data);
        }
    }

    @Override
    protected void onRequestError(int errorCode, com.fenvolin.net.error.ErrorInfo errorInfo) {
        loadingInfoView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        // The error view stays up until onRetry, the listener method of this fragment, calls
        // loadThemes again.
        loadingInfoView.showError(true, new String[0]);
    }

    @Override
    public void onRetry() {
        loadThemes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The save has to come before adapter.clear(), or no themes would be left to store. It is
        // skipped when the adapter is empty or the fragment is not added.
        if (isAdded() && adapter != null) {
            List list = adapter.getData();
            if (list != null && list.size() > 0) {
                List newList = new ArrayList();
                newList.addAll(list);
                saveCache(newList);
            }
            adapter.clear();
            listView.setAdapter(null);
        }
    }

    private void showThemes(List data) {
        adapter.setData(data);
        loadingInfoView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showLoadingIfEmpty() {
        if (adapter == null || adapter.getCount() <= 0) {
            loadingInfoView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            loadingInfoView.showLoading();
        }
    }

    /**
     * Returns null when the fragment has no arguments.
     */
    private String getBundleString(String key) {
        Bundle args = getArguments();
        return args != null ? args.getString(key) : null;
    }
}
