package com.elvevik.fenvolin.ui.common.template.refreshloadmore.adapter;

/**
 * An empty class; it declares nothing beyond its own name.
 */
public class MultiTypeAdapter {
}
