/*
 * Request body shared by registration and password reset. It carries the verification code, the
 * phone with its country code, the password in its two forms passwordb and passwords, the client
 * version and the ClientInfo. The fields are private, and each is reached through a plain getter
 * and setter pair. The setters store values exactly as given, with no checks, so null or empty
 * values are passed on unchanged.
 */
package com.jalnelix.login.model.request;

import com.jalnelix.login.model.ClientInfo;

import java.io.Serializable;

/**
 * Body of login.getRegist and login.getRePassword.
 */
public class RegisterOrResetParam implements Serializable {
    /**
     * The SMS verification code the user typed; registration and reset both send it.
     */
    private String vcode;
    private String countryCode;
    private String phone;
    /**
     * passwordb and passwords are two forms of the same password, sent side by side.
     */
    private String passwordb;
    private String passwords;
    private String version;
    private ClientInfo clientInfo;

    public String getVcode() { return vcode; }
    public void setVcode(String vcode) { this.vcode = vcode; }
    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPasswordb() { return passwordb; }
    public void setPasswordb(String passwordb) { this.passwordb = passwordb; }
    public String getPasswords() { return passwords; }
    public void setPasswords(String passwords) { this.passwords = passwords; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public ClientInfo getClientInfo() { return clientInfo; }
    public void setClientInfo(ClientInfo clientInfo) { this.clientInfo = clientInfo; }
}
