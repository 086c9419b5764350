/*
 * Puts one header row at position 0 in front of a wrapped adapter and shifts every other position
 * down by one. The header is a ParallaxHeadView built once in the constructor, and callers add
 * child views to it. On each scroll the listener feeds the header's off-screen distance into
 * updateParallax, which offsets parallax children and fades a bottom shadow. A StickyHelper
 * matched to position 0 is attached and detached together with the scroll listener and applied to
 * the header holder when it reaches the window.
 */
package com.elvevik.fenvolin.ui.common.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elvevik.fenvolin.business.helper.StickyHelper;
import com.fenvolin.lib.util.DensityUtils;

public class ParallaxHeaderWrapper extends BaseWrapperAdapter<RecyclerView.ViewHolder> {
  private Context context;
    private ParallaxHeadView headView;
    private StickyHelper stickyHelper;

    public ParallaxHeaderWrapper(Context context,
            RecyclerView.Adapter adapter) {
        super(adapter);
        // Null is rejected because every non-header call delegates to the wrapped adapter.
        if (adapter == null) {
            throw new IllegalArgumentException("adapter should not be null");
        }
        this.context = context;
        headView = createHeadView(context);

        // The matcher marks only outer position 0, the header row, for the sticky helper.
        stickyHelper = new StickyHelper(new StickyHelper.PositionMatcher() {
            @Override
            public boolean matches(int position) {
                return position == 0;
            }
        }, this);


    }

   public ParallaxHeaderWrapper addHeaderView(View view, ParallaxHeadView.LayoutParams lp) {
        headView.addView(view, lp);
        return this;
    }

    public ParallaxHeadView getHeadView() {
        return headView;
    }


    public int getHeadHeight() {
        return headView.getHeight();
    }

    @Override
    public int getItemViewType(int position) {
        // 0x2b1d is the view type reserved for the header; other rows report the inner adapter's
        // type for the shifted position, e.g. outer 3 asks inner 2.
        return position == 0 ? 0x2b1d : getWrappedAdapter().getItemViewType(getInnerPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Header holders wrap the one shared headView rather than inflating a new view.
        return viewType == 0x2b1d ? new RecyclerView.ViewHolder(headView) { } : getWrappedAdapter().onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) != 0x2b1d) {
            getWrappedAdapter().onBindViewHolder(viewHolder, getInnerPosition(position));
        }
    }


    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty inner adapter still yields a count of 1.
        return getWrappedAdapter().getItemCount() + 1;
    }

    @Override
    public int toWrapperPosition(int position) {
        // headView is always set by the constructor, so this adds 1: inner position 4 becomes
        // outer 5.
        return position + (headView == null ? 0 : 1);
    }

    @Override
    public int toInnerPosition(int position) {
        return position - 1;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    private int getInnerPosition(int position) {
        return headView != null ? position - 1 : position;
    }

    private ParallaxHeadView createHeadView(Context context) {
        ParallaxHeadView headView = new ParallaxHeadView(context);
        headView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return headView;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        int pos = viewHolder.getAdapterPosition();
        // Position 0 goes to the sticky helper; any other position, including
        // RecyclerView.NO_POSITION, is forwarded to the inner adapter.
        if (pos == 0) {
           stickyHelper.applyTo(viewHolder);
        } else
            getWrappedAdapter().onViewAttachedToWindow(viewHolder);

    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // parallax
            headView.updateParallax(-headView.getTop());
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }
    };
  @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        recyclerView.addOnScrollListener(scrollListener);
        stickyHelper.attach(recyclerView);

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removing the listener and detaching the helper keeps them from acting on a RecyclerView
        // this adapter no longer serves.
        recyclerView.removeOnScrollListener(scrollListener);
        stickyHelper.detach(recyclerView);
    }

    /**
     * Header container that offsets parallax children by a share of the scroll distance and draws
     * a gradient shadow along its bottom edge that darkens as it scrolls.
     */
    public static class ParallaxHeadView extends RelativeLayout {
        private GradientDrawable shadowDrawable;
        private int shadowHeight;
        private boolean shadowEnabled = true;
        private int scrollOffset;

        public ParallaxHeadView(Context context) {
            super(context);
            init();
        }

        public ParallaxHeadView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public ParallaxHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        private void init() {
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] { 0x0, 0x33000000, 0x99000000 });
            // Shadow strip height, 5 dip converted to pixels through DensityUtils.
            shadowHeight = DensityUtils.dipToPx(getContext(), 5.0F);
        }


        public void updateParallax(int scrollY) {
            // Negative values are clamped to 0, so children are never translated upward.
            scrollOffset = Math.max(0, scrollY);
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                // The cast assumes every child carries this class's LayoutParams, which
                // addHeaderView's signature ensures for children added through it.
                LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

                if (layoutParams.isParallax()) {
                    // With scrollOffset 100 and the default multiplier 0.5 the child moves down 50
                    // px.
                    child.setTranslationY(scrollOffset * layoutParams.getParallaxMultiplier());
                } else {
                    // Non-parallax children are reset so a flag cleared later does not leave an
                    // old offset.
                    child.setTranslationY(0);
                }
            }
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (shadowEnabled) {
                // Alpha grows with twice the scroll distance relative to the height, capped at
                // half: height 200 and offset 40 give 80/200 = 0.4, alpha 102; offset 60 gives
                // 0.6, capped to 0.5, alpha 127.
                float ratio = Math.min(0.5F,
                        Math.min(getHeight(), scrollOffset * 2F) / getHeight());
                shadowDrawable.setBounds(0, getHeight() - shadowHeight, getWidth(), getHeight());
                shadowDrawable.setAlpha((int) (0xff * ratio));
                shadowDrawable.draw(canvas);
            }
        }

        public static class LayoutParams extends RelativeLayout.LayoutParams {
            /**
             * 是否有视差效果，默认为无
             */
            boolean parallax = false;

            /**
             * 视差偏移的乘数，1为最大向底部偏移1个的距离
             */
            float parallaxMultiplier = 0.5F;

            public LayoutParams(int w, int h) {
                super(w, h);
            }

            public LayoutParams(Context c, AttributeSet attrs) {
                super(c, attrs);
            }

            public boolean isParallax() {
                return parallax;
            }

            public LayoutParams setParallax(boolean parallax) {
                this.parallax = parallax;
                return this;
            }

            public float getParallaxMultiplier() {
                return parallaxMultiplier;
            }

            public LayoutParams setParallaxMultiplier(float parallaxMultiplier) {
                this.parallaxMultiplier = parallaxMultiplier;
                return this;
            }
        }
    }

}
