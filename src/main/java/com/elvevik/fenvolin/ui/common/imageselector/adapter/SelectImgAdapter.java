/*
 * Shows image paths in a RecyclerView grid. Each holder gets an inner listener: it asks the outer
 * listener whether a select or unselect is allowed, updates selectedPaths if so, and forwards the
 * change and image taps. Binding marks a cell as selected when its path is in selectedPaths. With
 * no outer listener set, every select and unselect is allowed.
 */
package com.elvevik.fenvolin.ui.common.imageselector.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.ui.common.imageselector.view.SelectImgViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: a tap on an image is reported through onImageClick, a tap on its flag selects
 * or unselects it when the listener agrees. The selection keeps the order of choosing.
 */
public class SelectImgAdapter extends RecyclerView.Adapter<SelectImgViewHolder> {

    /**
     * setImagePaths keeps the caller's list itself rather than a copy.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * getSelectedPaths returns this live list, so a caller changing it changes what later binds
     * show as selected.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private OnImageSelectListener listener;

    public void setImagePaths(List<String> paths) {
        imagePaths = paths;
        notifyDataSetChanged();
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setSelectedPaths(List<String> paths) {
        // Copying means later changes to the caller's list do not reach the adapter.
        selectedPaths = new ArrayList<>(paths);
        notifyDataSetChanged();
    }

    public void setOnImageSelectListener(OnImageSelectListener selectListener) {
        listener = selectListener;
    }

    @Override
    public SelectImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SelectImgViewHolder holder = new SelectImgViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.idl_item_select_img, parent, false));
        // The holder only flips its own views on true: the selection changes here.
        holder.setChangeListener(new OnImageSelectListener() {
            @Override
            public boolean canSelect(String path) {
                // Only an explicit false from the outer listener blocks the change. A null
                // listener allows it.
                if (listener != null && !listener.canSelect(path)) {
                    return false;
                }
                // No duplicate check is made. If canSelect runs twice for one path, the path is
                // listed twice and a later unselect removes only one copy.
                selectedPaths.add(path);
                // This goes through the inner onSelectChanged, so the outer listener receives the
                // live selectedPaths list.
                onSelectChanged(selectedPaths);
                return true;
            }

            @Override
            public boolean canUnselect(String path) {
                if (listener != null && !listener.canUnselect(path)) {
                    return false;
                }
                // remove(Object) drops the first entry whose string equals path; nothing changes
                // if it is absent.
                selectedPaths.remove(path);
                onSelectChanged(selectedPaths);
                return true;
            }

            @Override
            public void onSelectChanged(List<String> selectPath) {
                if (listener != null) {
                    listener.onSelectChanged(selectPath);
                }
            }

            @Override
            public void onImageClick(String path) {
                if (listener != null) {
                    listener.onImageClick(path);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SelectImgViewHolder holder, int position) {
        String path = imagePaths.get(position);
        // Selection is found by string equality on the path, scanning the whole selection for each
        // bind.
        holder.setImage(path, selectedPaths.contains(path));
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    /**
     * A true from canSelect or canUnselect tells the holder to flip its own views. False leaves
     * them as they were.
     */
    public interface OnImageSelectListener {
        boolean canSelect(String path);

        boolean canUnselect(String path);

        void onSelectChanged(List<String> selectPath);

        void onImageClick(String path);
    }
}
