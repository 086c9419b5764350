/*
 * Pairs a numeric code with a message to report an upload outcome. The predefined constants use
 * negative codes: -900 for cancellation, and -1000 through -1012 for client, server, redirect,
 * network, parameter, input, file and checksum problems. The no-argument constructor and the
 * setters keep the class usable as a Serializable bean.
 */
package com.qualator.upload.model;

import com.android.internal.util.Predicate;

import java.io.Serializable;

public class Status implements Serializable {
    /**
     * These instances are shared, so calling setCode or setMessage on one changes it for every
     * user; build a new Status for custom values.
     */
    public static final Status CANCEL_ERROR_STATUS = new Status(-900, "request cancel");
    public static final Status CLIENT_ERROR_STATUS = new Status(-1000, "client error");
    public static final Status SERVER_ERROR_STATUS = new Status(-1001, "server error");
    public static final Status REDIRECT_ERROR_STATUS = new Status(-1002, "redirct error");
    public static final Status OTHER_ERROR_STATUS = new Status(-1003, "other error");
    public static final Status NETWORK_ERROR_STATUS = new Status(-1004, "network error");
    public static final Status PARAM_ERROR_STATUS = new Status(-1005, "param error");
    public static final Status PART_UPLOAD_ERROR_STATUS = new Status(-1006, "part upload error");
    public static final Status INPUT_STREAM_ERROR_STATUS = new Status(-1007, "input stream error");
    public static final Status BYTE_ARRAY_ERROR_STATUS = new Status(-1008, "byte array error");
    public static final Status BITMAP_ERROR_STATUS = new Status(-1009, "bitmap error");
    public static final Status FILE_NOT_EXIT_ERROR_STATUS = new Status(-1010, "file not exit");
    public static final Status FILE_SIZE_ERROR_STATUS = new Status(-1011, "file size is to bigger");
    public static final Status CRC_ERROR_STATUS = new Status(-1012, "crc32 calculate error");

    private int code;
    private String message;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Leaves code at 0 and message null until the setters fill them.
     */
    public Status() {
        super();
    }

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "Status{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
