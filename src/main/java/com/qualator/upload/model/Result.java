/*
 * Generic envelope for upload replies: a Status plus a payload of type T, such as a PartResult.
 * Either field stays null when the reply leaves it out.
 */
package com.qualator.upload.model;

import java.io.Serializable;

/**
 * The upload server's reply: {"status":{"code","message"},"result":...}.
 */
public class Result<T> implements Serializable {
    private Status status;
    private T result;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
