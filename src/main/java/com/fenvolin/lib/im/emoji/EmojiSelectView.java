/*
 * Emoji picker panel. It inflates its layout, builds one grid page for each emoji group returned
 * by EmojiManager and shows the pages in a ViewPager. A page indicator is added only when there is
 * more than one group. Clicks on grid items go to an OnEmojiItemClickListener that receives this
 * view and the page's adapter.
 */
package com.fenvolin.lib.im.emoji;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvolin.lib.im.R;

import java.util.ArrayList;
import java.util.List;

public class EmojiSelectView extends LinearLayout {

    public EmojiSelectView(Context context) {
        // Only this constructor sets vertical orientation, after delegating. Inflating from XML
        // uses the two-argument constructor, which does not set orientation itself.
        this(context, null);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setListener(EmojiSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private and set only through setListener; it stays null until setListener is called.
     */
    EmojiSelectListener listener;

    public EmojiSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(
                R.layout.lib_im_emoji_select_layout, this, true);
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        List<List<Emoji>> list = EmojiManager.getInstance().getEmojiGroups();
        // With a null or empty group list the pager gets no adapter and shows nothing.
        if (list != null && list.size() > 0) {
            EmojiPagerAdapter adapter = new EmojiPagerAdapter(createPages(list));
            pager.setAdapter(adapter);
            // The indicator is added only for two or more pages. For example, 3 groups give 3
            // pages, and the indicator is registered as a page-change listener to follow swipes.
            if (list.size() > 1) {
                PageIndicator pageIndicator = new PageIndicator(
                        this, context, adapter);
                ViewGroup pageIndicatorLayout = (ViewGroup) findViewById(R.id.indicator);
                pageIndicatorLayout.addView(pageIndicator);
                pager.addOnPageChangeListener(pageIndicator);
            }
        }
    }

    /**
     * Pages are created in group order, so page i shows datas.get(i).
     */
    private List<View> createPages(List<List<Emoji>> datas) {
        List<View> result = new ArrayList<View>();
        for (int i = 0; i < datas.size(); i++) {
            result.add(createGridPage(datas.get(i)));
        }
        return result;
    }

    private View createGridPage(List<Emoji> data) {
        // The page is inflated without a parent; the pager adapter attaches it.
        View view = View.inflate(getContext(), R.layout.lib_im_expression_gridview, null);
        ExpandGridView gridView = (ExpandGridView) view.findViewById(R.id.gridview);
        EmojiGridAdapter adapter = new EmojiGridAdapter(getContext(), 0, data);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new OnEmojiItemClickListener(this, adapter));
        gridView.setSelector(R.drawable.lib_im_emoji_select);
        return view;
    }

}
