package com.elvevik.fenvolin.model;

/**
 * Two IndexItems shown as one row. Its own ids are always the empty string, never null.
 */
public class IndexTwoItem extends IndexItem{

    private IndexItem leftItem;
    private IndexItem rightItem;

    @Override
    public String getId() {
        return "";
    }

    @Override
    public String getItemId() {
        return "";
    }

    public IndexItem getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(IndexItem leftItem) {
        this.leftItem = leftItem;
    }

    public IndexItem getRightItem() {
        return rightItem;
    }

    public void setRightItem(IndexItem rightItem) {
        this.rightItem = rightItem;
    }
}
