/*
 * Lists updates from shops in a paged list and opens the shop behind a tapped update. loadUpdates
 * sends request code 100 for the current page of 32, and onResponse and onFailure route the reply
 * to onUpdatesLoaded or showLoadError. Loaded updates are appended to updates and page advances.
 * While nothing has loaded, the loading view covers the list with a spinner, a retry view or an
 * empty warning.
 */
package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.util.AppUtil;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.ShopUpdate;
import com.elvevik.fenvolin.model.ShopUpdateResult;
import com.elvevik.fenvolin.request.GetShopUpdateRequest;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.view.LoadMoreFooter;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.RefreshListener;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.widget.IOSListView;

import java.util.ArrayList;
import java.util.List;

public class ShopUpdateFragment extends BaseKeepAliveFragment implements AdapterView.OnItemClickListener, RefreshListener {

    private IOSListView listView;
    private ShopUpdateAdapter adapter;
    /**
     * Every update loaded so far; whether it is empty decides if loading and errors cover the
     * whole screen.
     */
    List<ShopUpdate> updates = new ArrayList<ShopUpdate>();
	private LoadingView loadingView;
	/**
	 * Next page to request; advances only after a non-null list has been appended.
	 */
	private int page = 1;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         return inflater.inflate(R.layout.fragment_shop_update, null);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        initViews(rootView);
    }

	private void initViews(View rootView) {
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		// The fragment is the loading view's RefreshListener, so onRefresh from it calls
		// loadUpdates again.
		loadingView.setStateListener(this);
		listView = (IOSListView) rootView.findViewById(R.id.list_view);

        // Load more from the list goes through UpdateListLoadListener, while pull-to-refresh is
        // turned off below.
        listView.setRefreshListener(new UpdateListLoadListener(this));
        listView.setOnItemClickListener(this);

        listView.setPullRefreshEnabled(false);
        listView.setLoadMoreEnabled(true);
        listView.setLoadMoreView(new LoadMoreFooter(getSafeActivity()));
        adapter = new ShopUpdateAdapter(this);
        listView.setAdapter(adapter);
        loadUpdates();
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoading();
        listView.setVisibility(View.GONE);
    }
    
    private void showList() {
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
    
    private void showError() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showErrorWithRetry();
        listView.setVisibility(View.GONE);
    }
    
    private void showEmpty() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showWarning(getAppString(R.string.no_update_info));
        listView.setVisibility(View.GONE);
    }
    
    final void loadUpdates() {
    	// Only the first load hides the list behind the spinner; later pages keep it visible.
    	if(updates.size() == 0) {
    		showLoading();
    	}
        Message msg = getRequestHandler().obtainMessage(100);
        GetShopUpdateRequest.Params params = new GetShopUpdateRequest.Params();
        params.setPage(page);
        params.setPageSize(32);
        GetShopUpdateRequest request = new GetShopUpdateRequest(getSafeActivity(), msg, params);
        request.execute();
    }

    @SuppressWarnings("unchecked")
    @Override
	public void onResponse(int requestCode, Object result) {
        super.onResponse(requestCode, result);
        // The footer is stopped for any request code before the result is inspected.
        listView.stopLoadMore();
        switch (requestCode) {
            case 100:
                APIResponse<ShopUpdateResult> apiResp = (APIResponse<ShopUpdateResult>) result;
                if(apiResp.isOK()){
                	ShopUpdateResult list = apiResp.getResult();
                	onUpdatesLoaded(list);
                } else {
                	showLoadError(apiResp.getStatus());
                }
                break;
        }
    }

    private void showLoadError(APIResponse<ShopUpdateResult>.Status status) {
    	// With nothing loaded the retry view is shown; otherwise the loaded updates stay and a
    	// toast reports the failure.
    	if(updates.size() == 0) {
    		showError();
    	} else {
    		AppUtil.makeToast(getSafeActivity(), getAppString(R.string.load_update_failed), Toast.LENGTH_SHORT).show();
    	}
    }
    
    private void onUpdatesLoaded(ShopUpdateResult result) {
    	// A null result shows the retry view even when updates are already on screen.
    	if(result == null) {
    		showError();
    	} else {
    		List<ShopUpdate> list = result.getData();
            // A null data list adds nothing and leaves page unchanged, so the same page is
            // requested next time.
            if (list != null) {
            	showList();
            	updates.addAll(list);
            	// An empty page ends paging; e.g. pages of 32 then 0 leave 32 updates and page at
            	// 3.
            	if(list.size() == 0) {
            		adapter.setLoadComplete(true);
            		listView.setNoMoreData();
            	}
                adapter.notifyDataSetChanged();
                page ++;
            }
            // Reached also when the data list was null, so a first response without a list shows
            // the empty warning.
            if (updates.size() == 0) {
            	showEmpty();
            }
    	}
    }
    
    @Override
    public void onFailure(int requestCode, ErrorInfo error) {
		super.onFailure(requestCode, error);
		listView.stopLoadMore();
		switch (requestCode) {
		case 100:
			// Null is passed as the status; showLoadError does not read it.
			showLoadError(null);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		loadUpdates();
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Positions are treated as 1-based: position 1 opens updates.get(0), and position may
		// equal the list size to reach the last update.
		if (updates.size()  >= (position)) {
            ShopUpdate update = updates.get(position - 1);
            // The source string is the same for every update tapped here.
            ShopNavigator.openShop(getSafeActivity(),update.getShopId(), Path.create("MINE_DYNAMIC")
                    , "mine/getShopDynamic_" + "shopdynamic");
        }
    }

}
