/*
 * Combines a grid wall and its pull-aware scroll view into one view. The constructor inflates the
 * layout, links the grid to the scroll view, sets the column count from the styled attribute and
 * gives the grid a WaterfallAdapter. Data calls then go through streamAdapter and the grid, and
 * pull and refresh calls go through scrollView. As a ViewRecycler it draws a frame animation over
 * a grid cell on the overlay layout. initialize must run before pulls reach the
 * WaterfallScrollCallback; it registers this view with the grid and maps the scroll view's load
 * distances to pull-down or pull-up calls.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.GridDataAdapter;
import com.elvevik.fenvolin.adapter.GridWallAdapter;
import com.elvevik.fenvolin.adapter.WaterfallAdapter;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流视图容器：包含GridWallScrollView滚动容器和GridWallNew网格
 */

public class WaterfallStreamView extends LinearLayout implements ViewRecycler
{
	protected static final Logger LOG = LoggerFactory.getLogger("WaterfallStreamView");

	private LayoutInflater inflater;
	/** 最顶部悬浮的视图 */
	private RelativeLayout overlayLayout;
	private ViewGroup headerContainer;
	private TextView titleText;

	private GridWallNew gridWall;
	GridWallScrollView scrollView;
	private ImageView loadingImage;
	private GridWallAdapter streamAdapter;
	private WaterfallScrollCallback scrollCallback;
	private WaterfallRefreshListener refreshListener;
	private boolean loadMoreEnabled = true;

	public WaterfallStreamView(Context context)
    {
	    this(context, null);
    }
	
	public WaterfallStreamView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.waterfall_stream_view, this, true);
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WaterfallStreamView);
		// Index 0 of the styled attributes is the column count, 3 when the attribute is absent;
		// the array must not be read after recycle.
		int numColumns = attributes.getInt(0, 3);
		attributes.recycle();
		gridWall = (GridWallNew) findViewById(R.id.content_grid);
		scrollView = (GridWallScrollView) findViewById(R.id.content_layout);
		headerContainer = (ViewGroup) findViewById(R.id.header_container);
		titleText = (TextView) findViewById(R.id.pull_down_header_text);
		overlayLayout = (RelativeLayout) findViewById(R.id.overlay_layout);
		gridWall.setScrollView(scrollView);
		gridWall.setColumnCount(numColumns);
		// The data methods below use streamAdapter; setAdapter replaces both it and the grid's
		// adapter.
		streamAdapter = new WaterfallAdapter(context, gridWall);
		gridWall.setAdapter(streamAdapter);
	}

	/*
	 * 根据anchor的位置和大小，计算缩放后图片的布局参数
	 * 
	 * @w 缩放后的宽度
	 * 
	 * @h 缩放后的高度
	 * 
	 * @margin_align 对齐位置，0:左侧，1：居中，2：右侧
	 */
	private RelativeLayout.LayoutParams layoutImageParams(View anchor, int w, int h, int margin_align)
	{
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		// The w×h image is first centred on the anchor. Example: anchor left 10, width 100, image
		// width 140 gives leftMargin 10 - 20 = -10, which counts as running past the left edge.
		lp.leftMargin = anchor.getLeft() - (w - anchor.getMeasuredWidth()) / 2;
		lp.topMargin = anchor.getTop() - (h - anchor.getMeasuredHeight()) / 2;
		switch (margin_align)
		{
			case 0:
				// 顶部和左侧都置边的情况，根据宽、高比缩放
				if (lp.leftMargin <= 0 && lp.topMargin <= 0)
				{
					// Compares aspect ratios. Example: anchor 100×100, image 200×100: 1 >= 2
					// fails, so width 100, height 100*100/200 = 50 and topMargin is anchor top +
					// 25; the sizes use int division.
					if ((float) anchor.getMeasuredWidth() / (float) anchor.getMeasuredHeight() >= (float) w / (float) h)
					{
						// 高度优先
						lp.height = anchor.getMeasuredHeight();
						lp.width = lp.height * w / h;
						lp.topMargin = anchor.getTop() + (anchor.getMeasuredHeight() - lp.height) / 2;
						lp.leftMargin = anchor.getLeft() + (anchor.getMeasuredWidth() - lp.width) / 2;
					}
					else
					{
						// 宽度优先
						lp.width = anchor.getMeasuredWidth();
						lp.height = lp.width * h / w;
						lp.topMargin = anchor.getTop() + (anchor.getMeasuredHeight() - lp.height) / 2;
						lp.leftMargin = anchor.getLeft() + (anchor.getMeasuredWidth() - lp.width) / 2;
					}

				}
				else if (lp.leftMargin <= 0)
				{
					// 左侧置边，宽度为准
					lp.width = anchor.getMeasuredWidth();
					lp.height = lp.width * h / w;
					lp.leftMargin = anchor.getLeft();
					lp.topMargin = anchor.getTop() + (anchor.getMeasuredHeight() - lp.height) / 2;
				}
				else if (lp.topMargin <= 0)
				{
					// 顶部置边，高度为准
					lp.height = anchor.getMeasuredHeight();
					lp.width = lp.height * w / h;
					lp.topMargin = anchor.getTop();
					lp.leftMargin = anchor.getLeft() + (anchor.getMeasuredWidth() - lp.width) / 2;
				}
				break;
			case 1:
				// A centred column checks only the top; an image that is too wide keeps its size.
				if (lp.topMargin <= 0)
				{
					// 顶部置边，高度为准
					lp.height = anchor.getMeasuredHeight();
					lp.width = lp.height * w / h;
					lp.topMargin = anchor.getTop();
					lp.leftMargin = anchor.getLeft() + (anchor.getMeasuredWidth() - lp.width) / 2;
				}
				break;
			case 2:
				// 顶部和右侧都置边的情况，根据宽、高比缩放
				if (lp.topMargin <= 0 && anchor.getMeasuredWidth() < lp.width)
				{
					if ((float) anchor.getMeasuredWidth() / (float) anchor.getMeasuredHeight() >= (float) w / (float) h)
					{
						// 高度优先
						lp.height = anchor.getMeasuredHeight();
						lp.width = lp.height * w / h;
						lp.topMargin = anchor.getTop() + (anchor.getMeasuredHeight() - lp.height) / 2;
						lp.leftMargin = anchor.getLeft() + (anchor.getMeasuredWidth() - lp.width) / 2;
					}
					else
					{
						// 宽度优先
						lp.width = anchor.getMeasuredWidth();
						lp.height = lp.width * h / w;
						lp.topMargin = anchor.getTop() + (anchor.getMeasuredHeight() - lp.height) / 2;
						lp.leftMargin = anchor.getLeft() + (anchor.getMeasuredWidth() - lp.width) / 2;
					}

				}
				else if (anchor.getMeasuredWidth() < lp.width)
				{
					// 宽度为准
					lp.width = anchor.getMeasuredWidth();
					lp.height = lp.width * h / w;
					lp.leftMargin = anchor.getLeft();
					lp.topMargin = anchor.getTop() + (anchor.getMeasuredHeight() - lp.height) / 2;
				}
				else
				{
					// 高度为准
					lp.height = anchor.getMeasuredHeight();
					lp.width = lp.height * w / h;
					lp.topMargin = anchor.getTop();
					lp.leftMargin = anchor.getLeft() + (anchor.getMeasuredWidth() - lp.width) / 2;
				}
				break;
		}

		return lp;
	}

	/*
	 * 按anchor的左侧位置估计所在列的对齐方式，0:左侧，1：居中，2：右侧
	 */
	private int computeAlignment(View anchor)
	{
		// Thresholds lie at half and one and a half anchor widths. Example: width 200 gives 0 for
		// left 0, 1 for left 200 and 2 for left 400.
		return anchor.getLeft() > 1.5 * anchor.getMeasuredWidth() ? 2
				: (anchor.getLeft() > 0.5 * anchor.getMeasuredWidth() ? 1 : 0);
	}

	/*
	 * 删除缓冲动画
	 */
	@Override
	public void removeLoadingView()
	{
		// Does nothing when no image is shown, so repeat calls are harmless; it removes only the
		// image added last.
		if (loadingImage != null)
		{
			overlayLayout.removeView(loadingImage);
			loadingImage.setBackgroundDrawable(null);
			loadingImage = null;
		}
	}

	/*
	 * @anchor 根据anchor 来布局loading图片
	 */
	@Override
	public void addLoadingView(View anchor)
	{
		// Each call creates a new image and overwrites loadingImage, so each add pairs with one
		// removeLoadingView.
		loadingImage = new ImageView(getContext());
		loadingImage.setBackgroundResource(2130968579);
		// The background must be an AnimationDrawable or the cast throws; frame 0's intrinsic size
		// is the starting size that layoutImageParams fits to the anchor.
		AnimationDrawable ad = (AnimationDrawable) loadingImage.getBackground();
		RelativeLayout.LayoutParams lp = layoutImageParams(anchor, ad.getFrame(0).getIntrinsicWidth(), ad.getFrame(0)
				.getIntrinsicHeight(), computeAlignment(anchor));
		overlayLayout.addView(loadingImage, lp);
		ad.start();
		gridWall.scheduleDelayedRefresh();
	}

	/**
	 * 重新为网格设置当前的数据适配器
	 */
	public void refreshAdapter(GridDataAdapter adapter)
	{
		gridWall.setAdapter(streamAdapter);

	}

	public void setLoadingCallback(ViewRecycler listener)
	{
		// Uses the same grid setter as bindCallback, so whichever runs last is the recycler.
		gridWall.setViewRecycler(listener);
	}

	public void setScrollCallback(WaterfallScrollCallback listener)
	{
		scrollCallback = listener;
	}

	public void setLoadListener(OnLoadListener listener)
	{
		scrollView.setLoadListener(listener);
	}

	public void addItems(ArrayList items)
	{
		streamAdapter.addItems(items, false);
	}

	public void addItems(ArrayList items, boolean isIncrement)
	{
		streamAdapter.addItems(items, isIncrement);
	}

	public void showLoading(boolean tip)
	{
		titleText.setVisibility(View.VISIBLE);
		scrollView.setSuppressed(tip);
		scrollView.resetFooter();
	}

	public GridWallNew getGridWall()
	{
		return gridWall;
	}

	/**
	 * 直接更改抑制状态
	 */
	public void setSuppressed(boolean tip)
	{
		scrollView.setSuppressed(tip);
	}

	public void resetGrid()
	{
		gridWall.reset();
	}

	public int getItemCount()
	{
		// Returns 0 when no adapter is set; getItems has no such check.
		return streamAdapter == null ? 0 : streamAdapter.getCount();
	}

	public ArrayList getItems()
	{
		return streamAdapter.getItems();
	}
	
	/**
	 * 将自身注册为网格的加载动画回调
	 */
	public void bindCallback()
	{
		gridWall.setViewRecycler(this);
	}
	
	public void resetScrollHeader()
	{
		scrollView.resetHeader();
	}
	
	public int getScrollOffset()
	{
		// Returns the scroll view's offset, not this layout's own scrollY.
		return scrollView.getScrollY();
	}

	@Override
	public void scrollTo(int x, int y)
	{
		// x is dropped; the scroll to y goes into a runnable posted on the grid's message queue,
		// so it runs after the current event, not at once.
		gridWall.post(new ScrollToRunnable(this, y));
	}


	public int getColumnCount()
	{
		return gridWall.getColumnCount();
	}

	public void setAdapter(GridWallAdapter adapter)
	{
		// streamAdapter has to match the grid's adapter, since addItems, getItems and getItemCount
		// read it.
		streamAdapter = adapter;
		gridWall.setAdapter(adapter);
	}

	/** A tap opens the product, a long press likes it. */
	public void setItemClickListener(WaterfallItemClickListener listener)
	{
		gridWall.setItemClickListener(listener);
		gridWall.setItemLongClickListener(listener);
	}

	/** Binds the loading animation, and hands a pull at the top or, while load more is on, at the end, once let go, to the scroll callback; with load more off a pull at the end is ended at once. */
	public void initialize()
	{
		bindCallback();
		setLoadListener(new OnLoadListener()
		{
			@Override
			public void onLoad(int distance)
			{
				// The distance is the scroll view's drag distance: negative for a pull at the top,
				// positive for one at the end. Example: -90 calls onPullDown(-90), and 90 calls
				// onPullUp(90) while load more is on.
				if (scrollCallback != null && distance < 0)
				{
					scrollCallback.onPullDown(distance);
				}
				else if (scrollCallback != null && loadMoreEnabled)
				{
					scrollCallback.onPullUp(distance);
				}
				else if (distance > 0)
				{
					// Load more is off: nothing loads, so the end's pull ends here.
					scrollView.resetFooter();
				}
			}
		});
	}

	public void setRefreshListener(WaterfallRefreshListener listener)
	{
		refreshListener = listener;
	}

	/** Pictures load only while the wall is active (shown). */
	public void setActive(boolean active)
	{
		gridWall.setImageLoadingEnabled(active);
	}

	/** Ends a refresh: the pull indicator goes back; the pull tip shows only over products. */
	public void finishRefresh(boolean hasProducts)
	{
		scrollView.resetHeader();
		scrollView.resetFooter();
		titleText.setVisibility(hasProducts ? View.VISIBLE : View.GONE);
	}

	public void finishLoadMore()
	{
		scrollView.resetFooter();
	}

	public void setLoadMoreEnabled(boolean enabled)
	{
		loadMoreEnabled = enabled;
	}

	/** Shows products in place of the ones shown. */
	public void setProducts(ArrayList products)
	{
		gridWall.reset();
		// The grid is reset first, then the new list is added at the end.
		addProducts(products, false);
	}

	/** Adds products at the end, or, when atTop, before the ones shown. */
	public void addProducts(List products, boolean atTop)
	{
		streamAdapter.addItems(products, atTop);
		gridWall.requestFullLayout();
		gridWall.requestLayout();
	}

	public ArrayList getProducts()
	{
		return getItems();
	}

	public int getProductCount()
	{
		return getItemCount();
	}

	public int getCurrentScrollY()
	{
		return getScrollOffset();
	}

	/** Lets the item views go (the products stay). */
	public void recycle()
	{
		gridWall.removeAllViews();
		gridWall.clearViewPool();
	}
}
