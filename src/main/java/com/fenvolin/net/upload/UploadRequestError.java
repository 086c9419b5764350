/*
 * RequestError subtype in the upload package with no fields of its own; each constructor forwards
 * its message or cause unchanged.
 */
package com.fenvolin.net.upload;

import com.fenvolin.net.excepiton.RequestError;
import com.qualator.hack.Hack;

public class UploadRequestError extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public UploadRequestError(String message) {
        super(message);
    }

    public UploadRequestError(Throwable detailException) {
        super(detailException);
    }
}
