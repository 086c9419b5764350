package com.elvevik.fenvolin.ui.details.posts;

public interface DetailsView {
}
