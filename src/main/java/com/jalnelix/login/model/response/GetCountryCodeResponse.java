package com.jalnelix.login.model.response;

import com.android.internal.util.Predicate;

import java.io.Serializable;

/**
 * Serializable without serialVersionUID, so changing any field changes its computed version.
 */
public class GetCountryCodeResponse implements Serializable {
    public String i;
    public int c;

    public String n;

    static {
        // Never runs; it only makes this class reference Predicate.
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }
}
