package com.elvevik.fenvolin.data.model.common.details;


/**
 * A small heading of the content text.
 */
public class DetailsSmallTitleData extends DetailsTxtData {
}
