package com.elvevik.fenvolin.ui.common.imageselector;

public class ImageSelectorActivity_ProvideViewFactory {
}
