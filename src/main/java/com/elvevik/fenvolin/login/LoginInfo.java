package com.elvevik.fenvolin.login;

/** A sign-in of another platform (its nick name). */
public class LoginInfo {

    private final String nick;

    public LoginInfo(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }
}
