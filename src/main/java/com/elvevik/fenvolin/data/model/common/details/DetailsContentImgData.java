package com.elvevik.fenvolin.data.model.common.details;


/**
 * An image inside the content text.
 */
public class DetailsContentImgData extends DetailsImgData {
}
