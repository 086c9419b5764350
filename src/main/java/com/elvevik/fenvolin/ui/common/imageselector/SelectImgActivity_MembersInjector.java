package com.elvevik.fenvolin.ui.common.imageselector;

public class SelectImgActivity_MembersInjector {
}
