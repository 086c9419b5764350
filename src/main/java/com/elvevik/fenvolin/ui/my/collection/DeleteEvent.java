/*
 * Carries the adapter position of the row whose delete button was tapped.
 */
package com.elvevik.fenvolin.ui.my.collection;

public class DeleteEvent {

    private int position;

    public DeleteEvent(int deleteAdapterPosition) {
        this.position = deleteAdapterPosition;
    }

    public int getPosition() {
        return position;
    }
}
