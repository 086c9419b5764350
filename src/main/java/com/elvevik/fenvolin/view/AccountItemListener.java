package com.elvevik.fenvolin.view;

/** What a linked-account row asks for: event 0 log in (link), 1 log out (unlink). */
public interface AccountItemListener {
    void onAccountAction(AccountItemView v, int event);
}
