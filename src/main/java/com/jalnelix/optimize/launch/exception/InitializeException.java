package com.jalnelix.optimize.launch.exception;

/** A misuse of the launch optimizer (missing application, launch activity or callback). */
public class InitializeException extends RuntimeException {
    public InitializeException(String message) {
        super(message);
    }
}
