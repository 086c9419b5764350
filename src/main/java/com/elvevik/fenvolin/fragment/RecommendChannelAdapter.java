package com.elvevik.fenvolin.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.request.ChannelInfo;

import java.util.List;

/**
 * The channel grid of the first-run picker: a tap picks or unpicks a channel, kept by position in
 * the fragment's selectedPositions; picked cells are shown activated.
 */
class RecommendChannelAdapter extends BaseAdapter {

    private final InitRecommendChannelFragment fragment;
    private final List channels;

    RecommendChannelAdapter(InitRecommendChannelFragment fragment, List channels) {
        this.fragment = fragment;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            view = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recommend_channel, parent, false);
        }
        view.setText(((ChannelInfo) channels.get(position)).name);
        view.setActivated(fragment.selectedPositions.contains(position));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fragment.selectedPositions.remove(position)) {
                    fragment.selectedPositions.add(position);
                }
                v.setActivated(fragment.selectedPositions.contains(position));
            }
        });
        return view;
    }
}
