package com.elvevik.fenvolin.ui.details.base;

public class DetailsScrollListener {
}
