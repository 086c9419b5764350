package com.elvevik.fenvolin.ui.details.posts;

public class DeleteBottomDialog {
}
