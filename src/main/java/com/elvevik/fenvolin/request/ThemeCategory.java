package com.elvevik.fenvolin.request;

import java.io.Serializable;

/** A theme category: its id is the "code" its theme list is asked for with. */
public class ThemeCategory implements Serializable {
    public String id;
}
