/*
 * Flattens every group's options into one list and shows it in a single-choice AlertDialog. Three
 * parallel lists built in show hold, at each index, the option's name, the option and its group,
 * so the tapped position maps straight back to both.
 */
package com.elvevik.fenvolin.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elvevik.fenvolin.model.FilterItem;
import com.elvevik.fenvolin.model.FilterOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The options of all groups in one single-choice list; a choice closes the dialog. The pocket
 * opens it with multiChoice false (one option at a time), the only form written.
 */
public class FilterDialogImpl implements FilterDialog {

    private final Context context;
    private final boolean cancelable;
    private String title;
    private OnFilterSelectListener listener;

    public FilterDialogImpl(Context context, boolean multiChoice, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(List groups, Map checked) {
        // owners, options and names grow together, so index i in each refers to the same row.
        final List<FilterItem> owners = new ArrayList<FilterItem>();
        final List<FilterOption> options = new ArrayList<FilterOption>();
        List<String> names = new ArrayList<String>();
        int checkedIndex = -1;
        for (Object g : groups) {
            FilterItem group = (FilterItem) g;
            // Groups with null options add no rows and shift no indexes.
            if (group.getOptions() == null) {
                continue;
            }
            // Looked up with the group as the map key, so the match relies on FilterItem's equals
            // and hashCode.
            List checkedOptions = checked == null ? null : (List) checked.get(group);
            for (Object o : group.getOptions()) {
                FilterOption option = (FilterOption) o;
                if (checkedOptions != null && checkedOptions.contains(option)) {
                    // A later match overwrites an earlier one, so only the last checked option is
                    // marked; e.g. groups of 2 and 3 options with the second option of the second
                    // group checked give index 3, and -1 leaves nothing marked.
                    checkedIndex = options.size();
                }
                owners.add(group);
                options.add(option);
                names.add(option.getName());
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setCancelable(cancelable)
                .setSingleChoiceItems(names.toArray(new String[names.size()]), checkedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // listener is read at click time, so a listener set after show
                                // still gets the choice.
                                if (listener != null) {
                                    listener.onFilterSelected(owners.get(which), options.get(which));
                                }
                            }
                        })
                .show();
    }
}
