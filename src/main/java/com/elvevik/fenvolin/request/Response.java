/*
 * Holds one reply of the older services: a Status with a numeric code and a description, plus a
 * generic result. isOK looks only at the code.
 */
package com.elvevik.fenvolin.request;

/**
 * A reply of the older REST services: status (code 0 = OK, description) and result.
 */
public class Response<T> {

    /**
     * The Status is created with the object, so a Response built by its constructor starts with
     * code 0, which isOK counts as success.
     */
    private final Status status = new Status();

    protected T result;

    public Status getStatus() {
        return status;
    }

    public T getResult() {
        return result;
    }

    public boolean isOK() {
        return status.getCode() == 0;
    }

    public static class Status {
        private int code;
        private String description;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
