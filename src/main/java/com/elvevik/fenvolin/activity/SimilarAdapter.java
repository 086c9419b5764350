/*
 * Keeps one flat list of rows, where an Integer is a title marker and a SimilarItem is an item.
 * The view type, the enabled state and the layout all follow from each element's class. Each add
 * call appends a marker and then its items and notifies the list, so groups appear in call order.
 * topItems holds the items that get the match mark, checked with contains on every bind.
 */
package com.elvevik.fenvolin.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.PriceInfo;
import com.elvevik.fenvolin.request.SimilarItem;
import com.elvevik.fenvolin.util.PriceFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the same-item price comparison: a title row (type 1) above the same items in other
 * shops, a title row (type 2) above the recommended items, and item rows (type 0). The first items
 * of each group, those with the top score, are marked as the closest match; a price below the
 * compared item's price is shown in the low-price colour.
 */
class SimilarAdapter extends BaseAdapter {

    /**
     * The title constants also serve as the marker values stored in rows, so getItemViewType
     * returns a marker directly. All three must stay below getViewTypeCount, which is 3.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SIMILAR_TITLE = 1;
    private static final int TYPE_RECOMMEND_TITLE = 2;

    private final Context context;
    private final PriceInfo price;
    /**
     * Holds Integer title markers and SimilarItem rows mixed in display order.
     */
    private final List<Object> rows = new ArrayList<Object>();
    /**
     * contains compares with SimilarItem.equals, which is identity unless that class overrides it.
     */
    private final List<SimilarItem> topItems = new ArrayList<SimilarItem>();

    SimilarAdapter(Context context, View.OnClickListener listener, PriceInfo price) {
        this.context = context;
        this.price = price;
    }

    /** Adds the same items under their title; the first topCount of them are the closest match. */
    void addSimilarItems(List<SimilarItem> items, int topCount) {
        addGroup(TYPE_SIMILAR_TITLE, items, topCount);
    }

    void addRecommendItems(List<SimilarItem> items, int topCount) {
        addGroup(TYPE_RECOMMEND_TITLE, items, topCount);
    }

    private void addGroup(int titleType, List<SimilarItem> items, int topCount) {
        rows.add(titleType);
        rows.addAll(items);
        // The count is clamped to the list size: topCount 5 with 3 items marks all 3, and topCount
        // 0 marks none.
        topItems.addAll(items.subList(0, Math.min(topCount, items.size())));
        // Notifies once per group, so adding both groups refreshes the list twice.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id. Rows are only appended, so existing ids never shift.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // A marker's value is its view type; for example, marker 2 gives TYPE_RECOMMEND_TITLE.
        return row instanceof Integer ? (Integer) row : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows report disabled, so the list does not treat them as clickable.
        return getItemViewType(position) == TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (type != TYPE_ITEM) {
            // The list hands back only recycled views of the same type, so a title cell never
            // receives an item cell here.
            TextView title = (TextView) (convertView != null ? convertView
                    : inflater.inflate(R.layout.item_baby_similar_title, parent, false));
            title.setText(type == TYPE_SIMILAR_TITLE ? R.string.baby_similar_title_similar : R.string.baby_similar_title_recommend);
            return title;
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_baby_similar, parent, false);
        SimilarItem item = (SimilarItem) rows.get(position);
        ImageLoader.getInstance().displayImage(item.imgUrl, (ImageView) view.findViewById(R.id.similar_item_image));
        ((TextView) view.findViewById(R.id.similar_item_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.similar_item_shop)).setText(item.shopName);
        TextView priceView = (TextView) view.findViewById(R.id.similar_item_price);
        priceView.setText(PriceFormatter.format(item.price));
        // Compares the parsed numbers: an item at 89.5 against a compared price of 99 is cheaper
        // and gets the low colour, while an equal price keeps the normal colour.
        priceView.setTextColor(context.getResources().getColor(isCheaper(item)
                ? R.color.baby_price_curve_low_color : R.color.baby_similar_price_color));
        // Set on every bind, because a recycled row would otherwise keep the previous item's mark.
        view.findViewById(R.id.similar_item_top).setVisibility(topItems.contains(item) ? View.VISIBLE : View.GONE);
        return view;
    }

    private boolean isCheaper(SimilarItem item) {
        // Missing or unparseable values, including a null getValue that makes parseDouble throw
        // NullPointerException, count as not cheaper, so getView never throws here.
        try {
            return price != null && item.price != null
                    && Double.parseDouble(item.price.getValue()) < Double.parseDouble(price.getValue());
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
