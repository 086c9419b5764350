package com.elvevik.fenvolin.view;

/** Told when a placed tag is tapped; direction is true when the tag points right (not flipped). */
public interface TagListener {
    void onTagClicked(TagPresenter tagPresenter, boolean direction);
}
