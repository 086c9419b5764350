/*
 * A dialog-styled Activity that makes a logged-in user enter a nickname. It closes at once when
 * nobody is logged in; otherwise it adds an edit field prefilled from the login response and a
 * single finish button. That button is handled here rather than by the base class. An empty entry
 * only shows a toast and the screen stays open, while a non-empty entry is saved and sent through
 * WdLogin with a loading dialog shown until the callback arrives.
 */
package com.elvevik.fenvolin.ui.common.dialog;

import com.elvevik.fenvolin.dialog.LoadingDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.jalnelix.login.WdLogin;

public class UpdateEmptyNickNameDialog extends BaseActivityDialog {

    LoadingDialog loadingDialog;
    EditText nicknameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // super.onCreate must run first because it binds the container that addContent writes
        // into.
        super.onCreate(savedInstanceState);

        if (!WdLogin.getInstance().isLoggedIn()) {
            finish();
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.idl_layout_modify_nickname, null);
        nicknameEdit = (EditText) view.findViewById(R.id.nickname_edit_txt);

        addContent(view);
        setTitleText(getString(R.string.modify_nickname));
        setButtonText(getString(R.string.idl_finish));
        setOkOnly(true);

        loadingDialog = new LoadingDialog(this);

        fillWxNickName();

    }

    private void fillWxNickName() {
        String nickName = WdLogin.getInstance().loadLoginResponse().info.wxNickName;
        if (!TextUtils.isEmpty(nickName)) {
            nicknameEdit.setText(nickName);
        }
    }

    @Override
    public void onOKOnly() {

        String nickname = nicknameEdit.getEditableText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast(this, getResources().getString(R.string.idl_nickname_empty));
        } else {
            submitNickname(nickname);
        }

    }

    /**
     * The empty body disables the back key, so the screen closes only after a successful update or
     * when nobody is logged in.
     */
    @Override
    public void onBackPressed() {

    }

    private void submitNickname(String nickname){
        WdLogin.getInstance().setNickName(nickname);

        loadingDialog.show();

        WdLogin.getInstance().updateUserInfo(new WdLogin.UpdateFinishListener() {
            @Override
            public void onUpdateFinish(boolean success, Object resultObject) {
                // The update answers asynchronously; this check skips all view work if the
                // Activity has already finished in the meantime.
                if (!UpdateEmptyNickNameDialog.this.isFinishing() && !UpdateEmptyNickNameDialog.this.isDestroyed()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (!success) {
                        ToastUtil.showToast(UpdateEmptyNickNameDialog.this, getResources().getString(R.string.idl_userinfo_update_failed));
                    } else {
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            }
        });
    }


}
