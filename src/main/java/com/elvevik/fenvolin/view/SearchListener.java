package com.elvevik.fenvolin.view;

/** What the search header tells its screen: editing began or ended on a tab, back was pressed. */
public interface SearchListener {

    void onEditing(int tabIndex, String text);

    void onEditFinished(int tabIndex, String text);

    void onBack();
}
