package com.elvevik.fenvolin.model;

/**
 * A reply of the older REST services as JSON maps it: {"status":{"code","description"},"result"}.
 */
public class APIResponse<T> {

    private Status status;
    private T result;

    public Status getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    /** Status code 0. */
    public boolean isOK() {
        return status != null && status.code == 0;
    }

    public class Status {
        private int code;
        private String description;

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }
    }
}
