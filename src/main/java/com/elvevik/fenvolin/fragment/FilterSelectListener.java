package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.dialog.FilterDialog;
import com.elvevik.fenvolin.model.FilterItem;
import com.elvevik.fenvolin.model.FilterOption;

/** The option chosen in the pocket's filter dialog goes to the favourite tab, which reloads with it. */
class FilterSelectListener implements FilterDialog.OnFilterSelectListener {

    private final BabyTabFragment fragment;

    FilterSelectListener(MyFenvolinFragment pocket, BabyTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(FilterItem group, FilterOption option) {
        if (fragment.isAdded()) {
            fragment.setSelectedFilter(option);
        }
    }
}
