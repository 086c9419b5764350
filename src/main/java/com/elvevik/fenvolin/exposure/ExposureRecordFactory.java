package com.elvevik.fenvolin.exposure;

import com.jalnelix.vap.api.kdserver.model.Item;

/** The exposure record of a gateway item seen on a list. */
public class ExposureRecordFactory {

    /** The record of an item: its id, the list's API (tracking name) and its spoor. */
    public static ExposureRecord create(Item item, String trackingName, String pageName) {
        ExposureRecord record = new ExposureRecord();
        record.setId(item.getItemId());
        record.setApiName(trackingName);
        record.setSpoor(item.getSpoor());
        return record;
    }
}
