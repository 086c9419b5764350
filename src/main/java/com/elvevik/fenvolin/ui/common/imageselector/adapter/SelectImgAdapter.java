package com.elvevik.fenvolin.ui.common.imageselector.adapter;

import java.util.List;

/**
 * Holds the listener contract of the image pickers: whether an image may be selected or
 * unselected, what changed, and taps on an image.
 */
public class SelectImgAdapter {

    public interface OnImageSelectListener {
        boolean canSelect(String path);

        boolean canUnselect(String path);

        void onSelectChanged(List<String> selectPath);

        void onImageClick(String path);
    }
}
