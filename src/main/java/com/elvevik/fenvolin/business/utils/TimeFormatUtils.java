/*
 * Declares a class with no fields or methods; only its implicit constructor exists.
 */
package com.elvevik.fenvolin.business.utils;

public class TimeFormatUtils {
}
