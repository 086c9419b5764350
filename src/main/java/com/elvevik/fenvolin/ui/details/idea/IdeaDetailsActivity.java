/*
 * Idea details screen that receives its presenter, adapter and layout manager by injection and
 * hands them to the base details activity. The same injected adapter serves as both the
 * RecyclerView adapter and the item list.
 */
package com.elvevik.fenvolin.ui.details.idea;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.BaseDetailsActivity;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;

import javax.inject.Inject;

/**
 * @desc:绘说详情界面<br/>
 */
public class IdeaDetailsActivity extends BaseDetailsActivity implements IdeaDetailsView {

    @Inject
    DetailsPresenter<IdeaDetailsView> innerPresenter;

    @Override
    public MvpPresenter createPresenter() {
        // Returns the injected presenter, which stays null until onCreate has run injection.
        return getInnerPresenter();
    }

    public DetailsPresenter<IdeaDetailsView> getInnerPresenter() {
        return innerPresenter;
    }

    @Inject
    ItemListAdapter loadMoreAdapter;

    @Inject
    RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields returned by the create methods are
        // already set when the base activity can request them.
        IDLApplication.getInstance().getUiComponent().createIdeaDetailsComponent(new IdeaDetailsModule(this)).injectActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return layoutManager;
    }

    @Override
    public RecyclerView.Adapter createContentAdapter() {
        return loadMoreAdapter;
    }

    @Override
    protected ItemList createItemList() {
        return loadMoreAdapter;
    }
}
