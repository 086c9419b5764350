/*
 * Declares an empty class; it has no fields or methods.
 */
package com.elvevik.fenvolin.ui.main.model;

public class InfoConstants {
}
