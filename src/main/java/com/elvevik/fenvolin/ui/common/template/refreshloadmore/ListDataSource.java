package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

/**
 * An empty generic class taking a type parameter T, with no members.
 */
public class ListDataSource<T> {
}
