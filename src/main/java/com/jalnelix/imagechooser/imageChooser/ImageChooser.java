package com.jalnelix.imagechooser.imageChooser;

import android.app.Activity;
import android.content.Intent;

import com.jalnelix.imagechooser.imageChooser.loader.ImageLoader;
import com.jalnelix.imagechooser.imageChooser.ui.ImageGridActivity;

import java.util.ArrayList;

/**
 * Settings of the image picker (loader, single or multiple choice, limit, theme colour) and the
 * current selection; startPick opens the image grid, which answers with the picked paths in
 * {@link #EXTRA_RESULT_ITEMS}.
 */
public class ImageChooser {
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static final ImageChooser instance = new ImageChooser();

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;
    private int themeColor;
    private final ArrayList<String> selectedImages = new ArrayList<>();

    public static ImageChooser getInstance() {
        return instance;
    }

    public void setThemeColor(int colorRes) {
        this.themeColor = colorRes;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** A limit below 1 means one image. */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return multiMode ? Math.max(1, selectLimit) : 1;
    }

    public ArrayList<String> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Selects or unselects a path; false when the limit is already reached.
     */
    public boolean toggle(String path) {
        if (selectedImages.remove(path)) {
            return true;
        }
        if (selectedImages.size() >= getSelectLimit()) {
            return false;
        }
        selectedImages.add(path);
        return true;
    }

    /** Drops the selection (and, when clearAll, goes back to the default settings). */
    public void reset(boolean clearAll) {
        selectedImages.clear();
        if (clearAll) {
            multiMode = true;
            selectLimit = 9;
        }
    }

    public void startPick(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), requestCode);
    }
}
