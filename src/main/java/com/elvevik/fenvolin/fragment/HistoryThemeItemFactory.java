/*
 * Fills a row of the theme history from a ThemeInfo using the same item_theme_list layout as the
 * latest-shared list. It reuses or inflates the row, then sets the cover image, title and
 * description.
 */
package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.ThemeInfo;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.view.MMImgeView;

/** A past theme's row in the theme history: its cover image and title. */
class HistoryThemeItemFactory implements ItemBinder<ThemeInfo> {

    private final HistoryThemeListFragment fragment;

    HistoryThemeItemFactory(HistoryThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getView(int template, ThemeInfo item, int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. Since all three views are rewritten, nothing from the previous
        // theme remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_list, parent, false);
        }
        ImageLoader.loadImage((MMImgeView) convertView.findViewById(R.id.theme_image), item.imageUrl);
        ((TextView) convertView.findViewById(R.id.theme_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.theme_description)).setText(item.description);
        return convertView;
    }
}
