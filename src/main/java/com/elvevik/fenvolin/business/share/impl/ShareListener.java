package com.elvevik.fenvolin.business.share.impl;

public interface ShareListener {
}
