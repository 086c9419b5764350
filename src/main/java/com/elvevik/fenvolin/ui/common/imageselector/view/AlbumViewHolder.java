package com.elvevik.fenvolin.ui.common.imageselector.view;

public interface AlbumViewHolder {
}
