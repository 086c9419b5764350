/*
 * Lets a signed-in user write a comment on a theme, or a reply to one comment, and send it. Intent
 * extras are read first, then route parameters, which override them. initViews puts the hint on
 * the input and wires the discard and send buttons. onStart starts login once if the user is
 * signed out, and onRestart closes the screen if the user is still signed out. Sending checks
 * length and emptiness, shows a loading dialog and hands a ReqAddThemeComment to CommentApi with a
 * callback that holds this activity.
 */
package com.elvevik.fenvolin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.dialog.ConfirmDialog;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.route.ActivityArguments;
import com.elvevik.fenvolin.utils.CommentApi;
import com.elvevik.fenvolin.util.AppUtil;
import com.elvevik.fenvolin.view.businessView.EditCommentView;
import com.jalnelix.vap.api.commonserver.model.ReqAddThemeComment;

import java.util.Map;

public class EditCommentActivity extends BaseActivity implements View.OnClickListener {
	private EditCommentView commentView;
	/**
	 * Replaced by the "hintString" extra whenever an intent exists, so this default only survives
	 * without an intent; an intent lacking the extra sets it to null.
	 */
	private String hintText = "回复评论";
	String themeId;
	/**
	 * 0 means there is no reply target: getLongExtra falls back to 0 when the extra is absent, and
	 * submitComment then leaves the reply id unset.
	 */
	private Long commentId;
	/**
	 * Guards onStart so login is launched at most once; without it, coming back from the login
	 * screen would run onStart again and relaunch login.
	 */
	private boolean hasRegistered = false;
	LoadingDialog sendingDialog;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null) {
			hintText = getIntent().getStringExtra("hintString");
			themeId = getIntent().getStringExtra("themeId");
			commentId = getIntent().getLongExtra("commentId", 0L);
		}

		setContentView(R.layout.activity_edit_comment);
		readIntentParams();
		initViews();
	}

	private void readIntentParams() {
		ActivityArguments arguments = getRouteArguments();
		if (null != arguments) {
			Map<String, String> map = arguments.getParams();
			if (null != map) {
				if (map.containsKey("commentId")) {
					// Long.parseLong throws NumberFormatException on a non-numeric value, which
					// would end onCreate early.
					commentId = Long.parseLong(map.get("commentId"));
				}
				if (map.containsKey("themeId")) {
					themeId = map.get("themeId");
				}
				if (map.containsKey("hintString")) {
					hintText = map.get("hintString");
				}
			}
		}
	}

	private void initViews() {
		commentView = (EditCommentView) findViewById(R.id.comment_edit_view);
		commentView.getCommentInput().setHint(hintText);
		sendingDialog = new LoadingDialog(this);
		findViewById(R.id.btn_discard).setOnClickListener(this);
		findViewById(R.id.btn_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_discard:
			confirmDiscard();
			break;
		case R.id.btn_send:
			submitComment();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!hasRegistered) {
			if (!AccountManager.getInstance().isLoggedIn(this)) {
				hasRegistered = true;
				AccountManager.getInstance().login(this);
			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when the user comes back, for example from the login screen; if they are still
		// signed out there is no user to post as, so the screen closes.
		if (!AccountManager.getInstance().isLoggedIn(this)) {
			finish();
		} else {
			commentView.getCommentInput().requestFocus();
		}
	}

	private void confirmDiscard() {
		// Text made only of whitespace counts as empty, so a blank draft closes without a confirm
		// dialog.
		if (TextUtils.isEmpty(commentView.getCommentInput().getText().toString().trim())) {
			finish();
		} else {
			new ConfirmDialog(this).setMessage("确定要放弃此次评论").setOnConfirmListener(new EditCommentDiscardListener(this)).show();
		}
	}

	private void submitComment() {
		// A negative remaining count means the text is over the limit; that message is chosen
		// first, and an over-length text cannot be blank anyway.
		if (commentView.getRemainingChars() < 0 || TextUtils.isEmpty(commentView.getCommentInput().getText().toString().trim())) {
			if (commentView.getRemainingChars() < 0) {
				showToast("不能超过140字");
			} else {
				showToast("评论不能为空");
			}
		} else {
			sendingDialog.showWithMessage("评论发送中");

			AddThemeCommentCallback callback = new AddThemeCommentCallback(this);
			ReqAddThemeComment params = new ReqAddThemeComment();
			// The trimmed text is used only for the emptiness check; the content sent is the text
			// exactly as typed.
			params.setUserId(AccountManager.getInstance().getUserId(this, false))
				  .setBizId(themeId)
				  .setBizGroup(3)
				  .setContent(commentView.getCommentInput().getText().toString())
				  .setBizAuthorId("maimai");

			// A non-zero id turns the new comment into a reply to that comment.
			if (commentId != 0) {
				params.setReplyId(commentId);
			}
			CommentApi.getService().addThemeComment(params, callback);
		}
	}

	void showToast(CharSequence msg) {
		AppUtil.makeToast(this, msg.toString(), android.widget.Toast.LENGTH_SHORT).show();
	}
}
