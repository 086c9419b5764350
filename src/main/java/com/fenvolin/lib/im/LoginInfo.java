package com.fenvolin.lib.im;

/**
 * The logged-in IM user: uid, and the host app's session (sid, uss) it logged in with.
 */
public class LoginInfo {
    public long uid;
    public String sid;
    public String uss;

    public LoginInfo(long uid, String sid, String uss) {
        this.uid = uid;
        this.sid = sid;
        this.uss = uss;
    }
}
