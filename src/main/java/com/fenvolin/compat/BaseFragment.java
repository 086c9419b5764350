/*
 * Base support-library Fragment that keeps its concrete runtime class name as a tag.
 */
package com.fenvolin.compat;

import android.support.v4.app.Fragment;

import com.qualator.hack.Hack;

public class BaseFragment extends Fragment {

    private final String tag = getClass().getName();

    static {
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
