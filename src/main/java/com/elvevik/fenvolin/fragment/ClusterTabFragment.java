/*
 * Shows the user's favorite clusters in a refreshable, pageable list, with an info overlay for
 * loading and empty states. Pages are fetched with FavClusterListRequest, using a max_time cursor
 * and a limit of 50. Each result arrives in onRequestSuccess or onRequestError tagged with a
 * sequence number, and only the newest one changes the list. A long press enters edit mode, which
 * shows a bottom popup for deleting selected items that have passed the SelectionChecker. On view
 * teardown the items are saved to a cache, and onCacheLoaded later replays them as if they were a
 * refresh response.
 */
package com.elvevik.fenvolin.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.action.ItemAction;
import com.elvevik.fenvolin.action.ItemActionFactory;
import com.elvevik.fenvolin.list.FavoriteAdapter;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemClickListener;
import com.elvevik.fenvolin.template.OnTemplateItemListener;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.list.adapter.FavoriteGridAdapter;
import com.elvevik.fenvolin.list.factory.FavoriteItemFactory;
import com.elvevik.fenvolin.operation.OnDataLoadListener;
import com.elvevik.fenvolin.operation.SelectionChecker;
import com.elvevik.fenvolin.request.FavCluster;
import com.elvevik.fenvolin.request.FavClusterListRequest;
import com.elvevik.fenvolin.request.FavClusterListResponse;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.view.FavoriteInfoView;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.lib.util.ScreenUtils;
import com.fenvolin.net.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClusterTabFragment extends AbsFavFragment
        implements View.OnClickListener, OnDataLoadListener, OnTemplateItemListener, ItemClickListener {
    private static final Logger log = LoggerFactory.getLogger("elvevik");
    /**
     * 数据加载位置
     */
    private String maxTime = "";
    /**
     * 请求的流水号
     */
    private int requestSeq = 0;
    /**
     * 界面进入编辑状态
     */
    private PopupWindow popupWindow;
    /**
     * 信息层
     */
    private FavoriteInfoView infoView;
    /**
     * Set to null by releaseAdapter. Result callbacks return early when it is null, so late
     * replies after onDestroyView do nothing.
     */
    private TemplateView listView;
    FavoriteAdapter adapter;
    /**
     * 加载模式
     */
    private int loadMode = 0;
    /**
     * 动作检查器，某些Item不允许执行某些操作
     */
    private SelectionChecker selectionChecker;

    /**
     * Registered in onCreate() and unregistered in onDestroy(). Keep the two in pairs.
     */
    private BroadcastReceiver accountReceiver = new AccountReceiver(this);

    /**
     * Loading state: the overlay replaces the list and is reset. It is shown only when there is
     * nothing in the list to keep visible.
     */
    private void showInfoView() {
        infoView.setVisibility(View.VISIBLE);
        listView.getView().setVisibility(View.GONE);
        infoView.reset();
    }
    
    private MyFenvolinFragment getMyFenvolinFragment(){
    	return (MyFenvolinFragment) getParentFragment();
    }

    /**
     * A showing popup is the sole test for edit mode, used by item clicks, long clicks and the
     * back key.
     */
    private boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Hides the list and shows the empty message and icon in the overlay.
     */
    final void showEmptyHint() {
        infoView.setVisibility(View.VISIBLE);
        listView.getView().setVisibility(View.GONE);
        infoView.showTitle("搜索的内容可以收藏到这里哦");
        infoView.setIconResource(R.drawable.empty_favorite_1);
    }

    /**
     * With no selection only a toast appears. Otherwise the message depends on whether every row
     * is selected, e.g. 4 of 4 asks to delete all. The dialog's buttons go to CancelClickListener
     * and ConfirmClickListener, each given this fragment.
     */
    private void confirmDelete() {
        if (adapter.getSelectedCount() == 0) {
            AppUtil.makeToast(getActivity(), "请先选中要删除的专辑", Toast.LENGTH_SHORT).show();
        } else {
            String message = adapter.getSelectedCount() == adapter.getCount() ? "是否删除所有收藏专辑？" : "是否删除选中专辑？";

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("提示");
            builder.setMessage(message);
            builder.setNegativeButton("取消", new CancelClickListener(this));
            builder.setPositiveButton("删除", new ConfirmClickListener(this));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Leaving edit mode here dismisses the popup and turns off select mode while the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        setEditMode(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cluster_tab, container, false);
    }

    @Override
    protected String getPageName() {
        return "fav_cluster";
    }

    /**
     * The list view is nulled only inside the adapter check, which cuts the adapter link and makes
     * the result callbacks return early.
     */
    private void releaseAdapter() {
        if (adapter != null) {
            listView.setAdapter(null);
            adapter = null;
            listView = null;
        }
    }

    @Override
    protected void onRequestError(int reqLabel, ErrorInfo error) {
        super.onRequestError(reqLabel, error);
        if (listView == null) {
            return;
        }
        if (reqLabel == requestSeq) {
            if (loadMode == 0) {
                listView.stopRefresh();
            } else {
                listView.stopLoadMore();
            }
            if (adapter.getCount() == 0) {
                showEmptyHint();
            }
        }
    }

    @Override
    protected void onRequestSuccess(int reqLabel, Object result) {
        if (listView == null) {
            return;
        }

        if (reqLabel == requestSeq) {
            FavClusterListResponse response = (FavClusterListResponse) result;
            List<FavCluster> selectedList = null;
            if (loadMode == 0) {
                // 刷新数据前备份原始选择数据
                selectedList = adapter.getSelectedItems();
                adapter.clearSelection();
                listView.stopRefresh();
            } else {
                listView.stopLoadMore();
            }

            // The empty hint appears when the list was already empty and the response also has no
            // items, or when the answer leaves the list empty.
            if (adapter != null && adapter.getCount() == 0 && (response.items == null || response.items.size() == 0)) {
                showEmptyHint();
            } else {
                if (loadMode == 0) adapter.setItems(response.items); else adapter.appendItems(response.items);
                // selectedList is non-null only on a refresh, so only replaced data gets its
                // previous selection reapplied.
                if (selectedList != null) {
                    for (FavCluster item : selectedList) {
                        adapter.selectItem(item);
                    }
                }
                adapter.notifyDataSetInvalidated();
                maxTime = response.maxTime;
                // "0_0" or "0" means there is nothing more to load
                if ("0_0".equals(maxTime) || "0".equals(maxTime)) {
                    listView.setLoadMoreEnabled(false);
                } else {
                	listView.setLoadMoreEnabled(true);
                }

                // The count is checked again after replacing. For example, a refresh that returns
                // no items over 5 existing rows calls setItems with an empty list, leaves 0 rows
                // and ends on the empty hint.
                infoView.setVisibility(View.GONE);
                listView.getView().setVisibility(View.VISIBLE);
                if (adapter.getCount() == 0) showEmptyHint();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册事件
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.action.add_fav_channel");
        filter.addAction("com.android.action.del_fav_channel");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        getBroadcastManager().registerReceiver(accountReceiver, filter);

    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        listView = new ContentTemplate(getActivity());
        ViewGroup listLayout = (ViewGroup) contentView.findViewById(R.id.listLayout);
        listLayout.addView(listView.getView(), -1, -1);

        infoView = (FavoriteInfoView) contentView.findViewById(R.id.infoLayout);
        infoView.loadItem(3);

        adapter = new FavoriteGridAdapter(getActivity(), new FavoriteItemFactory(), 1, true);
        listView.setAdapter(adapter);
        listView.setItemClickListener(this);
        listView.setRefreshEnabled(true);
        listView.setLoadMoreEnabled(false);
        listView.setOnTemplateItemListener(this);

        selectionChecker = new FavSelectionChecker(this, getActivity(), this);

        log.info("ClusterTabFragment onViewCreated");
    }

    /**
     * 收藏操作
     */
    @Override
    public void onClick(View view) {
        // The custom button only clears the parent's new flag when a parent fragment exists.
        // Neither button leaves edit mode directly.
        switch (view.getId()) {
            case R.id.deleteBtn:
                confirmDelete();
                break;
            case R.id.customViewBtn:
            	MyFenvolinFragment fragment = getMyFenvolinFragment();
            	if (fragment != null) {
            		fragment.setHasNew(false);
            	}
            	break;
        }
    }

    @Override
    public void onRefresh(TemplateView refreshView) {
        loadFavorites(0);
    }

    @Override
    public void onTemplateItemClick(TemplateView refreshView, View view, int position) {
        FavCluster item = (FavCluster) adapter.getItem(position);
        if (isPopupShowing()) {
            toggleItem(item);
        } else {
            ItemAction action = ItemActionFactory.createAction(getActivity(), item);
            if (action != null) {
                action.execute(5);
            }
        }
    }

    /**
     * notifyDataSetChanged is needed so the row redraws its selected state.
     */
    private void toggleItem(FavCluster item) {
        if (adapter.isSelected(item)) {
            adapter.deselectItem(item);
        } else {
            adapter.selectItem(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isPopupShowing()) {
            setEditMode(false);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public void onLoadMore(TemplateView refreshView) {
        loadFavorites(1);
    }

    @Override
    public boolean onTemplateItemLongClick(TemplateView refreshView, View view, int position) {
        if (!isPopupShowing()) {
            FavCluster item = (FavCluster) adapter.getItem(position);
            adapter.setSelectMode(true);
            adapter.selectItem(item);

            setEditMode(true);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (adapter != null) {
            List<FavCluster> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                List<FavCluster> cacheSource = new ArrayList<FavCluster>();
                cacheSource.addAll(items);
                saveCache(cacheSource);
            } else {
                clearCache();
            }
        }

        releaseAdapter();
        log.info("BabyTabFragment onDestroyView");
    }

    @Override
    public void onCacheLoaded(List items) {
        if (items != null && items.size() > 0) {
            FavClusterListResponse response = new FavClusterListResponse();
            response.items = items;
            response.maxTime = maxTime;
            loadMode = 0;
            onRequestSuccess(requestSeq, response);
        } else {
            // 如果从缓存加载不到数据，则直接请求
            loadFavorites(0);
        }
    }

    /**
     * 删除选中的专辑
     */
    @Override
    public void deleteSelected() {
        List<FavCluster> willDelete = adapter.getSelectedItems();
        List<FavCluster> successfullyItems = new ArrayList<FavCluster>();
        // Items the checker rejects are skipped and kept. The other selected items are still
        // collected for deletion.
        for (FavCluster item : willDelete) {
            if (selectionChecker.canDelete(item)) {
                successfullyItems.add(item);
            } else {
                continue;
            }
        }

        if (successfullyItems.size() != 0) {
            adapter.removeItems(successfullyItems);

            if (adapter.getCount() == 0) {
                if (listView != null && listView.hasMore()) {
                    loadFavorites(0);
                } else {
                    showEmptyHint();
                }
            }
            setEditMode(false);

            ToastUtil.onEvent(R.string.mykoudai_favorite_edit_delete, "收藏-编辑", "删除");
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        if (editMode) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            popupWindow = new PopupWindow(getActivity());
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_favorite_cluster, null);
            contentView.findViewById(R.id.deleteBtn).setOnClickListener(this);
            contentView.findViewById(R.id.customViewBtn).setOnClickListener(this);
            popupWindow.setContentView(contentView);
            popupWindow.setAnimationStyle(R.style.AnimationPopupWindow);
            popupWindow.setWidth(ScreenUtils.getScreenWidth(getActivity()));
            popupWindow.setHeight(getActivity().getResources().getDimensionPixelSize(R.dimen.fenvolin_popup_height));
            popupWindow.setBackgroundDrawable(getActivity().getResources().getDrawable(android.R.color.transparent));
            // 在底部显示
            popupWindow.showAtLocation(listView.getView(), Gravity.BOTTOM, 0, 0);

            if (adapter != null) {
                adapter.setSelectMode(true);
            }
        } else {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (adapter != null) {
                adapter.setSelectMode(false);
            }

        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing() || isDetached();
    }

    private void loadFavorites(int mode) {
    	// Cleared before the null check, so even a skipped load drops the pending refresh that onResume()
    	// would run.
    	pendingRefresh = false;
        if (listView == null) {
            return;
        }
        loadMode = mode;
        // This value becomes both the current label and the label of this request's reply.
        requestSeq++;

        // The overlay replaces the list only when it is empty, so a refresh over existing rows
        // keeps them visible until the reply arrives.
        if (adapter == null || adapter.getCount() == 0) {
            showInfoView();
        }
        if (mode == 0) {
            maxTime = "";
        }

        Map<String, String> params = new HashMap<String, String>();
        // A refresh sends only limit=50. A load-more also sends the last cursor, e.g. max_time=X
        // after a response that returned X.
        if (!TextUtils.isEmpty(maxTime)) {
            params.put("max_time", maxTime);
        }
        params.put("limit", "50");

        // The message carries the sequence number that the result callbacks compare with
        // requestSeq.
        Message message = requestHandler.obtainMessage(requestSeq);
        FavClusterListRequest request = new FavClusterListRequest(getActivity(), params, message);
        request.execute();
    }

    @Override
    public void onAccountChanged(String action, String mobile) {
        if ("com.android.action.login.success".equals(action) || "com.elvevik.action.logout".equals(action)) {
            // 账户改变时需删除缓存
            clearCache();

            if (!isDetached()) {
                if (adapter != null) {
                    adapter.clearSelection();
                    if (adapter.getCount() == 0) {
                        showEmptyHint();
                    }
                }
            }
            // The list reloads only on login success, and only when isAdded() holds.
            if (isAdded() && "com.android.action.login.success".equals(action)) {
                if (adapter != null) {
                    adapter.clearSelection();
                }
                loadFavorites(0);
            }

            // 退出登录后，收藏界面恢复到普通状态
            if ("com.elvevik.action.logout".equals(action)) {
                setEditMode(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        getBroadcastManager().unregisterReceiver(accountReceiver);
        super.onDestroy();
    }
    
    /**
     * When set, onResume reloads from the first page. loadFavorites clears it on every call.
     */
    boolean pendingRefresh = false;

	@Override
	public void onResume() {
		super.onResume();
    	if(pendingRefresh) {
    		loadFavorites(0);
    	}
	}
    
    
}
