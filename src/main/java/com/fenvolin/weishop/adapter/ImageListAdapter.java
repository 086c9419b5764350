package com.fenvolin.weishop.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a good being published (at most maxCount); subclasses show them. Server images
 * are those whose path is an http(s) url.
 */
public abstract class ImageListAdapter {

    protected final int maxCount;
    private final ArrayList<ImageItem> items = new ArrayList<ImageItem>();

    protected ImageListAdapter(int maxCount) {
        this.maxCount = maxCount;
    }

    public static ArrayList<ImageItem> fromPaths(String[] paths) {
        ArrayList<ImageItem> list = new ArrayList<ImageItem>();
        for (String path : paths) {
            list.add(new ImageItem(path));
        }
        return list;
    }

    /** Adds images up to maxCount. */
    public void addItems(List<ImageItem> list) {
        for (ImageItem item : list) {
            if (items.size() < maxCount && !items.contains(item)) {
                items.add(item);
            }
        }
        onItemsChanged();
    }

    public void setItems(List<ImageItem> list) {
        items.clear();
        addItems(list);
    }

    public void clearItems() {
        items.clear();
        onItemsChanged();
    }

    public ArrayList<ImageItem> getItems() {
        return items;
    }

    /** The images already on the server that are not in the list (none are kept apart). */
    public ArrayList<ImageItem> getServerItems() {
        return new ArrayList<ImageItem>();
    }

    /** Ends an editing gesture (drag, delete mode) before the list is read. */
    public void finishEditing() {
    }

    protected abstract void onItemsChanged();
}
