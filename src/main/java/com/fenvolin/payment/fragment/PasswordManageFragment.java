/*
 * Offers two password actions: changing the password directly, or resetting a forgotten one by
 * first picking a bank card. Identifiers read from the arguments are forwarded to whichever
 * activity is launched. An OK result from either activity finishes the host activity, unless
 * handleExitResult has already consumed the result.
 */
package com.fenvolin.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.internal.util.Predicate;
import com.fenvolin.payment.R;
import com.fenvolin.payment.activity.PasswordModifyActivity;
import com.fenvolin.payment.activity.PickBankCardActivity;
import com.fenvolin.payment.util.BundleUtils;
import com.fenvolin.payment.util.IntentUtils;

public class PasswordManageFragment extends BaseFragment {
    private String uid;
    private String buyerId;
    private String uss;
    private String publicKey;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Throws IllegalArgumentException when args is null or has no uid key. buyerId, uss and
     * publicKey are optional here.
     */
    public static PasswordManageFragment newInstance(Bundle args) {
        if (args == null || !args.containsKey("uid")) {
            throw new IllegalArgumentException("uid must be a param");
        }

        PasswordManageFragment fragment = new PasswordManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        uid = BundleUtils.getString(args, "uid");
        buyerId = BundleUtils.getString(args, "buyerId");
        uss = BundleUtils.getString(args, "uss");
        // publicKey is forwarded only to the modify screen, not to the bank-card picker.
        publicKey = BundleUtils.getString(args, "publicKey");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.pay_pwd_manage_fragment,
                container, false);
        RelativeLayout modifyContainer = (RelativeLayout) contentView
                .findViewById(R.id.modify_pwd_container);
        RelativeLayout forgetPwdContainer = (RelativeLayout) contentView
                .findViewById(R.id.forget_pwd_container);
        modifyContainer.setOnClickListener(new ModifyPasswordClickListener());
        forgetPwdContainer.setOnClickListener(new PickBankCardClickListener());
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleExitResult runs only for an OK result with data, because of short-circuiting. When
        // it returns true, nothing else runs, including the super call. For example, a cancelled
        // modify screen fails the first test and enters the block, matches neither branch, and
        // reaches only the super call.
        if (resultCode != android.app.Activity.RESULT_OK || data == null
                || !handleExitResult(data)) {
            if (requestCode == 1002
                    && resultCode == Activity.RESULT_OK) {
                // 修改成功，finish
                finishActivity();
            } else if (requestCode == 1001
                    && resultCode == Activity.RESULT_OK) {
                // 修改成功，finish
                finishActivity();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing if the fragment is no longer attached and getActivity returns null.
     */
    private void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * 修改密码点击事件
     */
    class ModifyPasswordClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Activity activity = getActivity();
            Intent target = IntentUtils.newIntent(activity,
                    "com.fenvolin.payment.ACTION_MODIFY_PWD", PasswordModifyActivity.class);
            target.putExtra("publicKey", publicKey);
            target.putExtra("uid", uid);
            target.putExtra("buyerId", buyerId);
            target.putExtra("uss", uss);
            // Request code 1001: an OK result from the modify screen finishes this screen too.
            startActivityForResult(target, 1001);

        }
    }

    /**
     * 忘记密码点击事件
     */
    class PickBankCardClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Activity activity = getActivity();
            Intent target = IntentUtils.newIntent(activity,
                    "com.fenvolin.payment.ACTION_PICK_BANKCARD", PickBankCardActivity.class);
            target.putExtra("uid", uid);
            target.putExtra("buyerId", buyerId);
            target.putExtra("uss", uss);
            // Request code 1002: the forgotten-password path starts by choosing a bank card, and
            // an OK result finishes this screen.
            startActivityForResult(target, 1002);
        }
    }
}
