package com.elvevik.fenvolin.dialog;

import com.elvevik.fenvolin.model.FilterItem;
import com.elvevik.fenvolin.model.FilterOption;

import java.util.List;
import java.util.Map;

/** Shows filter groups (FilterItem) and reports the option chosen. */
public interface FilterDialog {

    void setTitle(String title);

    void setListener(OnFilterSelectListener listener);

    /** checked: group (the instance in groups) to the list of its checked options; may be null. */
    void show(List groups, Map checked);

    interface OnFilterSelectListener {
        void onFilterSelected(FilterItem group, FilterOption option);
    }
}
