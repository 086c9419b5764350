/*
 * Contract for an adapter that wraps another, linking wrappers into a parent chain and converting
 * positions between the wrapper and its inner adapter.
 */
package com.elvevik.fenvolin.ui.common.adapter;

import android.support.v7.widget.RecyclerView;

public interface Wrapper {
    public void setParent(Wrapper parent);

    public Wrapper getParent();

    public RecyclerView.Adapter getWrappedAdapter();

    public int toWrapperPosition(int position);

    public int toInnerPosition(int position);

    /**
     * 判断是否是输出位置
     * @param position 包装器位置
     */
    public boolean isHeaderPosition(int position);
}
