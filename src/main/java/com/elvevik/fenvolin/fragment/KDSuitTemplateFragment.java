package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.model.Cell;
import com.elvevik.fenvolin.template.CardTemplate;
import com.elvevik.fenvolin.template.ItemAdapter;
import com.elvevik.fenvolin.template.ItemTemplate;
import com.elvevik.fenvolin.template.adapter.FeedListAdapter;
import com.elvevik.fenvolin.template.support.fragment.TemplateFragmentImpl;

/**
 * Base for template list fragments with a card header and a feed list. Refresh, pull and load-more
 * are all turned on here.
 */
public abstract class KDSuitTemplateFragment extends TemplateFragmentImpl {

    @Override
    protected String getCacheKey() {
        // No cache key is supplied; a subclass that needs caching overrides this.
        return null;
    }

    @Override
    protected BaseUserAdapter createEmptyView() {
        // No empty view is supplied here.
        return null;
    }

    @Override
    protected ItemTemplate createHeader(Cell cell) {
        return new CardTemplate(getActivity());
    }

    @Override
    protected ItemAdapter createListAdapter(Cell cell) {
        return new FeedListAdapter(getActivity(), getFeedSource(), new FeedClickListener(this), 0, getAdapterOption());
    }

    @Override
    protected boolean isRefreshable() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isPullEnabled() {
        return true;
    }
}
