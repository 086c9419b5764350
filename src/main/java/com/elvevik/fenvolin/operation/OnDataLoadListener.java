package com.elvevik.fenvolin.operation;

/** The page an operation works for; an operation does nothing more once the page is finishing. */
public interface OnDataLoadListener {
    boolean isFinishing();
}
