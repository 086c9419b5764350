/*
 * Inserts and paints vertical gaps between adapter items using rules keyed by view type. Each item
 * after the first gets a gap above it, chosen from its own type and the previous item's type. The
 * last item also gets a gap below, taken from its own type. getItemOffsets reserves that space,
 * and onDraw fills the same band with the rule's color. Both go through resolveSpacing, which
 * writes the size and color into the reused spacingOut array.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.fenvolin.lib.util.DensityUtils;

public class SpacingDecoration extends RecyclerView.ItemDecoration{

    /**
     * Keyed by view type; addRule with an existing type replaces the earlier rule.
     */
    private SparseArray<SpacingRule> rules = new SparseArray<>();

    /**
     * Index 0 holds the gap in pixels and index 1 its ARGB color; each resolveSpacing call
     * overwrites both.
     */
    private int[] spacingOut = new int[2];
    private Paint paint = new Paint();

    public SpacingDecoration(Context context){
        //rules are keyed by the adapter's view types
        addRule(8, DensityUtils.dipToPx(context,40), Color.WHITE, 1);
        addRule(2, DensityUtils.dipToPx(context, 30), Color.WHITE, 2);
        addRule(10, DensityUtils.dipToPx(context, 30), Color.WHITE, 3);
        addRule(3, DensityUtils.dipToPx(context,25), Color.WHITE, 4);
        addRule(6, DensityUtils.dipToPx(context,15), Color.WHITE, 5);
        addRule(1, DensityUtils.dipToPx(context,15), Color.WHITE, 6);
        addRule(7, DensityUtils.dipToPx(context,15), Color.WHITE, 7);
        addRule(5, DensityUtils.dipToPx(context,15), Color.WHITE, 8);
        addRule(12, DensityUtils.dipToPx(context,10), 0, 9);
        addRule(13, DensityUtils.dipToPx(context,10), 0, 10);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //draw divider, reverse for draw below card views
        for (int i = parent.getChildCount()-1; i >=0; i--) {
            View view = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(view); //get position
            // Skips views whose adapter position is no longer valid, such as items being removed.
            if (index < 0 || index >= parent.getAdapter().getItemCount()) {
                continue;
            }

            //get view type
            int type = parent.getAdapter().getItemViewType(index); //get view type
            if(index>0){
                int prevType = parent.getAdapter().getItemViewType(index-1);

                //resolve divider type
                resolveSpacing(type, prevType, spacingOut);

                //draw
                paint.setColor(spacingOut[1]);
                // Adding the translation keeps the painted band aligned with children that were
                // shifted by translation instead of layout.
                int top = (int) (view.getTop()+view.getTranslationY());
                c.drawRect(0 , top-spacingOut[0], view.getRight(), top, paint);
            }
            if(index == parent.getAdapter().getItemCount()-1){
                // Passing the same type twice yields that type's rule, or zero size when the type
                // has no rule.
                resolveSpacing(type, type, spacingOut);

                //draw
                paint.setColor(spacingOut[1]);
                int bottom = (int) (view.getBottom()+view.getTranslationY());
                c.drawRect(0, bottom, view.getRight(), bottom+spacingOut[0], paint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Uses the position from the view's layout params; invalid positions get no offset.
        int index = lp.getViewAdapterPosition();
        if (index < 0 || index >= parent.getAdapter().getItemCount()) {
            return;
        }

        //get view type
        int type = parent.getAdapter().getItemViewType(index); //get view type

        if (index > 0) { // no top spacing for the first view
            int prevType = parent.getAdapter().getItemViewType(index-1);

            resolveSpacing(type, prevType, spacingOut);

            outRect.top = spacingOut[0];
        }

        if(index == parent.getAdapter().getItemCount()-1) {
            resolveSpacing(type, type, spacingOut);

            outRect.bottom = spacingOut[0];
        }
    }


    public void addRule(int type, int space, int color, int priority) {
        SpacingRule value = new SpacingRule();
        value.type = type;
        value.priority = priority;
        value.space = space;
        value.color = color;
        rules.put(type, value);
    }


    /**
     * Both callers pass the item's own type first and the previous type second. Type -1, or two
     * types without rules, gives zero size and color.
     */
    private void resolveSpacing(int type1, int type2, int[] res) {
        res[0] = res[1] = 0;
        if(type1==-1 || type2==-1) {
            return;
        }

        SpacingRule preValue = rules.get(type1);
        SpacingRule curValue = rules.get(type2);
        if (!(preValue == null && curValue == null)) //at least one of the two rules exists
        {
            int spacing = 0;
            int color = 0;
            if (preValue == null) {//用当前的divider描述
                spacing = curValue.space;
                color = curValue.color;
            } else if (curValue == null) {//用上一个的divider描述
                spacing = preValue.space;
                color = preValue.color;
            } else {
                // Strict comparison, so equal priorities pick the rule of type2. For a type 2 item
                // (priority 2) after a type 8 item (priority 1), 2 < 1 is false, so type 8's 40 dp
                // gap is used.
                if (preValue.priority < curValue.priority) {//比较一下两个divider谁的优先级比较高，就用谁的描述
                    spacing = preValue.space;
                    color = preValue.color;
                } else {
                    spacing = curValue.space;
                    color = curValue.color;
                }
            }
            res[0] = spacing;
            res[1] = color;
        }
    }

    private class SpacingRule {
        int priority;//优先级
        int type;//block关联的类型,其上一个或者当前类型
        int space;//空格大小
        int color;//颜色
    }
}
