/*
 * Shows the system-message screen as a refresh-only list on top of AuthRefreshLoadMoreActivity,
 * supplying the base class with its views, adapter, layout manager and presenter through the
 * create methods. Dagger fills the adapter and presenter in onCreate before the base setup runs,
 * and ButterKnife binds the views inside initRefreshHelper. A refresh hides the scroll view
 * holding the empty-state view. When the base class starts a load-more, the list is hidden and the
 * empty message is shown instead.
 */
package com.elvevik.fenvolin.ui.my.message.system;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.activity.AuthRefreshLoadMoreActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLayout;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;

import javax.inject.Inject;

public class SystemMessageActivity extends AuthRefreshLoadMoreActivity implements SystemMessageView {
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.idl_loading)
    protected LoadingView loadingView;
    @BindView(R.id.idl_rec)
    protected RecyclerView recyclerView;
    /**
     * One adapter instance serves both as the RecyclerView adapter and as the ItemList, through
     * createAdapter and createItemList.
     */
    @Inject
    ItemListAdapter adapter;
    @Inject
    SystemMessagePresenter<SystemMessageView> presenter;

    @BindView(R.id.subtitle_txt)
    TextView subtitleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;



    @Override
    public MvpPresenter getMvpPresenter() {
        return getPresenter();
    }

    @NonNull
    public SystemMessagePresenter<SystemMessageView> getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that adapter and presenter are already set when
        // the base class's onCreate runs.
        IDLApplication.getInstance().getUiComponent().createSystemMessageComponent(new SystemMessageModule(this)).inject(this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.idl_activity_message_system);

    }

    /**
     * With load-more off, no further pages are requested after a refresh.
     */
    @Override
    protected boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return this.adapter;
    }

    @Override
    protected ItemList createItemList() {
        return this.adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return this.recyclerView;
    }

    @Override
    protected RefreshLayout createRefreshLayout() {
        return null;
    }

    @Override
    protected LoadingView2 createLoadingView() {
        return this.loadingView;
    }

    @Override
    protected View createPageView() {
        return this.recyclerView;
    }

    /**
     * Hides the list, shows the scroll view and loading view with the empty image and text, then
     * calls finishLoad so the base class leaves its loading state.
     */
    @Override
    public void startLoadMore() {
        createPageView().setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        loadingView.showEmpty(R.drawable.idl_ic_message_empty, getString(R.string.my_system_message_empty));
        finishLoad();
    }

    @Override
    protected void initRefreshHelper() {
        // Binding has to happen first; until then every @BindView field, including the toolbar and
        // recyclerView used just below, is null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.system_message));
        subtitleTxt.setText(R.string.system_message_tips);
        setupRecyclerView();

        // The base setup is called last, after the views are bound and the RecyclerView is
        // configured.
        super.initRefreshHelper();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // Adds the spacing decoration only when no decoration exists yet, so running this setup
        // again does not stack offsets; any decoration already present also skips it.
        if (recyclerView.getItemDecorationCount() > 0) return;
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Read once when the decoration is built, converting the space_35 dimension resource
            // to pixels.
            int bottomSpace = getResources().getDimensionPixelSize(R.dimen.space_35);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // Each item gets only a bottom gap; with bottomSpace of 70 pixels, every row is
                // followed by 70 pixels of space and has no side or top offset.
                outRect.set(0,0,0,bottomSpace);
            }
        });
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
        // The scroll view is hidden after the base refresh starts, so the empty state from
        // startLoadMore is taken off screen.
        scrollView.setVisibility(View.GONE);
    }
}
