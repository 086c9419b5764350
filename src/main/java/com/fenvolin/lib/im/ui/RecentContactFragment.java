/*
 * Shows recent conversations in a pull-to-refresh list whose first row is a load-status header.
 * onCreate registers a broadcast receiver for message, status and conversation actions on the host
 * activity, and onDestroy unregisters it. The static helpers give objects outside the class a way
 * to reach the private list methods. Reloads run through TaskRunner, and their results return
 * through tasks posted to MainThreadRunner. Tapping a row opens the chat for that conversation. A
 * long press offers a delete item that removes the conversation from the manager and from the
 * adapter.
 */
package com.fenvolin.lib.im.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvolin.lib.im.ChatSession2;
import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.R;
import com.fenvolin.lib.im.RecentContactManager;
import com.fenvolin.lib.im.UnreadManager;
import com.fenvolin.lib.im.db.ConversationDao;
import com.fenvolin.lib.im.util.ImActionNames;
import com.fenvolin.lib.im.util.ImHelper;
import com.fenvolin.lib.util.MainThreadRunner;
import com.fenvolin.lib.util.NetworkUtils;
import com.fenvolin.lib.util.TaskRunner;
import com.fenvolin.widget.IOSListView;
import com.fenvolin.widget.RefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@TargetApi(11)
public class RecentContactFragment extends IMFragment implements
AdapterView.OnItemClickListener, RefreshListener {

	IOSListView listView;
	ConversationListAdapter adapter;
	private IMLoadStatusView loadStatusView;

	private ChatBroadcastReceiver receiver ;

    /**
     * Holds the last value passed to setLoading so onViewCreated can apply it once the views
     * exist.
     */
    private boolean loading = false;

    /**
     * Package-level bridge that forwards to the private method; it takes a raw List, so the
     * element type is not checked here.
     */
    static void showConversations(RecentContactFragment fragment, List list) {
        fragment.showConversations(list);
    }

    /**
     * Same forwarding for deletion; the raw Set is passed on unchecked as conversation ids.
     */
    static void deleteConversations(RecentContactFragment fragment, Set set) {
        fragment.deleteConversations(set);
    }

    static void reloadList(RecentContactFragment fragment, boolean getMsg) {
        fragment.reloadList(getMsg);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        receiver = new ChatBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(ImActionNames.getMessageAction(getActivity()));
        filter.addAction(ImActionNames.getStatusAction(getActivity()));
        filter.addAction(ImActionNames.getConversationAction(getActivity()));
        // Filter priority sets this receiver's place among receivers of the same ordered
        // broadcast.
        filter.setPriority(5);
        // Registered on the activity, which onDestroy uses again to unregister.
        getActivity().registerReceiver(receiver, filter);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.lib_im_msglist_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		listView = (IOSListView) view.findViewById(R.id.listview);
		listView.setPullRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
		loadStatusView = new IMLoadStatusView(getActivity());
		// The header takes list position 0, so click and menu positions subtract
		// getHeaderViewsCount() before indexing the adapter.
		listView.addHeaderView(loadStatusView);
		adapter = new ConversationListAdapter(getActivity(),
				new ArrayList<ChatSession2>());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setRefreshListener(this);

        // Reapplies a loading state that may have been set before the views existed.
        setLoading(loading);
		registerForContextMenu(listView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks on header rows are ignored.
		if (position >= listView.getHeaderViewsCount()) {
			ChatSession2 session = adapter.getSession(position-listView.getHeaderViewsCount());
			if (session != null) {
				Intent intent = new Intent(ImActionNames.getChatAction(getActivity()));
				intent.putExtra("key_to_userid", session.session.id);
				intent.putExtra("key_chat_type", session.chatType);
				intent.putExtra("key_title", session.session.getName());
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing chat activity instead of
                // stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TaskRunner.startActivity(getActivity(), intent);
			}
		}
	}

	public void reloadConversations() {
		// Before onViewCreated there is no adapter to fill, so nothing is started.
		if (adapter != null) {
			TaskRunner.execute(new ReloadConversationsTask(this));
		}
	}

	private void showConversations(List<ChatSession2> sessions) {
        // Sessions may arrive off the main thread, so the adapter update is posted to it.
        MainThreadRunner.post(new ShowConversationsTask(this, sessions));
	}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when setUserVisibleHint() reports visible. onResume() applies the same test to the current hint.
        if (isVisibleToUser)
            reloadConversations();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint())
            reloadConversations();
		// Runs on every onResume(), whatever the visibility flag.
		ImManager.getInstance().setForeground(true);
		UnreadManager.getInstance().refresh();
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		// Nulled after unregistering so a second onDestroy() cannot unregister again, which would throw
		// IllegalArgumentException.
		if (receiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		if (listView != null) {
			// Detaches the adapter from the list as the fragment is destroyed.
			listView.setAdapter(null);
        }

	}

	final void updateEmptyView() {
		// Skipped until the view and adapter exist; afterwards the no-message container shows only
		// when the adapter is empty.
		if (adapter == null || getView() == null) {
            return ;
        }
		getView().findViewById(R.id.im_chat_no_message_container).setVisibility(
				adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
	}

    @Override
    public void onRefresh() {
        // Pull-to-refresh and load-more each pass the manager a listener that holds this fragment.
        RecentContactManager.getInstance().refresh(new ConversationAddListener(this));
    }

    @Override
    public void onLoadMore() {
        RecentContactManager.getInstance().loadMore(new ConversationRemoveListener(this));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loadStatusView != null) {
            loadStatusView.setTopLineVisible(loading);
        }
        if(getView() != null) {
            View emptyView = getView().findViewById(R.id.im_chat_no_message_container);
            if(emptyView != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)emptyView.getLayoutParams();
                int height = getResources().getDimensionPixelSize(R.dimen.im_loading_height);
                // When loading, the empty view's top margin is the loading height plus the padding
                // height; otherwise it is the loading height alone.
                params.topMargin = loading ? height + getResources().getDimensionPixelSize(R.dimen.im_padding_height) : height;
                emptyView.setLayoutParams(params);
            }
        }
    }

    private void deleteConversations(Set<Long> conversationIds) {
        // Only ids returned by the DAO are deleted; an empty or null result skips the loop.
        List<Long> deleteIds = ConversationDao.getInstance().filterConversationIds(conversationIds);
        if (null != deleteIds && deleteIds.size() > 0) {
			for (Long id : deleteIds) {
				RecentContactManager.getInstance().deleteContact(id, false, true);
				ImHelper.getLogger().error(
						"delete conversation list:" + deleteIds.toString());
			}
		}
        // The refresh is posted even when nothing was deleted.
        MainThreadRunner.post(new RefreshAfterDeleteTask(this));
    }

    private void reloadList(boolean getMsg) {
        MainThreadRunner.post(new ReloadListTask(this, getMsg));
    }

    final void postLoadConversations() {
        MainThreadRunner.post(new LoadConversationsTask(this));
    }

	@Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // A long press on the header offers nothing.
        int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - listView.getHeaderViewsCount();
        // Returning here leaves the menu without a title or items.
        if (index < 0) {
            return;
        }
		ChatSession2 session = adapter.getSession(index);

		String title = null;
		if (session != null && session.session != null) {
			if (!TextUtils.isEmpty(session.session.name)) {
				title = session.session.name;
			}
		}

		if(TextUtils.isEmpty(title)){
			// Fallback title used when the session has no name.
			title = "提示信息";
		}
        menu.setHeaderTitle(title);
        // Item id 1 is handled by case 1 in onContextItemSelected.
        menu.add(Menu.NONE, 1, Menu.NONE, "删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 1:{
            	// Clamps a negative index to 0, so a header position would map to the first
            	// session.
            	int index = Math.max(0, info.position-listView.getHeaderViewsCount());
    			ChatSession2 session = adapter.getSession(index);
    			if(session != null && session.session != null) {
                    // With no network the delete is refused, a toast is shown, and false is
                    // returned without reaching the default handling.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "网络似乎存在问题，请检查后重试", Toast.LENGTH_SHORT).show();
                        return false;
                    }
    				// Deletes through the manager first, then removes the same index from the
    				// adapter's list and redraws.
    				RecentContactManager.getInstance().deleteContact(session.session.id, true, true);
    				adapter.getSessions().remove(index);
    				adapter.notifyDataSetChanged();
    			}
            }
            // falls through to the default handling
            default:
            	return super.onContextItemSelected(item);
        }
    }
}
