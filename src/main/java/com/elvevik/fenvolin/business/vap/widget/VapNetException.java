package com.elvevik.fenvolin.business.vap.widget;

public class VapNetException {
}
