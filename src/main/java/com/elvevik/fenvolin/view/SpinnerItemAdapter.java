/*
 * Adapts a fixed array of texts for the popup list of a CustomSpinner, one padded TextView per
 * row. Tapping a row sets the spinner's text, closes its popup and then tells the spinner's
 * listener, if one is set, the text and its index.
 */
package com.elvevik.fenvolin.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The rows of a {@link CustomSpinner}'s popup; a tapped row becomes the spinner's text and is reported. */
class SpinnerItemAdapter extends BaseAdapter {

    private final CustomSpinner spinner;
    private final CharSequence[] items;

    SpinnerItemAdapter(CustomSpinner spinner, CharSequence[] items) {
        this.spinner = spinner;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // A row's position serves as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new one is built.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        // 12 dp in pixels, e.g. density 2.0 gives 24 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(items[position]);
        // A new listener is set on every bind, so a reused row reports its current position rather
        // than the one it first showed.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.setText(items[position]);
                // The popup is closed before the callback runs, so the listener sees it already
                // dismissed.
                spinner.popup.dismiss();
                if (spinner.listener != null) {
                    spinner.listener.onItemSelected(items[position].toString(), position);
                }
            }
        });
        return row;
    }
}
