package com.elvevik.fenvolin.list;

import com.elvevik.fenvolin.template.ItemList;
import com.elvevik.fenvolin.template.TemplateItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The items of a favourites list and which of them are selected for editing (by id, so a selection
 * outlives a reload of the same items). In select mode the rows show whether they are selected.
 */
public abstract class FavoriteAdapter<T extends TemplateItem> extends ItemList<T> {

    private final Set<String> selectedIds = new HashSet<String>();
    private boolean selectMode;

    public void setItems(List<T> items) {
        setNotifyOnChange(false);
        clear();
        setNotifyOnChange(true);
        if (items != null) {
            appendItems(items);
        }
    }

    public void removeItems(List<T> items) {
        for (T item : items) {
            removeItem(item.getId());
            selectedIds.remove(item.getId());
        }
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            selectedIds.clear();
        }
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void selectItem(T item) {
        selectedIds.add(item.getId());
    }

    public void deselectItem(T item) {
        selectedIds.remove(item.getId());
    }

    public boolean isSelected(T item) {
        return selectedIds.contains(item.getId());
    }

    public void clearSelection() {
        selectedIds.clear();
    }

    /** The listed items that are selected, in list order. */
    public List<T> getSelectedItems() {
        List<T> selected = new ArrayList<T>();
        for (T item : getItems()) {
            if (selectedIds.contains(item.getId())) {
                selected.add(item);
            }
        }
        return selected;
    }

    public int getSelectedCount() {
        return getSelectedItems().size();
    }
}
