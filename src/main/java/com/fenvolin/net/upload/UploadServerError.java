/*
 * PartUploader passes this error to onPartFail when the reply lacks a result or ret_code, or when
 * ret_code signals failure.
 */
package com.fenvolin.net.upload;

import com.android.internal.util.Predicate;
import com.fenvolin.net.excepiton.RequestError;

public class UploadServerError extends RequestError {
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public UploadServerError(String msg) {
        super(msg);
    }
}
