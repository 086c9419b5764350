package com.elvevik.fenvolin.ui.common.photodrawee;

public class PhotoDraweeView {
}
