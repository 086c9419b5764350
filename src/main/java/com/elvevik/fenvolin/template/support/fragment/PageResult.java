package com.elvevik.fenvolin.template.support.fragment;

import com.elvevik.fenvolin.template.TemplateConfig;

import java.util.List;

/**
 * One page of a TemplateFragment's list, as its parseResponse makes it from a reply.
 */
public class PageResult<T> {

    /** How the items are shown; the first page's config builds the view and the adapter. */
    public TemplateConfig config;

    public List<T> items;

    /** More pages follow: load more stays on. */
    public boolean hasMore;

    /** Keep the content shown even when the list is empty. */
    public boolean ignoreEmpty;
}
