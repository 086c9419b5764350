/*
 * Wires the launch-and-share row's three click targets to their handler methods and detaches the
 * listeners on unbind. Each listener is a DebouncingOnClickListener, so a tap that follows another
 * too closely is dropped. The views are kept in fields only so unbind can remove their listeners.
 * The listeners call the target passed to the constructor.
 */
package com.elvevik.fenvolin.ui.details.huodong;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;

public class HuoDongLaunchAndShareViewHolder_ViewBinding<T extends HuoDongLaunchAndShareViewHolder> implements Unbinder {
    protected T target;

    private View wechatShareView;
    private View pengyouquanShareView;
    private View launchActivityView;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public HuoDongLaunchAndShareViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // handler in that error.
        view = Utils.findRequiredView(source, R.id.idl_img_share_wechat, "method 'onShareWeixinFriend'");
        wechatShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareWeixinFriend();
            }
        });
        view = Utils.findRequiredView(source, R.id.idl_img_share_pengyouquan, "method 'onShareWeixinPengyouquan'");
        pengyouquanShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareWeixinPengyouquan();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_how_to_launch_activities, "method 'launchActivity'");
        launchActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.launchActivity();
            }
        });
    }

    @Override
    public void unbind() {
        // The target field serves as the bound flag, so a second unbind throws. This binding
        // writes no fields on the holder, so unbind only has to detach the listeners.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        wechatShareView.setOnClickListener(null);
        wechatShareView = null;
        pengyouquanShareView.setOnClickListener(null);
        pengyouquanShareView = null;
        launchActivityView.setOnClickListener(null);
        launchActivityView = null;

        target = null;
    }
}
