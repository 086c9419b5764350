/*
 * Draws one category option as a selectable text cell; a click on an unselected cell makes the
 * dialog select that category alone. Built without an option, it is an empty, unclickable filler
 * for a short row.
 */
package com.elvevik.fenvolin.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.request.CategoryOption;

import java.util.List;

class FilterTextItem extends LinearLayout implements View.OnClickListener {

    private CategoryOption item = null;

    final BabyResultFilterDialog dialog;

    public FilterTextItem(BabyResultFilterDialog dialog, Context context) {
        this(dialog, context, null);
    }

    public FilterTextItem(BabyResultFilterDialog dialog, Context context, CategoryOption item) {
        super(context);
        this.dialog = dialog;
        this.item = item;
        LayoutInflater.from(context).inflate(R.layout.item_filter_text, this);

        if (this.item != null) {
            TextView codeView = (TextView) findViewById(R.id.code);
            codeView.setText(this.item.code);
            codeView.setSelected(this.item.selected);
            setOnClickListener(this);
        }
    }

    public void setItemSelected(boolean selected) {
        TextView codeView = (TextView) findViewById(R.id.code);
        codeView.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        // A click on the selected cell is ignored, so once a category is chosen one always stays
        // selected; only clicking another cell moves the choice.
        boolean selected = ((TextView) findViewById(R.id.code)).isSelected();
        if (selected) {
            return;
        }

        List<CategoryOption> categories = dialog.filter.categories;
        int index = 0;
        // Finds the position by equals; if nothing matches, index 0 is selected.
        for (int i = 0; i < categories.size(); ++i) {
            if (this.item.equals(categories.get(i))) {
                index = i;
                break;
            }
        }

        dialog.selectCategory(index);
    }
}
