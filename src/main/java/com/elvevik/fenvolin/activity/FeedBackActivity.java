/*
 * Feedback form where the user types content and an email. Submitting sends both with a
 * FeedbackRequest, whose reply message comes from the inherited request handler. A loading dialog
 * stays up until onRequestSuccess or onRequestFailed runs. Either outcome dismisses it, shows a
 * toast and closes the screen.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.util.AppUtil;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.request.FeedbackRequest;
import com.fenvolin.net.error.ErrorInfo;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener  {

    private EditText contentEdit;
    private EditText emailEdit;
    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        emailEdit = (EditText) findViewById(R.id.feedback_email);
        findViewById(R.id.feedback_submit).setOnClickListener(this);
        findViewById(R.id.titlebar_back).setOnClickListener(this);
    }

    // 校验输入并提交反馈
    private void submitFeedback() {
        // Both fields are trimmed, so input made only of spaces counts as empty. Content is
        // checked before email, so only one toast appears at a time.
        String feedbackContent = contentEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackContent)) {
            AppUtil.makeToast(this, getString(R.string.content_not_empty), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(email)) {
            AppUtil.makeToast(this, getString(R.string.mail_not_empty), Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog();
            // Request id 0. The callbacks here do not look at the id, since this screen sends only
            // one kind of request.
            Message msg = getRequestHandler().obtainMessage(0);
            Map<String,String> params = new HashMap<String,String>();
            params.put("email", email);
            params.put("content", feedbackContent);
            new FeedbackRequest(this,params,msg).execute();
        }
    }

    /**
     * Creates and shows the dialog only while the field is null; after that the same instance is
     * kept.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
            progressDialog.showWithMessage(getResources().getString(R.string.feedback_submitting));
        }
    }

    @Override
    public void onRequestSuccess(int requestId, Object result) {
        // The null check covers a callback that arrives without the dialog ever having been
        // created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        AppUtil.makeToast(this, getString(R.string.send_feedback_success), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onRequestFailed(int requestId, ErrorInfo errorInfo) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        AppUtil.makeToast(this, getString(R.string.send_feedback_failed), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.feedback_submit) {
            submitFeedback();
        } else if (id == R.id.titlebar_back) {
            finish();
        }
    }
}
