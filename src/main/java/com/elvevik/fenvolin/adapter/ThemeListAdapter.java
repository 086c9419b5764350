/*
 * Holds theme rows in an ItemList and binds each row's cover, title and description, with a click
 * that branches on the theme's moduleType. setData replaces the contents with a new list of
 * themes, and getData returns what getItems gives.
 */
package com.elvevik.fenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.view.MMImgeView;

import java.util.List;

/**
 * Theme rows (cover, title, description) of a category's list; a tap opens the theme's h5 page or
 * the theme screen, as in the latest-shared list.
 */
public class ThemeListAdapter extends ItemList<ThemeInfo> {

    private final Context context;

    public ThemeListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ThemeInfo> themes) {
        setNotifyOnChange(false);
        clear();
        setNotifyOnChange(true);
        appendItems(themes);
    }

    public List<ThemeInfo> getData() {
        return getItems();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_theme_list, parent, false);
        }
        final ThemeInfo item = getItem(position);
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.theme_image), item.imageUrl);
        ((TextView) convertView.findViewById(R.id.theme_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.theme_description)).setText(item.description);
        // The listener is set on every bind, so a reused row opens the theme it shows now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "h5" opens jumpUrl as a page, and "theme" opens the theme screen by id with the
                // "THEMELIST" path; any other moduleType, or null, does nothing.
                if ("h5".equals(item.moduleType)) {
                    ShopNavigator.openUrl(context, item.jumpUrl, "", "");
                } else if ("theme".equals(item.moduleType)) {
                    ShopNavigator.openTheme(context, item.id, item.title, Path.create("THEMELIST"));
                }
            }
        });
        return convertView;
    }
}
