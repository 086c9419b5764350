/*
 * Shows up to a fixed set of circular avatar views inflated from a layout, some standalone and
 * some stacked inside FrameLayouts. setAvatars sizes the row from the list length, loads each URL
 * into the matching child and, while animation is on, fades each avatar in with a staggered delay.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvevik.fenvolin.R;

import java.util.List;

public class SmokeLinearLayout extends LinearLayout{

    boolean animated = true;

    public SmokeLinearLayout(Context context) {
        this(context, null);
    }

    public SmokeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the avatar children straight into this layout, so child indices in setAvatars
        // are the layout file's order.
        LayoutInflater.from(context).inflate(R.layout.idl_item_rec_topic_smoke_avatars, this, true);
    }

    public SmokeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAnimated(boolean hasAnimator){
        this.animated = hasAnimator;
    }

    /**
     * Requires the layout params to exist already, meaning the view is attached to a parent.
     * Entries past the available children are ignored.
     */
    public void setAvatars(List<String> avatars){
        int count = this.getChildCount();

        int avSize = avatars.size();
        ViewGroup.LayoutParams params = this.getLayoutParams();
        DisplayMetrics dm  = getContext().getResources().getDisplayMetrics();
        float dense = dm.density;
        if(avSize <= 5){
            // Up to five avatars take 48 dp each plus 15 dp, so three avatars at density 2 give
            // 3·96 + 30 = 318 pixels. Six or more avatars swap the last two or three slots for
            // narrower fixed widths of 65 dp or 76 dp.
            params.width = (int) (avSize * (48f * dense) + 15f * dense);
        }else if(avSize == 6){
            params.width = (int) ((avSize - 2) * (48f * dense) + 65f * dense + 15f * dense);
        }else{
            params.width = (int) ((avSize - 3) * (48f * dense) + 76f * dense + 15f * dense);
        }
        requestLayout();

        for(int i=0; i < avatars.size() ; i++){
            if(i < count){
                View view = this.getChildAt(i);
                // This also matches CoverWrapContentDraweeView, because it is a subclass.
                if (view instanceof CircleWrapContentDraweeView) {
                    CircleWrapContentDraweeView avatar = (CircleWrapContentDraweeView) view;
                    avatar.setImageURI(Uri.parse(avatars.get(i)));
                    if(animated)
                        animateAvatar(avatar, i);
                }
                // Every child of such a FrameLayout must be a CircleWrapContentDraweeView, or the
                // cast below throws.
                if (view instanceof FrameLayout) {
                    FrameLayout fl = (FrameLayout)view;
                    int c = fl.getChildCount();
                    // stacked children are filled from the last one, which shows avatar index 7 - c
                    for(int j=c-1; j>=0; j--){
                        CircleWrapContentDraweeView avatar = (CircleWrapContentDraweeView)fl.getChildAt(j);
                        // Skips a child whose list index 6 - j lies past the list's end. With 6
                        // avatars and two stacked children, j = 1 loads index 5 and j = 0 is
                        // skipped.
                        if (avatar == null || 7 - j > avatars.size()) {
                            continue;
                        }
                        if(avatar.getVisibility() != View.VISIBLE)
                            avatar.setVisibility(View.VISIBLE);
                        avatar.setImageURI(Uri.parse(avatars.get(6 - j)));
                        if(animated)
                            animateAvatar(avatar, 6 - j);
                    }
                }
            }
        }
    }

    private void animateAvatar(CircleWrapContentDraweeView avatar, int childIndex){
        int animDelayPerItem = 500;
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        avatar.setAnimation(alphaAnimation);
        alphaAnimation.setDuration(600);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        // Starts are staggered 500 ms apart, giving 0 to 2000 ms for indices 0 to 4, then 2300 ms
        // for index 5 and 2500 ms for index 6. Higher indices get no offset.
        if(childIndex < 5){
            alphaAnimation.setStartOffset(animDelayPerItem * childIndex);
        }else if(childIndex == 5){
            alphaAnimation.setStartOffset(animDelayPerItem * (childIndex-1) + 300);
        }else if(childIndex == 6){
            alphaAnimation.setStartOffset(animDelayPerItem * (childIndex-1));
        }
        alphaAnimation.start();
    }
}
