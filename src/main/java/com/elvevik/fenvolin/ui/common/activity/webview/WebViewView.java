/*
 * Contract through which WebViewPresenter drives the page: set the title, load a URL by POST, or
 * load it by GET; WebViewActivity implements it.
 */
package com.elvevik.fenvolin.ui.common.activity.webview;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.common.mvp.MvpView;

public interface WebViewView extends MvpView {

    boolean begin$ = begin$();

    void setTitle(String title);

    void postUrl(String url);

    void loadUrl(String url);

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }
}
