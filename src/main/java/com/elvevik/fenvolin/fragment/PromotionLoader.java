package com.elvevik.fenvolin.fragment;

import android.content.Context;

import com.elvevik.fenvolin.model.Product;
import com.elvevik.fenvolin.model.PromotionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the kept list of limited-time products; with dropEnded, the products whose promotion has
 * ended since they were kept are left out.
 */
class PromotionLoader extends CacheLoader {

    private final boolean dropEnded;

    PromotionLoader(CacheFragment fragment, Context context, boolean dropEnded) {
        super(fragment, context);
        this.dropEnded = dropEnded;
    }

    @Override
    protected List onLoaded(List items) {
        if (!dropEnded || items == null) {
            return items;
        }
        List running = new ArrayList();
        for (Object item : items) {
            PromotionInfo promotion = ((Product) item).promotion;
            if (promotion == null || (promotion.status != PromotionInfo.STATUS_FINISH && promotion.getEndLeftTime() > 0)) {
                running.add(item);
            }
        }
        return running;
    }
}
