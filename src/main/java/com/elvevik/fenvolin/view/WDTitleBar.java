/*
 * Builds a title bar by inflating one header layout into itself, then caching its parts and wiring
 * click handlers. The constructor runs init, which inflates and then calls findViews, which in
 * turn calls bindClickListeners. Each step needs the one before it: lookups search the inflated
 * header, and binding needs the badges, title and right text to be found.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;

public class WDTitleBar extends LinearLayout {

    private LayoutInflater inflater;
    private View headerView;
    private FrameLayout leftContainer;
    private IconBadgerView leftBadge;
    private TextView titleText;
    private View divider;
    private TextView subtitleText;
    private ImageView iconImage;
    private FrameLayout rightContainer;
    private IconBadgerView rightBadgeFirst;
    private IconBadgerView rightBadgeSecond;
    private TextView rightText;
    TitleClickListener titleListener;
    BackClickListener backListener;
    RightTextClickListener rightTextListener;
    RightClickListener rightListener;
    RightSecondClickListener rightSecondListener;

    public void init(final Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied;
        // addView then gives it this LinearLayout's default params.
        headerView = inflater.inflate(2130903255, null);
        addView(headerView);
        findViews();
    }

    public WDTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void findViews() {
        leftContainer = (FrameLayout) findViewById(R.id.left_container);
        leftBadge = (IconBadgerView) findViewById(R.id.leftBadge);
        titleText = (TextView) findViewById(R.id.title);
        divider = findViewById(R.id.divider);
        subtitleText = (TextView) findViewById(R.id.subtitle);
        iconImage = (ImageView) findViewById(R.id.icon);
        rightContainer = (FrameLayout) findViewById(R.id.right_container);
        rightBadgeFirst = (IconBadgerView) findViewById(R.id.rightBadgeFirst);
        rightBadgeSecond = (IconBadgerView) findViewById(R.id.rightBadgeSecond);
        rightText = (TextView) findViewById(R.id.rightText);
        // Binding runs only after every lookup, and a view id absent from the header leaves its
        // field null.
        bindClickListeners();
    }
    
    private void bindClickListeners(){
    	// Each click handler object is constructed with this bar.
    	leftBadge.setOnClickListener(new BadgeClickListener(this));
        titleText.setOnClickListener(new TitleTextClickListener (this));
        rightBadgeFirst.setOnClickListener(new RightBadgeClickListener(this));
        rightBadgeSecond.setOnClickListener(new RightSecondBadgeClickListener(this));
        rightText.setOnClickListener(new RightTextClickListenerImpl(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
