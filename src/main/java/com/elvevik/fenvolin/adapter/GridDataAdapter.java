package com.elvevik.fenvolin.adapter;

/** The products a grid shows. */
public interface GridDataAdapter {
    int getCount();
}
