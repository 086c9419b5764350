package com.elvevik.fenvolin.service;

import java.util.List;

/** Adds products to and removes them from the user's favourites. */
public interface FavoriteService {

    /** @return true when the request was sent */
    boolean addFavorites(List<String> itemIds);

    /** @return true when the request was sent */
    boolean removeFavorites(List<String> itemIds);
}
