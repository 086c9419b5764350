package com.elvevik.fenvolin.favorite;

import java.io.Serializable;
import java.util.Map;

/**
 * A page of the app as an in-app link describes it ("…?type=0&id=12&title=…"): what it is (type),
 * which one (id), and how it was reached (path).
 */
public class FavoriteItem implements Serializable {

    public String url;
    public String id;
    public String name;
    public int type;
    public String title;
    public String subId;
    public String path;
    public String json;
    public String taobaoH5;
    public Map params;
    /** The tip a favourites list shows for this entry (e.g. how long favourites are kept). */
    public String timeTypeText;

    /** What a share of this page carries (e.g. in a QR code): its in-app link. */
    public String getShareContent() {
        return url;
    }
}
