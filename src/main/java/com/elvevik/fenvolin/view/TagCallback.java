package com.elvevik.fenvolin.view;

/** The screen holding an ImageTagView: asked before a tag is deleted. */
public interface TagCallback {
    void confirmDelete(TagPresenter tag);
}
