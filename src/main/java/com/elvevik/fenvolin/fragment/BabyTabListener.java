package com.elvevik.fenvolin.fragment;

import android.view.View;

/** A click on the pocket's favourite tab while it is shown opens its filter dialog. */
class BabyTabListener implements View.OnClickListener {

    private final MyFenvolinFragment fragment;

    BabyTabListener(MyFenvolinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showFilterDialog();
    }
}
