package com.elvevik.fenvolin.ui.common.imageselector;

public class SelectImgPresenter {
}
