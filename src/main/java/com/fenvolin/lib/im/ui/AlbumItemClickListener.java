package com.fenvolin.lib.im.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking an album in the menu shows its images and closes the menu.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    private final ChooseImageActivity activity;

    AlbumItemClickListener(ChooseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showAlbum((Album) activity.albumMenuAdapter.getItem(position));
        activity.hideAlbumMenu();
    }
}
