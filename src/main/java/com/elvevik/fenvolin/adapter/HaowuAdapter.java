/*
 * Binds tag groups to rows of a ListView. Each row shows a picture and title from the group's
 * datas, the titles of its tags joined into one text, and one clickable TextView per theme, added
 * to a container. A tap on a theme opens it through ShopNavigator with a Path built from the
 * constructor's start area, or from an empty string when there is none. Rows are reused, so each
 * bind first clears the theme views a previous group left behind.
 */
package com.elvevik.fenvolin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.GetThemeTagDataResponse;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.request.StartArea;
import com.elvevik.fenvolin.view.MMImgeView;

import java.util.List;

/**
 * The "good stuff" tag groups: each row shows the group's picture and title, its tags, and its
 * themes; a theme opens the theme page, reached from the page's start area.
 */
public class HaowuAdapter extends BaseAdapter {

    private final Context context;
    private final List<GetThemeTagDataResponse.Haowu> items;
    private final StartArea startArea;

    public HaowuAdapter(Context context, List<GetThemeTagDataResponse.Haowu> items, StartArea startArea) {
        this.context = context;
        this.items = items;
        this.startArea = startArea;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GetThemeTagDataResponse.Haowu getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent but false lets the layout's own params apply while the list
        // attaches the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_haowu, parent, false);
        GetThemeTagDataResponse.HaowuInfo info = getItem(position).attrs;
        TextView title = (TextView) view.findViewById(R.id.haowu_group_title);
        TextView tags = (TextView) view.findViewById(R.id.haowu_tags);
        LinearLayout themes = (LinearLayout) view.findViewById(R.id.haowu_themes);
        // A reused row still holds the theme views of the group it showed before, so they are
        // removed first; without this, themes would pile up as the list scrolls.
        themes.removeAllViews();
        // A group without attrs shows an empty title and tags and no themes.
        if (info == null) {
            title.setText(null);
            tags.setText(null);
            return view;
        }
        if (info.datas != null) {
            ImageLoader.load((MMImgeView) view.findViewById(R.id.haowu_group_image), info.datas.pic);
            title.setText(info.datas.tagGroupTitle);
        }
        StringBuilder tagText = new StringBuilder();
        if (info.tags != null) {
            for (GetThemeTagDataResponse.TagInfo tag : info.tags) {
                // Two spaces go between tags, never before the first: tags "A", "B", "C" give "A
                // B  C".
                if (tagText.length() > 0) {
                    tagText.append("  ");
                }
                tagText.append(tag.tagTitle);
            }
        }
        tags.setText(tagText);
        if (info.themes != null) {
            for (final GetThemeTagDataResponse.ThemeInfo theme : info.themes) {
                TextView themeView = new TextView(context);
                themeView.setText(theme.themeTitle);
                themeView.setPadding(0, 8, 0, 8);
                themeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A theme without an id does nothing when tapped.
                        if (!TextUtils.isEmpty(theme.themeId)) {
                            ShopNavigator.openTheme(context, theme.themeId, theme.themeTitle,
                                    Path.create(startArea == null ? "" : startArea.getValue()));
                        }
                    }
                });
                themes.addView(themeView);
            }
        }
        return view;
    }
}
