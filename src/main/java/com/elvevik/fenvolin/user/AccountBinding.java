package com.elvevik.fenvolin.user;

/** A sign-in of another platform bound to the user, as the order pages receive it. */
public class AccountBinding {
    public String platform;
    public String name;
    public String token;
    public String nickName;
}
