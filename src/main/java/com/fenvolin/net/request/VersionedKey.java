/*
 * Holds a version string and a key; instances come only from of(), since the constructor is
 * private, and there are no setters.
 */
package com.fenvolin.net.request;

public class VersionedKey {
    
    private String version;
    private String key;
    
    public static VersionedKey of(String version, String key) {
        return new VersionedKey(version, key);
    }

    private VersionedKey(String version, String key) {
        this.version = version;
        this.key = key;
    }

    public String getVersion() {
        return version;
    }

    public String getKey() {
        return key;
    }
}
