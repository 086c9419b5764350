package com.elvevik.fenvolin.template.adapter;

/** A list adapter that keeps per-item state, which a full reload must reset first. */
public interface RefreshableAdapter {
    void resetState();
}
