package com.elvevik.fenvolin.share;

import java.io.Serializable;

/**
 * The signed-in user as the share screens need it.
 */
public class UserInfo implements Serializable {
    public String userId;
    public String nickname;
    public String phoneNumber;
}
