/*
 * Shows an image as child 0 of a RelativeLayout and lays tag views over it, each positioned by
 * margins worked out from a touch point or from stored ratios of the image size. loadTags rebuilds
 * the overlay from saved FeedTag ratios, while addTag, addTopTag and placeTagFromBottom place
 * editable tags and append the FeedTag that TagPresenter builds to the shared tags list.
 * onTagClicked, the TagListener callback, removes a tag and places it again facing the other way.
 * Edit mode gates the touch hint and canAddTag; every removal starts at child index 1 so the image
 * survives.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.FeedTag;
import com.elvevik.fenvolin.stats.Analytics;
import com.elvevik.fenvolin.stats.StatsEvent;
import com.fenvolin.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageTagView extends RelativeLayout implements TagListener {

    /**
     * Set only through setEditMode; while false, showHint does nothing and canAddTag returns
     * false.
     */
    private boolean editMode = false;
    private View hintView;
    private ScaleImageView imageView;
    /**
     * Holds DensityUtils.dipToPx(context, 30); half of it offsets hints and tags so their marker
     * sits centred on the touch point.
     */
    private int tagSize;
    /**
     * Raw list of FeedTag; editable placements append to it and removeTagView removes from it,
     * while loadTags leaves it untouched.
     */
    private List tags = new ArrayList();
    private boolean tagsLoaded;
    
    public ImageTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ImageTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * The image view is added first so it stays at child index 0, which loadTags and canAddTag
     * rely on.
     */
    private void initViews(Context context) {
        imageView = new ScaleImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageView.setBackgroundResource(R.drawable.store_item_detail_bg);
        addView(imageView, params);
        
        tagSize = DensityUtils.dipToPx(context, 30);
    }
    
    public ScaleImageView getImageView() {
    	return imageView;
    }
    
    public void setScale(float scale) {
        imageView.setScale(scale);
    }
    
    public void removeHint() {
        removeView(hintView);
    }

    /**
     * Hit rect in parent coordinates shrunk by padding; showHint uses only its width and height.
     */
    public Rect getContentRect() {
        Rect rect = new Rect();
        getHitRect(rect);
        rect.left += getPaddingLeft();
        rect.top += getPaddingTop();
        rect.right -= getPaddingRight();
        rect.bottom -= getPaddingBottom();
        return rect;
    }

    /**
     * Centres a tagSize square on the touch and clamps it inside the content rect, e.g. tagSize
     * 60, touch (10, 290), height 300: x = -20 becomes 0, y = 260 overflows and becomes 240.
     */
    public void showHint(int touchX, int touchY) {
        if (editMode) {
            if (hintView == null) {
                // Inflated once with no root and reused by every later call.
                hintView = LayoutInflater.from(getContext()).inflate(R.layout.layout_tag_hint, null);
            }
            
            Rect rect = getContentRect();

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int x = touchX - tagSize / 2;
            int y = touchY - tagSize / 2;
            if (x < 0) {
                x = 0;
            } else if (x + tagSize > rect.width()) {
                x = rect.width() - tagSize;
            }
            if (y < 0) {
                y = 0;
            } else if (y + tagSize > rect.height()) {
                y = rect.height() - tagSize;
            }
            params.leftMargin = x;
            params.topMargin = y;
            // Removing first lets the same hint view move; adding a view that still has a parent
            // would throw.
            removeView(hintView);
            addView(hintView, params);
        }
    }
    
    /**
     * count ends as getChildCount() - 1, the views stacked above the image, so this returns true
     * while fewer than five are present.
     */
    public boolean canAddTag() {
        if (editMode) {
            int count = 0;
            for (int i = 1; i < getChildCount(); ++i) {
                ++count;
            }
            return count < 5;
        } else {
            return false;
        }
    }
    
    public List getTags() {
        return tags;
    }
    
    /**
     * Clears every overlay child, then places each tag non-editable at its ratio times the image
     * size rounded to nearest, e.g. 0.333 * 900 + 0.5 = 300.2, giving 300.
     */
    public void loadTags(List feedTags, int imageWidth, int imageHeight,TagCallback callback) {
        tagsLoaded = true;
        int childCount = getChildCount();
        if (childCount > 1) {
            removeViews(1, childCount - 1);
        }
        for (Iterator iterator = feedTags.iterator(); iterator.hasNext();) {
            FeedTag feedTag = (FeedTag) iterator.next();
            int x = (int) (feedTag.xRatio * imageWidth + 0.5f);
            int y = (int) (feedTag.yRatio * imageHeight + 0.5f);
            placeTag(x, y, imageWidth, imageHeight, feedTag, callback, false);
        }
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
    
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * A view whose getTag() is null is left in place and the list is unchanged.
     */
    public void removeTagView(View view) {
        FeedTag feedTag = (FeedTag) view.getTag();
        if (feedTag != null) {
            removeView(view);
            tags.remove(feedTag);
        }
    }
    
    /**
     * Uses this view's current width and height as bounds, so it only places correctly after
     * layout.
     */
    public void addTag(int x, int y, FeedTag feedTag,TagCallback callback) {
    	placeTag(x, y, getWidth(), getHeight(), feedTag, callback, true);
    }
    
    /**
     * Anchors the tag 100 px in from the right and bottom of a size-square area, e.g. size 1080
     * with a 200x60 view gives x 780, y 920; only negative values are clamped.
     */
    public void addTopTag(int size, FeedTag feedTag,TagCallback callback) {
        if (feedTag != null) {
        	TagPresenter tagpresenter = new TagPresenter(getContext(), size, size, feedTag, true);
        	tagpresenter.setCallback(callback);
        	tagpresenter.setContainer(this);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        	View view = tagpresenter.getView();
        	if (view != null) {
        	    view.measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
                int viewHeight = view.getMeasuredHeight();
                int viewWidth = view.getMeasuredWidth();
                int x =  size-100-viewWidth;
                int y =  size-100-viewHeight;
                if(x<0){//标签超出左边界
                    x=0;
                }
                if(y<0){//标签超出上边界
                    y=0;
                }
                params.topMargin = y;
                params.leftMargin = x;
                addView(view, params);
        		tagpresenter.bind();
        		FeedTag toppopTag = tagpresenter.buildFeedTag(x, y, size, size);
    	        tags.add(toppopTag);
        	}
        }
    }

    private void placeTag(int touchX, int touchY, int width, int height, FeedTag feedTag,
            TagCallback callback,
            boolean editable) {
        if (feedTag != null) {
            TagPresenter presenter = new TagPresenter(getContext(), width, height, feedTag,
                    editable);
            // A stored flipped tag gets its flipped view before getView; createFlippedView runs
            // again below once isFlipped is set.
            if (!editable && feedTag.tagId != -1 && feedTag.flipped) {
                presenter.createFlippedView();
            }

            presenter.setCallback(callback);
            presenter.setContainer(this);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            View view = presenter.getView();
            if (view != null) {
                view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                
                int viewHeight = view.getMeasuredHeight();
                int viewWidth = view.getMeasuredWidth();

                boolean isFlipped = false;
                // Rounds half of tagSize: 60 gives 30, 45 gives 23.
                int halfTagHeight = (int) (tagSize / 2f + 0.5f);
                int x =  touchX - halfTagHeight;
                int y =  touchY - halfTagHeight;
                if(x<0){//标签超出左边界
                    x=0;
                }
                
                // Existing tags keep their stored direction; new or editable ones (tagId -1)
                // decide it here.
                if (!editable && feedTag.tagId != -1) {
                    // 固定标签，已经存在的标签
                    if (feedTag.flipped) {
                        // 往左扩
                        x =  touchX - viewWidth;
                        // 如果左边界超了，那么左边就为0
                        if (x < 0) {
                            x = 0;
                            // Narrowing to touchX keeps the right edge on the touch point, e.g.
                            // touchX 150 and viewWidth 200 give x 0, width 150.
                            params.width = touchX;
                        }
                        isFlipped = true;
                    }
                } else {
                    // 第一次创建的标签
                    if (x + viewWidth > width) {
                        // 如果标签超了，那么往左翻转标签
                        isFlipped = (width / 2) < touchX;

                        // Flips only when the tag overflows the right edge and the touch is in the
                        // right half, e.g. width 1080, touchX 900, viewWidth 300: 870 + 300 > 1080
                        // and 540 < 900, so x becomes 600.
                        if (isFlipped) {
                            // 往左扩
                            x =  touchX - viewWidth;
                            // 小心处理，如果左边界超了，那么左边就为0
                            if (x < 0) {
                                x = 0;
                                params.width = touchX;
                            }
                        } else {
                            x =  touchX - halfTagHeight;
                        }
                    }
                    // Storing the choice lets later loads of this FeedTag reproduce the same
                    // direction.
                    feedTag.flipped = isFlipped;
                }
                if(y<0){//标签超出上边界
                    y=0;
                }
                // Applied after the top clamp, so the bottom bound wins when both apply.
                if (y + viewHeight > height) {
                    y = height - viewHeight;
                }
                params.leftMargin = x;
                params.topMargin = y;
                
                // The flipped view is swapped in after the margins were computed from the first
                // view's measured size.
                if (isFlipped) {
                    // 使用翻转后的标签视图
                    view = presenter.createFlippedView();
                }

                addView(view, params);
                presenter.bind();

                // Only editable placements are recorded, built from the raw touch point and bounds
                // rather than the clamped margins.
                if (editable) {
                    feedTag = presenter.buildFeedTag(touchX, touchY, width, height);
                    tags.add(feedTag);
                }
            }
        }
    }
    
    /**
     * Always flipped: the tag's right edge sits on the touch point. Past the left edge, x is pinned
     * to 0 and the tag narrowed.
     */
    private void placeTagFromBottom(int touchX, int touchY, FeedTag feedTag, TagCallback callback) {
        if (feedTag != null) {
        	int width = getWidth();
        	int height = getHeight();
            TagPresenter presenter = new TagPresenter(getContext(), width, height, feedTag, true);
            presenter.createFlippedView();
            presenter.setCallback(callback);
        	presenter.setContainer(this);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        	View view = presenter.getView();
        	if (view != null) {
        	    view.measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
        	    
                int viewHeight = view.getMeasuredHeight();
                int viewWidth = view.getMeasuredWidth();

                int halfTagHeight = (int) (tagSize / 2f + 0.5f);
                // The unclamped tap is kept for buildFeedTag, since x and y may be pinned below.
                int tapX = touchX;
                int tapY = touchY;
                int x =  touchX - viewWidth;
                int y =  touchY - halfTagHeight;
                if (x < 0) {
                    x = 0;
                    params.width = touchX;
                }
                
                // 小心处理，如果上边界超了，那么上边就为0
                if (y < 0) {
                    y = 0;
                }
                
                // Keeps the tag's bottom inside this view; it runs after the top clamp and
                // overrides it.
                if (y + viewHeight > height) {
                    y = height - viewHeight;
                }

                params.leftMargin = x;
                params.topMargin = y;
                addView(view, params);
        		presenter.bind();
        		// Every call records its tag, as placement here is always editable.
        		FeedTag flipTag = presenter.buildFeedTag(tapX, tapY, width, height);
    	        tags.add(flipTag);
        	}
        }
    }

    @Override
    public void onTagClicked(TagPresenter tagPresenter, boolean direction) {
        removeTagView(tagPresenter.getView());
        FeedTag feedTag = tagPresenter.getTag();
        feedTag.flipped = !direction;
        int touchX = tagPresenter.getTapX();
        int touchY = tagPresenter.getTapY();
        if (feedTag.flipped) {
            placeTagFromBottom(touchX, touchY, feedTag, tagPresenter.getCallback());
        } else {
            addTag(touchX, touchY, feedTag, tagPresenter.getCallback());
        }
        StatsEvent event = new StatsEvent("CLICK", "turnfeeddirection", feedTag.feedId, "");
        Analytics.onEvent(getContext(), event);
    }
}
