package com.elvevik.fenvolin.operation;

/** Tells whether an operation may be done on a selected item. */
public interface SelectionChecker {
    boolean canDelete(Object item);
}
