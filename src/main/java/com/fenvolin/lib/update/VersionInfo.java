package com.fenvolin.lib.update;

import java.io.Serializable;

/**
 * A new version on offer: its name, the text shown for it, and how it is offered (type 2: the
 * update is forced; updateType 0: no update).
 */
public class VersionInfo implements Serializable {
    public String versionName;
    public String title;
    public int type;
    public int updateType;
}
