/*
 * Shows a grid of image file paths and tracks the selected ones in a set keyed by path. Each view
 * holder reports checks and unchecks to an inner listener, which first asks the optional outside
 * listener; the set changes only when that listener returns true or none is set, so the outside
 * listener can refuse a change. select and clearSelection change the set from code and also update
 * the checked mark on rows already on screen, through the RecyclerView kept while the adapter is
 * attached. Rows bound later read their state from the set in onBindViewHolder.
 */
package com.elvevik.fenvolin.ui.common.imageselector.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 图片选择
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectViewHolder>{
    List<String> imagePaths = new ArrayList<>();
    /**
     * Being a HashSet, selecting the same path twice keeps one entry; getSelectedPaths hands out
     * this live set itself.
     */
    Set<String> selectedPaths = new HashSet<>();
    OnSelectChangedListener listener;
    /**
     * Holds a value only between attach and detach; while null, select and clearSelection change
     * only the set.
     */
    RecyclerView recyclerView;
    /**
     * The caller's list is kept as given, not copied, and the whole grid is rebound.
     */
    public void setImagePaths(List<String> imgFilePathList){
        this.imagePaths = imgFilePathList;
        notifyDataSetChanged();
    }

    public Set<String> getSelectedPaths(){
        return selectedPaths;
    }

    /**
     * Visible rows are matched by adapter position against the path; the first match is marked
     * checked and the loop stops, and the outside listener is not asked.
     */
    public void select(String imgPath){
        selectedPaths.add(imgPath);
        if(recyclerView != null){
            for (int n = recyclerView.getChildCount() - 1; n >= 0; --n) {
                View view = recyclerView.getChildAt(n);
                final int adapterPosition = recyclerView.getChildAdapterPosition(view);
                // Rows still being laid out report a negative position, which this range check
                // skips.
                if(adapterPosition >= 0 && adapterPosition < imagePaths.size() && imagePaths.get(adapterPosition).equals(imgPath)){
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if(holder instanceof ImageSelectViewHolder){
                        ((ImageSelectViewHolder)holder).showChecked();
                    }
                    return;
                }
            }
        }
    }

    /**
     * Every visible row is unchecked, whatever path it shows, since the whole set is now empty.
     */
    public void clearSelection(){
        selectedPaths.clear();
        if(recyclerView != null){
            for (int n = recyclerView.getChildCount() - 1; n >= 0; --n) {
                View view = recyclerView.getChildAt(n);
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                    if(holder instanceof ImageSelectViewHolder){
                        ((ImageSelectViewHolder)holder).hideChecked();
                    }
            }
        }
    }

    @Override
    public ImageSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.lg_item_select_img, null);

        ImageSelectViewHolder vh = new ImageSelectViewHolder(view);
        vh.setListener( new OnSelectChangedListener() {
            @Override
            public boolean onSelect(String imgFilePath) {
                // Defaults to true, so with no outside listener every check and uncheck is
                // accepted.
                boolean result = true;
                if(listener != null){
                    result = listener.onSelect(imgFilePath);
                }
                if(result){
                    selectedPaths.add(imgFilePath);
                }
                return result;
            }

            @Override
            public boolean onDeselect(String imgFilePath) {
                boolean result = true;
                if(listener != null){
                    result = listener.onDeselect(imgFilePath);
                }
                if(result){
                    selectedPaths.remove(imgFilePath);
                }
                return result;
            }
        });
        return vh;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(ImageSelectViewHolder holder, int position) {
        String imgPath = imagePaths.get(position);
        // The mark comes from the set on each bind, so a recycled holder shows the state of its
        // new path.
        holder.bind(imgPath, selectedPaths.contains(imgPath));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }



    public void setOnSelectChangedListener(OnSelectChangedListener changedListener){
        listener = changedListener;
    }

    public interface OnSelectChangedListener{
        boolean onSelect(String imgFilePath);
        boolean onDeselect(String imgFilePath);
    }
}
