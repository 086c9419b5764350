package com.elvevik.fenvolin.activity;

import java.io.Serializable;

/** A product tagged on a photo and how it was found (its statistics type), reported on publish. */
class LogInfo implements Serializable {
    String productId;
    String logType;
}
