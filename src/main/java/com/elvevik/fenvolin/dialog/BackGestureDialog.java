/*
 * Provides a full-height side-panel dialog on the right that closes on a back gesture. The
 * constructor wraps a shared popup layout in a BackGestureView, sizes the window to 405/480 of the
 * screen width, and keeps the title view and the content container. Subclasses put their own
 * layout into that container through setContentView. Because findViewById is redirected to search
 * only the container, views in the title or footer must be reached through super.findViewById.
 */
package com.elvevik.fenvolin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.util.CommonUtils;
import com.elvevik.fenvolin.view.BackGestureView;
import com.elvevik.fenvolin.view.GestureCallback;

public class BackGestureDialog extends Dialog implements GestureCallback {

    private TextView titleView;

    private ViewGroup contentContainer;

    private View contentView;

    public BackGestureDialog(Context context, String title) {
        super(context, R.style.customerDialogStyleLightTransparent);

        BackGestureView gestureView = new BackGestureView(context);
        gestureView.setGestureCallback(this);
        LayoutInflater.from(context).inflate(R.layout.dialog_popup, gestureView);

        // Calls the Dialog version because this class's overloads replace the container's
        // children, and contentContainer is not assigned yet at this point.
        super.setContentView(gestureView);
        titleView = (TextView) super.findViewById(R.id.titleTextView);
        titleView.setText(title);

        // -1 is MATCH_PARENT, so the window spans the full screen height.
        getWindow().setLayout(CommonUtils.getScreenWidth(context) * 405 / 480, -1);
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        setCanceledOnTouchOutside(true);
        contentContainer = (ViewGroup) super.findViewById(R.id.contentContainer);
    }

    public void clearWindowAnimations() {
        getWindow().setWindowAnimations(-1);
    }

    public void setFooterVisibility(int visibility) {
        super.findViewById(R.id.footerLayout).setVisibility(visibility);
    }

    @Override
    public boolean canStartGesture(MotionEvent event) {
        return true;
    }

    @Override
    public boolean interceptTouch(MotionEvent event) {
        // 不用实现
        return false;
    }

    @Override
    public void dismiss() {
        // Sets the slide animation again before closing, because clearWindowAnimations may have
        // cleared it after show.
        getWindow().setWindowAnimations(R.style.pushRightAnimation);
        super.dismiss();
    }

    @Override
    public View findViewById(int id) {
        // Searching only the content container means ids in the title or footer are not found
        // through this method.
        return contentContainer.findViewById(id);
    }

    @Override
    public void onGestureBack() {
        dismiss();
    }

    @Override
    public void onGestureCancel() {
        // 不用实现
    }

    @Override
    public void setContentView(int layoutResID) {
        contentContainer.removeAllViews();
        // With the container as root, the layout is attached and inflate returns the container
        // itself, so contentView holds the container rather than the layout's root.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResID, contentContainer);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentContainer.removeAllViews();
        contentContainer.addView(view, params);
        contentView = view;
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void show() {
        getWindow().setWindowAnimations(R.style.pushRightAnimation);
        super.show();
    }
}
