package com.fenvolin.weishop.fragment;

import android.view.View;

import com.elvevik.fenvolin.util.PrefUtil;

/** The close button of the list's help header: hides it and remembers that it was closed. */
class TipCloseListener implements View.OnClickListener {

    private final SetCPCGoodsFragment fragment;
    private final View tipLayout;

    TipCloseListener(SetCPCGoodsFragment fragment, View tipLayout) {
        this.fragment = fragment;
        this.tipLayout = tipLayout;
    }

    @Override
    public void onClick(View v) {
        tipLayout.setVisibility(View.GONE);
        PrefUtil.putBoolean(fragment.getActivity(), "recommend_to_qualator_studio_tip_is_closed", true);
    }
}
