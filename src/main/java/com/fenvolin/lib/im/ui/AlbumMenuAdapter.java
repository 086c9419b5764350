/*
 * Adapter for the picker's album list that marks the album last passed to setSelectedAlbum.
 */
package com.fenvolin.lib.im.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.lib.im.R;

import java.util.List;

/**
 * The album menu of the image picker: each album with its image count, the shown one marked.
 */
public class AlbumMenuAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept as is; changes to it appear after notifyDataSetChanged.
     */
    private final List<Album> albums;
    private Album selectedAlbum;

    public AlbumMenuAdapter(Context context, List<Album> albums) {
        this.context = context;
        this.albums = albums;
    }

    /**
     * May be null, and then no row is marked; the notify redraws the rows so the mark moves.
     */
    public void setSelectedAlbum(Album album) {
        selectedAlbum = album;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every row sets both its text and its selected state again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lib_im_choose_image_album_item, parent, false);
        Album album = albums.get(position);
        ((TextView) view.findViewById(R.id.im_album_name)).setText(album.name + "(" + album.count + ")");
        // Album equality compares paths, so a different Album object for the same folder is still
        // marked.
        view.setSelected(album.equals(selectedAlbum));
        return view;
    }
}
