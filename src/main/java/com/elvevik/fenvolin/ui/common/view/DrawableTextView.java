package com.elvevik.fenvolin.ui.common.view;

public class DrawableTextView {
}
