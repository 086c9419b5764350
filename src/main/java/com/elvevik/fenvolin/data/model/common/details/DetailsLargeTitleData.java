package com.elvevik.fenvolin.data.model.common.details;


/**
 * A large heading of the content text.
 */
public class DetailsLargeTitleData extends DetailsTxtData {
}
