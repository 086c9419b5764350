package com.fenvolin.lib.im.ui.shortcut;

import java.io.Serializable;

/**
 * One shortcut reply: its server id, its text, its owner and whether it is a default one.
 */
public class ShortCutMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    public long msgId;
    public String content = "";
    public long uid;
    public int isDefault;
}
