/*
 * Runs as a Runnable that makes the fragment's grid wall lay itself out again.
 */
package com.elvevik.fenvolin.fragment;

/** Lays a GuessFavBabyFragment's wall out again, with its pictures. */
class DelayedRefreshTask implements Runnable {

    private final GuessFavBabyFragment fragment;

    DelayedRefreshTask(GuessFavBabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // waterfallView is read when the task runs, so the null check covers a wall that is not
        // set at that moment.
        if (fragment.waterfallView != null) {
            fragment.waterfallView.getGridWall().requestFullLayout();
            fragment.waterfallView.getGridWall().relayout();
        }
    }
}
