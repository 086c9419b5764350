/*
 * Holds the collection entries shown in the list and binds each one to a row with a cover image
 * and a title. Every incoming batch passes through filterItems before it reaches the backing list,
 * so getItem and getItemCount only ever see entries whose type is 1, 2 or 3 and whose image URL is
 * non-empty. Tapping a row opens one of three Router screens, chosen by the entry's type and given
 * its infoId as a string. removeItemAt changes the list without notifying; the caller must send
 * the change notice itself.
 */
package com.elvevik.fenvolin.ui.my.collection;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.data.model.response.CollectionItem;
import com.elvevik.fenvolin.ui.common.route.Router;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionAdapter extends ItemListAdapter {

    /**
     * Backing list. Its indexes are the positions used by getItem, insert and removeItemAt.
     */
    private List<CollectionItem> items = new ArrayList<>();
    // 只显示这些类型的收藏
    private static List<Integer> supportedTypes = new ArrayList<>();

    static {
        supportedTypes.add(1);
        supportedTypes.add(3);
        supportedTypes.add(2);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.idl_item_rec_collection, parent, false));
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public void add(Object data) {
        // Replaces the whole list rather than appending to it. For example, with 5 rows shown and
        // 3 entries in the batch that pass the filter, 3 rows remain, and every row is redrawn.
        Collection<CollectionItem> showItems = filterItems(data);
        items.clear();
        items.addAll(showItems);
        notifyDataSetChanged();
    }

    @Override
    public void remove(Object data) {
        Collection<CollectionItem> showItems = filterItems(data);
        items.addAll(showItems);
        notifyDataSetChanged();
    }

    @Override
    public void insert(Object data, int position) {
        Collection<CollectionItem> showItems = filterItems(data);
        // List.addAll(int, Collection) requires 0 <= position <= size; any other position throws
        // IndexOutOfBoundsException before notifyDataSetChanged runs.
        items.addAll(position, showItems);
        notifyDataSetChanged();
    }

    /**
     * Always returns a new list. Data that is not a Collection gives an empty list, and elements
     * that are not CollectionItem are skipped. Example: [type 3 with a URL, type 4 with a URL,
     * type 1 with an empty URL, a String] keeps only the first.
     */
    private Collection<CollectionItem> filterItems(Object data) {
        List<CollectionItem> result = new ArrayList<>();
        if (data instanceof Collection) {
            Collection items = (Collection) data;
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof CollectionItem) {
                    CollectionItem item = (CollectionItem) next;
                    // TextUtils.isEmpty treats both null and "" as empty, so entries with either
                    // are dropped.
                    if (supportedTypes.contains(item.type()) &&
                            !TextUtils.isEmpty(item.imgUrl())) {
                        result.add(item);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1. It sends no notification;
     * MyCollectionsActivity.deleteItem calls notifyItemRemoved after it.
     */
    public void removeItemAt(int adapterPosition) {
        items.remove(adapterPosition);
    }

    private static class CollectionViewHolder extends ItemHolder<CollectionItem> {

        private View contentView;
        private ResizeDraweeView coverView;
        private TextView titleView;
        /**
         * The entry last bound to this holder, read when the row is clicked. It is null until the
         * first bind, so a click before binding does nothing.
         */
        private CollectionItem item;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            coverView = (ResizeDraweeView) itemView.findViewById(R.id.activity_img);
            titleView = (TextView) itemView.findViewById(R.id.activity_txt);
            contentView = itemView.findViewById(R.id.content_view);
            // The listener is created once per holder and reads item at click time, so a recycled
            // holder routes to whatever entry it bound most recently.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        // Other type values fall through with no action. filterItems only admits
                        // 1, 2 and 3, so entries held by this adapter always match a case.
                        switch (item.type()) {
                            case 1:
                                Router.openIdea(v.getContext(), String.valueOf(item.infoId()));
                                break;
                            case 2:
                                Router.openEvaluation(v.getContext(), String.valueOf(item.infoId()));
                                break;
                            case 3:
                                Router.openActivity(v.getContext(), String.valueOf(item.infoId()));
                                break;
                        }
                    }
                }
            });
        }

        @Override
        public void bindItem(CollectionItem data) {
            this.item = data;
            titleView.setText(data.title());
            coverView.loadImage(data.imgUrl());
            // Tags the clickable view with the bound entry so code holding only the view can reach
            // its data.
            contentView.setTag(data);
        }
    }
}
