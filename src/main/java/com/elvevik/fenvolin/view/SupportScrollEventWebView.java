/*
 * A WebView that reports every scroll change to one optional listener after the normal scroll
 * handling has run. Setting a listener replaces the earlier one.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可订阅滚动事件的系统内核WebView
 */
public class SupportScrollEventWebView extends WebView {

    private ScrollListener2 scrollListener;

    public SupportScrollEventWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 注册滚动侦听器
     */
    public void setScrollListener(ScrollListener2 listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // The listener receives the view itself rather than the offsets, and can read the
            // scroll position from it.
            scrollListener.onScrolled(this);
        }
    }
}
