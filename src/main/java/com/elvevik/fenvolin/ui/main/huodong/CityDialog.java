/*
 * Dialog fragment that lists cities for selection. It takes the city names from its arguments and
 * reorders them so that the current city, 全国 and the recently shown city lead the list. It then
 * feeds them with images to an injected CityPresenter, which also serves as the list adapter. A
 * tap records a stats event, tells the first fragment in the same manager that implements
 * CitySelectListener, stores the choice and closes the dialog.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.CityImages;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.location.LocationService;
import com.elvevik.fenvolin.data.preference.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class CityDialog extends DialogFragment {
    private ArrayList<String> cities;

    @Inject CityPresenter presenter;
    @BindView(R.id.city_list) RecyclerView cityList;

    @OnClick(R.id.ib_close)
    void doDialogClose() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.huodong_city_dialog);
        // Requires arguments holding a "cities" string list; this list is later reordered in
        // place.
        cities = getArguments().getStringArrayList("cities");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.idl_dialog_city, container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // instanceof is false when injection left presenter null, so the list then stays empty and
        // gets no click handler.
        if (presenter instanceof CityPresenter) {
            cityList.setLayoutManager(new LinearLayoutManager(getActivity()));
            cityList.setAdapter(presenter);
            final List<CityPresenter.CityItem> models = new ArrayList<>();
            String recentCity = PreferenceUtil.loadString(getActivity(), "recent_city");
            // The recent city moves to the front only if it is still offered and is not 全国.
            if (recentCity != null && !recentCity.isEmpty()
                    && cities.contains(recentCity) && !recentCity.equals("全国")) {
                cities.remove(recentCity);
                cities.add(0, recentCity);
            }

            if (!cities.contains("全国")) {//保证默认都包含全国选项
                cities.add(0, "全国");
            }
            // An empty saved selection falls back to the last known location's city, or to 全国 when
            // no location is known.
            String cityNow = PreferenceUtil.loadString(getActivity(), "city_selected");
            if (cityNow.isEmpty()) {
                LocationService.LocationInfo locationInfo = IDLApplication.getInstance().getBusinessComponent().getLocationService().getLastLocation();
                if (locationInfo != null) {
                    cityNow = locationInfo.getCity();
                } else {
                    cityNow = "全国";
                }
            }
            // The current city is moved last, so it ends up first. With cities [A, B, C], recent C
            // and current B, the list goes [C, A, B], then [全国, C, A, B], then [B, 全国, C, A]. A
            // located city that is not listed is not added.
            if (cities.contains(cityNow)) {
                cities.remove(cityNow);
                cities.add(0, cityNow);
            }

            Map<String, Integer> citiesMap = CityImages.CITY_IMAGES;
            for (int i = 0; i < cities.size(); i++) {
                Integer imgResourceId = citiesMap.get(cities.get(i));
                // Cities without an entry in CITY_IMAGES get the default city drawable.
                CityPresenter.CityItem model = new CityPresenter.CityItem(cities.get(i), imgResourceId == null ? R.drawable.idl_ic_city_default : imgResourceId.intValue());
                models.add(model);
            }
            // Whatever now leads the list is stored as recent_city, so the next opening starts
            // from it.
            PreferenceUtil.saveString(getActivity(), "recent_city", cities.get(0));
            presenter.setItems(models);
            presenter.setOnItemClickListener(new CityPresenter.CityItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // models keeps the final order, so the tapped position maps straight to its
                    // city.
                    final String citySelected = models.get(position).name + "";
                    Log.i("city_onclick", citySelected);
                    IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("actv_area")
                            .addParam("city", citySelected)
                            .commit();

                    // Only the first listening fragment is notified, and city_selected is saved
                    // only when one is found; the dialog closes either way.
                    List<Fragment> fragments = getFragmentManager().getFragments();
                    for (int i = 0; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof CitySelectListener) {
                            ((CitySelectListener) fragments.get(i)).onCitySelected(citySelected);
                            PreferenceUtil.saveString(getActivity(), "city_selected", citySelected);
                            break;
                        }
                    }
                    dismiss();
                }
            });
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Implemented by a fragment that wants the chosen city; it must sit in the same fragment
     * manager as this dialog.
     */
    public interface CitySelectListener {
        void onCitySelected(String cityName);
    }
}
