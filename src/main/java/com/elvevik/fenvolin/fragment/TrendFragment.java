package com.elvevik.fenvolin.fragment;

import android.os.Bundle;

/**
 * One tab of TrendTabFragment: the trend list of the category in "param" (a CategoryItem, whose
 * id is the domain asked for), paged like a CoverTrendFragment tab.
 */
public class TrendFragment extends CoverTrendFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getArguments().putSerializable("category", getArguments().getSerializable("param"));
        super.onCreate(savedInstanceState);
    }
}
