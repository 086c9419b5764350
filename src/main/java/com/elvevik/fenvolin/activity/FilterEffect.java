package com.elvevik.fenvolin.activity;

/** One filter of ImageFilterActivity's strip: its name and the JNI filter type (-1: none). */
class FilterEffect {
    final String name;
    final int filterType;

    private FilterEffect(String name, int filterType) {
        this.name = name;
        this.filterType = filterType;
    }

    static FilterEffect create(String name, int filterType) {
        return new FilterEffect(name, filterType);
    }
}
