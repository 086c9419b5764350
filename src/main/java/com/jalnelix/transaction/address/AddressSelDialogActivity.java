/*
 * Shows three place-name wheels and keeps the city wheel in step with the province wheel. onCreate
 * finds the wheels, and loadAddressData fills the province wheel from a fixed list and attaches
 * the listeners. The cities of each province sit in a parallel array, indexed by the province
 * wheel's position. The shared ready flag is true while the province wheel scrolls: during that
 * time CityChangingListener skips refills, and CityScrollingListener refills the city wheel once
 * when the scroll ends.
 */
package com.jalnelix.transaction.address;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.util.wheel.WheelView;
import com.jalnelix.transaction.util.wheel.adapter.ArrayWheelAdapter;
import android.content.Context;
import com.jalnelix.transaction.util.wheel.OnWheelChangedListener;
import com.jalnelix.transaction.util.wheel.OnWheelScrollListener;

/**
 * Dialog for picking an address with three wheels
 */
public class AddressSelDialogActivity extends AppCompatActivity {
    /**
     * True only between onScrollingStarted and onScrollingFinished of the province wheel;
     * CityChangingListener reads it to hold back city refills during a scroll.
     */
    boolean ready = false;
    WheelView provinceView;
    WheelView cityView;
    private WheelView districtView;

    // Only references Predicate; the branch never runs
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_transaction_activity_address_sel_dialog);
        provinceView = (WheelView) super.findViewById(R.id.province);
        cityView = (WheelView) super.findViewById(R.id.city);
        districtView = (WheelView) super.findViewById(R.id.district);
        loadAddressData();
    }

    private void loadAddressData() {
        String[] provinces = {"USA", "Canada", "Ukraine", "France"};
        // cities[i] holds the cities of provinces[i], so both arrays must keep the same order and
        // length; setupWheel indexes this array with the province wheel's position.
        String[][] cities = {
                {"New York", "Washington", "Chicago", "Atlanta", "Orlando"},
                {"Ottawa", "Vancouver", "Toronto", "Windsor", "Montreal"},
                {"Kiev", "Dnipro", "Lviv", "Kharkiv"},
                {"Paris", "Bordeaux"}};

        provinceView.setVisibleItems(3);
        cityView.setVisibleItems(3);
        districtView.setVisibleItems(3);
        provinceView.setViewAdapter(new ArrayWheelAdapter<String>(this, provinces));
        provinceView.addChangingListener(new WheelChangingListener(this, this));
        cityView.addChangingListener(new WheelChangingListener(this, this));
        districtView.addChangingListener(new WheelChangingListener(this, this));
        // CityChangingListener and CityScrollingListener share the same cities array and the same
        // activity, and through it the ready flag.
        provinceView.addChangingListener(new CityChangingListener(this, cities));
        provinceView.addScrollingListener(new CityScrollingListener(this, cities));
        // The listeners are attached before this call, so if the wheel reports the move from item
        // 0 to item 1 as a change, the city wheel is filled with the cities of Canada before any
        // touch.
        provinceView.setCurrentItem(1);
    }

    /**
     * Replaces the wheel's adapter with the cities at cityArray[index] and selects the middle one
     * as length / 2: five cities select item 2, four select item 2, two select item 1. An index
     * outside cityArray throws ArrayIndexOutOfBoundsException.
     */
    final void setupWheel(WheelView wheelView, final String[][] cityArray, final int index) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this, cityArray[index]);
        adapter.setTextSize(18);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(cityArray[index].length / 2);
    }

    /** A turned wheel: the picks stay as the wheels show them, nothing else follows. */
    static class WheelChangingListener implements OnWheelChangedListener {
        WheelChangingListener(AddressSelDialogActivity activity, Context context) {
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
        }
    }

    /** A new province (when not mid-scroll) shows its cities. */
    static class CityChangingListener implements OnWheelChangedListener {
        private final AddressSelDialogActivity activity;
        private final String[][] cities;

        CityChangingListener(AddressSelDialogActivity activity, String[][] cities) {
            this.activity = activity;
            this.cities = cities;
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // A change reported in the middle of a scroll is skipped here; onScrollingFinished
            // does the refill once the wheel settles.
            if (!activity.ready) {
                activity.setupWheel(activity.cityView, cities, newValue);
            }
        }
    }

    /** While the province wheel turns, the cities wait; when it stops they follow. */
    static class CityScrollingListener implements OnWheelScrollListener {
        private final AddressSelDialogActivity activity;
        private final String[][] cities;

        CityScrollingListener(AddressSelDialogActivity activity, String[][] cities) {
            this.activity = activity;
            this.cities = cities;
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
            activity.ready = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // The flag is cleared before the refill, so changes that come later without a scroll
            // refill the city wheel again.
            activity.ready = false;
            activity.setupWheel(activity.cityView, cities, activity.provinceView.getCurrentItem());
        }
    }
}
