package com.elvevik.fenvolin.favorite;

/** Opens the page of a FavoriteItem. */
public interface FavoriteAction {

    void execute();
}
