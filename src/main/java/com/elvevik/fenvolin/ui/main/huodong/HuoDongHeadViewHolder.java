package com.elvevik.fenvolin.ui.main.huodong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.adapter.ParallaxHeaderWrapper;

/**
 * Parallax header of the activity tab. It keeps its height for the list's reveal but shows nothing:
 * the city shows in the list's city row.
 */
public class HuoDongHeadViewHolder {

    private final HuoDongPresenter presenter;
    private final View headView;

    public HuoDongHeadViewHolder(Context context, HuoDongPresenter presenter) {
        this.presenter = presenter;
        headView = LayoutInflater.from(context).inflate(R.layout.idl_item_rec_current_huodong_city, null);
        headView.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the header into the list's parallax header.
     */
    public void attachTo(RelativeLayout parent) {
        if (headView.getParent() == null) {
            parent.addView(headView, new ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
