package com.elvevik.fenvolin.data.model.common.details;


/**
 * The launch-and-share row of an activity.
 */
public class DetailsLaunchData extends DetailsInfoIdData {
}
