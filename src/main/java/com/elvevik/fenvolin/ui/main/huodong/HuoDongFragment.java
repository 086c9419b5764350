package com.elvevik.fenvolin.ui.main.huodong;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.location.LocationCallback;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.data.preference.PreferenceUtil;
import com.elvevik.fenvolin.ui.common.adapter.TitledFragmentPagerAdapter;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemList;
import com.elvevik.fenvolin.ui.main.MainListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity tab: the activities of one city. The city comes from the last choice, else from the
 * user's last location, else it is 全国; a new location fix refreshes it. The city row of the list
 * opens CityDialog to pick another.
 */
public class HuoDongFragment extends MainListFragment
        implements TitledFragmentPagerAdapter.TitleProvider, HuoDongView, CityDialog.CitySelectListener {

    @Inject
    HuoDongPresenter presenter;
    @Inject
    CityDialog cityDialog;
    @Inject
    HuoDongAdapter adapter;
    @Inject
    HuoDongHeadViewHolder headViewHolder;
    @Inject
    LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as in the other tabs.
        IDLApplication.getInstance().getUiComponent().createHuodongComponent(new HuoDongModule(getActivity())).injectFragment(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public MvpPresenter createPresenter() {
        return presenter;
    }

    @Override
    public String getTitle() {
        return IDLApplication.getInstance().getString(R.string.activity);
    }

    @Override
    protected ItemList createItemList() {
        return adapter;
    }

    @Override
    protected RecyclerView.Adapter createHeaderAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headViewHolder.attachTo(getParallaxHeader().getHeadView());
        String city = PreferenceUtil.loadString(getActivity(), "city_selected");
        if (city.isEmpty()) {
            LocationService.LocationInfo info = getLbsManager().getLastLocation();
            city = info != null ? info.getCity() : "全国";
        }
        presenter.changeCity(city);
        // A fresh fix (mapped to a supported city; a saved choice still wins) refreshes the list
        // with its coordinates; without one the city shown above stays.
        getLbsManager().setCallback(new LocationCallback() {
            @Override
            public void onLocationResolved(LocationService.LocationInfo result) {
                presenter.updateCity(getLbsManager().resolveCity(result.getCity()), result.getLatitude(), result.getLongitude());
            }

            @Override
            public void onLocationUnavailable() {
            }

            @Override
            public void onLocationFailed(String reason) {
            }

            @Override
            public void onUseSelectedCity() {
            }
        });
        getLbsManager().startLocating();
    }

    @Override
    public void onActivityClick(String actId, int order) {
        getUtManager().createEvent("actv_list").addParam("actv_id", actId)
                .addParam("order", String.valueOf(order)).commit();
        Router.openActivity(getActivity(), actId);
    }

    @Override
    public void showCity(String city) {
        adapter.setCurrentCity(city);
    }

    /**
     * No activity in the city: the city row stays, over an empty list.
     */
    @Override
    public void startLoadMore() {
        adapter.add(null);
        startRefresh();
        finishLoad();
    }

    /**
     * Called when the city row is tapped: offers the cities the config lists.
     */
    @Override
    public void showEmptyState() {
        List<String> cities = getConfigManager().getConfig(getActivity()).getActivityCities();
        Bundle args = new Bundle();
        args.putStringArrayList("cities", cities == null ? new ArrayList<String>() : new ArrayList<>(cities));
        cityDialog.setArguments(args);
        cityDialog.show(getFragmentManager(), "city");
    }

    @Override
    public void onCitySelected(String cityName) {
        presenter.changeCity(cityName);
    }
}
