package com.elvevik.fenvolin.business.image;

public class ImagePathUtil {
}
