/*
 * Support-library SwipeRefreshLayout that also meets RefreshLayout; setRefreshing and setEnabled
 * come from the inherited widget, and setOnRefreshListener adapts the listener.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import android.content.Context;
import android.util.AttributeSet;

import com.android.internal.util.Predicate;

public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout implements RefreshLayout{
    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(final RefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The listener is captured as given; a null one fails only when a refresh gesture
                // fires.
                listener.onRefresh();
            }
        });
    }
}
