/*
 * Shows the signed-in user's message list under a collapsing toolbar, with a fixed entry row that
 * opens the system-message list. In onCreate a Dagger subcomponent injects the presenter and
 * adapter, then the base class drives loading through the create* hooks and initRefreshHelper. One
 * adapter instance serves as both the RecyclerView adapter and the item list. startLoadMore swaps
 * the list for an empty-state view inside the scroll view, and startRefresh swaps back. Coming
 * back to the screen triggers a fresh presenter refresh.
 */
package com.elvevik.fenvolin.ui.my.message;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.activity.AuthRefreshLoadMoreActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLayout;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;

import javax.inject.Inject;

public class MyMessagesActivity extends AuthRefreshLoadMoreActivity implements MyMessagesView {

    /**
     * Set by MyMessagesComponent.inject in onCreate; createPresenter hands this same instance to
     * the base class.
     */
    @Inject
    MessageListPresenter<MyMessagesView> messageListPresenter;

    /**
     * Returned by both createAdapter and createItemList, so the list data and its rendering share
     * one object.
     */
    @Inject
    ItemListAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.subtitle_txt)
    TextView subtitleTxt;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.idl_rec)
    protected RecyclerView recyclerView;

    @BindView(R.id.idl_loading)
    protected LoadingView loadingView;

    @BindView(R.id.message_system_xxx)
    LinearLayout systemItemLayout;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Bound to the system-message row by ButterKnife, so it only fires after initRefreshHelper has
     * bound the views.
     */
    @OnClick(R.id.message_system_xxx)
    void toSystemMessage(){
        // The analytics event is committed before navigating away.
        getUtManager().createEvent("system_message").commit();
        Router.openSysMessageList(this);
    }

    @Override
    public MvpPresenter createPresenter() {
        // Relies on onCreate having injected the field before the base class asks for a presenter.
        return getInjectedPresenter();
    }

    @NonNull
    public MessageListPresenter getInjectedPresenter() {
        return messageListPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection runs before super.onCreate, so messageListPresenter and adapter are already set
        // when the base class's onCreate runs.
        IDLApplication.getInstance()
                .getUiComponent()
                .createMyMessagesComponent(new MyMessagesModule(this))
                .inject(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void setupContentView() {
        setContentView(R.layout.idl_activity_message);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected ItemList createItemList() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RefreshLayout createRefreshLayout() {
        // No pull-to-refresh layout is supplied; the base class receives null here.
        return null;
    }

    @Override
    protected LoadingView2 createLoadingView() {
        // The bound LoadingView is passed back as the base class's LoadingView2, so the layout's
        // view must be of that type.
        return loadingView;
    }

    @Override
    protected View createPageView() {
        // The page view is the RecyclerView itself, whose visibility startLoadMore and
        // startRefresh toggle.
        return recyclerView;
    }

    @Override
    public void startLoadMore() {

        // Hides the list and shows the scroll view holding the empty-state drawable and text, then
        // finishLoad ends the load state.
        createPageView().setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showEmpty(R.drawable.idl_ic_message_empty,
                getString(R.string.my_message_empty));

        finishLoad();
    }

    @Override
    protected void initRefreshHelper() {
        // Views are bound here, so the toolbar, title views and recyclerView are set before
        // setupRecyclerView and the base setup use them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.message));
        subtitleTxt.setText(R.string.message_tips);

        setupRecyclerView();
        super.initRefreshHelper();
    }

    private void setupRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        final RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            // Read once, when the decoration is created, from the space_25 dimension in pixels.
            int bottomSpace = getResources().getDimensionPixelSize(R.dimen.space_25);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets only a bottom gap; left, top and right stay zero.
                outRect.set(0, 0, 0, bottomSpace);
            }
        };
        // If the RecyclerView already has any decoration, none is added, so running setup twice
        // does not double the spacing.
        if (recyclerView.getItemDecorationCount() > 0) return;
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void startRefresh(){
        super.startRefresh();
        // After the base refresh starts, the list is shown again and the empty-state scroll view
        // hidden, undoing startLoadMore.
        createPageView().setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE );
    }

    @Override
    protected boolean shouldListenLogin() {
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads through the presenter only once the base class is initialized; otherwise an
        // analytics event records the restart instead.
        if(isInitialized()){
            ((MessageListPresenter) getPresenter()).refresh(true, false);
        }else{
            getUtManager().createEvent("MyMessageActivity onRestart without init base").commit();
        }
    }
}
