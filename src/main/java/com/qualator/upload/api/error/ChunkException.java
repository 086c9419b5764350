/*
 * A checked throwable that can carry a message. Because it extends Throwable directly, a catch of
 * Exception will not intercept it.
 */
package com.qualator.upload.api.error;

import com.android.internal.util.Predicate;

public class ChunkException extends Throwable {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ChunkException() {
        super();
    }
    public ChunkException(String msg) {
        super(msg);
    }
}
