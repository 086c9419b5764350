/*
 * Builds the search-result filter dialog from a SearchFilter: three-column grids of platform cells
 * and category cells, plus minimum and maximum price fields. Selection state lives in the filter's
 * option objects, and cells are found again by view id: 20000 plus the index for platforms, 10000
 * plus the index for categories. togglePlatform, which FilterImageItem calls, and selectCategory
 * both rely on those ids. On confirm the price text is read back into the filter, ordered and
 * formatted, and the filter goes to the listener; the dialog is then dismissed and the chosen
 * values are logged as events.
 */
package com.elvevik.fenvolin.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.request.CategoryOption;
import com.elvevik.fenvolin.request.PriceRange;
import com.elvevik.fenvolin.request.SearchFilter;
import com.elvevik.fenvolin.request.ShopTypeOption;
import com.elvevik.fenvolin.log.LoggerFactory;
import com.elvevik.fenvolin.util.CommonUtils;
import com.fenvolin.lib.util.DensityUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 宝贝搜索结果页筛选条件对话框
 */
public class BabyResultFilterDialog extends BackGestureDialog implements TextWatcher,
        View.OnClickListener {

    /**
     * Starting value only; refreshViews replaces it with a third of the usable content width
     * before any cell is sized.
     */
    private int itemWidth = 90;

    /**
     * Starting value only; refreshViews replaces it with half of the usable content width before
     * the price fields are sized.
     */
    private int editWidth = 180;

    private EditText minPriceEdit;

    private EditText maxPriceEdit;

    /**
     * Package-visible so FilterImageItem can read filter.shopTypes. When null, no grids or prices
     * are filled in and confirming only dismisses.
     */
    SearchFilter filter;

    private FilterResultListener listener;

    /**
     * Set through setDataType; only the value "cat" changes which event id submitFilter logs
     * under.
     */
    private String dataType;

    public BabyResultFilterDialog(Context context, SearchFilter filter) {
        super(context, "筛选");
        this.filter = filter;
        setContentView(R.layout.dialog_baby_result_filter);

        // 初始化价格input
        minPriceEdit = (EditText) findViewById(R.id.minPriceEdit);
        // The watchers are attached before refreshViews, so prices that refreshViews writes into
        // the fields also pass through the two-decimal trimming in afterTextChanged.
        minPriceEdit.addTextChangedListener(this);
        maxPriceEdit = (EditText) findViewById(R.id.maxPriceEdit);
        maxPriceEdit.addTextChangedListener(this);

        if (filter != null) {
            refreshViews();
        }
        findViewById(R.id.confirmButton).setOnClickListener(this);
        findViewById(R.id.cancelButton).setOnClickListener(this);
        // Moves the initial focus to the title view rather than to a price field.
        findViewById(R.id.titleTextView).requestFocus();
        setFooterVisibility(View.GONE);
    }

    /**
     * Lays out shop types three to a row inside layoutPlatform. Each cell gets the id 20000 plus
     * its index.
     */
    private void addPlatformItems(List<ShopTypeOption> shopTypes) {
        if (shopTypes == null) {
            return;
        }

        ViewGroup layout = (ViewGroup) findViewById(R.id.layoutPlatform);
        ViewGroup container = null;
        for (int i = 0; i < shopTypes.size(); i++) {
            // Every third index starts a new horizontal row, so four types give rows [0,1,2] and
            // [3].
            if (i % 3 == 0) {
                // 增加一行
                container = new LinearLayout(getContext());
                layout.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }

            FilterImageItem item = new FilterImageItem(this, getContext(), shopTypes.get(i));
            container.addView(item);
            // togglePlatform finds cells by 20000 + index, so this offset must match it.
            item.setId(i + 20000);
            // After addView into a LinearLayout the params are LinearLayout.LayoutParams, which
            // the margin cast below relies on.
            ViewGroup.LayoutParams params = item.getLayoutParams();
            params.width = itemWidth;
            // Only the second and third cells of a row get the 8dp left gap, matching the two gaps
            // subtracted in refreshViews.
            if (i % 3 != 0) {
                ((LinearLayout.LayoutParams) params).leftMargin = DensityUtils.dipToPx(getContext(), 8);
            }
            item.setLayoutParams(params);
        }

        // 最后一行不满时用隐藏的占位填充
        if (shopTypes.size() % 3 > 0) {
            // The spacer has no option, so it shows nothing and gets no click handler. Weight 1
            // lets it take the rest of a short row: with 4 types, the last row holds one cell plus
            // the spacer.
            FilterImageItem item = new FilterImageItem(this, getContext());
            container.addView(item);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            ((LayoutParams) params).weight = 1;
            item.setLayoutParams(params);
            item.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Needs a non-null filter. The usable width is the content width minus 15dp on each side and
     * two 8dp gaps; a grid cell gets a third of it and a price field half of it.
     */
    private void refreshViews() {
        itemWidth = (getContentWidth() - DensityUtils.dipToPx(getContext(), 15) * 2 - DensityUtils
                .dipToPx(getContext(), 8) * 2) / 3;
        editWidth = (getContentWidth() - DensityUtils.dipToPx(getContext(), 15) * 2 - DensityUtils
                .dipToPx(getContext(), 8) * 2) / 2;

        // shopType
        List<ShopTypeOption> shopTypes = filter.shopTypes;
        // A section title is hidden when its list is null or empty; addPlatformItems itself
        // returns early on null.
        findViewById(R.id.titlePlatform).setVisibility(
                shopTypes == null || shopTypes.size() == 0 ? View.GONE : View.VISIBLE);
        addPlatformItems(shopTypes);

        // category
        List<CategoryOption> categories = filter.categories;
        findViewById(R.id.titleCategory).setVisibility(
                categories == null || categories.size() == 0 ? View.GONE : View.VISIBLE);
        addCategoryItems(categories);

        // price
        PriceRange price = filter.priceRange;
        if (price != null) {
            minPriceEdit.setText(price.minPrice + "");
            maxPriceEdit.setText(price.maxPrice + "");
        }

        // The cast assumes each price field sits directly inside a LinearLayout.
        LayoutParams params = (LayoutParams) minPriceEdit.getLayoutParams();
        params.width = editWidth;
        minPriceEdit.setLayoutParams(params);

        params = (LayoutParams) maxPriceEdit.getLayoutParams();
        params.width = editWidth;
        maxPriceEdit.setLayoutParams(params);
    }

    /**
     * Single choice: only the given index is marked selected, in both the model and cell 10000 +
     * i, and every other entry is cleared. An index outside the list clears all of them. The
     * method needs non-null categories with a cell already built for each.
     */
    void selectCategory(int index) {
        List<CategoryOption> categories = filter.categories;
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).selected = i == index ? true : false;
            FilterTextItem item = (FilterTextItem) findViewById(i + 10000);
            item.setItemSelected(i == index ? true : false);
        }
    }

    /**
     * Same row-of-three layout as addPlatformItems, using FilterTextItem cells inside
     * layoutCategory.
     */
    private void addCategoryItems(List<CategoryOption> categories) {
        if (categories == null) {
            return;
        }

        ViewGroup layout = (ViewGroup) findViewById(R.id.layoutCategory);
        ViewGroup container = null;
        for (int i = 0; i < categories.size(); i++) {
            if (i % 3 == 0) {
                // 增加一行
                container = new LinearLayout(getContext());
                layout.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT));
            }

            FilterTextItem item = new FilterTextItem(this, getContext(), categories.get(i));
            container.addView(item);
            // selectCategory finds cells by 10000 + index, so this offset must match it.
            item.setId(i + 10000);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            params.width = itemWidth;
            if (i % 3 != 0) {
                ((LinearLayout.LayoutParams) params).leftMargin = DensityUtils.dipToPx(getContext(), 8);
            }
            item.setLayoutParams(params);
        }

        // 最后一行不满时用隐藏的占位填充
        if (categories.size() % 3 > 0) {
            // The spacer has no option; weight 1 fills the rest of a short last row.
            FilterTextItem item = new FilterTextItem(this, getContext());
            container.addView(item);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            ((LayoutParams) params).weight = 1;
            item.setLayoutParams(params);
            item.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 405/480 of the screen width in integer arithmetic; for example, 1080 px gives 437400 / 480 =
     * 911.
     */
    private int getContentWidth() {
        return CommonUtils.getScreenWidth(getContext()) * 405 / 480;
    }

    /**
     * Flips the option at index and keeps index 0 ("全部") exclusive of the rest. The cell at index
     * itself is not redrawn here; the caller does that. Turning an item off clears nothing else,
     * so removing the last other platform can leave none selected.
     */
    void togglePlatform(int index) {
        List<ShopTypeOption> shopTypes = filter.shopTypes;
        shopTypes.get(index).selected = !shopTypes.get(index).selected;

        // 选中“全部”时取消其他项的选中状态
        if (index == 0 && shopTypes.get(index).selected) {
            for (int i = 1; i < shopTypes.size(); i++) {
                FilterImageItem item = (FilterImageItem) findViewById(20000 + i);
                item.setItemSelected(false);
                shopTypes.get(i).selected = false;
            }
        }

        // 选中其他项时取消“全部”的选中状态
        if (index != 0 && shopTypes.get(index).selected) {
            FilterImageItem item = (FilterImageItem) findViewById(20000);
            item.setItemSelected(false);
            shopTypes.get(0).selected = false;
        }
    }

    /**
     * Runs after the listener has been given the filter, and logs the values onClick has just
     * written into it.
     */
    private void submitFilter() {
        List<CategoryOption> categories = filter.categories;
        String categoryCodes = "";
        // Only the first selected category's code is logged.
        for (int i = 0; categories != null && i < categories.size(); i++) {
            if (categories.get(i).selected) {
                categoryCodes = categories.get(i).code;
                break;
            }
        }

        List<ShopTypeOption> shopTypes = filter.shopTypes;
        String shopTypeList = "";
        // If option 0 is selected, the result is the literal "全部". Otherwise every index after 0
        // adds "-", selected or not, and each selected type adds its shopType: with types A, B, C,
        // D and only B and D selected, the result is "-B--D".
        for (int i = 0; shopTypes != null && i < shopTypes.size(); i++) {
            if (shopTypes.get(0).selected) {
                shopTypeList = "全部";
                break;
            }

            if (i > 0) {
                shopTypeList += "-";
            }

            if (shopTypes.get(i).selected) {
                shopTypeList += shopTypes.get(i).shopType;
            }
        }

        // onClick creates priceRange before calling here. Two empty sides log nothing; one empty
        // side still gives a string, such as "-100".
        PriceRange priceRange = filter.priceRange;
        String priceString = "";
        if (!(TextUtils.isEmpty(priceRange.maxPrice) && TextUtils.isEmpty(priceRange.minPrice))) {
            priceString = priceRange.minPrice + "-" + priceRange.maxPrice;
        }

        int actionType = R.string.event_genre_search_rs;
        if ("cat".equals(dataType)) {
            // 类目搜索点击筛选
            actionType = R.string.event_genre_search_category_rs;
        }

        // Each of the three values is logged as its own event, and empty ones are skipped.
        if (!TextUtils.isEmpty(categoryCodes)) {
            LoggerFactory.trackEvent(actionType, "分类", categoryCodes);
        }

        if (!TextUtils.isEmpty(shopTypeList)) {
            LoggerFactory.trackEvent(actionType, "平台", shopTypeList);
        }

        if (!TextUtils.isEmpty(priceString)) {
            LoggerFactory.trackEvent(actionType, "价格", priceString);
        }
    }

    public void setListener(FilterResultListener listener) {
        this.listener = listener;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    // ****************** interface *******************//
    @Override
    public void afterTextChanged(Editable s) {
        // Keeps at most two decimals. For "12.345" the dot is at 2 and three digits follow, so the
        // character at 5 is removed, giving "12.34". Each delete edits the Editable and calls this
        // method again, so a pasted "1.23456" loses one digit per call until "1.23" is left. A dot
        // at index 0 is not checked.
        String text = s.toString();
        int dotIndex = text.indexOf(".");
        if (dotIndex > 0) {
            if (text.length() - dotIndex - 1 > 2) {
                s.delete(dotIndex + 3, dotIndex + 4);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onClick(View v) {
        // Cancel does not undo platform and category picks, because clicks already wrote them into
        // the filter.
        if (v.getId() == R.id.cancelButton) {
            dismiss();
        } else if (v.getId() == R.id.confirmButton) {
            // With no filter there are no grids or prices to confirm.
            if (filter == null) {
                dismiss();
                return;
            }

            // Creates the range so that the listener and submitFilter always receive one.
            if (filter.priceRange == null) {
                filter.priceRange = new PriceRange();
            }

            Editable minEditable = minPriceEdit.getEditableText();
            if (minEditable != null) {
                filter.priceRange.minPrice = minEditable.toString();
            }

            Editable maxEditable = maxPriceEdit.getEditableText();
            if (minEditable != null) {
                filter.priceRange.maxPrice = maxEditable.toString();
            }

            // 根据次序设定最大最小价格
            if (!TextUtils.isEmpty(filter.priceRange.minPrice)
                    && !TextUtils.isEmpty(filter.priceRange.maxPrice)) {
                // When both fields are filled, the values are swapped so that min ≤ max and then
                // formatted to two places: "50" and "9.5" become "9.50" and "50.00". With "#.00",
                // 0.5 becomes ".50".
                try {
                    double min = Double.parseDouble(filter.priceRange.minPrice);
                    double max = Double.parseDouble(filter.priceRange.maxPrice);
                    filter.priceRange.minPrice = new DecimalFormat("#.00").format(Math.min(min, max));
                    filter.priceRange.maxPrice = new DecimalFormat("#.00").format(Math.max(min, max));
                } catch (NumberFormatException e) {
                    // 无法解析时保留输入内容
                }
            }

            // The listener receives the same filter object, already updated with the prices.
            if (listener != null) {
                listener.onFilterConfirmed(filter);
            }

            dismiss();
            // Logging happens after dismiss, reading the filter as it was confirmed.
            submitFilter();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
