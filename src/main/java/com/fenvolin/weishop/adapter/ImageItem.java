package com.fenvolin.weishop.adapter;

/** One image of a good: its local path or, for images already on the server, its url. */
public class ImageItem {
    public final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
