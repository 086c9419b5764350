package com.elvevik.fenvolin.business.helper;

public class StickyHelper {
}
