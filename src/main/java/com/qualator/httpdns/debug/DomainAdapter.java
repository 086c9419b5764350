/*
 * Binds each Domain of the given list to a row inflated from the given layout. The row's first
 * text view gets the host, the second the addresses followed by the TTL and sp.
 */
package com.qualator.httpdns.debug;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualator.httpdns.R;
import com.qualator.httpdns.model.Domain;

import java.util.List;

/**
 * A cached domain per row of the debug screen: its host, then its addresses, TTL and network.
 */
class DomainAdapter extends ArrayAdapter<Domain> {
    private final int layoutId;

    /**
     * Only the layout id is kept, because getView inflates rows from it itself.
     */
    DomainAdapter(Context context, DevActivity activity, int layoutId, List<Domain> domains) {
        super(context, layoutId, domains);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, which works because both text views are overwritten
        // below for every position; attachToRoot false leaves attaching the row to the list.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        Domain domain = getItem(position);
        ((TextView) view.findViewById(R.id.dev_item_host)).setText(domain.getHost());
        ((TextView) view.findViewById(R.id.dev_item_ips)).setText(domain.getIps() + " ttl=" + domain.getTtl() + " sp=" + domain.getSp());
        return view;
    }
}
