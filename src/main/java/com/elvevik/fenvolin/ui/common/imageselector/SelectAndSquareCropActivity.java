package com.elvevik.fenvolin.ui.common.imageselector;

/**
 * Picks the one image an avatar is made from; the path comes back under "select_imgs".
 */
public class SelectAndSquareCropActivity extends SelectImgActivity {

    @Override
    protected String resultKey() {
        return "select_imgs";
    }
}
