/*
 * Edits one user-info field named by the "key" extra, prefilled from "value" and titled from
 * "title". Saving sends a one-entry map of key to trimmed text through UpdateUserInfoRequest and
 * shows a loading dialog. On success the stored account copy is updated, key and value are
 * returned as RESULT_OK, and the screen finishes. On failure the dialog is dismissed and a toast
 * is shown, and the screen stays open for another try. Cancel returns RESULT_CANCELED.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountInfo;
import com.elvevik.fenvolin.account.LoginHelper;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.request.UpdateUserInfoRequest;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.util.ToastUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger LOG = LoggerFactory.getLogger("userinfo");

    EditText inputEdit;
    View clearButton;
    
    private String key;
    
    /**
     * Read from the "should_empty" extra and defaults to false.
     */
    private boolean shouldNotBeEmpty;

    /**
     * Created on the first save and reused. It is set to null after each dismiss, so a later save
     * builds a fresh one.
     */
    private LoadingDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_user_info);

        String title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("key");
        String value = getIntent().getStringExtra("value");
        shouldNotBeEmpty = getIntent().getBooleanExtra("should_empty", false);

        TextView titleField = (TextView) findViewById(R.id.title_text);
        titleField.setText(title);

        inputEdit = (EditText) findViewById(R.id.edit_edit);
        clearButton = findViewById(R.id.clear_button);

        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.right_button).setOnClickListener(this);
        clearButton.setOnClickListener(this);

        inputEdit.addTextChangedListener(new InputWatcher(this));
        if (!TextUtils.isEmpty(value)) {
            inputEdit.setText(value);
            // Places the cursor after the prefilled text.
            inputEdit.setSelection(value.length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Handler handler = new Handler();
        // A Handler created here posts to the main thread, and a new one is made on every resume,
        // so each return to the screen schedules the task again 500 ms later.
        handler.postDelayed(new DelayedFocusTask(this), 500);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_button) {
            setResult(RESULT_CANCELED);
            finish();
        }   else if (id == R.id.right_button) {
            String value = inputEdit.getText().toString().trim();
            // Empty input is refused only while should_empty is false or absent. When it is true,
            // an empty value goes to the server.
            if (!shouldNotBeEmpty && TextUtils.isEmpty(value)) {
                AppUtil.makeToast(this, "内容不能为空!", android.widget.Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.show(R.string.backup_save_info);

                // The reply arrives through onRequestSuccess or onRequestFailed.
                Message message = getRequestHandler().obtainMessage();

                Map<String, String> data = new HashMap<String, String>();
                data.put(key, value);
                // The request is sent before the dialog is shown; the dialog stays up until one of
                // the two callbacks dismisses it.
                new UpdateUserInfoRequest(this, data, message).execute();
                
                if (progressDialog == null) {
                    progressDialog = new LoadingDialog(this);
                }
                progressDialog.setMessage("正在保存，请稍后...");
                progressDialog.show();
            }
        }   else if (id == R.id.clear_button) {
            inputEdit.setText("");
        }

    }

    /**
     * A save the server refuses goes the failure way. The local account copy is updated only for "name" and
     * "introduction". The value is re-read from the field here, so edits made during the save go
     * into the result.
     */
    @Override
    public void onRequestSuccess(int id, Object result) {
        if (!Boolean.TRUE.equals(result)) {
            onRequestFailed(id, null);
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // 同步本地保存的账号信息
        AccountInfo accountInfo = LoginHelper.getAccountInfo(this);
        String value = inputEdit.getText().toString().trim();
        // With no stored account the local update is skipped, but the result is still returned and
        // the screen closes.
        if(accountInfo != null){
	        if("name".equals(key)){
	        	accountInfo.name = value;
	        }else if("introduction".equals(key)){
	        	accountInfo.introduction = value;
	        }
	        // Saved for every key, though only the two keys above change any field.
	        LoginHelper.saveAccountInfo(this, accountInfo);
        }
        
        Intent intent = new Intent();
        intent.putExtra("key", key);
        intent.putExtra("value", value);

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestFailed(int id, ErrorInfo error) {
        // The base handler runs first; the dialog is then dismissed and the toast shown, and the
        // screen stays open.
        super.onRequestFailed(id, error);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        AppUtil.makeToast(this, "保存失败，服务端数据未更新，请稍后再试!", Toast.LENGTH_SHORT).show();
    }
}
