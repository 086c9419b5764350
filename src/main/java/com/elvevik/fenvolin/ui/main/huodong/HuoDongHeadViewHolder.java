/*
 * Inflates the city header once, at construction, and keeps its city text view. attachTo places
 * the header into a parallax header container, and showCity updates the text.
 */
package com.elvevik.fenvolin.ui.main.huodong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.adapter.ParallaxHeaderWrapper;
import com.elvevik.fenvolin.ui.common.view.VectorDrawableTextView;

/**
 * Parallax header of the activity tab: the name of the city the list shows.
 */
public class HuoDongHeadViewHolder {

    private final HuoDongPresenter presenter;
    private final View headView;
    private final VectorDrawableTextView cityView;

    public HuoDongHeadViewHolder(Context context, HuoDongPresenter presenter) {
        this.presenter = presenter;
        // Inflated without a parent, so the layout params come from attachTo.
        headView = LayoutInflater.from(context).inflate(R.layout.idl_item_rec_current_huodong_city, null);
        cityView = (VectorDrawableTextView) headView.findViewById(R.id.tv_city_now);
    }

    /**
     * Puts the header into the list's parallax header.
     */
    public void attachTo(RelativeLayout parent) {
        // A view that already has a parent is left where it is, so repeated calls don't add it
        // twice; -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        if (headView.getParent() == null) {
            parent.addView(headView, new ParallaxHeaderWrapper.ParallaxHeadView.LayoutParams(-1, -2));
        }
    }

    public void showCity(String city) {
        cityView.setText(city);
    }
}
