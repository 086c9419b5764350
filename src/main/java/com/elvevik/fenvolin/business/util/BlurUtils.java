package com.elvevik.fenvolin.business.util;

public class BlurUtils {
}
