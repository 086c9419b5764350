package com.elvevik.fenvolin.util;

import java.io.Serializable;

/**
 * A phone contact: name and number, with its contact and photo ids in the phone's contacts.
 */
public class Contact implements Serializable {
    public String name;
    public String phoneNumber;
    public long personId;
    public long photoId;
}
