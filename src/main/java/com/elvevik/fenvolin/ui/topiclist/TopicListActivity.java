/*
 * Shows a list of topics in a RecyclerView under a collapsing toolbar, built on the
 * RefreshLoadMoreActivity template. The activity supplies the template's layout, RecyclerView,
 * adapter, loading view and an ItemList that works on topicItems. The presenter is injected before
 * super.onCreate, and views are bound inside initRefreshHelper before the base helper setup. Each
 * ItemList operation casts its data to RespTopicList and notifies the adapter. An empty add
 * switches to an empty-state message, and setTopicCount fills the header count.
 */
package com.elvevik.fenvolin.ui.topiclist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.response.RespTopicList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLayout;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLoadMoreActivity;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TopicListActivity extends RefreshLoadMoreActivity implements TopicListView {

    @BindView(R.id.idl_loading)
    protected LoadingView loadingView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.idl_rec)
    RecyclerView recyclerView;

    @BindView(R.id.subtitle_txt)
    TextView subtitleTxt;

    @BindView(R.id.topic_count)
    TextView topicCount;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * The adapter wraps this same list instance, so ItemList changes appear once
     * notifyDataSetChanged is called.
     */
    private List<RespTopicList.TopicItem> topicItems = new ArrayList<>();
    private TopicListAdapter adapter = new TopicListAdapter(topicItems);


    /**
     * createPresenter returns this field, so initInjection has to run before the base onCreate.
     */
    @Inject
    TopicListPresenter presenter;

    @NonNull
    @Override
    public TopicListPresenter createPresenter() {
        return presenter;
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
        // Each write operation below casts its argument to RespTopicList and refreshes the whole
        // adapter rather than single rows.
        return new ItemList() {
            @Override
            public Object getItem(int position) {
                return topicItems.get(position);
            }

            @Override
            public void add(Object data) {
                // add replaces everything. data must be a RespTopicList with a non-null
                // topicDataList, or the cast or addAll throws.
                topicItems.clear();
                RespTopicList respTopicList = (RespTopicList) data;
                topicItems.addAll(respTopicList.topicDataList);
                // An empty result does not fetch more here; startLoadMore in this class hides the
                // list and shows the empty message.
                if (topicItems.isEmpty()) {
                    startLoadMore();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void remove(Object data) {
                RespTopicList respTopicList = (RespTopicList) data;
                topicItems.addAll(respTopicList.topicDataList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void insert(Object data, int position) {
                // Splices the new topics in at position, which must lie between 0 and the current
                // size or addAll throws IndexOutOfBoundsException.
                RespTopicList respTopicList = (RespTopicList) data;
                topicItems.addAll(position, respTopicList.topicDataList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public int getItemCount() {
                return topicItems.size();
            }
        };
    }

    @Override
    protected LoadingView2 createLoadingView() {
        return loadingView;
    }

    @Override
    protected View createPageView() {
        // The page view is the RecyclerView itself, which startLoadMore hides when there are no
        // topics.
        return createRecyclerView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the presenter is set when the template first
        // needs it.
        initInjection();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setupContentView() {
        setContentView(R.layout.idl_activity_topic);
    }

    @Override
    protected void initRefreshHelper() {
        // Views are bound before super.initRefreshHelper(), so createRecyclerView() and
        // createLoadingView() return real views from then on.
        bindViews();
        super.initRefreshHelper();
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RefreshLayout createRefreshLayout() {
        // null means no pull-to-refresh layout is supplied.
        return null;
    }

    private void bindViews() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Title and subtitle are set right after binding, as part of the view setup the template
        // triggers through initRefreshHelper.
        collapsingToolbarLayout.setTitle(getResources().getString(R.string.topic_list_title));
        subtitleTxt.setText(getResources().getString(R.string.topic_list_subtitle));
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fixed size lets the RecyclerView skip relayout of itself when adapter contents change.
        recyclerView.setHasFixedSize(true);
    }

    void initInjection() {
        IDLApplication.getInstance().getUiComponent().createTopicListComponent(new TopicListModule(this)).inject(this);

    }

    @Override
    public void setTopicCount(int topicNum) {
        // A negative count is shown as zero, so -1 displays "0个话题" just as 0 does.
        if (topicNum >= 0) {
            topicCount.setText(topicNum + "个话题");
            topicCount.setVisibility(View.VISIBLE);
        } else {
            topicCount.setVisibility(View.VISIBLE);
            topicCount.setText("0个话题");
        }
    }


    @Override
    public void startLoadMore() {
        // Hides the list and shows the empty icon and message in its place, then calls finishLoad.
        createPageView().setVisibility(View.INVISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showEmpty(R.drawable.idl_ic_activities_empty, "暂时还没有话题哦~");
        finishLoad();
    }

}
