package com.elvevik.fenvolin.template;

/** The user pulled a TemplateView to refresh, or scrolled it to its end. */
public interface OnTemplateItemListener {

    void onRefresh(TemplateView view);

    void onLoadMore(TemplateView view);
}
