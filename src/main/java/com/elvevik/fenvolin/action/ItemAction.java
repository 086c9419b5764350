package com.elvevik.fenvolin.action;

/** What a tap on a list item does; from is the list it was tapped in. */
public interface ItemAction {
    void execute(int from);
}
