/*
 * Base for feed lists built from template views, adding item deletion and reactions to login and
 * item-change broadcasts. A delete runs in order: askDelete() shows a confirm dialog, and
 * deleteConfirmed() records pendingItem, sends a DeleteFeedRequest whose reply carries message
 * type -1, and shows a non-cancelable progress dialog. onResult() and onError() route type -1 to
 * success or failure and pass every other type to the superclass. On success the pending item is
 * removed from the adapter by id. Change broadcasts reset the adapter and reload through
 * onListChanged().
 */
package com.elvevik.fenvolin.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.elvevik.fenvolin.cache.CacheHost;
import com.elvevik.fenvolin.cache.DefaultFeedCache;
import com.elvevik.fenvolin.cache.FeedCache;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.FeedItem;
import com.elvevik.fenvolin.request.DeleteFeedRequest;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.adapter.RefreshableAdapter;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;
import com.elvevik.fenvolin.util.AppUtil;
import com.fenvolin.net.error.ErrorInfo;

public abstract class BaseFeedListFragment extends TemplateFragmentImpl {
	
	private Dialog progressDialog;
	/**
	 * Item of the most recent delete request, read in onDeleteSuccess() to find what to remove
	 * from the adapter.
	 */
	private FeedItem pendingItem;
	/**
	 * Registrations come in pairs. loginReceiver goes from onCreate() to onDestroy(), and changeReceiver from
	 * initView() (run once per instance) to onDestroy(). Moving one side without the other leaves a receiver registered.
	 */
	private BroadcastReceiver changeReceiver = new ChangeReceiver(this);
	private BroadcastReceiver loginReceiver = new LoginReceiver(this);
	private FeedCache feedCache;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.action.login.success");
		filter.addAction("com.elvevik.action.logout");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Login and logout broadcasts are received for the fragment's whole span from onCreate() to onDestroy(),
		// including while no view exists.
		getBroadcastManager().registerReceiver(loginReceiver, filter);
	}
	
	@Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenvolin.action.attention_changed");
        filter.addAction("com.fenvolin.action.praise_changed");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Change broadcasts are received from the first view until onDestroy(), across rebuilt views.
        getBroadcastManager().registerReceiver(changeReceiver, filter);
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		getBroadcastManager().unregisterReceiver(loginReceiver);
		getBroadcastManager().unregisterReceiver(changeReceiver);
	}
	
	/**
	 * Resolved once and kept: the hosting activity's cache when it implements CacheHost, otherwise
	 * a DefaultFeedCache owned by this fragment.
	 */
	private FeedCache getFeedCache() {
	    if (feedCache == null) {
	        FragmentActivity activity = getActivity();
	        if (activity instanceof CacheHost) {
		        feedCache = ((CacheHost) activity).getFeedCache();
	        } else {
	            feedCache = new DefaultFeedCache(this);
	        }
	    }
	    return feedCache;
	}
	
    protected final BaseUserAdapter createAdapter() {
        return new FeedAdapter(getActivity());
    }
	
	@Override
    protected final TemplateView createTemplateView(TemplateConfig cell) {
		return new ContentTemplate(getActivity());
    }
    
	@Override
    protected final ItemList createAdapter(TemplateConfig cell) {
		return new ImageGridAdapter(getActivity(), new ListenerFactory(
                this), 0, getPath());
    }
    
    private void showDeleteConfirm(final FeedItem item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("确定删除吗?");
		builder.setNegativeButton("取消", null);
		// Only the positive button has a listener, so cancelling just closes the dialog without
		// touching pendingItem.
		builder.setPositiveButton("删除", new DeleteClickListener(this, item));
		builder.create().show();
	}
	
	private void deleteItem(FeedItem item) {
		// Any dialog still open from an earlier delete is closed first, because progressDialog
		// holds only one reference and a replaced one could no longer be dismissed.
		dismissDeletingDialog();
		pendingItem = item;
		// onResult() and onError() test for message type -1 to tell delete replies apart from list
		// loads.
		new DeleteFeedRequest(getActivity(), item.id, getTitle(), getMessageHandler().obtainMessage(-1)).execute();
		showDeletingDialog();
	}
	
	private void showDeletingDialog() {
		LoadingDialog lpd = new LoadingDialog(getActivity());
		// Neither back nor an outside touch closes it; only dismissDeletingDialog() does, on
		// success or failure.
		lpd.setCancelable(false);
		lpd.setCanceledOnTouchOutside(false);
		lpd.setMessage("正在删除...");
		lpd.show();
		progressDialog = lpd;
	}
	
	private void dismissDeletingDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	protected void onDeleteSuccess() {
		dismissDeletingDialog();
		ItemList adapter = getAdapter();
		if (adapter != null && pendingItem != null) {
			// removeItem() reports whether anything was removed, and the list is redrawn only
			// then. The success toast shows either way.
			boolean changed = adapter.removeItem(pendingItem.id);	
			if (changed) {
			    adapter.notifyDataSetChanged();
			}
		}
		AppUtil.makeToast(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
	}
	
	private void onDeleteFailed() {
		dismissDeletingDialog();
		AppUtil.makeToast(getActivity(), "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
    
    @Override
    protected void onResult(int type, Object result) {
        if (type == -1) {
        	// A delete reply carries a Boolean: true goes to onDeleteSuccess() and false to
        	// onDeleteFailed().
        	boolean success = (Boolean) result;
        	if (success) {
        		onDeleteSuccess();
        	} else {
        		onDeleteFailed();
        	}
        } else {
        	super.onResult(type, result);
        }
    }
    
    @Override
    protected void onError(int type, ErrorInfo error) {
    	if (type == -1) {
    		// An error on the delete request is handled like a false reply: the dialog closes and
    		// the failure toast shows.
    		onDeleteFailed();
    	} else {
    		super.onError(type, error);
    	}
    }
    
    private void reloadAfterChange() {
		ItemList adapter = getAdapter();
        // Adapter state is reset before reloading. When isAdded() is true a refresh starts; otherwise
        // refresh(true) runs.
        if (adapter instanceof RefreshableAdapter) {
            ((RefreshableAdapter) adapter).resetState();
        }
        if (isAdded()) {
		    refresh(false);
		} else {
		    refresh(true);
		}
    }
    
    protected void updateItemState(String key, boolean state) {
        ItemList adapter = getAdapter();
        if(adapter != null){
            // A one-element array lets the ItemUpdater that visits every item report a change.
            // notifyDataSetChanged() then runs once after the traversal, not once per item.
            boolean[] flag = {false};
            adapter.traverse(new ItemUpdater(this, key, state, flag));
            if(flag[0]){
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void updateItemFlag(String id, boolean followed) {
        ItemList adapter = getAdapter();
        if(adapter == null) {
            return;
        }
        Context context = AppUtil.getAppContext();
        String userid = LoginHelper.getUserId(context);
        // No update is made while no user is logged in; the id itself is not used further.
        if (userid == null) {
            return;
        }
        FeedItem item = (FeedItem) adapter.findItem(id);
        if (item == null) {
            return;
        }
        boolean changed = false;
        // Only a real change triggers a redraw. Setting followed to the value it already has
        // leaves the list alone.
        if (item.followed != followed) {
            item.followed = followed;
            changed = true;
        }
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }
    
    // Package access for the cards and receivers of this list (ListenerFactory, DeleteClickListener,
    // ChangeReceiver, LoginReceiver); the methods they reach stay private.
    final void askDelete(FeedItem item) {
        showDeleteConfirm(item);
    }

    final void deleteConfirmed(FeedItem item) {
        deleteItem(item);
    }

    final void onListChanged() {
        reloadAfterChange();
    }

    protected abstract String getListKey();
}
