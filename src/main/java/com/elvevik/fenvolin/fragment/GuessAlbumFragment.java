package com.elvevik.fenvolin.fragment;

/**
 * The tab of a "guess you like" category that is not opened as the item wall (openType other than
 * 2). What an album shows beyond its category's products is named nowhere: it shows them on the
 * same wall, items of type "cluster" opening their link.
 */
public class GuessAlbumFragment extends GuessFavBabyFragment {
}
