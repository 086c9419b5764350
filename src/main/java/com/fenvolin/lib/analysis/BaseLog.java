package com.fenvolin.lib.analysis;

/**
 * A log kept in the analysis database; id is its row id (_id).
 */
public class BaseLog {
    public long id;
}
