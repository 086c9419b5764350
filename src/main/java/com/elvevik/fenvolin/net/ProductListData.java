package com.elvevik.fenvolin.net;

import com.elvevik.fenvolin.model.BabyItem;

import java.io.Serializable;
import java.util.List;

/** One page of a product list and the cursor (start) of the next page. */
public class ProductListData implements Serializable {

    private long start;
    private List<BabyItem> items;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public List<BabyItem> getItems() {
        return items;
    }

    public void setItems(List<BabyItem> items) {
        this.items = items;
    }
}
