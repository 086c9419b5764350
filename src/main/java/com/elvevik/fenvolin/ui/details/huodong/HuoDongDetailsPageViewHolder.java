/*
 * Shows a page inside an embedded web view as a list item, treating the bound item as a URL string
 * and loading it only on the first bind.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import butterknife.BindView;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.fenvolin.jsbridge.view.WDWebView;

public class HuoDongDetailsPageViewHolder extends ItemListAdapter.ItemHolder {
    @BindView(R.id.wb)
    WDWebView webView;

    private boolean loaded;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    public void bindItem(Object item) {
        loadPage((String)item);
    }

    public void loadPage(String url) {
        // Once set, later binds are ignored even with a different URL, so a recycled holder keeps
        // showing its first page.
        if(!loaded) {
            webView.loadUrl(url);
            loaded = true;
        }
    }

    protected HuoDongDetailsPageViewHolder() {
        super(null);
    }
}
