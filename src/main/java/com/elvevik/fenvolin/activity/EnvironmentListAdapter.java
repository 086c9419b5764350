/*
 * Feeds SelectEnviormentActivity's list straight from the activity's environments list, read on
 * each call. The adapter keeps no copy, so after changing that list the activity has to notify the
 * adapter.
 */
package com.elvevik.fenvolin.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvevik.fenvolin.application.EnvironmentConfig;
import com.elvevik.fenvolin.application.EnvironmentManager;

/**
 * The environment list of SelectEnviormentActivity, in the activity's order: each row its name
 * (the picked one marked) and its server address.
 */
class EnvironmentListAdapter extends BaseAdapter {

    private final SelectEnviormentActivity activity;

    EnvironmentListAdapter(SelectEnviormentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.environments.size();
    }

    @Override
    public EnvironmentConfig getItem(int position) {
        return activity.environments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with its entry when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled: a view is inflated from the platform's two-line layout only when
            // the list offers none to reuse.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        EnvironmentConfig environment = getItem(position);
        EnvironmentConfig current = EnvironmentManager.getCurrentEnvironment();
        // The mark is chosen by comparing types, not names or objects. With no current environment
        // no row is marked, and two entries of one type would both be marked.
        boolean picked = current != null && current.type == environment.type;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(picked ? environment.name + " ✓" : environment.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(environment.getBaseUrl());
        return convertView;
    }
}
