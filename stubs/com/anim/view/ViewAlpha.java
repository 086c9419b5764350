// Stand-in for the helper com.anim.view.ViewAlpha (no registry serves it): sets a view's alpha,
// handing on to Android's View.setAlpha.
package com.anim.view;

import android.view.View;

public class ViewAlpha {
    public static void setAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
