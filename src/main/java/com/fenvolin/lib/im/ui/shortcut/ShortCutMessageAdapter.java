/*
 * Binds the list activity's replies to rows. The activity's manageMode, read on each bind, decides
 * whether a row shows its delete button. A delete tap goes to the listener with the row's
 * position.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolin.lib.im.R;

import java.util.List;

/**
 * The shortcut replies; in manage mode each row has a delete button.
 */
class ShortCutMessageAdapter extends BaseAdapter {
    /** Told when a row's delete button is tapped. */
    interface Listener {
        void onDelete(int position);
    }

    private final Context context;
    private final ShortCutMessageListActivity activity;
    /**
     * Kept as given, not copied, so changes the activity makes to this list appear after
     * notifyDataSetChanged.
     */
    private final List<ShortCutMessage> data;
    private Listener listener;

    ShortCutMessageAdapter(Context context, ShortCutMessageListActivity activity, List<ShortCutMessage> data) {
        this.context = context;
        this.activity = activity;
        this.data = data;
    }

    List<ShortCutMessage> getData() {
        return data;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.lib_im_shortcut_message_item, parent, false);
        ((TextView) view.findViewById(R.id.im_shortcut_message_content)).setText(data.get(position).content);
        View delete = view.findViewById(R.id.im_shortcut_message_delete);
        // manageMode is read only here, so switching it needs a notifyDataSetChanged before the
        // rows change.
        delete.setVisibility(activity.manageMode ? View.VISIBLE : View.GONE);
        // Set again on each bind so a recycled row reports its current position, which counts
        // replies only, not list headers. With no listener set, a tap does nothing.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });
        return view;
    }
}
