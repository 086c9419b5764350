/*
 * Hosts the evaluation list screen: it builds its scoped dependencies, supplies the shared adapter
 * and a zoomable-head layout manager to the list base class, and binds banner data into a parallax
 * header. The data flows from the presenter into showData, which first updates the header and then
 * hands the same response to the base class to fill the rows.
 */
package com.elvevik.fenvolin.ui.main.pingce;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.data.model.response.RespPingCeGetPingCeDatas;
import com.elvevik.fenvolin.ui.common.adapter.TitledFragmentPagerAdapter.TitleProvider;
import com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead.ZoomableHeadLinearLayoutManager;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.main.MainListFragment;

import javax.inject.Inject;

public class PingCeFragment extends MainListFragment implements TitleProvider,PingCeView {

    @Inject
    PingCePresenter presenter;

    @Inject
    PingCeAdapter adapter;

    PingCeHeader header;


    @Override
    public MvpPresenter createPresenter() {
        return getPresenterImpl();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so presenter and adapter are already set when the
        // base class's setup runs.
        IDLApplication.getInstance().getUiComponent().createPingCeComponent(new PingCeModule(getActivity())).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getTitle() {
        return IDLApplication.getInstance().getString(R.string.pingce);
    }

    @Override
    protected ItemList createItemList() {
        // The same adapter instance serves as the item list and, below, as the header adapter.
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new ZoomableHeadLinearLayoutManager(getActivity());
    }

    public PingCePresenter getPresenterImpl() {
        return presenter;
    }

    @Override
    protected RecyclerView.Adapter createHeaderAdapter() {
        return adapter;
    }

    @Override
    public void showData(Object data) {
        // The header is built once, on the first data, inside the parallax head view; later calls
        // only rebind it.
        if(header == null) {
            header = new PingCeHeader(getParallaxHeader().getHeadView());
        }
        header.bindHead((RespPingCeGetPingCeDatas) data);
        // The header is bound before the rows so both reflect the same response.
        super.showData(data);

    }
}
