/*
 * One platform cell of the filter dialog. It shows the option's image, or a text label when the
 * shop type equals AppConstants.TEXT_LABEL_SHOP_TYPE, along with the option's index as an
 * approximate count. A click finds the option's position in the dialog's shopTypes and refuses to
 * turn "全部" off when nothing else is picked. Otherwise it lets the dialog update the model and the
 * other cells through togglePlatform, then flips its own tip and label. Built without an option,
 * the cell is an empty, unclickable spacer.
 */
package com.elvevik.fenvolin.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.image.ImageLoader;
import com.elvevik.fenvolin.request.ShopTypeOption;
import com.elvevik.fenvolin.util.AppConstants;

import java.util.List;

/**
 * 过滤器列表中用图片展示的某个item
 */
class FilterImageItem extends LinearLayout implements View.OnClickListener {

    /**
     * Null for spacer cells.
     */
    private ShopTypeOption item;

    final BabyResultFilterDialog dialog;

    /**
     * Spacer constructor: no content is filled in and no click handler is set.
     */
    public FilterImageItem(BabyResultFilterDialog dialog, Context context) {
        this(dialog, context, null);
    }

    public FilterImageItem(BabyResultFilterDialog dialog, Context context, ShopTypeOption item) {
        super(context);
        this.dialog = dialog;
        this.item = item;
        LayoutInflater.from(context).inflate(R.layout.item_filter_image, this);

        if (this.item != null) {
            ImageView labelView = (ImageView) findViewById(R.id.label);
            // The image is loaded even for the text-label type; the image view is simply hidden
            // below.
            ImageLoader.loadImage("constants", this.item.label, labelView);

            View tipView = findViewById(R.id.tip);
            tipView.setSelected(this.item.selected);

            if (this.item.shopType.equals(AppConstants.TEXT_LABEL_SHOP_TYPE)) {
                // 该类型用文字代替图片展示
                TextView textLabelView = (TextView) findViewById(R.id.textLabel);
                textLabelView.setVisibility(View.VISIBLE);
                labelView.setVisibility(View.GONE);
                textLabelView.setSelected(this.item.selected);
            }

            TextView countView = (TextView) findViewById(R.id.countView);
            countView.setText("(约" + this.item.index + "件)");
            // Only cells with an option get a click handler, so a spacer never reaches onClick.
            setOnClickListener(this);
        }
    }

    /**
     * The text label is updated even when hidden, so tip and label always carry the same state.
     */
    public void setItemSelected(boolean selected) {
        TextView textLabelView = (TextView) findViewById(R.id.textLabel);
        View tipView = findViewById(R.id.tip);
        tipView.setSelected(selected);
        textLabelView.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        List<ShopTypeOption> shopTypes = dialog.filter.shopTypes;
        int index = 0;
        // If no entry equals this option, index stays 0 and the click acts on "全部".
        for (int i = 0; i < shopTypes.size(); ++i) {
            if (this.item.equals(shopTypes.get(i))) {
                index = i;
                break;
            }
        }

        // “全部”已选中且没有其他选中项时，不能取消“全部”
        if (index == 0 && shopTypes.get(0).selected) {
            boolean selectOtherItem = false;
            for (int i = 1; i < shopTypes.size(); i++) {
                if (shopTypes.get(i).selected) {
                    selectOtherItem = true;
                    break;
                }
            }

            if (!selectOtherItem) {
                return;
            }
        }

        // togglePlatform updates the model and clears the other affected cells, but not this one,
        // so this cell's tip and label are flipped below.
        dialog.togglePlatform(index);

        // 切换本项的选中状态
        View tipView = findViewById(R.id.tip);
        // Flips from the tip's current view state rather than from the model, so view and model
        // agree afterwards only if they agreed before the click.
        setItemSelected(tipView.isSelected() ? false : true);
    }
}
