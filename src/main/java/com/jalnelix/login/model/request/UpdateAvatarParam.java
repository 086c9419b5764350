/*
 * Pairs a user id with a new head image URL string; both fields start null.
 */
package com.jalnelix.login.model.request;

import java.io.Serializable;

public class UpdateAvatarParam implements Serializable {
    public String userId;
    public String headurl;

    public UpdateAvatarParam() {
    }
}
