// Stand-in for the Getui SDK's com.igexin.sdk.Tag (the Getui SDK is not served by any registry):
// one push tag.
package com.igexin.sdk;

public class Tag {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
