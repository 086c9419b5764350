/*
 * Abstract base for template-driven list pages. It builds a ContentTemplate view and an
 * ImageGridAdapter whose item clicks go to a FeedClickListener bound to this fragment, and it
 * turns on refresh, load-more, pull and list reset.
 */
package com.elvevik.fenvolin.fragment;

import android.view.View;

import com.elvevik.fenvolin.template.TemplateConfig;
import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateView;
import com.elvevik.fenvolin.template.adapter.ImageGridAdapter;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

public abstract class KDSuitTemplateFragment extends TemplateFragmentImpl {

    /**
     * This hook and createEmptyView both return null here; a subclass that needs a cache key or an
     * empty-state view overrides them.
     */
    protected String getCacheKey() {
        return null;
    }

    protected View createEmptyView() {
        return null;
    }

    @Override
    protected TemplateView createTemplateView(TemplateConfig cell) {
        return new ContentTemplate(getActivity());
    }

    @Override
    protected ItemList createAdapter(TemplateConfig cell) {
        return new ImageGridAdapter(getActivity(), new FeedClickListener(this), 0, getPath());
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected boolean isPullEnabled() {
        return true;
    }

    @Override
    protected boolean shouldResetList() {
        return true;
    }
}
