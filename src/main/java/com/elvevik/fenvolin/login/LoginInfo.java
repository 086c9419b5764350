package com.elvevik.fenvolin.login;

/** A sign-in of another platform (its nick name; the platform, account name and token). */
public class LoginInfo {

    private final String nick;
    private String platform;
    private String name;
    private String token;

    public LoginInfo(String nick) {
        this.nick = nick;
    }

    public LoginInfo(String platform, String name, String token, String nick) {
        this(nick);
        this.platform = platform;
        this.name = name;
        this.token = token;
    }

    public String getNick() {
        return nick;
    }

    public String getPlatform() {
        return platform;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
