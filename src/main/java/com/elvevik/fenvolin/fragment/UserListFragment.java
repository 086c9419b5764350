/*
 * Abstract base for template-driven user lists. It fixes the template view and adapter, and it
 * opens a profile when an item is clicked. It registers a login/logout receiver in onCreate and an
 * attention-changed receiver in initView, and it unregisters both in onDestroy. refreshItem walks
 * the adapter with a FollowStateUpdater and redraws only when the updater flags a change.
 * refreshData reloads the list and resets the adapter. The FeedCache behind user actions is
 * created lazily and shared from the activity when it can be.
 */
package com.elvevik.fenvolin.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elvevik.fenvolin.activity.UserProfileActivity;
import com.elvevik.fenvolin.cache.CacheHost;
import com.elvevik.fenvolin.cache.DefaultFeedCache;
import com.elvevik.fenvolin.cache.FeedCache;
import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.model.FeedImage;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.TemplateItem;
import com.elvevik.fenvolin.template.adapter.UserListAdapter;
import com.elvevik.fenvolin.template.listener.UserActionListener;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

public abstract class UserListFragment extends TemplateFragmentImpl {

    /**
     * Built as a field, so it exists before any registration, and it holds a reference to this
     * fragment.
     */
    private BroadcastReceiver attentionReceiver = new AttentionChangedReceiver(this);

    @Override
    protected final TemplateView createTemplateView(TemplateConfig cell) {
        return new ContentTemplate(getActivity());
    }

    @Override
    protected final ItemList createAdapter(TemplateConfig cell) {
        // The listener wraps the lazily obtained FeedCache. Item style and grid mode come from the
        // overridable hooks below.
        return new UserListAdapter(getActivity(),
                new UserActionListener(getUserActionHelper()),getItemStyle(),isGridMode());
    }

    /** Whether the users show as a grid. Subclasses override it. */
    protected boolean isGridMode() {
        return false;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }

    /** At the top of the list, or when no list exists yet (the profile header may scroll then). */
    public boolean isAtTop() {
        TemplateView page = getTemplateView();
        // canScrollVertically(-1) is false only when the list cannot scroll further up, and that
        // means it is at the top.
        return page != null ? !page.getView().canScrollVertically(-1) : true;
    }

    protected int getItemStyle() {
        // Default style passed to UserListAdapter; subclasses may return another value.
        return 1;
    }

    @Override
    protected void onItemClick(TemplateItem nodeInfo, View itemView, int position) {
        // Every clicked item must be a FeedImage, or the cast throws ClassCastException.
        onUserClick((FeedImage)nodeInfo, itemView, position);
    }

    private BroadcastReceiver loginReceiver = new LoginStateReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.action.login.success");
        filter.addAction("com.elvevik.action.logout");
        filter.addCategory("android.intent.category.DEFAULT");
        // Registered in onCreate, before any view exists, so login changes are received even while
        // no list is shown.
        getBroadcastManager().registerReceiver(loginReceiver, filter);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenvolin.action.attention_changed");
        filter.addCategory("android.intent.category.DEFAULT");
        // The attention receiver is registered once and lives until onDestroy, across rebuilt views.
        getBroadcastManager().registerReceiver(attentionReceiver, filter);
    }

    private FeedCache getUserActionHelper() {
        // Runs once and then reuses the cached field. Before attach, getActivity() is null and
        // fails the instanceof test, so a DefaultFeedCache bound to this fragment is used.
        if (userActionHelper == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof CacheHost) {
                userActionHelper = ((CacheHost)activity).getFeedCache();
            } else {
                userActionHelper = new DefaultFeedCache(this);
            }
        }
        return userActionHelper;
    }

    protected void onUserClick(FeedImage nodeInfo, View itemView, int position) {
        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        // Passes both the id and the whole item to the profile screen.
        intent.putExtra("user_id", nodeInfo.userId);
        intent.putExtra("user_info", nodeInfo);
        startActivity(intent);
    }

    private FeedCache userActionHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers, matching the registrations in onCreate and initView.
        getBroadcastManager().unregisterReceiver(loginReceiver);
        getBroadcastManager().unregisterReceiver(attentionReceiver);
    }

    final void refreshItem(final String userId, final boolean expectedFollowState) {
        final ItemList adapter = getAdapter();
        // Without an adapter there is nothing to update, so the call does nothing.
        if (adapter == null) {
            return;
        }

        // A one-element array lets FollowStateUpdater report back to this method. If it leaves the
        // flag false, the list is not redrawn.
        final boolean[] changed = {false};
        adapter.traverse(new FollowStateUpdater(this, userId, expectedFollowState, changed));

        if(changed[0]){
            adapter.notifyDataSetChanged();
        }
    }

    final void refreshData() {
        // Calls refresh(false) when isAdded() holds, otherwise refresh(true), a full load. Either way, a UserListAdapter is
        // reset afterwards.
        if (isAdded()) {
            refresh(false);
        } else {
            refresh(true);
        }

        // The reset comes after the refresh call, whichever branch ran. Adapters that are not a
        // UserListAdapter are left as they are.
        ItemList adapter = getAdapter();
        if(adapter instanceof UserListAdapter){
            ((UserListAdapter)adapter).reset();
        }
    }
}
