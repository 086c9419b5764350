/*
 * Holds the profile values to update for a user id; extraUserInfo is a plain String, and every
 * field starts null.
 */
package com.jalnelix.login.model.request;

import java.io.Serializable;

public class UpdateInfoParam implements Serializable {
    public String userId;
    public String name;
    public String gender;
    public String headurl;
    public String introduction;
    public String extraUserInfo;

    public UpdateInfoParam() {
    }
}
