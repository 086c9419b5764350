/*
 * Lets the user edit their nickname, save it to the server and return the saved value to the
 * calling screen. onCreate fills the input from the "nickname" intent extra and wires the cancel,
 * save and clear buttons and a NicknameTextWatcher. Save sends an UpdateUserInfoRequest built with
 * a message from the base activity's request handler and shows a loading dialog. The overridden
 * request callbacks then close that dialog and either report failure or store the name and finish.
 * Whatever the nickname field holds when save is pressed is the value that is checked, uploaded,
 * cached and returned.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.model.Account;
import com.elvevik.fenvolin.request.UpdateUserInfoRequest;
import com.elvevik.fenvolin.stats.EventTracker;
import com.elvevik.fenvolin.util.AppUtil;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;
import com.fenvolin.net.error.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

public class EditNicknameActivity extends BaseActivity implements View.OnClickListener {
    private static final Logger logger = LoggerFactory.getLogger("userinfo");
	EditText nicknameInput;
	View clearButton;
	/**
	 * Starts as the "nickname" intent extra, which may be null, and is the single value this
	 * screen checks, uploads, caches and returns.
	 */
	String nickname;
	
	/**
	 * Null when no save is in progress; both request callbacks dismiss it and reset it to null.
	 */
	private LoadingDialog progressDialog = null;
	
	@Override
	public void onRequestFailed(int requstCode, ErrorInfo error) {
	    super.onRequestFailed(requstCode, error);
	    if (progressDialog != null) {
        	progressDialog.dismiss();
            progressDialog = null;
        }
        // On failure the cached account and the activity result stay unchanged and the screen
        // stays open, so the user can press save again.
        AppUtil.makeToast(EditNicknameActivity.this, "保存昵称失败，服务端数据未更新，请稍后再试!", Toast.LENGTH_SHORT).show();
        logger.warn("failed to upload nickname");
	}	
	
	@Override
	public void onRequestSuccess(int requstCode, final Object result) {
		logger.info("nickname uploaded");
        if (progressDialog != null) {
        	progressDialog.dismiss();
            progressDialog = null;
        }
        // Only an account that already exists is updated and saved locally; the result intent is
        // sent even when there is none.
        Account userInfo = AccountManager.getInstance().getAccount(this);
        if (userInfo != null) {
            userInfo.name = nickname;  
            AccountManager.getInstance().saveAccount(this, userInfo);
        } 
	    Intent intent = new Intent();
	    // Uses the same "nickname" key that onCreate reads its starting value from.
	    intent.putExtra("nickname", nickname);  
	    setResult(RESULT_OK, intent);
	    finish();
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.nickname_cancel:
            // Cancel returns no data, so the caller keeps its old nickname.
            setResult(RESULT_CANCELED);
            finish();
            break;

        case R.id.nickname_save:
            // TextUtils.isEmpty is true for both null and "", so a missing intent extra also
            // blocks saving; a name made only of spaces passes this check.
            if (TextUtils.isEmpty(nickname)) {
            	AppUtil.makeToast(this, "昵称不能为空!", Toast.LENGTH_SHORT).show();
            	return;
            }
             EventTracker.onEvent(this, getString(R.string.ucenter_nickname_save));
             // The message comes from the base activity's request handler and is passed to the
             // request together with the parameters.
             Message msg = getRequestHandler().obtainMessage();
             Map<String, String> params = new HashMap<String, String>();
             // The request sends one parameter, under the key "name".
             params.put("name", nickname);

             UpdateUserInfoRequest request = new UpdateUserInfoRequest(this, params, msg);
             request.execute();
        	 // A dialog that is still set is reused, so pressing save again does not stack a
        	 // second dialog.
        	 if (progressDialog == null) {
                 progressDialog = new LoadingDialog(this);
        	 }
        	 progressDialog.showWithMessage("正在保存，请稍后...");
        	 
            break;
        case R.id.clear_all_btn:
        	nicknameInput.setText("");
        	break;
        }
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usercenter_nickname);

		nicknameInput = (EditText) findViewById(R.id.nickname_input);
		clearButton = findViewById(R.id.clear_all_btn);
		findViewById(R.id.nickname_cancel).setOnClickListener(this);
		findViewById(R.id.nickname_save).setOnClickListener(this);
		clearButton.setOnClickListener(this);
		nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
		
		nickname = getIntent().getStringExtra("nickname");
		if (!TextUtils.isEmpty(nickname)) {
			nicknameInput.setText(nickname);
			// Puts the cursor after the last character of the prefilled name.
			nicknameInput.setSelection(nickname.length());
		}
		
	}

    @Override
    protected void onResume() {
        super.onResume();
        // A Handler created on the UI thread posts to the main looper, so FocusRunnable runs on
        // the UI thread 500 ms after every resume.
        Handler has = new Handler();
        has.postDelayed(new FocusRunnable(this), 500);
    }	
}
