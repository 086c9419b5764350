/*
 * Adds the device ClientInfo to whatever fields BaseRequest supplies, so a token refresh request
 * describes its client.
 */
package com.jalnelix.login.model.request;

import com.jalnelix.login.model.ClientInfo;
import com.jalnelix.vap.android.BaseRequest;

import java.io.Serializable;

public class RefreshTokenParam extends BaseRequest implements Serializable {
    public ClientInfo clientInfo;

    public RefreshTokenParam() {
    }
}
