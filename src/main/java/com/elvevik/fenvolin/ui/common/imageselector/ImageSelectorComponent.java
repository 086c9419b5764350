package com.elvevik.fenvolin.ui.common.imageselector;

public interface ImageSelectorComponent {
}
