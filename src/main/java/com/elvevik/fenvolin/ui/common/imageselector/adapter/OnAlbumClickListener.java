package com.elvevik.fenvolin.ui.common.imageselector.adapter;

public interface OnAlbumClickListener {
}
