package com.elvevik.fenvolin.model;

import java.io.Serializable;

/**
 * What a share to a contact points at: the item's id and its kind (type).
 */
public class ItemInfo implements Serializable {
    public String id;
    public int type;
}
