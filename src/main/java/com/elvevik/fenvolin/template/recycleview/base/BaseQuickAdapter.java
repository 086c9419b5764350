/*
 * Abstract RecyclerView adapter that lays one row list out from an optional header view, the data
 * items, and one tail row that is either a loading row or a footer view, plus a custom empty view
 * when the data list is empty. getItemCount and getItemViewType decide which kind sits at each
 * position from the same fields, and createBaseViewHolder and onBindViewHolder act on those types.
 * Binding the loading row fires the LoadMoreListener once, and mLoadingMore blocks further calls
 * until setLoadMoreEnabled or addData clears it. Subclasses bind data rows in convert and may
 * override getDefItemViewType for more item types.
 */
package com.elvevik.fenvolin.template.recycleview.base;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.template.recycleview.base.animation.AnimationProvider;
import com.elvevik.fenvolin.template.recycleview.base.animation.DefaultAnimationProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();
    private boolean mHeaderEmptyEnabled;
    private boolean mFooterEmptyEnabled;
    /**
     * 空布局是否已经计入 item 数量
     */
    private boolean mEmptyFooterShown;
    /**
     * Indicates whether this adapter supports load more.
     */
    private boolean mNextLoadEnabled = false;
    /**
     * Indicates whether we're in the process of loading new data for the adapter.
     */
    private boolean mLoadingMore = false;
    /**
     * 空布局 view
     */
    private View mCustomEmptyView;
    /**
     * 用于设置动画
     */
    private AnimationProvider mCustomAnimation;
    /**
     * 加载更多回调
     */
    private LoadMoreListener mLoadMoreListener;
    /**
     * 加载更多 view
     */
    private View mLoadingView;
    /**
     * 头部 view
     */
    private View mHeaderView;
    /**
     * item 点击回调
     */
    OnItemClickListener mOnItemClickListener;
    /**
     * item 长按回调
     */
    OnItemLongClickListener mOnItemLongClickListener;
    /**
     * item datas
     */
    protected List<T> mData;
    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /**
     * 底部 footer view
     */
    private View mFooterView;
    /**
     * 替代布局资源的 item view
     */
    private View mCustomItemView;
    /**
     * 是否支持动画
     */
    private boolean mAnimationEnabled;
    /**
     * 为 true 时只对尚未执行过动画的位置执行动画
     */
    private boolean mLoadMoreEnabled = true;

    private Interpolator mInterpolator = new LinearInterpolator();
    private int mDuration = 300;
    private int mLastPosition = -1;
    private AnimationProvider mDefaultAnimation = new DefaultAnimationProvider();

    /**
     * These view types differ from 0, the type that getDefItemViewType returns by default and that
     * onBindViewHolder treats as a plain data row.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public BaseQuickAdapter(Context context, int layoutResId, List<T> data) {
        // A null list becomes an empty one, so the size() calls in getItemCount() work from the start.
        mData = data == null ? new ArrayList<T>() : data;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        if (layoutResId != 0) {
            mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(Context context, List<T> data) {
        this(context, 0, data);
    }

    /**
     * 设置是否启用加载更多，并清除 footer view
     *
     * @param nextLoadEnabled 是否启用加载更多
     */
    public void setNextLoadEnabled(boolean nextLoadEnabled) {
        mNextLoadEnabled = nextLoadEnabled;

        // Clearing the footer keeps getItemCount() from counting both a footer and a loading row.
        mFooterView = null;
    }

    /**
     * Resetting mLastPosition to -1 lets every position of the new list animate again in
     * runAnimation.
     */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so edits to it show up only after a notify call.
     */
    public List getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public int getHeaderViewCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public int getFooterViewCount() {
        return mFooterView == null ? 0 : 1;
    }

    public int getEmptyViewCount() {
        return mCustomEmptyView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 items, no footer and load more on gives 3 + 1 + 0 + 1 = 5 rows.
        int count = mData.size() + getHeaderViewCount() + getFooterViewCount();
        if (isLoadMoreEnabled()) {
            count++;
        }
        if (mData.size() == 0 && mCustomEmptyView != null) {
            // With no header, footer or loading row and an empty view set, count starts at 0 and
            // this branch makes it 1.
            if (count == 0 && (!mHeaderEmptyEnabled || !mFooterEmptyEnabled)) {
                count += getEmptyViewCount();
            } else if (mHeaderEmptyEnabled || mFooterEmptyEnabled) {
                count += getEmptyViewCount();
            }

            if ((mHeaderEmptyEnabled && getHeaderViewCount() == 1 && count == 1)|| count == 0) {
                // getItemViewType reads mEmptyFooterShown, and this is the only place that sets it.
                mEmptyFooterShown = true;
                count += getEmptyViewCount();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A header, when set, always takes position 0, before any empty-view case is checked.
        if (mHeaderView != null && position == 0) {
            return HEADER_VIEW;
        } else if (mData.size() == 0 && mEmptyFooterShown && mCustomEmptyView != null && position <= 2) {
            if ((mHeaderEmptyEnabled || mFooterEmptyEnabled) && position == 1) {
                // 判断是否已经显示emptyView(footerView or headerView)
                if (mHeaderView == null && mCustomEmptyView != null && mFooterView != null) {
                    return FOOTER_VIEW;
                } else if (mHeaderView != null && mCustomEmptyView != null) {
                    return EMPTY_VIEW;
                }
            } else if (position == 0) {
                if (mHeaderView == null || mFooterView != null) {
                    return EMPTY_VIEW;
                }
            } else if (position == 2 && (mFooterEmptyEnabled || mHeaderEmptyEnabled) && mHeaderView != null && mCustomEmptyView != null) {
                return FOOTER_VIEW;
            } else if ((!mFooterEmptyEnabled || !mHeaderEmptyEnabled) && position == 1 && mFooterView != null) {
                return FOOTER_VIEW;
            }
        } else if (mCustomEmptyView != null && getItemCount() == (!mHeaderEmptyEnabled ? 1 : 2) && mEmptyFooterShown) {
            return EMPTY_VIEW;
        } else if (position == mData.size() + getHeaderViewCount()) {
            return mNextLoadEnabled ? LOADING_VIEW : FOOTER_VIEW;
        }
        // Remaining positions are data rows, so the header offset is removed before asking for the
        // subclass type.
        return getDefItemViewType(position - getHeaderViewCount());
    }

    protected int getDefItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, viewType);
    }

    public BaseViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = null;
        // Only loading rows and data rows get click and long-click listeners; header, empty and
        // footer rows wrap the stored view as is, so every holder of one of these types shares
        // that same View.
        switch (viewType) {
            case LOADING_VIEW:
                baseViewHolder = createLoadingViewHolder(parent);
                bindClickListener(baseViewHolder);
                break;
            case HEADER_VIEW:
                baseViewHolder = new BaseViewHolder(mContext, mHeaderView);
                break;
            case EMPTY_VIEW:
                baseViewHolder = new BaseViewHolder(mContext, mCustomEmptyView);
                break;
            case FOOTER_VIEW:
                baseViewHolder = new BaseViewHolder(mContext, mFooterView);
                break;
            default:
                baseViewHolder = createDefViewHolder(parent, viewType);
                bindClickListener(baseViewHolder);
                break;
        }
        return baseViewHolder;
    }

    /**
     * 创建底部默认 view holder
     *
     * @param parent 父 view
     * @return bottom view holder
     */
    private BaseViewHolder createLoadingViewHolder(ViewGroup parent) {
        // Without a custom loading view set, the default loading layout is inflated, or
        // mCustomItemView is used if that is set.
        if (mLoadingView == null) {
            return createCustomViewHolder(parent, R.layout.template_list_loading_item);
        } else {
            return new BaseViewHolder(mContext, mLoadingView);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        // Header, footer, empty and loading rows are stretched across all columns so they sit on
        // their own line in a staggered grid.
        if (type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW) {
            setFullSpan(holder);
        }
    }

    /**
     * 设置宽度 MATCH_PARENT
     *
     * @param holder 当前 view holder
     */
    protected void setFullSpan(RecyclerView.ViewHolder holder) {
        // Other layout managers have no full-span flag, so their rows are left as they are.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder
                    .itemView.getLayoutParams();
            params.setFullSpan(true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            // Type 0 data rows are bound and animated; rows of other subclass types are bound and
            // then passed to convertPartial, but not animated.
            case 0:
                // The data index is the layout position minus the header row, so a header at 0
                // maps position 1 to item 0.
                convert((BaseViewHolder) holder, mData.get(holder.getLayoutPosition() - getHeaderViewCount()));
                runAnimation(holder);
                break;
            case LOADING_VIEW:
                loadMore(holder);
                break;
            case HEADER_VIEW:
                break;
            case EMPTY_VIEW:
                break;
            case FOOTER_VIEW:
                break;
            default:
                convert((BaseViewHolder) holder, mData.get(holder.getLayoutPosition() - getHeaderViewCount
                        ()));
                convertPartial((BaseViewHolder) holder, mData.get(holder.getLayoutPosition() - getHeaderViewCount
                        ()));
                break;
        }
    }


    /**
     * 默认 view holder
     *
     * @param parent   父 view
     * @param viewType view type
     * @return BaseViewHolder
     */
    protected BaseViewHolder createDefViewHolder(ViewGroup parent, int viewType) {
        return createCustomViewHolder(parent, mLayoutResId);
    }

    /**
     * 创建自定义布局类型的 view holder
     *
     * @param parent      父 view
     * @param layoutResId 自定义布局 id
     * @return base view holder
     */
    protected BaseViewHolder createCustomViewHolder(ViewGroup parent, int layoutResId) {
        // When mCustomItemView is set, every holder built here wraps that single view instead of
        // inflating layoutResId.
        if (mCustomItemView == null) {
            return new BaseViewHolder(mContext, getItemView(layoutResId, parent));
        } else {
            return new BaseViewHolder(mContext, mCustomItemView);
        }
    }

    /**
     * 设置底部 footer view，并关闭加载更多
     *
     * @param footer view
     */
    public void setFooterView(View footer) {
        // setNextLoadEnabled clears mFooterView, so it must run before the footer is assigned, or
        // the new footer would be wiped.
        setNextLoadEnabled(false);
        this.mFooterView = footer;
        notifyDataSetChanged();
    }


    /**
     * enable to load more
     *
     * @param enable 加载更多 enable
     */
    public void setLoadMoreEnabled(boolean enable) {
        // Unlike setNextLoadEnabled, this keeps the footer, clears the in-progress flag and
        // refreshes the list.
        mNextLoadEnabled = enable;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * 设置数据并且控制是否继续加载更多
     *
     * @param data               新设置数据
     * @param isRemainInfinite 是否允许继续加载更多
     */
    public void addData(List<T> data, boolean isRemainInfinite) {
        // A null list makes addAll throw; on success load more is set to isRemainInfinite and the
        // in-progress flag is cleared so the next loading row bind can load again.
        mData.addAll(data);
        setLoadMoreEnabled(isRemainInfinite);
    }

    private void loadMore(RecyclerView.ViewHolder holder) {
        //加载更多
        if (isLoadMoreEnabled()) {
            if (mLoadingMore) {
                // 已经在加载更多中
                return;
            }
            // The flag is set before calling out so a rebind of the loading row during the call
            // does not request a second page; mLoadMoreListener has no null check and must be set
            // before a loading row binds.
            mLoadingMore = true;
            mLoadMoreListener.onLoadMore();
        }

    }

    /**
     * 绑定 view holder 点击、长按监听器
     *
     * @param viewHolder base view holder
     */
    private void bindClickListener(BaseViewHolder viewHolder) {
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder));
        }
        if (mOnItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, viewHolder));
        }
    }

    /**
     * load more 是否启用
     *
     * @return 加载更多 enable
     */
    private boolean isLoadMoreEnabled() {
        return mNextLoadEnabled;
    }

    /**
     * 设置加载更多回调
     *
     * @param loadMoreListener 加载更多监听器
     */
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.mLoadMoreListener = loadMoreListener;
    }

    /**
     * 获取自定义布局 view
     *
     * @param layoutResId 自定义布局资源 id
     * @param parent      父 view
     * @return 自定义布局 view
     */
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // attachToRoot is false so the view takes the parent's layout params without being added
        // to it; RecyclerView adds it itself.
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so an item's id changes when rows are inserted or
        // removed above it.
        return position;
    }

    /**
     * 在数据发生部分改变时回调该方法
     * 一般用于局部数据更新
     *
     * @param helper
     * @param item
     */
    @Deprecated
    protected void convertPartial(BaseViewHolder helper, T item) {
    }

    /**
     * 子类 item views 绑定数据回调
     *
     * @param helper 当前 base view holder
     * @param item   当前 item 数据
     */
    protected abstract void convert(BaseViewHolder helper, T item);


    /**
     * 设置自定义加载更多 view
     */
    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
    }

    private void runAnimation(RecyclerView.ViewHolder holder) {
        if (mAnimationEnabled) {
            // mLoadMoreEnabled defaults to true, which limits animation to positions past
            // mLastPosition, so scrolling back up does not replay it; when false every bind
            // animates.
            if (!mLoadMoreEnabled || holder.getLayoutPosition() > mLastPosition) {
                // A custom provider replaces the default one; each of its animators is started on
                // the row view.
                AnimationProvider customAnimation = mCustomAnimation != null ? mCustomAnimation : mDefaultAnimation;
                Animator[] anims = customAnimation.getAnimators(holder.itemView);
                for (Animator anim : anims) {
                    startAnimation(anim, holder.getLayoutPosition());
                }
                mLastPosition = holder.getLayoutPosition();
            }
        }
    }

    /**
     * show animator 设置
     *
     * @param anim     当前 item 动画
     * @param position 当前 position 位置
     */
    protected void startAnimation(Animator anim, int position) {
        // The duration is in milliseconds, 300 unless mDuration is changed.
        anim.setDuration(mDuration).start();
        anim.setInterpolator(mInterpolator);
    }
}
