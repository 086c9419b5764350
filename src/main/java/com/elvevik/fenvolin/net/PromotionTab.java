package com.elvevik.fenvolin.net;

import java.io.Serializable;

/**
 * A tab of the promotion pages: its domain (what it lists), title, how it shows its products
 * (showType, e.g. 8 a grid), whether it is the only tab, and its notice.
 */
public class PromotionTab implements Serializable {

    public String domainName;
    public String title;
    public int showType;
    public boolean singleTab;
    public String notice;
}
