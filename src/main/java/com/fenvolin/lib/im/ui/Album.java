package com.fenvolin.lib.im.ui;

/**
 * A folder of images in the picker; albums are told apart by their folder path.
 */
public class Album {
    public final String name;
    public final String path;
    public ImageItem cover;
    public int count;

    public Album(String name, String path) {
        this.name = name;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Album && path.equals(((Album) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
