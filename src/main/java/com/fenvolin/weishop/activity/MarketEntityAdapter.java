/*
 * Binds each marketing activity to a list row, reusing recycled rows, and shows the new dot on
 * rows whose id is still among the page's unseen ids. The page's id set is read on every bind, so
 * a list refresh after the set changes updates the dots.
 */
package com.fenvolin.weishop.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.fenvolin.weishop.model.MarketEntity;

import java.util.List;

/**
 * The marketing centre's activities: name, description, and a "new" dot while the id is still in
 * the page's unseen ids. Each row's tag is its MarketEntity.
 */
class MarketEntityAdapter extends BaseAdapter {

    private final Context context;
    private final MarketingCenterActivity activity;
    private final List<MarketEntity> entities;

    MarketEntityAdapter(Context context, MarketingCenterActivity activity, List<MarketEntity> entities) {
        this.context = context;
        this.activity = activity;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old contents, so every field, the dot and the tag are set again
        // below and nothing from its last entity remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.market_entity_item, parent, false);
        MarketEntity entity = entities.get(position);
        ((TextView) view.findViewById(R.id.market_name)).setText(entity.name);
        ((TextView) view.findViewById(R.id.market_desc)).setText(entity.desc);
        // With no id set yet (null), no row shows the dot.
        boolean isNew = activity.marketEntityIds != null && activity.marketEntityIds.contains(entity.id);
        view.findViewById(R.id.market_new_dot).setVisibility(isNew ? View.VISIBLE : View.GONE);
        view.setTag(entity);
        return view;
    }
}
