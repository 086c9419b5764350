/*
 * Lists the user's registered activities on a collapsing-toolbar screen built on the
 * refresh/load-more template. The template gets the bound views, the adapter and an ItemList from
 * the create* methods. Data from MyActivitiesPresenter pass through ItemList into the shared
 * activities list, which ActivityAdapter renders. Tapping a row logs an event and opens the detail
 * with request code 1. A matching result refetches that one item through the presenter, which
 * calls back updateActivity to swap it in place. An empty result shows an empty state inside
 * scrollView, and a refresh hides it again.
 */
package com.elvevik.fenvolin.ui.my.activity;

import android.content.Intent;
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
import com.elvevik.fenvolin.data.model.response.RespActivityList;
import com.elvevik.fenvolin.ui.common.activity.AuthRefreshLoadMoreActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLayout;
import com.elvevik.fenvolin.ui.common.view.ColorDividerDecoration;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 我的活动列表
 */
public class MyActivitiesActivity extends AuthRefreshLoadMoreActivity implements ActivityAdapter.ItemClickListener ,ActivityView {
    @BindView(R.id.idl_rec)
    protected RecyclerView recyclerView;
    @BindView(R.id.idl_loading)
    protected LoadingView loadingView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.subtitle_txt)
    TextView subtitleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Shared with adapter; each ItemList method and updateActivity edit this list and then notify
     * adapter.
     */
    private List<RespActivityList.RegistedActivityDOBean> activities = new ArrayList<>();

    /**
     * Field initialisers run before onCreate, so the adapter already exists with this activity as
     * its listener before any holder is created.
     */
    private ActivityAdapter adapter = new ActivityAdapter(activities).setItemClickListener(this);

    @Inject
    MyActivitiesPresenter presenter;

    @Override
    public MvpPresenter getPresenter() {
        return getActivitiesPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that presenter is already injected while the base onCreate
        // runs.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.layout_ctl_template);
    }

    @Override
    protected void initRefreshHelper() {
        // Binds the views first so that the create* methods, which return bound fields, hand back
        // real views rather than null.
        initViews();
        super.initRefreshHelper();
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RefreshLayout createRefreshLayout() {
        return null;
    }

    @Override
    protected LoadingView2 createLoadingView() {
        return loadingView;
    }

    @Override
    protected View createPageView() {
        return recyclerView;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    protected ItemList createItemList() {
        return new ItemList() {
            @Override
            public Object getItem(int position) {
                return activities.get(position);
            }

            // Replaces the whole list with the response's items. An empty response switches to the
            // empty state instead of showing rows.
            @Override
            public void add(Object list) {
                activities.clear();
                RespActivityList rl = (RespActivityList) list;
                activities.addAll(rl.registedActivityDO());
                if (activities.isEmpty()) {
                    startLoadMore();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void remove(Object list) {
                RespActivityList rl = (RespActivityList) list;
                activities.addAll(rl.registedActivityDO());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void insert(Object list, int position) {
                RespActivityList rl = (RespActivityList) list;
                activities.addAll(position, rl.registedActivityDO());
                adapter.notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                return activities.size();
            }
        };
    }

    private void initViews() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.activity));
        subtitleTxt.setText(R.string.activitites_subtitle);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The guard keeps a second call from stacking another divider.
        if (recyclerView.getItemDecorationCount() > 0) return;
        recyclerView.addItemDecoration(new ColorDividerDecoration(getResources(), R.color.background,R.dimen.space_10,1));
    }

    private void injectDependencies() {
        IDLApplication.getInstance().getUiComponent()
                .createActivityComponent(new ActivityModule(this))
                .inject(this);
    }

    @NonNull
    public MyActivitiesPresenter getActivitiesPresenter() {
        return presenter;
    }

    public void openActivityDetail(long activityId, String mainContractId, long ticketStatus){
        // Records the tap as a "myactivity" event, with the id and the status as strings.
        getUtManager().createEvent("myactivity").addParam("actv_id", String.valueOf(activityId)).addParam("status", String.valueOf(ticketStatus)).commit();
        // Request code 1 is what onActivityResult checks to recognise the return from this detail
        // screen.
        Router.openActivityDetail(this, String.valueOf(activityId), mainContractId, 1);
    }

    @Override
    public void onItemClick(long activityId, String mainContractId, long ticketStatus) {
        openActivityDetail(activityId, mainContractId, ticketStatus);
    }

    /**
     * Overridden to show the empty state rather than fetch. It hides the list, shows loadingView's
     * empty image and text inside scrollView, and ends the loading state with finishLoad.
     */
    @Override
    public void startLoadMore(){
        createPageView().setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        loadingView.showEmpty(R.drawable.idl_ic_activities_empty, getString(R.string.my_activity_empty));
        finishLoad();
    }

    @Override
    public void startRefresh() {
        super.startRefresh();
        // Hides the empty-state container that startLoadMore showed, so refreshed rows are
        // visible.
        scrollView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from the detail screen carries mainContractId and status. A value of -1
        // marks a missing status or an unknown contract, and either one skips the refetch. For
        // example, a contract at index 2 leads the presenter to request page 3 with page size 1.
        if (requestCode == 1 && resultCode == 100) {
            int position = findPositionByContractId(data.getStringExtra("mainContractId"));
            int status = data.getIntExtra("status", -1);
            if(position != -1 && status != -1){
                presenter.refreshActivity(position);
            }
        }
    }

    /**
     * Linear scan that returns the first index whose contract id equals contractId, or -1 if none
     * matches.
     */
    private int findPositionByContractId(String contractId) {
        int position = -1;
        for (int i = 0; i < activities.size(); i++) {
            RespActivityList.RegistedActivityDOBean bean = activities.get(i);
            if(bean.mainContractId().equals(contractId)){
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public void updateActivity(RespActivityList activityList, int position) {
        // A null or empty response leaves the row as it is. Otherwise the first returned bean
        // replaces the one at position, and only that row is redrawn.
        if(!presenter.isEmptyData(activityList)){
            activities.remove(position);
            activities.add(position, activityList.registedActivityDO().get(0));
            adapter.notifyItemChanged(position);
        }
    }
}
