package com.elvevik.fenvolin.business.share;

public class ShareConstants {
}
