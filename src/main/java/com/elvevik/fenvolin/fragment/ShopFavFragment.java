/*
 * Shows the user's favourite shops in a paged list and lets them delete a selection in an edit
 * mode. loadFavs sends request code 100 for the next page of 32, onResponse or onFailure routes
 * the reply back, and onFavsLoaded appends it to favList and advances page. In mode 1 the bottom
 * bar and remove button show and item taps open nothing. removeSelectedFavs sends code 101 with
 * the ids held in selectedShops, and on success the same ids are dropped from favList locally.
 * Optional listeners hear about mode and count changes, and a local broadcast receiver stays
 * registered from view setup until onDestroyView.
 */
package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.ShopFav;
import com.elvevik.fenvolin.request.GetShopFavRequest;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.request.RemoveShopFavRequest;
import com.elvevik.fenvolin.view.LoadMoreFooter;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.RefreshListener;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.widget.IOSListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopFavFragment extends BaseKeepAliveFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,RefreshListener {
    static final Logger logger = LoggerFactory.getLogger("ShopFavFragment");

    private FavShopReceiver favReceiver;
    private LoadingDialog loadingDialog;
    /**
     * Every shop loaded so far, in page order; whether it is empty decides if loading, errors and
     * the empty warning take over the whole screen.
     */
    List<ShopFav> favList = new ArrayList<ShopFav>();
    private IOSListView listView;
    private View bottomBar;
    private TextView removeButton;
    ShopFavAdapter adapter;
    /**
     * 0 is the browse mode and any other value shows the delete controls; onItemClick blocks
     * opening a shop only when the value is exactly 1.
     */
    int mode = 0;
    /**
     * Selected shops keyed by shop id, so one shop is held once; the keys are both the ids sent
     * for deletion and the ids removed from favList.
     */
    Map<String, ShopFav> selectedShops = new HashMap<String, ShopFav>();
    private ShopFavCountListener countListener;
    private LoadingView loadingView;

    private ShopFavDataListener dataListener;
    /**
     * Next page to request; starts at 1 and advances only after a non-null page has been appended.
     */
    int page = 1;

    public int getTotalCount() {
        // favList is created with the field, so this returns the number of loaded shops; -1 would
        // come only from a null list.
        return favList != null ? favList.size() : -1;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_fav, null);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            // Missing arguments leave the browse mode 0.
            mode = extras.getInt("mode", 0);
        }
        loadingDialog = new LoadingDialog(getSafeActivity());
        // The receiver must exist before initViews registers it.
        favReceiver = new FavShopReceiver(this);
        initViews(rootView);
    }

    @SuppressWarnings("deprecation")
    private void initViews(View rootView) {
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setStateListener(this);
        
        removeButton = (TextView) rootView.findViewById(R.id.remove_button);
        removeButton.setEnabled(false);
        removeButton.setOnClickListener(this);
        bottomBar = rootView.findViewById(R.id.bottom_bar);
        listView = (IOSListView) rootView.findViewById(R.id.list_view);
        listView.setRefreshListener(new FavListLoadListener(this));
        // Paging happens only through load more at the end of the list; pull-to-refresh is off.
        listView.setPullRefreshEnabled(false);
        listView.setLoadMoreEnabled(true);
        listView.setLoadMoreView(new LoadMoreFooter(getSafeActivity()));
        listView.setOnItemClickListener(this);
        adapter = new ShopFavAdapter(this);
        listView.setAdapter(adapter);

        rootView.findViewById(R.id.cancel_button).setOnClickListener(this);
        // setMode touches bottomBar, removeButton and adapter, so it can run only after all three
        // are set up above.
        setMode(mode);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.action.add_fav_shop");
        filter.addAction("com.android.action.del_fav_shop");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Listens for favourite shops being added or removed; onDestroyView unregisters this same
        // receiver.
        LocalBroadcastManager.getInstance(getSafeActivity()).registerReceiver(
                favReceiver, filter);
        loadFavs();
    }

    public void setCountListener(ShopFavCountListener countListener) {
        this.countListener = countListener;
    }

    public void setDataListener(ShopFavDataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Requires initViews to have run, since it reads the views and the adapter; the adapter is
     * refreshed so rows redraw for the new mode, and countListener, if set, receives the new
     * value.
     */
    public void setMode(int newMode) {
        this.mode = newMode;
        if (mode == 0) {
            bottomBar.setVisibility(View.GONE);
            removeButton.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            removeButton.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        if (countListener != null) {
            countListener.onModeChanged(mode);
        }
    }

    private void removeSelectedFavs() {
        // With nothing selected a tip is shown and no request is sent.
        if (selectedShops == null || selectedShops.size() == 0) {
            Toast.makeText(getSafeActivity(), R.string.remove_tip,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // The map's keys are the shop ids to delete, copied into a list for the request params.
        List<String> removedIds = new ArrayList<String>();
        Set<String> keys = selectedShops.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            removedIds.add(iterator.next());
        }

        RemoveShopFavRequest.Params params = new RemoveShopFavRequest.Params();
        params.setShopIds(removedIds);
        // Code 101 routes the reply to the delete branches of onResponse and onFailure.
        Message msg = getRequestHandler().obtainMessage(101);
        RemoveShopFavRequest request = new RemoveShopFavRequest(getSafeActivity(), msg, params);
        loadingDialog.showWithMessage(getAppString(R.string.deleting));
        request.execute();
    }

    private void removeSelectedFromList() {
        // Removal goes through the iterator so entries can be dropped while walking the list; e.g.
        // with favList [a, b, c] and a and c selected, only b remains.
        for (Iterator<ShopFav> iterator = favList.iterator(); iterator.hasNext();) {
            ShopFav shop = iterator.next();
            if (selectedShops.containsKey(shop.getShopId())) {
                iterator.remove();
            }
        }
        // Clearing the selection stops a later delete from resending ids that are already gone.
        selectedShops.clear();
        adapter.notifyDataSetChanged();
    }

    void updateRemoveButton(int position, boolean isChecked,
            ShopFav shopFav) {
        // Enabled exactly when at least one shop is selected.
        if (selectedShops == null || selectedShops.size() == 0) {
            removeButton.setEnabled(false);
        } else {
            removeButton.setEnabled(true);
        }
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

    final void showEmpty() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showWarning(getAppString(R.string.no_fav_shop));
        listView.setVisibility(View.GONE);
    }

    final void loadFavs() {
        // Only the first load hides the list behind the spinner; later pages leave the loaded
        // shops on screen.
        if (favList.size() == 0) {
        	showLoading();
        }
    	
        Message msg = getRequestHandler().obtainMessage(100);
        GetShopFavRequest.Params params = new GetShopFavRequest.Params();
        params.setPage(page);
        params.setPageSize(32);
        GetShopFavRequest request = new GetShopFavRequest(getSafeActivity(), msg, params);
        request.execute();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(int requestCode, Object result) {
        super.onResponse(requestCode, result);
        switch (requestCode) {
            case 100:
                // The load-more footer is stopped whether the page succeeded or not.
                listView.stopLoadMore();
                APIResponse<List<ShopFav>> response = (APIResponse<List<ShopFav>>) result;
                if (response.isOK()) {
                    List<ShopFav> list = response.getResult();
                    onFavsLoaded(list);
                } else {
                	showLoadError(response.getStatus());
                }
                break;
            case 101:
                loadingDialog.dismiss();
                APIResponse<Boolean> res = (APIResponse<Boolean>) result;
                if (res.isOK()) {
                	onDeleteSuccess();
                } else {
                	showDeleteError(res.getStatus());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs only after the server accepted the delete, so the local list changes only then; when
     * the last shop goes, the fragment returns to mode 0 and shows the empty warning.
     */
    private void onDeleteSuccess() {
        removeSelectedFromList();
        removeButton.setEnabled(false);
        if(dataListener != null) {
        	dataListener.onCountChanged();
        }

        if (favList.isEmpty()) {
            setMode(0);
            showEmpty();
        }
    }
    
    private void showDeleteError(APIResponse<Boolean>.Status status) {
        Toast.makeText(getSafeActivity(), R.string.delete_failed, Toast.LENGTH_SHORT).show();
    }

    private void showLoadError(APIResponse<List<ShopFav>>.Status status) {
    	// With nothing on screen the retry view replaces the list; otherwise the loaded shops stay
    	// and a toast reports the failure.
    	if(favList.size() == 0) {
    		showError();
    	} else {
    		AppUtil.makeToast(getSafeActivity(), getAppString(R.string.load_failed), Toast.LENGTH_SHORT).show();
    	}
    }
    
    private void onFavsLoaded(List<ShopFav> result) {
    	// A null page adds nothing and leaves page unchanged, so the next load asks for the same
    	// page again.
    	if(result != null) {
        	showList();
        	favList.addAll(result);
        	// An empty page ends paging for both the adapter and the list; e.g. pages of 32, 32,
        	// then 0 leave 64 shops and page at 4.
        	if(result.size() == 0) {
        		adapter.setLoadComplete(true);
        		listView.setNoMoreData();
        	}
        	adapter.notifyDataSetChanged();
        	page ++;
        }
    	// Called after every successful response, including a null or empty page.
    	if(dataListener != null) {
        	dataListener.onCountChanged();
        }
        if (favList.size() == 0) {
        	showEmpty();
        }
    }
    
    @Override
    public void onFailure(int requestCode, ErrorInfo error) {
        super.onFailure(requestCode, error);
        switch (requestCode) {
            case 101:
                loadingDialog.dismiss();
                // Both error handlers accept a null status and do not read it.
                showDeleteError(null);
                break;
            case 100:
            	listView.stopLoadMore();
                showLoadError(null);
                break;
            default:
            	break;
        }
    }

    @Override
    public void onRefresh() {
    	loadFavs();
	}
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remove_button:
                removeSelectedFavs();
                break;
            case R.id.cancel_button:
                setMode(0);
                break;
        }
    }

    public int getMode() {
        return mode;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions are treated as 1-based: position 1 opens favList.get(0), and the check lets
        // position equal the list size so the last shop can be opened.
        if (mode != 1 && favList.size() >= (position)) {
            ShopFav fav = favList.get(position - 1);

            ShopNavigator.openShop(getSafeActivity(),fav.getShopId(), Path.create("MINE_FAVSHOP")
                , "collect/getCollectShops");
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the base teardown, pairing with the registration in initViews.
        LocalBroadcastManager.getInstance(getSafeActivity()).unregisterReceiver(favReceiver);
        super.onDestroyView();
    }

}
