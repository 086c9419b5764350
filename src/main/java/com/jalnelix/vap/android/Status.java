/*
 * Carries the result of one gateway call as a serializable bean whose code, sub-code, message and
 * description are read and written only through plain getters and setters.
 */
package com.jalnelix.vap.android;

import java.io.Serializable;

/**
 * Outcome of a gateway call: the envelope's "status" object (code 0 is success), or a client-side
 * error code (21 network, 22 checksum, 23 HTTP status, 24 retry, 30 other).
 */
public class Status implements Serializable {
    int code;
    int subCode;
    String message;
    String description;

    /**
     * Leaves code and subCode at 0 and both strings null until the setters fill them.
     */
    public Status() {
    }

    /**
     * Sets everything but subCode, which stays 0 unless setSubCode is called.
     */
    public Status(int code, String message, String description) {
        this.code = code;
        this.message = message;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // A null message or description prints as 'null' inside the quotes.
        return "Status{code=" + code + ", subCode=" + subCode + ", message='" + message + "', description='" + description + "'}";
    }
}
