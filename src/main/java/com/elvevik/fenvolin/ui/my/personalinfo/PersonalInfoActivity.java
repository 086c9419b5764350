/*
 * Shows the signed-in user's nickname, avatar, gender and birth date, read from the login response
 * cached by WdLogin, and lets the user edit each one through a dialog, a date picker or the image
 * picker screen. Every edit writes the new value into WdLogin and calls updateUserInfo. Its
 * callback either updates the matching label or shows a failure toast, and the shared
 * loadingDialog is shown before the nickname, gender and birth date requests and dismissed in
 * their callbacks. When nobody is logged in at start, the login screen is opened for a result, and
 * the activity finishes unless login succeeds.
 */
package com.elvevik.fenvolin.ui.my.personalinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.application.IDLApplication;
import com.elvevik.fenvolin.business.util.DateUtil;
import com.elvevik.fenvolin.business.util.ToastUtil;
import com.elvevik.fenvolin.ui.common.dialog.BaseDialog;
import com.elvevik.fenvolin.ui.common.dialog.DatePickerDialog;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.ui.common.imageselector.SelectAndSquareCropActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpActivity;
import com.elvevik.fenvolin.ui.common.mvp.MvpPresenter;
import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;
import com.fenvolin.lib.log.Logger2;
import com.fenvolin.lib.log.LoggerFactory;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.model.response.LoginResponse;
import com.qualator.upload.UploadListener;
import com.qualator.upload.Uploader;
import com.qualator.upload.model.Status;
import com.qualator.upload.model.UploadResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class PersonalInfoActivity extends MvpActivity implements PersonalInfoView {
    Logger2 logger = LoggerFactory.getLogger(PersonalInfoActivity.class.getSimpleName());
    /**
     * Set by injectDependencies before super.onCreate; getPresenter hands it to the MvpActivity
     * base.
     */
    @Inject
    PersonalInfoPresenter presenter;
    @BindView(R.id.gender_edit_txt)
    TextView genderTxt;
    @BindView(R.id.nickname_edit_txt)
    TextView nicknameTxt;
    @BindView(R.id.date_of_birth_edit_txt)
    TextView birthDateTxt;
    @BindView(R.id.header_img)
    ResizeDraweeView headerImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shared by the nickname, gender and birth date flows: each shows it before its request and
     * dismisses it in the callback, while the avatar upload never shows it.
     */
    private LoadingDialog loadingDialog;
    @Override
    public MvpPresenter getPresenter() {
        return getPersonalInfoPresenter();
    }

    @NonNull
    public PersonalInfoPresenter getPersonalInfoPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so presenter is already set when the base class's
        // onCreate runs.
        injectDependencies();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // initViews needs the layout from setContentView, since ButterKnife.bind looks the bound
        // views up in it.
        initViews();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        // Binding must precede setSupportActionBar, which reads the bound toolbar field.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Labels are filled here only when logged in; otherwise they wait for the login result
        // handled in onActivityResult.
        if (!WdLogin.getInstance().isLoggedIn()) {
            // request code of the login screen
            WdLogin.getInstance().loginForResult(this, 15689);
        } else {
            refreshUserInfo();
        }
    }

    private void injectDependencies() {
        IDLApplication.getInstance().getUiComponent().
                getPersonalInfoComponent().injectActivity(this);
    }

    @OnClick(R.id.header_img)
    public void selectImg() {
        getUtManager().createEvent("head").commit();
        Intent intent = new Intent(this,SelectAndSquareCropActivity.class);
        // Request code 1 is the one onActivityResult checks to pick up the cropped image path.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.nickname_edit_txt)
    public void modifyNickname() {
        getUtManager().createEvent("nickname").commit();
        final View view = LayoutInflater.from(this).inflate(R.layout.idl_layout_modify_nickname,null);
        final EditText editText = (EditText) view.findViewById(R.id.nickname_edit_txt);
        // Prefills the field with the current nickname and puts the cursor at its end.
        editText.setText(WdLogin.getInstance().loadLoginResponse().info.nickName);
        editText.setSelection(editText.getText().length());
        // The inflated view is added in the dialog's own onCreate, so the content is attached when
        // show() creates the dialog.
        BaseDialog dialog = new BaseDialog(this) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                addContent(view);
                setButtonText(getString(R.string.save));
            }
        };
        dialog.setTitleText(getString(R.string.modify_nickname));
        dialog.setOnResultListener(new BaseDialog.OnResultListener() {
            @Override
            public void onResult(BaseDialog dialog, int result) {
                // Result 1 is treated as the save button; any other result leaves the nickname
                // unchanged.
                if (result == 1) {
                    loadingDialog.show();
                    updateNickname(editText.getText().toString().trim());
                }
            }
        });
        dialog.show();
        // Forces the keyboard open for the prefilled field as soon as the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Expects loadingDialog to be shown already by the caller and always dismisses it: at once for
     * an empty, already trimmed name, or else in the update callback. On success the label shows
     * the new name through showNickname; on failure a toast appears and the label is left as it
     * was.
     */
    private void updateNickname(final String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            ToastUtil.makeShortToast(this, "昵称不能为空").show();
            loadingDialog.dismiss();
        } else {
            WdLogin.getInstance().setNickName(nickName).updateUserInfo(new WdLogin.UpdateFinishListener() {
                @Override
                public void onUpdateFinish(boolean success, Object data) {
                    if (success) {
                        showNickname(nickName);
                    } else {
                        showUpdateFailed();
                    }
                    loadingDialog.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.gender_edit_txt)
    public void modifyGender() {
        getUtManager().createEvent("sex").commit();
        View view = getLayoutInflater().inflate(R.layout.idl_layout_select_gender, null);
        final ImageView maleImg = (ImageView) view.findViewById(R.id.male_img);
        final ImageView femaleImg = (ImageView) view.findViewById(R.id.female_img);
        // Only code "2" preselects the female option with the gold background; any other value,
        // including a missing one, preselects male.
        String gender = WdLogin.getInstance().loadLoginResponse().info.gender;
        if ("2".equals(gender)) {
            femaleImg.setImageResource(R.drawable.idl_ic_female_unchecked);
            femaleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.idl_bg_oval_with_gold));
            maleImg.setImageResource(R.drawable.idl_ic_male_unchecked);
            maleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.idl_bg_oval_with_white));
        } else {
            femaleImg.setImageResource(R.drawable.idl_ic_female);
            femaleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.idl_bg_oval_with_white));
            maleImg.setImageResource(R.drawable.idl_ic_male);
            maleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.idl_bg_oval_with_gold));
        }
        // Declared final so both click listeners below can dismiss it.
        final BaseDialog dialog = new BaseDialog(this) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                addContent(view);
            }
        };

        // Each option updates its highlight at once, starts the update and closes the dialog
        // without waiting for the result, so a failure only shows a toast.
        maleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleImg.setImageResource(R.drawable.idl_ic_female);
                femaleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.idl_bg_oval_with_white));
                maleImg.setImageResource(R.drawable.idl_ic_male);
                maleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.idl_bg_oval_with_gold));
                updateGender("1",dialog);
                dialog.dismiss();
            }
        });
        femaleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                femaleImg.setImageResource(R.drawable.idl_ic_female_unchecked);
                femaleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.idl_bg_oval_with_gold));
                maleImg.setImageResource(R.drawable.idl_ic_male_unchecked);
                maleImg.setBackgroundDrawable(getResources().getDrawable(R.drawable.idl_bg_oval_with_white));
                updateGender("2",dialog);
                dialog.dismiss();
            }
        });
        // The dialog's buttons are hidden, so tapping an option is what commits the choice.
        dialog.setHideButtons(true);
        dialog.setTitleText(getString(R.string.select_gender)).show();
    }

    /**
     * Shows loadingDialog itself, stores the code in WdLogin and sends the update. On success the
     * label is set for codes "2" and "1" only; any other code leaves it as it was.
     */
    void updateGender(final String gender, BaseDialog dialog) {
        loadingDialog.show();
        WdLogin.getInstance().setGender(gender);
        WdLogin.getInstance().updateUserInfo(new WdLogin.UpdateFinishListener() {
            @Override
            public void onUpdateFinish(boolean success, Object data) {
                if (success) {
                    switch (gender) {
                        case "2":
                            genderTxt.setText("女");
                            break;
                        case "1":
                            genderTxt.setText("男");
                            break;
                        default:
                            break;
                    }
                } else {
                    showUpdateFailed();
                }
                loadingDialog.dismiss();
            }
        });
    }

    private void showUpdateFailed() {
        ToastUtil.makeShortToast(this, getString(R.string.idl_userinfo_update_failed)).show();
    }

    @OnClick(R.id.date_of_birth_edit_txt)
    public void modifyDateOfBirth() {
        DatePickerDialog picker = new DatePickerDialog(PersonalInfoActivity.this);
        try {
            // If parsing the lower bound throws, the error is logged, setMinDate is skipped and
            // the rest of the setup still runs.
            picker.setMinDate(DateUtil.parse("1900-01-01", "yyyy-MM-dd").getTime());
        } catch (Exception e) {
            logger.errorWithThrowable("set start time failed", e);
        }
        // Upper bound is the current time.
        picker.setMaxDate(System.currentTimeMillis());
        String birthday = WdLogin.getInstance().loadLoginResponse().info.birthday;
        // A stored birthday is parsed as yyyy-MM-dd; with none, the picker opens at 1988-01-01.
        if (!TextUtils.isEmpty(birthday)) {
            picker.setDate(DateUtil.parse(birthday, "yyyy-MM-dd").getTime());
        } else {
            // default date
            picker.setDate(DateUtil.parse("1988-01-01", "yyyy-MM-dd").getTime());
        }
        picker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(final int year, final int month, final int day) {
                loadingDialog.show();
                HashMap<String, String> jsonObject = new HashMap<>();
                // Zero-padded for the request: year 1990, month 3, day 7 becomes "1990-03-07",
                // sent as the JSON text {"birthday":"1990-03-07"} through updateExtraUserInfo
                // before updateUserInfo runs.
                jsonObject.put("birthday", String.format("%d-%02d-%02d", year, month, day));
                WdLogin.getInstance().updateExtraUserInfo(JSON.toJSONString(jsonObject));
                WdLogin.getInstance().updateUserInfo(new WdLogin.UpdateFinishListener() {
                    @Override
                    public void onUpdateFinish(boolean success, Object data) {
                        if (success) {
                            // Unpadded on display: the same pick shows 1990年3月7日, while
                            // refreshUserInfo shows a stored 1990-03-07 as 1990年03月07日.
                            birthDateTxt.setText(year + "年" + month + "月" + day + "日");
                        } else {
                            showUpdateFailed();
                        }
                        loadingDialog.dismiss();
                    }
                });
            }
        });
        picker.show();
        // The tracking event is committed after the picker opens, unlike the other edit handlers,
        // which commit first.
        getUtManager().createEvent("birthday").commit();
    }

    /**
     * Reloads every label and the avatar from the cached login response; it runs at start when
     * logged in and after a successful login result.
     */
    public void refreshUserInfo() {
        LoginResponse.UserInfo info = WdLogin.getInstance().loadLoginResponse().info;
        showNickname(info.nickName);
        headerImg.loadImage(info.headImgUrl);
        showGender(info.gender);
        // Each replaceFirst swaps the next hyphen in turn: "1990-03-07" becomes "1990年03-07", then
        // "1990年03月07", and the suffix gives "1990年03月07日"; an empty birthday shows the add
        // prompt.
        if (!TextUtils.isEmpty(info.birthday)) {
            //格式：yyyy-mm-dd
            birthDateTxt.setText(info.birthday.replaceFirst("-", "年").replaceFirst("-", "月") + "日");
        } else {
            birthDateTxt.setText(R.string.add);
        }
    }

    /**
     * Names longer than 8 characters are cut to their first 7 plus an ellipsis, so the label stays
     * 8 long: "abcdefghij" shows "abcdefg…", while an 8-character name is shown whole.
     */
    private void showNickname(String info) {
        String nickname = info;
        if (info.length() > 8) {
            nickname = info.substring(0, 7) + "…";
        }
        nicknameTxt.setText(nickname);
    }

    /**
     * Maps "2" to the female string, "1" to male and anything else, null included, to the add
     * prompt.
     */
    public void showGender(final String genderStr) {
        if ("2".equals(genderStr)) {
            genderTxt.setText(R.string.female);
        } else if ("1".equals(genderStr)) {
            genderTxt.setText(R.string.male);
        } else {
            genderTxt.setText(R.string.add);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns paths under "select_imgs". Only the first is uploaded, an empty first
        // path shows a failure toast, and an empty list does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_imgs");
            if (!mSelectPath.isEmpty()) {
                if (!TextUtils.isEmpty(mSelectPath.get(0))) {
                    uploadHeadImage(mSelectPath.get(0));
                } else {
                    ToastUtil.showToast(this, getString(R.string.upload_failed));
                }
            }
        }
        // Checked separately from the image branch; request code 1 falls to the default case.
        switch (requestCode) {
            case 15689:
                // Leaving the login screen without RESULT_OK, or returning while still logged out,
                // closes this screen because there is no user to show.
                if (resultCode != Activity.RESULT_OK || !WdLogin.getInstance().isLoggedIn()) {
                    finish();
                } else {
                    refreshUserInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the file, then stores the returned scheme URL as the avatar and sends the update.
     * The image is reloaded only when that update succeeds, and a failed update shows nothing.
     * Upload errors show a toast, and progress is ignored.
     */
    private void uploadHeadImage(final String filePath) {
        Uploader.getInstance().upload(new File(filePath), new UploadListener<UploadResult>() {
            @Override
            public void onSuccess(UploadResult uploadResult) {
                WdLogin.getInstance().setHeadImgUrl(uploadResult.getSchemeUrl());
                WdLogin.getInstance().updateUserInfo(new WdLogin.UpdateFinishListener() {
                    @Override
                    public void onUpdateFinish(boolean success, Object data) {
                        if (success) {
                            refreshHeadImage();
                        }
                    }
                });
            }

            @Override
            public void onError(Status status, Throwable throwable) {
                ToastUtil.showToast(PersonalInfoActivity.this, getString(R.string.upload_failed));
            }

            @Override
            public void onProgress(long uploadedLength, long totalLength, boolean isFinish) {
            }
        });
    }

    /**
     * Reads the URL back from WdLogin's login response rather than from the upload result.
     */
    private void refreshHeadImage() {
        headerImg.loadImage(WdLogin.getInstance().loadLoginResponse().info.headImgUrl);
    }
}
