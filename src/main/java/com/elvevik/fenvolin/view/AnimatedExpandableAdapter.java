package com.elvevik.fenvolin.view;

/** An expandable list adapter that animates its groups opening and closing. */
public interface AnimatedExpandableAdapter {

    boolean expandGroupAnimated(int groupPos);

    boolean collapseGroupAnimated(int groupPos);
}
