/*
 * Lets PositionResolver step from a wrapping adapter down to the adapter and position it wraps.
 */
package com.jalnelix.ui.wrapper;

public interface AdapterWrapper {
    Object getWrappedAdapter();
    int getWrappedPosition(int position);
}
