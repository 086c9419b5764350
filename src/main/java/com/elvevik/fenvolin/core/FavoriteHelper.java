package com.elvevik.fenvolin.core;

import java.util.List;

/**
 * Adds items to, or removes them from, the user's favourites. Each call returns whether it was
 * sent (false when the user must log in first).
 */
public interface FavoriteHelper {

    boolean add(List<String> ids);

    boolean remove(List<String> ids);
}
