/*
 * Shows the user's saved collection items in a collapsing-toolbar list with swipe menus, supplying
 * its views, adapter and item list to a refresh/load-more base activity through the create hooks.
 * Dependencies are injected and the activity registers on EventBus before the base onCreate runs,
 * and views are bound before the base refresh helper is set up. A DeleteEvent sends a
 * cancel-collect request; on success the item is removed locally, a replacement item is requested
 * to close the page gap, and an emptied list shows the empty-state hint.
 */
package com.elvevik.fenvolin.ui.my.collection;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.data.model.request.ReqCancelCollect;
import com.elvevik.fenvolin.data.model.response.CollectionItem;
import com.elvevik.fenvolin.data.model.response.RespCancelCollection;
import com.elvevik.fenvolin.ui.common.activity.AuthRefreshLoadMoreActivity;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.LoadMoreWrapper;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.RefreshLayout;
import com.elvevik.fenvolin.ui.common.view.ColorDividerDecoration;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView;
import com.elvevik.fenvolin.ui.common.view.loading.LoadingView2;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;

public class MyCollectionsActivity
        extends AuthRefreshLoadMoreActivity
        implements CollectionView {

    @Inject
    CollectionAdapter adapter;
    @Inject
    CollectionPresenter presenter;
    @Inject
    CollectionItemSwipeWrapper swipeWrapper;
    @BindView(R.id.idl_loading)
    protected LoadingView loadingView;
    @BindView(R.id.idl_rec)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.subtitle_txt)
    TextView subtitleTxt;

    @Override
    protected void setupContentView() {
        setContentView(R.layout.layout_ctl_template);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * The RecyclerView displays a SwipeMenuAdapter over the injected swipe wrapper, while item
     * lookups and removals go through the injected adapter returned by createItemList.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new SwipeMenuAdapter(swipeWrapper);
    }

    @Override
    protected ItemList createItemList() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so the injected adapter, presenter and wrapper are already set
        // when the base class's onCreate runs.
        injectDependencies();
        // Registration lets onDeleteItemEvent receive events; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(MyCollectionsActivity.this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(MyCollectionsActivity.this);
        super.onDestroy();
    }

    @Override
    protected void initRefreshHelper() {
        // ButterKnife fields must be bound before the base setup reads them through
        // createRecyclerView and createLoadingView.
        bindViews();
        super.initRefreshHelper();
    }

    /**
     * MAIN thread mode keeps the adapter lookup at the top of the handler on the UI thread.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onDeleteItemEvent(DeleteEvent deleteEvent) {
        final int adapterPosition = deleteEvent.getPosition();
        Object o = getItemList().getItem(adapterPosition);
        // Only CollectionItem entries are deleted; any other object at that position is ignored.
        if (o instanceof CollectionItem) {
            final CollectionItem item = (CollectionItem) o;
            IDLApplication.getInstance().getBusinessComponent().getVapService().getKdserverService()
                    .My_CancelInfoCollect(new ReqCancelCollect(item.infoId(), item.type()))
                    .subscribe(new Observer<RespCancelCollection>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.makeShortToast(MyCollectionsActivity.this, "删除失败,请检查网络").show();
                        }

                        @Override
                        public void onNext(RespCancelCollection respCancelCollection) {
                            if (respCancelCollection.check()){
                                // The position is looked up again because other removals while the
                                // request was pending can shift indexes; -1 means the item is
                                // already gone and nothing is removed.
                                int currentPosition = positionOf(item);
                                if (currentPosition >= 0) {
                                    deleteItem(currentPosition);
                                }
                            }else{
                                ToastUtil.makeShortToast(MyCollectionsActivity.this, "删除失败,请检查网络").show();
                            }
                        }
                    });
        }
    }

    /**
     * Linear scan comparing by reference, not equals, so only this exact item object matches;
     * returns -1 if it is absent.
     */
    private int positionOf(Object item) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (getItemList().getItem(i) == item) return i;
        }
        return -1;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    protected RefreshLayout createRefreshLayout() {
        // This screen provides no refresh layout.
        return null;
    }

    @Override
    protected LoadingView2 createLoadingView() {
        return loadingView;
    }

    /**
     * The recycler view itself serves as the page view.
     */
    @Override
    protected View createPageView() {
        return createRecyclerView();
    }

    private void bindViews() {
        ButterKnife.bind(MyCollectionsActivity.this);
        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.collection));
        subtitleTxt.setText(R.string.collection_subtitle);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        createRecyclerView().setHasFixedSize(true);
        // Skipping when any decoration exists keeps repeated setup from stacking dividers.
        if (createRecyclerView().getItemDecorationCount() > 0) return;
        createRecyclerView().addItemDecoration(new ColorDividerDecoration(getResources(), R.color.background, R.dimen.space_10, 1));
    }

    public void deleteItem(int adapterPosition) {
        // The data is removed before counting, so getItemCount below already reflects the smaller
        // list.
        adapter.removeItemAt(adapterPosition);
        if (getLoadMoreState() != LoadMoreWrapper.LoadMoreViewHolder.State.COMPLETE && !presenter.isLoading()){
            // The server's next page now starts one item later, so with more to load and no load
            // in flight, 9 items left after removal gives loadItemAt(10), the item that moved up.
            presenter.loadItemAt(adapter.getItemCount() + 1);
        }
        // Notifying after the removal and the follow-up request lets the list animate the single
        // row away.
        adapter.notifyItemRemoved(adapterPosition);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Only when the list is empty and no load is running does it call startLoadMore, which
        // shows the empty hint.
        if (getLoadMoreState() != LoadMoreWrapper.LoadMoreViewHolder.State.LOADING &&
                adapter.getItemCount() == 0) {
            startLoadMore();
        }
    }

    @NonNull
    @Override
    public CollectionPresenter getPresenter() {
        return presenter;
    }

    /**
     * The collection component is built from a CollectionFragment made with this activity and then
     * injects this activity's fields.
     */
    void injectDependencies() {
        IDLApplication
                .getInstance()
                .getUiComponent()
                .createCollectionComponent(new CollectionFragment(MyCollectionsActivity.this))
                .inject(this);

    }

    @Override
    public void startLoadMore() {
        // After the base load starts, this override shows the empty-state hint with an inline
        // favourite icon and calls finishLoad.
        super.startLoadMore();
        // img 的 src 是 drawable 资源 id
        String hint = "若看到喜欢的内容，轻点<img src='" + R.drawable.ic_favorite + "'/>图标保存到这里。";
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                // Integer.parseInt would throw on a non-numeric source; the only img in this hint
                // carries a numeric id.
                int drawableId = Integer.parseInt(source);
                Drawable drawable = android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), drawableId, getTheme());
                // An ImageSpan is sized from its drawable's bounds, so they are set to the
                // intrinsic size or the icon would not appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                LayerDrawable ld = new LayerDrawable(new Drawable[]{drawable});
                // The wrapper gets the same bounds as the inner drawable, since the span uses the
                // returned drawable's bounds.
                ld.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                return ld;
            }
        };
        // No tag handler is passed; only the img tag needs the image getter.
        Spanned spanned = Html.fromHtml(hint, imageGetter, null);
        loadingView.showEmpty(R.drawable.idl_ic_collections_empty, spanned);
        finishLoad();
    }
}
