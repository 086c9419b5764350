package com.elvevik.fenvolin.fragment;

import android.view.View;

import com.elvevik.fenvolin.R;

/** The invitation buttons of the recommended-users header: WeChat and QQ open the share choices, the city one the city friends. */
class ShareButtonListener implements View.OnClickListener {
    private final FeedLastRecommedFragment fragment;

    ShareButtonListener(FeedLastRecommedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.last_recomment_head_city_head) {
            fragment.openCityFriends();
        } else {
            fragment.showShareDialog(v.getId());
        }
    }
}
