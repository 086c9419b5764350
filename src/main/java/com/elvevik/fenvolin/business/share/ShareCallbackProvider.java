package com.elvevik.fenvolin.business.share;

public class ShareCallbackProvider {
}
