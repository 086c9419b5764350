/*
 * Lays out product tiles as a vertically scrolling, multi-column waterfall inside a
 * GridWallScrollView, keeping views only for tiles near the visible window. The adapter supplies
 * columns of products, each carrying its own left, top, width and height, and binds the tile
 * views. A ViewPool maps each column and item index to its view and keeps detached spares for
 * reuse. Each layout pass, started by the layout system, by an auto-scroll of at least a third of
 * a screen, or by a handler message, works from the previous pass's index ranges: it moves them in
 * the scroll direction, recycles the tiles that left and places those inside. A long click zooms a
 * tile with a chime, and blocks layout and clicks until the zoom ends.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.GridWallAdapter;
import com.elvevik.fenvolin.model.Product;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GridWallNew extends ViewGroup implements View.OnClickListener, View.OnLongClickListener, LayoutStateListener, AutoScrollListener {

    static final Logger logger = LoggerFactory.getLogger("===[GridWallNew]===");
    
    Context context = null;

    /**
     * Source of the scroll position for every layout pass; layoutChildren reads it without a null
     * check, so setScrollView must run before a pass with an adapter set.
     */
    GridWallScrollView scrollView = null;
    
    /**
     * Display height in pixels, read in init. A third of it is the margin kept laid out above and
     * below the window, and also the scroll distance that onAutoScroll needs before it relays.
     */
    private int screenHeight = 0;
    
    private WaterfallItemClickListener itemClickListener = null;

    private WaterfallItemClickListener itemLongClickListener = null;
    
    ViewRecycler viewRecycler = null;
    
    /**
     * Divisor applied to product coordinates before they are compared with scroll positions; init
     * sets it to 1, so product coordinates are used as pixels.
     */
    int pixelScale = 0;
    
    private int columnCount = 3;

    private int pendingLayoutCount = 0;

    /**
     * Set for the length of onLayout so that a layout re-entered from inside the pass returns at
     * once; onLongClick also ignores presses while it is set.
     */
    private boolean layoutInProgress = false;

    /**
     * When false, loadImage shows only the placeholder and starts no download.
     */
    private boolean imageLoadingEnabled = false;

    LayoutInflater inflater = null;
    
    GridWallAdapter adapter = null;
    
    /**
     * Posts the delayed fade-in and reset runnables and the refresh message, all on the thread
     * that created the view.
     */
    private Handler handler = new GridWallHandler(this);
    
    /**
     * Set once the view leaves its window, so a refresh message still queued after that does
     * nothing.
     */
    boolean detached = false;
    
    ViewPool viewPool = null;

    /**
     * 0 means scrolling down, with indices growing; 1 means scrolling up. onAutoScroll sets it,
     * reset and resetWith put it back to 0, and it picks the branch that updateVisibleRange and
     * recycleOutOfRange take.
     */
    private int scrollDirection = 0;
        
    /**
     * Per column, the first and last item index laid out in this pass and in the previous one.
     * They are sized to the column count in init and again when the count is set.
     */
    private int[] startIndices = null; 
    private int[] prevStartIndices = null; 
    private int[] endIndices = null;
    private int[] prevEndIndices = null; 
    /**
     * 是否允许布局
     */
    boolean layoutEnabled = true;
    
    /**
     * Scroll position of the last layout pass; onAutoScroll measures scroll distance from it.
     */
    int lastScrollY = 0;
     
    /**
     * While true, each tile laid out starts loading its picture. onLayout clears it after every
     * pass, and requestFullLayout, onAutoScroll and the refresh paths set it again.
     */
    private boolean needsFullLayout = true;
    
    /**
     * 禁止点击
     */
    boolean clickDisabled = false;
    

    
    public GridWallNew(Context context, AttributeSet attrs, ViewRecycler viewRecycler) {
        this(context, attrs);
        this.viewRecycler = viewRecycler;
    }

    /**
     * columnCount is read from styleable index 0 (default 3) before the ViewPool and init run,
     * because both size their state by it.
     */
    public GridWallNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GridWallNew);
        columnCount = ta.getInt(0, 3);
        ta.recycle();
        
        viewPool = new ViewPool(this, columnCount);
        init();
        
        setFocusable(false);

    }
    
    /**
     * Returns the largest or the smallest value in the array. The maximum starts from 0 and the
     * minimum from Integer.MAX_VALUE, so an empty array gives 0 or MAX_VALUE. Example: {2, 5, 3}
     * gives 5 as maximum and 2 as minimum.
     */
    private int findExtreme(int[] array, boolean max) {
        int extreme = 0;
        if (max)  {
            extreme = 0;
        } else {
            extreme = Integer.MAX_VALUE;
        }
        for (int i = 0; i < array.length; i++) {
            if (max && extreme < array[i]) {
                extreme = array[i];
            } else if (!max && extreme > array[i]){
                extreme = array[i];
            }
        }
        
        return extreme;
    }
    
    /**
     * Takes the view for this cell out of the pool and detaches it; detaching keeps it reusable
     * without a full removal. Its tag is cleared, so onClick and onLongClick ignore it, and it
     * joins the spares that layoutItem reuses. Any exception is printed and swallowed, so the
     * recycling loops in recycleOutOfRange keep going.
     */
    private void recycleView(int col, int item) {
        try {
            View v = viewPool.takeView(col, item);
            if (v != null) {
                if (v.getParent() != null) {
                    // 从当前的ViewGroup分离
                    detachViewFromParent(v);
                }
                v.setTag(null);
                viewPool.addSpare(v);
            }
        } catch(Exception e){
            e.printStackTrace();
        } 
    }
    
    /**
     * Records the load state in an ImageTag stored as the image view's tag, and shows the
     * placeholder. It cancels any display still pending for this view, so a late result for the
     * previous url cannot land on a reused tile. A download starts only while loading is enabled,
     * and the callback holds the image view only weakly.
     */
    private void loadImage(View view, ImageView imageView, String url)
    {
        ImageTag tag = (ImageTag) imageView.getTag();
        if (tag == null) {
            tag = new ImageTag();
            imageView.setTag(tag);
        } else {
                ImageLoader.getInstance().cancelDisplayTask(imageView);
        }
        tag.loading = true;
        tag.loaded = false;
        tag.failed = false;
        tag.url = url;
        imageView.setImageResource(R.drawable.list_item_loading);
        ImageLoader.getInstance().cancelDisplayTask(imageView);
        if(imageLoadingEnabled) {
                WeakReference<ImageView> ivRef = new WeakReference<ImageView>(imageView);
                ImageLoader.getInstance().displayImage(url, imageView, new ImageLoadCallback(this, ivRef));
        }
    }
    
    //attache child view
    private void addChildView(View view, Product product, boolean add) {
        if (add) {
            // A new view goes in through addViewInLayout. A spare was only detached, so it is
            // reattached instead; a view still attached (laid out again in place) is not attached twice.
            addViewInLayout(view, -1, new LayoutParams(product.getWidth(), product.getHeight()));
        } else if (view.getParent() == null) {
            attachViewToParent(view, -1, new LayoutParams(product.getWidth(), product.getHeight()));
        }
        
        // A reused view is always measured and placed again. A newly added one is measured only if
        // it asks for layout; otherwise its pending layout state is cleared.
        boolean relayout = (!add || view.isLayoutRequested());
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setVisibility(VISIBLE);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(product.getWidth(), product.getHeight()));

        if (relayout) {
            LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(product.getWidth(), LayoutParams.WRAP_CONTENT);
            }
            
            // Both specs are EXACTLY the product size. Example: a product 200 by 300 at left 10,
            // top 400 is measured 200 by 300 and laid out at (10, 400, 210, 700).
            int tspec = MeasureSpec.makeMeasureSpec(product.getHeight(), MeasureSpec.EXACTLY);
            int tspec2 = MeasureSpec.makeMeasureSpec(product.getWidth(), MeasureSpec.EXACTLY);
            view.measure(getChildMeasureSpec(tspec2, 0, lp.width), getChildMeasureSpec(tspec, 0, lp.height));

            view.layout(product.getLeft(), product.getTop(), product.getLeft() + product.getWidth(), product.getTop() + product.getHeight());
        } else {
            cleanupLayoutState(view);
        }

        // Listeners are set on every pass because onLongClick removes both from the zoomed tile.
        view.setOnClickListener(this);
        
        if(itemLongClickListener != null){
            view.setOnLongClickListener(this);
        }
        
        if (needsFullLayout) {
            loadImage(view, imageView, product.getImageUrl());
        }
        
        // The product tag is what onClick and onLongClick read; recycleView sets it to null.
        view.setTag(product);
    }
    

    /**
     * The fade-in starts 500 ms after the zoom ends. At 1005 ms the product tag is restored and
     * the wall laid out again.
     */
    private void scheduleFadeIn(final View view, final Object object) {
        handler.postDelayed(new AnimationRunnable(this, view), 500);
        
        handler.postDelayed(new ResetRunnable(this, object, view), 1005);
    }
    
    
    /**
     * With no view mapped to this cell, a spare is taken from the pool; a null spare means the
     * adapter builds a new view, which must be added rather than reattached. With a view already
     * mapped, the adapter may hand back a different one. In that case the old view is detached,
     * kept as a spare and replaced in the map.
     */
    private void layoutItem(Product product, int col, int itemidx) {
        View child = viewPool.peekView(col, itemidx);
        if (child == null) {
            View spare = viewPool.takeSpare();
            boolean add = (spare == null);
            
            child = adapter.getView(spare, col, itemidx);
            addChildView(child, product, add);
            
            //add to view map
            viewPool.putView(col, itemidx, child);
        } else {
            
            //check again
            View newChild = adapter.getView(child, col, itemidx);
            if (newChild != child) {
                detachViewFromParent(child);
                viewPool.addSpare(child);
                viewPool.putView(col, itemidx, newChild);
                child = newChild;
            }
            boolean add = false;
            
            if (child.getParent() == null) {
                addChildView(child, product, add);
            } else {
                addChildView(child, product, add);
            }
        }
        
    }
    
    /**
     * Adds the product to the adapter, detaches every child and drops the given view from the
     * pool. It then clears the adapter's columns and all indices, resets the direction to down and
     * asks the adapter to refresh its layout.
     */
    private void resetWith(Product product, View v) {
        needsFullLayout = true;
        adapter.addItem(product);
        detachAllViewsFromParent();
        viewPool.removeView(v);
        clearAll();
        scrollDirection = 0;
        adapter.refreshLayout();
    }
    
    /**
     * True when the item's bottom is below the window top less a third of the screen height.
     * Example: scrollY 1000, screenHeight 1200, getTop 0 gives a limit of 600, so an item at top
     * 500 with height 200 (bottom 700) counts.
     */
    private boolean isAboveScreen(Product product, int scrollY) {
        return ((product.getTop() + product.getHeight())/pixelScale)  > scrollY - screenHeight / 3 - this.getTop();
    }
    

    /**
     * A single Animation instance is started on both the picture and the price label; its listener
     * keeps both visible and clears the animation when it ends.
     */
    private void startItemAnimation(View view) {
                
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        TextView priceLabel = (TextView) view.findViewById(R.id.price_label);
        anim.setAnimationListener(new ItemAnimationListener(this, imageView, priceLabel));
        imageView.startAnimation(anim);
        priceLabel.startAnimation(anim);
    }
    
    
    /**
     * True when the item's top is above the window bottom plus a third of the screen height.
     * Example: scrollY 1000, screenHeight 1200 gives 2600, so top 2500 counts and top 2700 does
     * not.
     */
    private boolean isBelowScreen(Product product, int scrollY) {
        return (product.getTop() / pixelScale) < scrollY + screenHeight + screenHeight / 3 - this.getTop();
    }
    
    /**  
     * 找到当前需要显示View
     */
    private void layoutVisibleItems(int scrollY)  {
        // Walks the items row by row, from the smallest start to the largest end over all columns.
        // It lays out each item that falls inside its own column's range and length. Example:
        // starts {2, 4, 3} and ends {8, 9, 7} give rows 2 to 9; column 1 gets rows 4 to 9.
        int minStart = findExtreme(startIndices, false);
        int maxEnd = findExtreme(endIndices, true);
        int count = 0;
        for (int j = minStart; j <= maxEnd; j++) {
            for (int i = 0; i < columnCount; i++) {
                ArrayList<Product> column = adapter.getColumn(i);
                if (j < column.size() && j <= endIndices[i] && j >= startIndices[i]) {
                    count++;
                    layoutItem(column.get(j), i, j);
                }
            }
        }
        logger.debug(" loop  ======================== " + count);
    }
    
    private void recycleItem(View view) {
        viewPool.removeView(view);
    }
    
    /**
     * Must run after columnCount is set; it zeroes all four index arrays, so the first pass scans
     * each column from item 0.
     */
    private void init() {
        startIndices = new int[columnCount];
        endIndices = new int[columnCount];
        prevEndIndices = new int[columnCount];
        prevStartIndices = new int[columnCount];
        resetIndices();
        setFocusableInTouchMode(true);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        pixelScale = 1;
    }
    
    private void resetIndices() {
        for (int i = 0; i <columnCount; i++) {
            startIndices[i] = 0;
            endIndices[i] = 0;
            prevEndIndices[i] = 0;
            prevStartIndices[i] = 0;
        }
    }
    
    /**
     * The order matters. New ranges are computed from the previous ones, the tiles between the two
     * are recycled, the new range is laid out, and only then are the current indices copied into
     * the previous ones for the next pass.
     */
    private void layoutChildren() {
        if (adapter == null || adapter.getColumns() == null) {
            return;
        }
        int scrollY = scrollView.getScrollY();
        logger.debug(" layoutChildren scroly =  " + scrollY);
        lastScrollY = scrollY; // 同步scrollY和lastScrollY
        
        updateVisibleRange(scrollY);
        
        recycleOutOfRange();
        
        long start = System.currentTimeMillis();
        layoutVisibleItems(scrollY);
        saveEndIndices();
        saveStartIndices();
        long end = System.currentTimeMillis();
        logger.debug(" addTheVisibleView time  = " + (end - start));
    }
    
    /**
     * The copies made here and in saveEndIndices become the scan origin for the next
     * updateVisibleRange call.
     */
    private void saveStartIndices() {
        for (int i = 0; i < columnCount; i++) {
            prevStartIndices[i] = startIndices[i] ;
        }
    }
    
    private void saveEndIndices() {
        for (int i = 0; i < columnCount; i++) {
            prevEndIndices[i] = endIndices[i] ;
        }
    }
    
   
    
    /**
     * 回收上次和这次显示的View的差集
     */
    private void recycleOutOfRange() {
        if (scrollDirection == 0) { // 往下
            for (int col = 0; col < columnCount; col++) {
                for (int item = prevStartIndices[col]; item < startIndices[col]; item++) {
                    recycleView(col, item);
                }
            }
        } else if (scrollDirection == 1){ // 往上
            for (int col = 0; col < columnCount; col++) {
                for (int item = prevEndIndices[col]; item >= endIndices[col]; item--) {
                    recycleView(col, item);
                }
            }
        }
        
        viewPool.flush();
    }

    /**
     * Empties the adapter's columns, zeroes every index and resets the adapter, in that order.
     */
    private void clearAll() {
        clearAdapterData();
        resetIndices();
        adapter.reset();
    }

    /**
     * 更新当前可见的View
     */
    public void updateVisibleRange(int scrollY)  {
        if (scrollDirection == 0) {
            //不断地往index 大的动态递增..., 直到遇到 ~~可见~~ 跳出.
            for (int i = 0; i < columnCount; i++) {
                ArrayList<Product> column = adapter.getColumn(i);
                int preStartIndex = prevStartIndices[i];
                for (int j = preStartIndex; j < column.size(); j++) {
                    Product item = column.get(j);
                    //找到第一个出现在屏幕内或者刚好超出屏幕一点点的View
                    if (isAboveScreen(item, scrollY) || (j == column.size() -1)) {
                        startIndices[i] = j;
                        break;
                    }
                }
                
                int prevEndIndex = prevEndIndices[i];
                for (int j = prevEndIndex; j < column.size(); j++) {
                    Product item = column.get(j);
                    //找到第一个出现在屏幕外面或者刚好此出屏幕一点点的View
                    if (!isBelowScreen(item, scrollY) || (j == column.size() -1)) {
                        endIndices[i] = j;
                        break;
                    }
                }
            }
        } else if (scrollDirection == 1){
            //递减
            for (int i = 0; i < columnCount; i++) {
                ArrayList<Product> column = adapter.getColumn(i);
                int preStartIndex = prevStartIndices[i];
                for (int j = preStartIndex; j >=0 && j < column.size(); j--) {
                    Product item = column.get(j);
                    //找到第一个出现在屏幕内或着脱离屏幕一点点的View
                    if (!isAboveScreen(item, scrollY) || (j == 0)) {
                        startIndices[i] = j;
                        break;
                    }
                }
                
                int preEndIndex = prevEndIndices[i];
                for (int j = preEndIndex; j>=0 && j < column.size(); j--) {
                    Product item = column.get(j);
                    //找到第一个出现在屏幕外面或者刚好此出屏幕一点点的View
                    if (isBelowScreen(item, scrollY) || ( j == 0)) {
                        endIndices[i] = j;
                        break;
                    }
                }
            } 
        }
    }

    /**
     * Each call plays the chime asset on a new MediaPlayer on the music stream, and the completion
     * listener releases it. Argument, state and I/O errors are printed, and no sound plays.
     */
    protected void playSound(View v) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            AssetFileDescriptor afd = getResources().getAssets().openFd("mono-chimes.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new SoundCompletionListener(this));
            mediaPlayer.start();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void setAdapter(GridWallAdapter adapter) {
        this.adapter = adapter;
    }
    
    /**
     * Registers this wall with the scroll view, which then drives onAutoScroll and the full-layout
     * and layout-enabled switches.
     */
    public void setScrollView(GridWallScrollView scrollView) {
        this.scrollView = scrollView;
        this.scrollView.setAutoScrollListener(this);
        this.scrollView.setLayoutStateListener(this);
    }
    
    public void setViewRecycler(ViewRecycler vr) {
        viewRecycler = vr;
    }
    
    public void setItemClickListener(WaterfallItemClickListener l) {
        itemClickListener = l;
    }
    
    public void setItemLongClickListener(WaterfallItemClickListener l){
        itemLongClickListener = l;
    }

    /**
     * Acts only on a change of value, and pauses or resumes the pool to match.
     */
    public void setImageLoadingEnabled(boolean enabled) {
        if(imageLoadingEnabled != enabled) {
                imageLoadingEnabled = enabled;
                if(!imageLoadingEnabled) {
                        viewPool.pause();
                } else {
                        viewPool.resume(); 
                }
        }
    }
    
    @Override
    public void requestFullLayout() {
        needsFullLayout = true;
        
    }

    @Override
    public void cancelFullLayout() {
        needsFullLayout = false;
    }

    @Override
    public void setLayoutEnabled(boolean enabled) {
        layoutEnabled = enabled;
    }
    
    /**
     * 清空之前的所有数据
     */
    public void reset(){
        needsFullLayout = true;
        this.removeAllViews();
        clearAdapterData();
        viewPool.release();
        resetIndices();
        lastScrollY = 0;
        scrollDirection = 0;
        notifyAdapterChanged();
    }
    
    /**
     * Immediate mode runs onLayout at once, with the measured width and the adapter's content
     * height, and flags the following pass as full; the pass just run used the flag as it was.
     * This path needs a non-null adapter. The other mode only requests layout and counts the
     * request.
     */
    public void layoutOrRequest(boolean immediate) {
        if (immediate) {
            onLayout(true, 0, 0, getMeasuredWidth(), adapter.getContentHeight());
            requestFullLayout();
        } else {
            requestLayout();
            pendingLayoutCount++;
        }
    }
    
    /**
     * Each entry is set to null before its column is cleared, and the adapter then drops the
     * columns themselves.
     */
    public void clearAdapterData() {
        if (adapter != null) {
            if (adapter.getColumns() != null) {
                for (int i = 0; i < adapter.getColumns().size(); i++) {
                    ArrayList<Product> column = adapter.getColumn(i);
                    for (int j = 0; j < column.size(); j++) {
                        column.set(j, null);
                    }
                    column.clear();
                }
            }
            adapter.clearColumns();
        }
    }
    
    public void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.clearAll();
        }
    }

    /**
     * Sends message 1 after one second; GridWallHandler turns it into a full relayout.
     */
    public void scheduleDelayedRefresh() {
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void clearViewPool() {
        if (viewPool != null) {
            viewPool.clearViews();
        }
    }
    
    /**
     * Calls onLayout directly, so its guards still apply: nothing happens during a pass or while
     * layout is disabled.
     */
    public void relayout() {
        if (adapter != null) {
            onLayout(true, 0, 0, getMeasuredWidth(), adapter.getContentHeight());
        } else {
            requestLayout();
        }
    }

    public int getColumnCount() {
        return columnCount;
    }
    
    /**
     * New arrays start at zero, so the next pass scans every column from item 0.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        startIndices = new int[columnCount];
        endIndices = new int[columnCount];
        prevEndIndices = new int[columnCount];
        prevStartIndices = new int[columnCount];
    }

    
    @Override
    public void onAutoScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (Math.abs(scrollY - lastScrollY) >= (screenHeight / 3)) {
            if (scrollY > lastScrollY) {
                scrollDirection = 0; 
            } else {
                scrollDirection = 1;
            }
            
            forceLayout();
            logger.debug(" onAutoScroll cause layout   ");
            needsFullLayout = true;
            relayout();
        }
    }

    @Override
    public void onClick(View view) {
        /**
         * 如果禁止点击，则不响应
         */
        if(clickDisabled){
            return;
        }
        Object obj = view.getTag();
        if (obj instanceof Product && itemClickListener != null) {
            itemClickListener.onItemClick((Product) obj);
        }
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        itemClickListener = null;
        viewPool.release();
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutInProgress || !layoutEnabled) return;
        layoutInProgress = true;
        long start = System.currentTimeMillis();
        layoutChildren(); 
        // One full pass loads the pictures. Setting a picture asks for layout again; that pass
        // must not load them anew, or the wall lays itself out for ever.
        cancelFullLayout();
        long end = System.currentTimeMillis();
        logger.debug("  view count == " + this.getChildCount() + "  layout time = " + (end - start ));
        layoutInProgress = false;
        viewPool.flush();
        
    }

    /**
     * 点击图片放大动画
     */
    static class LongClickAnimationListener implements Animation.AnimationListener {

        GridWallNew gridwall = null;
        
        private View view = null;
        
        private Object tag = null;
        
        LongClickAnimationListener(GridWallNew gw, View view, Object tag){
            gridwall = gw;
            this.view = view;
            this.tag = tag;
        }
        
        @Override
            public void onAnimationStart(Animation animation) {
                    gridwall.playSound(view);
                    
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                    
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                    gridwall.scheduleFadeIn(view, tag);
                    gridwall.layoutEnabled = true;
                    gridwall.clickDisabled = false;
                    
            }
        
    }
    @Override
    public boolean onLongClick(View view) {
        /**
         * 不在layout期间，同时当没有图片放大期间，响应点击事件
         */
        if(layoutInProgress || clickDisabled){
            return true;
        }
        
        Object tag = view.getTag();
        Product product = null;
        
        if (tag instanceof Product) {
            product = (Product) tag;
        } else {
            return true;
        }
        
        view.setOnClickListener(null);
        view.setOnLongClickListener(null);
        layoutEnabled = false;       	
        clickDisabled = true;//放大动画时禁止点击
        
        AnimationSet animSet = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.item_animation);
        animSet.setAnimationListener(new LongClickAnimationListener(this, view, tag));
        animSet.setFillEnabled(false);
        view.startAnimation(animSet);
        
        if (itemLongClickListener != null) {
        	itemLongClickListener.onFavoriteClick(product);
        }
        
        return true;
    }

    
    /**
     * Makes both views visible when the fade starts and again when it ends, then removes the
     * finished animation from each.
     */
    static class ItemAnimationListener implements Animation.AnimationListener {

        private View imageView = null;
        private View priceLabel = null;

        ItemAnimationListener(GridWallNew gw, View img, View price){
            imageView = img;
            priceLabel = price;
        }
        
        @Override
        public void onAnimationStart(Animation animation) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            if (priceLabel != null) {
                priceLabel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                imageView.clearAnimation();
            }
            if (priceLabel != null) {
                priceLabel.setVisibility(View.VISIBLE);
                priceLabel.clearAnimation();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            
        }
        
    }
    

    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if(adapter!=null){
            setMeasuredDimension(widthSize, adapter.getContentHeight());
        }
        else{
            setMeasuredDimension(widthSize, 0);
        }
 }

    /** Fades a liked item's picture and price in again after its zoom. */
    static class AnimationRunnable implements Runnable {
        private final GridWallNew gridwall;
        private final View view;

        AnimationRunnable(GridWallNew gridwall, View view) {
            this.gridwall = gridwall;
            this.view = view;
        }

        @Override
        public void run() {
            gridwall.startItemAnimation(view);
        }
    }

    /** Gives a liked item back its product and lays the wall out again, which restores its listeners. */
    static class ResetRunnable implements Runnable {
        private final GridWallNew gridwall;
        private final Object tag;
        private final View view;

        ResetRunnable(GridWallNew gridwall, Object tag, View view) {
            this.gridwall = gridwall;
            this.tag = tag;
            this.view = view;
        }

        @Override
        public void run() {
            view.clearAnimation();
            view.setTag(tag);
            // The full flag makes the following pass load the tile pictures as well as bind the
            // listeners again.
            gridwall.requestFullLayout();
            gridwall.relayout();
        }
    }

    /** Frees the player once the chime has played. */
    static class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
        SoundCompletionListener(GridWallNew gridwall) {
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.release();
        }
    }

    /** Message 1 (scheduleDelayedRefresh): lays the wall out again, with images. */
    static class GridWallHandler extends Handler {
        /**
         * Held weakly, so queued messages do not keep a discarded wall alive.
         */
        private final WeakReference<GridWallNew> gridwall;

        GridWallHandler(GridWallNew gridwall) {
            this.gridwall = new WeakReference<GridWallNew>(gridwall);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            GridWallNew wall = gridwall.get();
            if (msg.what == 1 && wall != null && !wall.detached) {
                wall.requestFullLayout();
                wall.relayout();
            }
        }
    }

    /** Marks the picture's tag loaded or failed; a loaded picture fades in with its price. */
    static class ImageLoadCallback extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
        private final GridWallNew gridwall;
        private final WeakReference<ImageView> imageView;

        ImageLoadCallback(GridWallNew gridwall, WeakReference<ImageView> imageView) {
            this.gridwall = gridwall;
            this.imageView = imageView;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, android.graphics.Bitmap bitmap) {
            ImageView image = imageView.get();
            if (image != null && image.getTag() instanceof ImageTag) {
                ImageTag tag = (ImageTag) image.getTag();
                tag.loading = false;
                tag.loaded = bitmap != null;
                if (bitmap != null && image.getParent() instanceof View) {
                    gridwall.startItemAnimation((View) image.getParent());
                }
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view,
                com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            ImageView image = imageView.get();
            if (image != null && image.getTag() instanceof ImageTag) {
                ImageTag tag = (ImageTag) image.getTag();
                tag.loading = false;
                tag.failed = true;
            }
        }
    }
}
