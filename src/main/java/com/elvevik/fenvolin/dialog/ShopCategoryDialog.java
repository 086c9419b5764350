/*
 * Bottom dialog listing a shop's categories; tapping one opens that category's products. onCreate
 * reads the window height, category list, shop id and request id from the arguments. onViewCreated
 * sizes the scroll area, starts a slide-in animation and fills the grid. Each animation frame
 * moves the list up from itemHeight toward 0 while the overlay fades in. dismiss() stops and drops
 * the animator before closing, and an empty or missing list shows a toast and closes the dialog at
 * once.
 */
package com.elvevik.fenvolin.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.MaiApplication;
import com.elvevik.fenvolin.util.ToastUtil;
import com.elvevik.fenvolin.model.ShopDetailInfo;
import com.elvevik.fenvolin.view.GridLayout;
import com.fenvolin.lib.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 点击店铺主页“店铺分类”时弹出的对话框Fragment
 */
public class ShopCategoryDialog extends DialogFragment implements View.OnClickListener, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * Computed once, when the class loads, from the context MaiApplication sets. It is a third of
     * the screen height (e.g. 1920 / 3 = 640) and serves as both the list height and the slide
     * distance.
     */
    private static final int itemHeight = ScreenUtils.getScreenHeight(MaiApplication.getAppContext()) / 3;
    /**
     * Kept from onCreateView so populateCategories can inflate the items.
     */
    private LayoutInflater inflater;

    private int shopHeight;
    private ScrollView scrollView;
    private View overlayView;
    private GridLayout categoryGrid;
    private ValueAnimator animator;

    // 目录信息
    private ArrayList<ShopDetailInfo.CategoryInfo> categories;
    //店铺id
    String shopId;
    String reqId;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 2131230893);
        Bundle bundle = getArguments();
        // A missing "shop_height" gives 0, which onStart() uses as the window height.
        shopHeight = bundle.getInt("shop_height", 0);
        categories = (ArrayList<ShopDetailInfo.CategoryInfo>) bundle.getSerializable("shop_categoryList");
        shopId = bundle.getString("shop_id");
        reqId = bundle.getString("reqID");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The title is removed before the content is inflated into the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.inflater = inflater;
        return inflater.inflate(2130903204, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.view_space).setOnClickListener(this);
        overlayView = view.findViewById(R.id.popBgView);
        categoryGrid = (GridLayout) view.findViewById(R.id.categoryContainer);
        scrollView = (ScrollView) view.findViewById(R.id.bottomLayout);

        // 修改布局
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = itemHeight;
        scrollView.setLayoutParams(params);

        // The animator is built only when absent. dismiss() drops it, so the next view creation builds a
        // fresh one.
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(300L);
            animator.addUpdateListener(this);
            animator.addListener(this);
        }
        // Cancelled before the new range is set, so a running animation does not go on with the
        // old values.
        animator.cancel();
        // Over the 300 ms duration, the value runs from itemHeight down to 0.
        animator.setIntValues(new int[]{itemHeight, 0});
        animator.start();


        populateCategories();
    }

    private void populateCategories() {
        if (categories == null || categories.size() == 0) {
            // With nothing to show, the user gets a toast and the dialog closes without adding any
            // items.
            ToastUtil.makeText(getActivity(), getActivity().getString(2131099863), Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }

        // A missing request id is passed on as an empty "refer" extra.
        if (reqId == null) {
            reqId = "";
        }

        for (int i = 0; i < categories.size(); i++) {
            final ShopDetailInfo.CategoryInfo category = categories.get(i);
            TextView item = (TextView) inflater.inflate(2130903205,null);
            item.setText(category.categoryName);
            // Each item gets its own listener bound to its category.
            item.setOnClickListener(new CategoryClickListener(this,category));
            categoryGrid.addView(item);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_space) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            // Without a dialog, both the window setup and super.onStart() are skipped.
            return;
        }

        final Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height comes from "shop_height". Under bottom gravity, y lifts the window above the
        // bottom edge by a dimension resource.
        params.height = shopHeight;
        params.y = getResources().getDimensionPixelOffset(2131165271);
        window.setAttributes(params);
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // Cancelling and removing the frame listener stops any further updates reaching the views.
        // Nulling the animator lets onViewCreated build a new one.
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        super.dismiss();
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example with itemHeight 640: at value 320 the overlay alpha is 1 - 320 / 640 = 0.5 and
        // the list sits 320 pixels below its place; at 0 the overlay is opaque and the list is in
        // place.
        int value = ((Integer) animation.getAnimatedValue()).intValue();
        ViewHelper.setAlpha(overlayView, (1 - (float) value / itemHeight));
        ViewHelper.setTranslationY(scrollView, value);
    }



    /** Opens the shop's products of the clicked category and closes the dialog. */
    static class CategoryClickListener implements View.OnClickListener {
        private final ShopCategoryDialog dialog;
        private final ShopDetailInfo.CategoryInfo category;

        CategoryClickListener(ShopCategoryDialog dialog, ShopDetailInfo.CategoryInfo category) {
            this.dialog = dialog;
            this.category = category;
        }

        @Override
        public void onClick(View v) {
            // Starts the activity by class name, with the category name, the shop id, the category
            // id as a string, and the request id as "refer".
            Intent intent = new Intent();
            intent.setClassName(v.getContext(), "com.elvevik.fenvolin.activity.ShopProductByCategoryActivity");
            intent.putExtra("category_name", category.categoryName);
            intent.putExtra("shopID", dialog.shopId);
            intent.putExtra("category", String.valueOf(category.categoryID));
            intent.putExtra("refer", dialog.reqId);
            v.getContext().startActivity(intent);
            // The dialog closes only after the activity has been started.
            dialog.dismiss();
        }
    }

}
