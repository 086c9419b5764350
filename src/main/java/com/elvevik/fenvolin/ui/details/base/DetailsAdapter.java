/*
 * Holds a detail screen's rows in items and builds each new state in pendingItems. Each add,
 * insert or remove call fills pendingItems, merges in comments from the incoming data, stamps the
 * current info id on DetailsInfoIdData rows, then swaps the two lists and notifies RecyclerView.
 * Comments are de-duplicated by id through seenIds, which only add() clears. A class-to-view-type
 * map decides each row's type and createHolderForType builds the holder; subclasses register more
 * types and supply extractInfoId.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.elvevik.fenvolin.business.diff.DiffCallback;
import android.support.v7.util.DiffUtil;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentAddData;
import com.elvevik.fenvolin.data.model.common.details.DetailsCommentData;
import com.elvevik.fenvolin.data.model.common.details.DetailsInfoIdData;
import com.elvevik.fenvolin.data.model.response.RespArticleComment;
import com.elvevik.fenvolin.ui.common.template.refreshloadmore.ItemListAdapter;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsCommentAddViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsCommentHintViewHolder;
import com.elvevik.fenvolin.ui.details.base.itemview.DetailsCommentViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DetailsAdapter extends ItemListAdapter {
    protected RecyclerView recyclerView;
    /**
     * items is what RecyclerView shows; pendingItems is the next state, and swapAndDispatch
     * exchanges the two list objects so each is reused.
     */
    protected List<Object> items = new ArrayList<>();
    /**
     * Comment ids already placed in the list; a comment whose id is here is skipped.
     */
    protected SparseArray<Boolean> seenIds = new SparseArray<>();
    protected List<Object> pendingItems = new ArrayList<>();
    /**
     * getViewType matches by isAssignableFrom, so subclasses of a registered class share its type;
     * HashMap order decides which entry wins if two registered classes both match.
     */
    private Map<Class<?>, Integer> viewTypes = new HashMap<>();
    /**
     * Last non-null value from extractInfoId; it stays 0 until one arrives.
     */
    private long infoId;

    @Override
    public ItemListAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderForType(parent, viewType);
    }

    public DetailsAdapter() {
        super();
        // 11, 12 and 13 must match the cases in createHolderForType and the type 12 and 13 rules
        // in SpacingDecoration.
        viewTypes.put(DetailsCommentHintViewHolder.CommentCount.class, 11);
        viewTypes.put(DetailsCommentAddData.class, 12);
        viewTypes.put(DetailsCommentData.class, 13);
    }


    /**
     * Putting an already registered class replaces its type; a new type also needs a holder from
     * an overriding createHolderForType.
     */
    public void registerViewType(Class<?> tClass, int viewType) {
        viewTypes.put(tClass, viewType);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null, which getItemViewType turns into -1.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public void add(Object data) {
        // Replaces the whole content: clearing seenIds lets comments shown before be added again,
        // and data goes in at 0 of an empty pendingItems.
        items.clear();
        pendingItems.clear();
        seenIds.clear();
        insertData(data, 0);
    }


    @Override
    public void remove(Object data) {
        // Nothing is taken out: the current rows are copied and data is passed to insertData at
        // the end, so a comment response is appended after them.
        pendingItems.clear();
        pendingItems.addAll(items);
        insertData(data, items.size());
    }

    @Override
    public void insert(Object data, int position) {
        // position must lie in 0..items.size(), or ArrayList.add throws IndexOutOfBoundsException.
        pendingItems.clear();
        pendingItems.addAll(items);
        insertData(data, position);
    }

    /**
     * The info id is updated before assignInfoIds so every row gets the new value, and the swap
     * comes last so the diff sees the finished pendingItems.
     */
    protected void insertData(Object data, int position) {
        //reset infoId
        Long newInfoId = extractInfoId(data);
        if(newInfoId!=null){
            infoId = newInfoId;
        }
        addCommentData(data, position);

        //set info id
        assignInfoIds(pendingItems);

        swapAndDispatch();
    }

    protected void addCommentData(Object data, int position) {
        if (data instanceof RespArticleComment) {
            // curPosition advances only for comments that are added, keeping the response order;
            // position 2 with new ids 5 and 7 puts 5 at 2 and 7 at 3.
            int curPosition = position;
            RespArticleComment resp = (RespArticleComment) data;
            List<DetailsCommentData> commentData = resp.comments();
            for (int i = 0; commentData != null && i < commentData.size(); i++) {
                DetailsCommentData dcd = commentData.get(i);
                int id = dcd.getId();
                if (seenIds.get(id) == null) {
                    pendingItems.add(curPosition, dcd);
                    ++curPosition;
                    seenIds.append(id, true);
                }
            }

            // update the comment count
            int size = pendingItems.size();
            // Only the first type-11 row is replaced, by a fresh CommentCount carrying totalCount;
            // with no such row the total is not shown.
            for (int i = 0; i < size; i++) {
                int viewType = getViewType(pendingItems.get(i));
                if (viewType == 11) {
                    DetailsCommentHintViewHolder.CommentCount commentCount = new DetailsCommentHintViewHolder.CommentCount();
                    commentCount.setCount(resp.totalCount());
                    pendingItems.set(i, commentCount);
                    break;
                }
            }
        } else if (data instanceof DetailsCommentData) {
            DetailsCommentData dcd = (DetailsCommentData) data;
            int id = dcd.getId();
            // A single comment whose id was already seen is ignored.
            if (seenIds.get(id) == null) {
                pendingItems.add(position, data);
                seenIds.append(id, true);
            }
        }
    }

    protected void swapAndDispatch() {
        // With nothing shown there is no diff to compute, so a full refresh is used.
        if (this.items.isEmpty()) {
            //nothing shown yet, swap the lists and refresh everything
            List<Object> tempList = pendingItems;
            pendingItems = this.items;
            this.items = tempList;
            notifyDataSetChanged();
        } else {
            // The diff is computed before the swap because it needs the old and new lists;
            // afterwards pendingItems holds the old rows until the next call clears them.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.items, pendingItems));
            List<Object> tempList = pendingItems;
            pendingItems = this.items;
            this.items = tempList;
            diffResult.dispatchUpdatesTo(this);
        }
    }

    /**
     * Every DetailsInfoIdData row is overwritten, including rows that were already in the list.
     */
    protected void assignInfoIds(List<Object> newDataList) {
        // set id for DetailsInfoIdData
        for(Object o : newDataList){
            if(o instanceof DetailsInfoIdData){
                DetailsInfoIdData infoIdData = (DetailsInfoIdData) o;
                infoIdData.setInfoId(getInfoId());
            }
        }
    }

    /**
     * Inserts a count header with 0 at startPosition and an add-comment row after it, returning 2
     * so callers can move their next insert position; addCommentData later replaces the header's
     * count.
     */
    protected int insertCommentHeader(long infoId, List<Object> data, int startPosition) {
        int count = 0;

        //comment header
        DetailsCommentHintViewHolder.CommentCount hintData = new DetailsCommentHintViewHolder.CommentCount();
        hintData.setCount(0);
        data.add(startPosition, hintData);
        count++;

        //comment add view
        DetailsCommentAddData commentAddData = new DetailsCommentAddData(infoId);
        data.add(startPosition+1, commentAddData);
        count++;

        return count;
    }

    @Override
    public int getItemViewType(int pos) {
        Object data = getItem(pos);
        return data == null ? -1 : getViewType(data);
    }

    /**
     * Unregistered classes give -1, which createHolderForType answers with null.
     */
    private int getViewType(Object o) {
        for (Class<?> clazz : viewTypes.keySet()) {
            if (clazz.isAssignableFrom(o.getClass())) {
                return viewTypes.get(clazz);
            }
        }

        return -1;
    }

    /**
     * Types other than 11 to 13 fall to default and return null unless a subclass overrides this.
     */
    public ItemListAdapter.ItemHolder createHolderForType(ViewGroup parent, int viewType) {
        ItemListAdapter.ItemHolder vh = null;
        switch (viewType) {
            case 11:
                vh = new DetailsCommentHintViewHolder(parent);
                break;
            case 12:
                vh = new DetailsCommentAddViewHolder(parent);
                break;
            case 13:
                vh = new DetailsCommentViewHolder(parent);
                break;
            default:
                break;
        }

        return vh;
    }

    public long getInfoId(){
        return infoId;
    }

    /**
     * Return null when data carries no info id; the stored infoId is then kept.
     */
    abstract protected Long extractInfoId(Object data);
}
