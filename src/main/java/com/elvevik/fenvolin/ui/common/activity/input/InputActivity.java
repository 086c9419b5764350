/*
 * An Android screen that collects free text up to a character limit and hands it back to the
 * caller as an activity result. Its settings come from route params when present, or else from
 * intent extras. A text watcher marks characters past the limit in red and updates a
 * remaining-count hint. Submit checks the length and that the text is not blank before returning
 * it under "RES_CONTENT". Close and back both ask for confirmation first when the text is not
 * empty.
 */
package com.elvevik.fenvolin.ui.common.activity.input;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.business.util.StringUtil;
import com.elvevik.fenvolin.ui.common.activity.IDLBaseActivity;
import com.elvevik.fenvolin.ui.common.dialog.BaseDialog;

import java.util.Map;

public class InputActivity extends IDLBaseActivity {

    @BindView(R.id.idl_edt_content)
    EditText editContent;
    @BindView(R.id.idl_hint_text)
    HintTextView hintTextView;

    private String exitTitle;
    private String overflowHint;
    private final int defaultMaxCount = 140;
    private final int defaultMinHintLeftCount = 15;
    /**
     * Starts at 140 and may be replaced in onCreate. Every length check in the watcher, in
     * checkContent and in the count hint reads this field.
     */
    private int maxCount = defaultMaxCount;
    private int minHintLeftCount = defaultMinHintLeftCount;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public InputActivity() {
    }

    /**
     * Reads the extra that onSubmitClick writes, so callers pass the Intent received with a
     * RESULT_OK result.
     */
    public static String getResultContent(Intent data) {
        return data.getStringExtra("RES_CONTENT");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idl_activity_input);
        ButterKnife.bind(this);
        exitTitle = getString(R.string.idl_input_exit_hint_title);
        overflowHint = getString(R.string.idl_input_over_flow_hint_title);

        String content = null;
        // Route params win over intent extras whenever a route with params exists. A missing key
        // keeps the value already held, because parseOrDefault is given the current value as its
        // default.
        if (getRoute() != null && getRoute().getParams() != null) {
            Map<String, String> map = getRoute().getParams();
            exitTitle = StringUtil.parseOrDefault(map.get("TITLE"), exitTitle, String.class);
            editContent.setHint(StringUtil.parseOrDefault(map.get("CONTENT_HINT"), editContent.getHint(), CharSequence.class));
            overflowHint = StringUtil.parseOrDefault(map.get("OVER_FLOW_HINT_KEY"), overflowHint, String.class);
            maxCount = StringUtil.parseOrDefault(map.get("MAX_COUNT"), maxCount, Integer.class);
            minHintLeftCount = StringUtil.parseOrDefault(map.get("MIN_HINT_LEFT_COUNT"), minHintLeftCount, Integer.class);
            content = StringUtil.parseOrDefault(map.get("CONTENT"), content, String.class);
        } else {
            Intent data = getIntent();
            exitTitle = StringUtil.parseOrDefault(data.getStringExtra("TITLE"), exitTitle, String.class);
            editContent.setHint(StringUtil.parseOrDefault(data.getStringExtra("CONTENT_HINT"), editContent.getHint(), CharSequence.class));
            overflowHint = StringUtil.parseOrDefault(data.getStringExtra("OVER_FLOW_HINT_KEY"), overflowHint, String.class);
            // getIntExtra returns the current value when the extra is absent, so the defaults
            // survive.
            maxCount = data.getIntExtra("MAX_COUNT", maxCount);
            minHintLeftCount = data.getIntExtra("MIN_HINT_LEFT_COUNT", minHintLeftCount);
            content = data.getStringExtra("CONTENT");
        }
        if (content != null) {
            // Prefilled text is shown with the cursor placed after its last character.
            editContent.setText(content);
            editContent.setSelection(content.length());
        }

        editContent.addTextChangedListener(new TextWatcher() {
            // Length seen on the previous callback. It starts at 0, so the first change always
            // counts as a change in length.
            private int previousLength = 0;

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int preLen = previousLength;
                previousLength = s.length();
                // The setText below fires this callback again with the same length. The
                // previousLength != preLen test stops that repeat from reformatting forever.
                // Example with maxCount 140: typing the 141st character gives preLen 140 and
                // length 141, so character 140 is spanned red and the cursor returns to start +
                // count.
                if (s.length() > maxCount && previousLength != preLen) {
                    SpannableString buffer = new SpannableString(s.toString());
                    DeleteSpan deleteSpan = new DeleteSpan(Color.RED);
                    buffer.setSpan(deleteSpan, maxCount, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    editContent.setText(buffer);
                    editContent.setSelection(start + count);
                } else if (s.length() <= maxCount && preLen > maxCount) {
                    editContent.setText(s.toString());
                    editContent.setSelection(start + count);
                }
                // The hint goes negative while over the limit. For example, 150 characters against
                // 140 shows -10.
                hintTextView.setText(Integer.toString(maxCount - previousLength));
                // The hint is shown only when fewer than minHintLeftCount characters remain.
                // Nothing here hides it again.
                if (maxCount - previousLength < minHintLeftCount) {
                    hintTextView.show();
                }
            }
        });
    }

    @OnClick(R.id.idl_txt_submit)
    void onSubmitClick() {
        // On failure, checkContent has already shown a dialog, so submit just stops.
        if (!checkContent()) {
            return;
        }
        String content = editContent.getText().toString();
        Intent data = new Intent();
        data.putExtra("RES_CONTENT", content);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.idl_img_close)
    void onCloseClick() {
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private boolean checkContent() {
        String content = editContent.getText().toString();
        // Over-limit text is refused with the overflowHint dialog even though the watcher lets it
        // be typed.
        if (content.length() > maxCount) {
            BaseDialog dialog = new BaseDialog(this);
            dialog.show();
            dialog.setOkOnly(true);
            dialog.setTitleText(overflowHint);
            return false;
        } else {
            boolean isEmpty = true;
            // Only space, newline and tab count as blank. Any other character, including other
            // whitespace, makes the content non-empty and valid.
            for (int i = content.length() - 1; i >= 0; i--) {
                char c = content.charAt(i);
                if (c == ' ' || c == '\n' || c == '\t') {
                    continue;
                } else {
                    isEmpty = false;
                    break;
                }
            }
            if (!isEmpty) {
                return true;
            } else {
                BaseDialog dialog = new BaseDialog(this);
                dialog.show();
                dialog.setOkOnly(true);
                dialog.setTitleText("内容不能为空");
                return false;
            }
        }

    }

    private void confirmExit() {
        // An empty field closes at once. Otherwise the activity finishes only when the dialog
        // reports result 1, and any other result leaves it open.
        if (editContent.getText().length() > 0) {
            BaseDialog dialog = new BaseDialog(this);
            dialog.show();
            dialog.setButtonText((CharSequence) getString(R.string.idl_ok))
                    .setCancelText(getString(R.string.idl_cancel))
                    .setTitleText(exitTitle)
                    .setOnResultListener(new BaseDialog.OnResultListener() {
                        @Override
                        public void onResult(BaseDialog dialog, int result) {
                            if (result == 1) {
                                finish();
                            }
                        }
                    });
        } else {
            finish();
        }
    }
}
