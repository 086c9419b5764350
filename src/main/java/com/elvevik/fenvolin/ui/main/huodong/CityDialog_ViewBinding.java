/*
 * Connects CityDialog to its inflated layout. The constructor assigns the city list field and
 * routes close-button clicks to doDialogClose, and unbind undoes both. A missing or wrongly typed
 * view makes the constructor throw, and calling unbind twice throws IllegalStateException.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvevik.fenvolin.R;

public class CityDialog_ViewBinding<T extends CityDialog> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View closeButton;

    public CityDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.cityList = Utils.findRequiredViewAsType(source, R.id.city_list, "field 'cityList'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ib_close, "method 'doDialogClose'");
        closeButton = view;
        // The debouncing listener drops a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doDialogClose();
            }
        });

    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cityList = null;

        closeButton.setOnClickListener(null);
        closeButton = null;

        this.target = null;
    }
}
