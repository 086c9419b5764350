package com.elvevik.fenvolin.fragment;

import com.elvevik.fenvolin.template.ItemList;

/** The list adapters of the feed and user-list pages. */
public abstract class BaseUserAdapter<T> extends ItemList<T> {
}
