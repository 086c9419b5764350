package com.elvevik.fenvolin.business.share;

public interface ShareListener {
}
