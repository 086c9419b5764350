package com.elvevik.fenvolin.template;

import android.view.View;

/** Taps on the items of a TemplateView. */
public interface ItemClickListener {

    void onTemplateItemClick(TemplateView view, View v, int position);

    boolean onTemplateItemLongClick(TemplateView view, View v, int position);
}
