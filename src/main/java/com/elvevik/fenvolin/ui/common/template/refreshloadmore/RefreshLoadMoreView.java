/*
 * Callbacks a RefreshLoadMorePresenter uses to drive a list screen: showData replaces the list
 * after a refresh and appendData adds a loaded page. The other calls report errors, loading, and
 * the start and end of refresh and load-more.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

public interface RefreshLoadMoreView extends MvpView {
    boolean LOADED = markLoaded();

    // never prints; only keeps a reference to Predicate
    static boolean markLoaded() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void showData(Object data);

    void showError(Throwable error, boolean lightError);

    void showErrorWithEnd(Throwable error, boolean lightError, boolean showEndError);

    void showMessage(String message);

    void showLoading(boolean showLoading);

    void appendData(Object data);

    void startRefresh();

    void startLoadMore();

    void finishLoad();
}
