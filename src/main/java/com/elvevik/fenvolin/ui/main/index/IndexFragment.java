/*
 * A page-titled list fragment that shows the home feed through an injected IndexPresenter and
 * IndexAdapter. The same adapter instance is returned both as the header adapter and as the
 * ItemList, and it is the one injected in onCreate. A broadcast receiver registered in onCreate
 * and unregistered in onDestroy refreshes the presenter on the login-or-register and logout
 * actions. Each showData call also binds the parallax header from the same response through one
 * lazily created IndexHeaderHolder.
 */
package com.elvevik.fenvolin.ui.main.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.response.RespIndexGetIndexDatas;
import com.elvevik.fenvolin.ui.common.adapter.TitledFragmentPagerAdapter;
import com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead.ZoomableHeadLinearLayoutManager;
import com.elvevik.fenvolin.ui.common.view.DividerDecoration;
import com.elvevik.fenvolin.ui.main.MainListFragment;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;

import javax.inject.Inject;

public class IndexFragment extends MainListFragment
        implements TitledFragmentPagerAdapter.TitleProvider, IndexView {
    @Inject IndexPresenter indexPresenter;

    @Inject IndexAdapter adapter;

    private LoginStateReceiver receiver;
    private IndexHeaderHolder headerBinder;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public IndexPresenter createPresenter() {
        // Returns indexPresenter, which is set only by the injection in onCreate.
        return getIndexPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate so that indexPresenter and adapter are already
        // set for anything the base class does during creation.
        IDLApplication.getInstance().getUiComponent().createIndexComponent(new IndexModule(getActivity())).injectFragment(this);
        super.onCreate(savedInstanceState);
        receiver = new LoginStateReceiver();
        // Listens for two actions on the hosting activity: logout_finish and
        // login_or_register_finish.
        IntentFilter filter = new IntentFilter("logout_finish");
        filter.addAction("login_or_register_finish");
        getActivity().registerReceiver(receiver, filter);
    }

    @Override
    protected void initRefreshHelper() {
        // super must run first so that recyclerView and the base divider exist. The base divider
        // is then swapped for one drawn with the feed's own drawable.
        super.initRefreshHelper();
        recyclerView.removeItemDecoration(divider);
        recyclerView.addItemDecoration(new DividerDecoration(getResources().getDrawable(R.drawable.idl_bg_main_div),
            1));
    }

    class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            int code = bundle.getInt("code");
            // Every code value, including 1, leads to the same refresh call on the presenter.
            if (code == 1) {
                ((IndexPresenter) getPresenter()).refresh(false, false);
            } else {
                ((IndexPresenter) getPresenter()).refresh(false, false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives exactly as long as the
        // fragment.
        getActivity().unregisterReceiver(receiver);
    }

    @Override protected RecyclerView.LayoutManager createLayoutManager() {
        return new ZoomableHeadLinearLayoutManager(getActivity());
    }

  @Override protected RecyclerView.Adapter createHeaderAdapter() {
    // Returns the same injected instance as createItemList, so the data passed to it as an
    // ItemList is what the RecyclerView displays.
    return adapter;
  }

    @Override
    public String getTitle() {
        return IDLApplication.getInstance().getString(R.string.meirilinggan);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void showData(Object data) {
        super.showData(data);
        // The header holder is created once, from the parallax head view, and reused. Later calls
        // only rebind it, and the data must be a RespIndexGetIndexDatas or the cast throws.
        if (headerBinder == null) {
            headerBinder = new IndexHeaderHolder(getParallaxHeader().getHeadView());
        }
        headerBinder.bindData((RespIndexGetIndexDatas) data);
    }

    @Override protected ItemList createItemList() {
        return adapter;
    }

    public IndexPresenter getIndexPresenter() {
        return indexPresenter;
    }
}
