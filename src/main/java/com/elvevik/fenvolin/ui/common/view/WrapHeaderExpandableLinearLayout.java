/*
 * Shows a header row with left and right labels above an expandable list of rows; tapping the
 * right label toggles the list. addCount sums counts per title into one row each and keeps a
 * running total in the header's right label, both suffixed with 张. addItem appends free-form rows
 * that do not affect the total.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.view.ExpanableLayout.ExpandableLinearLayout;

import java.util.HashMap;

public class WrapHeaderExpandableLinearLayout extends LinearLayout {
    private TextView leftText, rightText;
    private ExpandableLinearLayout expandableLayout;
    private int totalCount = 0;
    /**
     * Per-title running sums, paired with textByTitle, which holds each title's count label so it
     * can be updated in place.
     */
    private HashMap<String, Integer> countByTitle = new HashMap<>();
    private HashMap<String, TextView> textByTitle = new HashMap<>();

    public WrapHeaderExpandableLinearLayout(Context context) {
        super(context);
        initView();
    }

    public WrapHeaderExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WrapHeaderExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_expandable_ticket, this);
        expandableLayout = (ExpandableLinearLayout) view.findViewById(R.id.expandableLayout);

        rightText = (TextView) view.findViewById(R.id.right_txt);
        leftText = (TextView) view.findViewById(R.id.left_txt);

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void addCount(String title, int count) {
        if (!countByTitle.containsKey(title)) {
            // Inflated with a null root, so the row's root layout params from XML are not applied
            // and addView gives it defaults.
            View countView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_ticket, null);
            TextView titleTextView = (TextView) countView.findViewById(R.id.left_txt);
            TextView countTextView = (TextView) countView.findViewById(R.id.right_txt);
            titleTextView.setText(title);
            countTextView.setText(count + "张");
            expandableLayout.addView(countView);
            textByTitle.put(title, countTextView);
            countByTitle.put(title, count);
        } else {
            // The first call for a title adds a row; repeats only add to it. addCount("A", 2),
            // addCount("B", 1) and addCount("A", 3) leave A at 5张, B at 1张 and the header at 6张.
            countByTitle.put(title, countByTitle.get(title) + count);
            textByTitle.get(title).setText(String.valueOf(countByTitle.get(title)) + "张");
        }
        totalCount += count;
        // Overwrites any text set earlier through setRightText.
        rightText.setText(String.valueOf(totalCount) + "张");
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public void addItem(CharSequence left, CharSequence right) {
        View countView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_ticket, null);
        TextView titleTextView = (TextView) countView.findViewById(R.id.left_txt);
        TextView countTextView = (TextView) countView.findViewById(R.id.right_txt);
        titleTextView.setText(left);
        countTextView.setText(right);
        expandableLayout.addView(countView);
    }

    public void setTextSize(float size) {
        // The size is taken in raw pixels and applies only to the header labels, not to the list
        // rows.
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTitleBold(boolean isBold) {
        // Only the right header label is affected.
        rightText.getPaint().setFakeBoldText(isBold);
    }

    public void toggle() {
        expandableLayout.toggle();
    }

}
