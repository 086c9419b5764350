/*
 * Lists the user's favorite products in a staggered image grid, loads them page by page, and lets
 * the user delete selected items or remove every closed item. Requests go through the base
 * activity's request handler with ids 100 (load a page), 101 (remove selected) and 102 (remove
 * closed). Their results come back through onRequestSuccess or onRequestFailed, which branch on
 * that id. Edit mode, selectedIds and the adapter's items are the shared state: refresh() redraws
 * the edit bar, badge and grid from them, and updateEditButton() switches to the warning view once
 * no items remain. Shown grid positions are passed to a DelayConfig that is flushed on pause, and
 * a local receiver for add/remove-favorite actions lives from initView until onDestroy.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.dialog.PickerDialog;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.model.APIResponse;
import com.elvevik.fenvolin.model.ProductFav;
import com.elvevik.fenvolin.request.GetProductFavRequest;
import com.elvevik.fenvolin.request.RemoveProductFavRequest;
import com.elvevik.fenvolin.request.RemoveProductOfflineRequest;
import com.elvevik.fenvolin.stats.DelayConfig;
import com.elvevik.fenvolin.template.ItemClickListener;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.view.LoadingView;
import com.elvevik.fenvolin.view.RefreshListener;
import com.elvevik.fenvolin.view.TextBadgerView;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.DensityUtils;
import com.fenvolin.net.error.ErrorInfo;
import com.fenvolin.widget.ItemsShownListener;
import com.fenvolin.widget.StaggeredGridAdapterView;
import com.fenvolin.widget.StaggeredGridView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductFavActivity extends BaseActivity 
		implements View.OnClickListener, ItemClickListener, RefreshListener, ItemsShownListener {
	static final Logger logger = LoggerFactory.getLogger("ProductDetailActivity");
	private LoadingView loadingView;
	private TextBadgerView deleteBadge;
	private ProductFavReceiver favReceiver;
	private View editBar;
	StaggeredGridView gridView;
	private TemplateView listHelper;
	private LoadingDialog progressDialog;
	private DelayConfig favPresenter;
	ItemList<ProductFav> adapter;
	/**
	 * Next page to request; it starts at 1 and only advances after a load returns a non-null list.
	 */
	int page = 1;
	/**
	 * When true, tapping an item toggles its selection instead of opening the product; leaving
	 * edit mode clears selectedIds in refresh().
	 */
	boolean editMode = false;
	/**
	 * Item ids chosen in edit mode; they are handed to the remove request and cleared after
	 * removal succeeds or when edit mode ends.
	 */
	List<String> selectedIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPath("MINE_FAVITEM");
		setContentView(R.layout.activity_product_fav);
		initView();
	}
	private void initView(){
		progressDialog = new LoadingDialog(this);
		favPresenter = new DelayConfig(this);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		loadingView.setStateListener(this);
		deleteBadge = (TextBadgerView) findViewById(R.id.btn_delete_product);
		// The badge's text view is reached through updateLayoutParams(); updateBadge uses the same
		// path to change its color.
		deleteBadge.updateLayoutParams().setText(getString(R.string.delete));
		deleteBadge.updateLayoutParams().setTextColor(
				getResources().getColor(R.color.common_text_color_3));
		deleteBadge.updateLayoutParams().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.f4));
		deleteBadge.setOnClickListener(this);
		editBar = findViewById(R.id.delete_layout);
		gridView = (StaggeredGridView) findViewById(R.id.grid_view);
		((StaggeredGridAdapterView) gridView.getAdapterView())
				.setHorizontalSpacing(DensityUtils.dipToPx(this, 3.0F));
		((StaggeredGridAdapterView) gridView.getAdapterView())
				.setVerticalSpacing(DensityUtils.dipToPx(this, 3.0F));
		gridView.setOnItemsShownListener(this);
		listHelper = new ProductFavTemplateView(this,
				this, 3);
		listHelper.setLoadMoreEnabled(true);
		listHelper.setRefreshEnabled(false);
		listHelper.setItemClickListener(this);
		listHelper.setOnTemplateItemListener(new ProductFavLoadMoreListener(this));
		adapter = new ImageGridAdapter<ProductFav>(this, 
				new ProductFavItemBinder(this),0,getPath2());
		listHelper.setAdapter(adapter);
		findViewById(R.id.edit).setOnClickListener(this);
		findViewById(R.id.back_view).setOnClickListener(this);
		findViewById(R.id.cancel_edit).setOnClickListener(this);
		findViewById(R.id.remove_offline_button).setOnClickListener(this);
		loadFavorites();
		favReceiver=new ProductFavReceiver(this);
		IntentFilter filter=new IntentFilter();
		filter.addAction("com.android.action.add_fav_product");
		filter.addAction("com.android.action.del_fav_product");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// This is registered with LocalBroadcastManager, so only broadcasts sent inside this app's
		// process reach it; onDestroy unregisters the same instance.
		LocalBroadcastManager.getInstance(this).registerReceiver(favReceiver, filter);
	}

	private void setEditMode(boolean mode) {
		this.editMode = mode;
		refresh();
	}
	
	/**
	 * Reapplies edit-mode state. Leaving edit mode empties the selection before the badge is
	 * redrawn, so the badge never shows a stale count, and notifyDataSetInvalidated asks the grid
	 * to rebuild its item views.
	 */
	final void refresh(){
		if (editMode) {
			editBar.setVisibility(View.VISIBLE);
		} else {
			selectedIds.clear();
			editBar.setVisibility(View.GONE);
		}
		updateBadge();
		toggleEditViews();
		adapter.notifyDataSetInvalidated();
	}

	/**
	 * Swaps two views found by raw resource id: the first is visible only in edit mode and the
	 * second only outside it.
	 */
	private void toggleEditViews() {
		if (editMode) {
			findViewById(2131558589).setVisibility(View.VISIBLE);
			findViewById(2131558527).setVisibility(View.GONE);
		} else {
			findViewById(2131558589).setVisibility(View.GONE);
			findViewById(2131558527).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onItemsShown(StaggeredGridView parent, List<Integer> positions) {
		collectItemsAt(positions);
	}

	/**
	 * Positions at or past getCount() are skipped, so with 5 items a position of 5 is ignored. Any
	 * exception is printed and swallowed, so a reporting failure does not escape the grid
	 * callback.
	 */
	private void collectItemsAt(List<Integer> positions) {
		try {
			if (adapter != null && positions != null && positions.size() > 0) {
				List<ProductFav> items = new ArrayList<ProductFav>(positions.size());
				int count = adapter.getCount();
				for (int pos : positions) {
					if (count > pos) {
						items.add(adapter.getItem(pos));
					}
				}
				if (favPresenter != null) {
					favPresenter.recordItems(items, getReqId());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showLoading(){
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showLoading();
		gridView.setVisibility(View.GONE);
	}
	
	private void showContent(){
		loadingView.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
	}
	
	private void showEmpty(){
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showErrorWithRetry();
		gridView.setVisibility(View.GONE);
	}
	
	private void showError(){
		loadingView.setVisibility(View.VISIBLE);
		loadingView.showWarning(getString(R.string.loading_failed));
		gridView.setVisibility(View.GONE);
	}
	
	final void loadFavorites() {
		// The full loading view replaces the grid only while no items are loaded; later pages keep
		// the grid visible.
		if(adapter.getItems().size() == 0){
			showLoading();
		}
		Message msg = getRequestHandler().obtainMessage(100);
		GetProductFavRequest.Params params = new GetProductFavRequest.Params();
		params.setPage(page);
		// Each request asks for 32 items on the current page.
		params.setPageSize(32);
		GetProductFavRequest request = new GetProductFavRequest(this, msg, params);
		request.execute();
	}
	
	@Override
	public void onRequestSuccess(int requestId, Object result) {
		super.onRequestSuccess(requestId, result);
		// The load-more state is stopped for every request id, including the two removal requests.
		listHelper.stopLoadMore();
		switch(requestId){
		case 100 : {
			@SuppressWarnings("unchecked")
			APIResponse<List<ProductFav>> response = (APIResponse<List<ProductFav>>)result;
			if(response.isOK()){
				onLoadSuccess(response.getResult());
			}else{
				onLoadFailed(response.getStatus());
			}
			break;
		}
		case 101 : {
			progressDialog.dismiss();
			@SuppressWarnings("unchecked")
			APIResponse<Boolean> response = (APIResponse<Boolean>)result;
			if(response.isOK()){
				onRemoveFavSuccess();
			}else{
				showRemoveFavFailed(response.getStatus());
			}
			break;
		}
		case 102 : {
			progressDialog.dismiss();
			@SuppressWarnings("unchecked")
			APIResponse<Boolean> response = (APIResponse<Boolean>)result;
			if(response.isOK()){
				onRemoveOfflineSuccess();
			}else{
				showRemoveOfflineFailed(response.getStatus());
			}
			break;
		}
		}
	}
	
	private void showRemoveFavFailed(APIResponse<Boolean>.Status resultStatus) {
		AppUtil.makeToast(this, getString(R.string.remove_product_fav_failed), Toast.LENGTH_SHORT).show();
	}

	private void showRemoveOfflineFailed(
			APIResponse<Boolean>.Status resultStatus) {
		AppUtil.makeToast(this, getString(R.string.remove_product_offline_failed), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Drops every loaded item whose id is selected, using the iterator so the list can shrink
	 * while it is walked. It then clears the adapter, appends the list, clears the selection and
	 * redraws.
	 */
	private void onRemoveFavSuccess() {
		List<ProductFav> prods = adapter.getItems();
		Iterator<ProductFav> iter = prods.iterator();
		while(iter.hasNext()){
			ProductFav item = iter.next();
			if(selectedIds.contains(item.getItemId())){
				iter.remove();
			}
		}
		adapter.clear();
		adapter.appendItems(prods);
		selectedIds.clear();
		refresh();
		updateEditButton();
	}
	
	private void onRemoveOfflineSuccess() {
		List<ProductFav> prods = adapter.getItems();
		for (int i = 0; i < prods.size(); i++) {
			if (prods.get(i).getIsClosed() == 1) {
				// A removed closed item's id is also taken out of selectedIds so the delete badge
				// count matches what is left.
				if (selectedIds.contains(prods.get(i).getItemId())) {
					selectedIds.remove(prods.get(i).getItemId());
				}
				prods.remove(i);
				// Stepping back makes the loop re-check index i, since the next item has shifted
				// into it. For example, with closed items at 2 and 3, removing 2 moves the old 3
				// to index 2, and i-- followed by i++ visits index 2 again.
				i--;
			}
		}
		adapter.clear();
		adapter.appendItems(prods);
		refresh();
		
		updateEditButton();
	}
	
	/**
	 * The status is not used. With no items, the retry view replaces the grid; otherwise a
	 * "loading more failed" toast is shown and the list stays.
	 */
	private void onLoadFailed(APIResponse<List<ProductFav>>.Status status) {
		if(adapter.getItems().size() == 0){
			showEmpty();
		}else{			
			AppUtil.makeToast(this, getString(R.string.loading_more_failed), Toast.LENGTH_SHORT).show();
		}		
	}
	
	private void onLoadSuccess(List<ProductFav> favs) {
		if(favs != null) {
			showContent();
			adapter.appendItems(favs);
			// An empty page is taken as the end of the list and turns off load-more. A null list
			// changes neither the page number nor load-more, but the edit button is still updated.
			if(favs.size() == 0){
				listHelper.setLoadMoreEnabled(false);
			}
			adapter.notifyDataSetChanged();
			page ++;
		}
		updateEditButton();
	}
	
	/**
	 * Called after every load and removal. When no items remain, it forces edit mode off, hides
	 * the edit button and shows the loading-failed warning, which is also what an empty favorites
	 * list ends up showing.
	 */
	final void updateEditButton(){
		if(adapter.getItems().size() == 0){
			setEditMode(false);
			findViewById(R.id.edit).setVisibility(View.INVISIBLE);
			showError();
		}else{
			findViewById(R.id.edit).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRequestFailed(int requestId, ErrorInfo errorInfo) {
		super.onRequestFailed(requestId, errorInfo);
		listHelper.stopLoadMore();
		switch(requestId){
		case 100: { 
			// A transport failure is treated as a failed page load with no status.
			onLoadFailed(null);
			break;
		}
		case 101 : {
			progressDialog.dismiss();
			showRemoveFavFailed(null);
			break;
		}
		case 102 : {
			progressDialog.dismiss();
			showRemoveOfflineFailed(null);
			break;
		}
		}
	}
	
	@Override
	public void onRefresh() {
		loadFavorites();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_delete_product:{
			onDeleteClicked();
			break;
		}
		case R.id.remove_offline_button :{
			onRemoveOfflineClicked();
			break;
		}
		case R.id.back_view:{
			finish();
			break;
		}
		case R.id.edit:{
			setEditMode(true);
			break;
		}
		case R.id.cancel_edit:{
			setEditMode(false);
			break;
		}
		}
	}

	/**
	 * Needs at least one selection. The confirm message puts the count between two strings: with 3
	 * selected it reads ensure_delete + "3" + delete_product.
	 */
	private void onDeleteClicked() {
		int count = selectedIds.size();
		if (count == 0) {
			AppUtil.makeToast(this, getString(R.string.no_product_for_remove), Toast.LENGTH_SHORT).show();
			return;
		} else {
			PickerDialog dialog = new PickerDialog(this);
			dialog.setMessage(getString(R.string.ensure_delete) + count
					+ getString(R.string.delete_product));
			dialog.setOnConfirmListener(new ProductFavDeleteConfirmListener(this));
			dialog.show();
		}
	}
	
	private void onRemoveOfflineClicked() {
		//取得已下架商品个数
		List<ProductFav> prods = adapter.getItems();
		List<ProductFav> offlineProds = new ArrayList<ProductFav>();
		for (ProductFav item : prods) {
			if(item.getIsClosed() == 1){
				offlineProds.add(item);
			}
		}
		int count = offlineProds.size();
		if (count == 0) {
			AppUtil.makeToast(this, getString(R.string.no_product_offline), Toast.LENGTH_SHORT).show();
			return;
		} else {
			PickerDialog dialog = new PickerDialog(this);
			dialog.setMessage(getString(R.string.ensure_delete_offline_product) + count + getString(2131099830));
			dialog.setOnConfirmListener(new ProductFavRemoveOfflineConfirmListener(this));
			dialog.show();
		}
	}
	
	final void removeFavorites(){
		// The progress dialog is shown before the request runs, and both result paths for id 101
		// dismiss it.
		Message msg = getRequestHandler().obtainMessage(101);
		RemoveProductFavRequest.Params params = new RemoveProductFavRequest.Params();
		params.setItemIds(selectedIds);
		RemoveProductFavRequest request = new RemoveProductFavRequest(this, msg, params);
		progressDialog.showWithMessage(getString(R.string.handling));
		request.execute();
	}
	
	final void removeOfflineProducts(){
		Message msg = getRequestHandler().obtainMessage(102);
		RemoveProductOfflineRequest.Params params = new RemoveProductOfflineRequest.Params();
		// No item ids are set on this request, unlike the delete request, which sends selectedIds.
		RemoveProductOfflineRequest request = new RemoveProductOfflineRequest(this, msg, params);
		progressDialog.showWithMessage(getString(R.string.handling));
		request.execute();
	}

	/**
	 * With a selection, the badge becomes clickable and shows the count in the highlight color.
	 * With none, it is made unclickable, greyed and given a count of -1.
	 */
	private void updateBadge() {
		if (selectedIds.size() > 0) {
			deleteBadge.setClickable(true);
			deleteBadge.setCount(selectedIds.size());
			deleteBadge.updateLayoutParams().setTextColor(getResources().getColor(R.color.title_text_color_2));
		} else {
			deleteBadge.setClickable(false);
			deleteBadge.updateLayoutParams().setTextColor(getResources().getColor(R.color.common_text_color_3));
			deleteBadge.setCount(-1);
		}
	}
	
	@Override
	public boolean onTemplateItemLongClick(TemplateView view, View v, int position) {
		return false;
	}

	@Override
	public void onTemplateItemClick(TemplateView view, View v, int position) {
		// Positions past the loaded items are ignored. In edit mode the view's selected flag is
		// flipped, and the id is added only if it is not already present, so the list holds no
		// duplicates; unselecting removes it.
		if(position < adapter.getCount()){
			ProductFav fav = adapter.getItem(position);
			if (editMode) {
				v.setSelected(!v.isSelected());
				String productId = fav.getItemId();
				if (v.isSelected() && !selectedIds.contains(productId)) {
					selectedIds.add(productId);
				} else if (!v.isSelected()) {
					selectedIds.remove(productId);
				}
				updateBadge();
			} else {
				ShopNavigator.toProductDetail(this, fav.getItemId(), getPath2(), "collect/getCollectItems");
			}
		}
	}

	
	@Override
	public void onBackPressed() {
		// In edit mode, Back only leaves edit mode; a second press closes the screen.
		if(editMode){
			setEditMode(false);
		}else{
			super.onBackPressed();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(favPresenter!=null){
			// Pending shown-item records are flushed whenever the screen is paused.
			favPresenter.flush();
		}
	}
	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super.onDestroy(), so no broadcast arrives during
		// teardown.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(favReceiver);
		super.onDestroy();
		if(favPresenter!=null){
			favPresenter=null;
		}
	}

}
