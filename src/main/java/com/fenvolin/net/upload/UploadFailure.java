/*
 * A RequestError built from a message string alone, kept as a separate type from
 * UploadServerError.
 */
package com.fenvolin.net.upload;

import com.android.internal.util.Predicate;
import com.fenvolin.net.excepiton.RequestError;

public class UploadFailure extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public UploadFailure(String msg) {
        super(msg);
    }
}
