package com.elvevik.fenvolin.model;

import java.io.Serializable;

/**
 * Where the phone is: latitude and longitude, and the address when it is known.
 */
public class LocationInfo implements Serializable {
    public double latitude;
    public double longitude;
    public String address;
    /** The country of the fix, when the locating service gives it. */
    public String nation;

    @Override
    public String toString() {
        return "LocationInfo{" + latitude + "," + longitude + (address == null ? "" : "," + address) + "}";
    }
}
