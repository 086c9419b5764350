package com.elvevik.fenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.model.IndexTheme;
import com.elvevik.fenvolin.navigation.ShopNavigator;
import com.elvevik.fenvolin.page.index.model.IndexArea;
import com.elvevik.fenvolin.page.index.model.IndexGuess;
import com.elvevik.fenvolin.page.index.model.IndexItem;
import com.elvevik.fenvolin.page.index.model.IndexShopDiary;
import com.elvevik.fenvolin.page.index.model.IndexThemeItem;
import com.elvevik.fenvolin.model.IndexTwoItem;
import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.view.MMImgeView;

import java.util.List;

/**
 * The rows of the home list: section titles (IndexArea), shop diaries (IndexShopDiary, full width) and rows of two entries (IndexTwoItem of
 * themes, theme items or guesses). Tapping a theme opens it, tapping an item opens the product.
 */
public class IndexItemAdapter extends BaseAdapter {

    private static final int TYPE_AREA = 0;
    private static final int TYPE_TWO = 1;
    private static final int TYPE_DIARY = 2;

    private final Context context;
    private final List<IndexItem> items;

    public IndexItemAdapter(Context context, List<IndexItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public IndexItem getIndexItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        IndexItem item = items.get(position);
        return item instanceof IndexArea ? TYPE_AREA : item instanceof IndexShopDiary ? TYPE_DIARY : TYPE_TWO;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexItem item = items.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (item instanceof IndexArea) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_index_area, parent, false);
            ((TextView) view.findViewById(R.id.index_area_title)).setText(((IndexArea) item).getTitle());
            ((TextView) view.findViewById(R.id.index_area_subtitle)).setText(((IndexArea) item).getSubTitle());
            return view;
        }
        if (item instanceof IndexShopDiary) {
            View view = convertView != null ? convertView : inflater.inflate(R.layout.item_index_cell, parent, false);
            // The cell is the two-up row's (0dp wide, weighted); the diary row spans the list.
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            ImageLoader.load((MMImgeView) view.findViewById(R.id.index_cell_image), ((IndexShopDiary) item).getImgUrl());
            ((TextView) view.findViewById(R.id.index_cell_title)).setText(((IndexShopDiary) item).getTitle());
            ((TextView) view.findViewById(R.id.index_cell_price)).setText("");
            return view;
        }
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(inflater.inflate(R.layout.item_index_cell, row, false));
            row.addView(inflater.inflate(R.layout.item_index_cell, row, false));
        }
        IndexTwoItem two = (IndexTwoItem) item;
        bindCell(row.getChildAt(0), two.getLeftItem());
        bindCell(row.getChildAt(1), two.getRightItem());
        return row;
    }

    private void bindCell(View cell, final IndexItem item) {
        if (item == null) {
            cell.setVisibility(View.INVISIBLE);
            cell.setOnClickListener(null);
            return;
        }
        cell.setVisibility(View.VISIBLE);
        MMImgeView image = (MMImgeView) cell.findViewById(R.id.index_cell_image);
        TextView title = (TextView) cell.findViewById(R.id.index_cell_title);
        TextView price = (TextView) cell.findViewById(R.id.index_cell_price);
        if (item instanceof IndexTheme) {
            IndexTheme theme = (IndexTheme) item;
            ImageLoader.load(image, theme.getImgUrl());
            title.setText(theme.getTitle());
            price.setText("");
        } else if (item instanceof IndexThemeItem) {
            IndexThemeItem themeItem = (IndexThemeItem) item;
            ImageLoader.load(image, themeItem.getImgUrl());
            title.setText(themeItem.getTitle());
            price.setText(formatPrice(themeItem.getItemPrice()));
        } else if (item instanceof IndexGuess) {
            IndexGuess guess = (IndexGuess) item;
            ImageLoader.load(image, guess.getImgUrl());
            title.setText(guess.getTitle());
            price.setText(formatPrice(guess.getItemPrice()));
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(item);
            }
        });
    }

    /** Price in cents: 1999 gives "¥19.99". */
    static String formatPrice(long cents) {
        return String.format("¥%d.%02d", cents / 100, cents % 100);
    }

    private void open(IndexItem item) {
        if (item instanceof IndexTheme) {
            IndexTheme theme = (IndexTheme) item;
            ShopNavigator.openTheme(context, theme.getId(), theme.getTitle(), Path.create("INDEX"));
        } else if (item instanceof IndexThemeItem) {
            ShopNavigator.openProduct(context, ((IndexThemeItem) item).getId(), Path.create("INDEX"), "");
        } else if (item instanceof IndexGuess) {
            IndexGuess guess = (IndexGuess) item;
            ShopNavigator.openProduct(context, guess.getId(), Path.create("INDEX"), guess.getSpoor());
        }
    }
}
