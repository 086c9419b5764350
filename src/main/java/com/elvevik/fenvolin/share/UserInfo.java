package com.elvevik.fenvolin.share;

import java.io.Serializable;

/**
 * The signed-in user as the share screens need it.
 */
public class UserInfo implements Serializable {
    public String userId;
    public String nickname;
    public String phoneNumber;
    /** Sign-ins of other platforms bound to the user (AccountBinding); null when none. */
    public java.util.List accountBindings;
}
