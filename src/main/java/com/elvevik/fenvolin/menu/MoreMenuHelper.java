package com.elvevik.fenvolin.menu;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The title bar's "more" menu: shortcuts to the home page and the search page.
 */
public class MoreMenuHelper {

    /** One entry: its title and the screen (class name) it opens. */
    public static class MoreMenuItem {
        public final String title;
        public final String activity;

        public MoreMenuItem(String title, String activity) {
            this.title = title;
            this.activity = activity;
        }
    }

    /** Type 1 pages (share pages) also offer search; every page offers home. */
    public static final int TYPE_SHARE = 1;

    private final Context context;

    public MoreMenuHelper(Context context) {
        this.context = context;
    }

    public List<MoreMenuItem> buildMenuItems(int type) {
        List<MoreMenuItem> items = new ArrayList<MoreMenuItem>();
        items.add(new MoreMenuItem("首页", "com.elvevik.fenvolin.activity.MainActivity"));
        if (type == TYPE_SHARE) {
            items.add(new MoreMenuItem("搜索", "com.elvevik.fenvolin.activity.SearchActivity"));
        }
        return items;
    }

    /** Shows items as a popup under anchor; the chosen entry opens its screen. */
    public void showMenu(View anchor, final List<MoreMenuItem> items) {
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.size(); i++) {
            menu.getMenu().add(0, i, i, items.get(i).title);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent();
                intent.setClassName(context, items.get(item.getItemId()).activity);
                context.startActivity(intent);
                return true;
            }
        });
        menu.show();
    }
}
