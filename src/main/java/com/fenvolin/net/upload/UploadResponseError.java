/*
 * RequestError subtype in the upload package that adds no state; its constructors pass a message
 * or a cause straight through.
 */
package com.fenvolin.net.upload;

import com.fenvolin.net.excepiton.RequestError;
import com.qualator.hack.Hack;

public class UploadResponseError extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public UploadResponseError(String message) {
        super(message);
    }

    public UploadResponseError(Throwable detailException) {
        super(detailException);
    }
}
