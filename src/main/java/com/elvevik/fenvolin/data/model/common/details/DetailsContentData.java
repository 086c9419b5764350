package com.elvevik.fenvolin.data.model.common.details;


/**
 * A paragraph of the content text.
 */
public class DetailsContentData extends DetailsTxtData {
}
