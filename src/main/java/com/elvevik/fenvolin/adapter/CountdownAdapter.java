/*
 * Shows products with their image, price and a countdown to the start or end of their promotion.
 * addItems and moveToTop reorder the backing list by product id and then redraw. The countdown
 * text is worked out again on every getView call, so redrawing the list refreshes the times shown.
 */
package com.elvevik.fenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.Product;
import com.elvevik.fenvolin.model.PromotionInfo;
import com.elvevik.fenvolin.view.MMImgeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Limited-time products (image, price and the time left of their promotion); each redraw counts
 * the time left again.
 */
public class CountdownAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Raw list of Product objects; it is the caller's list and is changed in place.
     */
    private final List items;

    public CountdownAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /** Puts the products not listed yet (by id) before the listed ones, in their order. */
    public void addItems(List newItems) {
        if (newItems == null) {
            return;
        }
        List added = new ArrayList();
        for (Object item : newItems) {
            // Ids already listed are skipped, so adding the same batch again adds nothing;
            // duplicates within newItems are all added, because only the old list is checked.
            if (indexOf(((Product) item).id) < 0) {
                added.add(item);
            }
        }
        // For example, items [C] plus new [A, C, B] gives [A, B, C].
        items.addAll(0, added);
        notifyDataSetChanged();
    }

    /** Moves the products of these ids, in this order, to the top. */
    public void moveToTop(String[] ids) {
        List top = new ArrayList();
        // Ids that are not found are skipped. Each match is removed and collected, then the
        // collected products are reinserted at the top: items [A, B, C] with ids [C, A] gives [C,
        // A, B].
        for (String id : ids) {
            int index = indexOf(id);
            if (index >= 0) {
                top.add(items.remove(index));
            }
        }
        items.addAll(0, top);
        notifyDataSetChanged();
    }

    public List getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    private int indexOf(String id) {
        int index = 0;
        for (Iterator it = items.iterator(); it.hasNext(); index++) {
            // Linear scan that returns the first position with an equal id, or -1 when there is
            // none.
            if (((Product) it.next()).id.equals(id)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_countdown_product, parent, false);
        }
        Product product = (Product) items.get(position);
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.product_image), product.imageUrl);
        ((TextView) convertView.findViewById(R.id.product_price)).setText(product.price);
        ((TextView) convertView.findViewById(R.id.countdown_text)).setText(timeLeft(product.promotion));
        return convertView;
    }

    private static String timeLeft(PromotionInfo promotion) {
        if (promotion == null) {
            return "";
        }
        // A promotion that has not started counds down to its start; otherwise, unless it is
        // finished, it counts down to its end; anything else shows the ended text.
        if (promotion.status == PromotionInfo.STATUS_READY && promotion.getStartLeftTime() > 0) {
            return "距开始 " + format(promotion.getStartLeftTime());
        }
        if (promotion.status != PromotionInfo.STATUS_FINISH && promotion.getEndLeftTime() > 0) {
            return "距结束 " + format(promotion.getEndLeftTime());
        }
        return "已结束";
    }

    private static String format(long seconds) {
        // Treats the value as seconds and formats it as hours, minutes and seconds with two digits
        // each; for example 3725 becomes "01:02:05". Hours do not wrap at 24, so 90000 gives
        // "25:00:00".
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
