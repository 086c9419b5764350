package com.elvevik.fenvolin.ui.common.util;

/**
 * An empty class with no fields, constructors or methods declared.
 */
public class UriUtils {
}
