/*
 * Shows a PingCe details screen whose presenter, adapter and layout manager all come from
 * dependency injection. onCreate builds a PingCeDetailsComponent from the application's UI
 * component and injects the activity. The create* overrides then just hand back those injected
 * objects.
 */
package com.elvevik.fenvolin.ui.details.pingce;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.BaseDetailsActivity;
import com.elvevik.fenvolin.ui.details.base.DetailsPresenter;

import javax.inject.Inject;

public class PingCeDetailsActivity extends BaseDetailsActivity implements PingCeDetailsView{
    @Inject
    DetailsPresenter<PingCeDetailsView> presenter;

    @Inject
    ItemListAdapter adapter;

    @Inject
    RecyclerView.LayoutManager layoutManager;

    @Override
    public MvpPresenter createPresenter() {
        return getDetailsPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the fields are already set if the base class
        // calls the create* methods during creation. The module receives this activity.
        IDLApplication.getInstance().getUiComponent().createPingCeDetailsComponent(new PingCeDetailsModule(PingCeDetailsActivity.this)
                ).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return layoutManager;
    }

    @Override
    public RecyclerView.Adapter createContentAdapter() {
        return adapter;
    }

    @Override
    protected ItemList createItemList() {
        // The same adapter instance serves as both the content adapter and the item list.
        return adapter;
    }

    @NonNull
    public DetailsPresenter<PingCeDetailsView> getDetailsPresenter() {
        return presenter;
    }

}
