/*
 * Fills the image picker grid from a shared ImageItem list and tracks the picked paths. Each check
 * mark reports taps, with the cell position, to the registered OnImageItemClickListener. Changing
 * the selection is left to that listener.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvolin.lib.im.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the image picker: the camera cell, then the images, each with a check mark in
 * multi-select mode (mode 1). Keeps the selected paths in the order they were picked.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<ImageItem> items;
    private final int mode;
    /**
     * Holds paths in pick order; getSelected hands out this live list, so any change made through
     * it shows in getView.
     */
    private final List<String> selected = new ArrayList<String>();
    private OnImageItemClickListener listener;

    public ImageGridAdapter(Context context, List<ImageItem> items, int mode) {
        this.context = context;
        // The list passed in is kept as is, and clear and addItems change it in place.
        this.items = items;
        this.mode = mode;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    public List<String> getSelected() {
        return selected;
    }

    public void addSelected(String path) {
        // A path already present is ignored, so each path appears at most once and keeps its first
        // position.
        if (!selected.contains(path)) {
            selected.add(path);
        }
    }

    public List<ImageItem> getItems() {
        return items;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<ImageItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after clear or addItems.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused, so each branch below sets the tag, the image and the check
        // visibility again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lib_im_choose_image_item, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.im_choose_image);
        View check = view.findViewById(R.id.im_choose_image_check);
        ImageItem item = items.get(position);
        if (item.type == 1) {
            // Clearing the tag stops a recycled camera cell from keeping an earlier image path.
            image.setTag(null);
            image.setImageResource(R.drawable.lib_im_choose_image_camera);
            check.setVisibility(View.GONE);
        } else {
            // RotatedImageView turns the picture as the file's EXIF says
            image.setTag(item.path);
            ImageLoader.getInstance().displayImage("file://" + item.path, image);
            check.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            check.setSelected(selected.contains(item.path));
            // The listener is read at tap time, so a listener set after the cell was built still
            // gets the tap; position is the final parameter of this binding.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
        }
        return view;
    }
}
