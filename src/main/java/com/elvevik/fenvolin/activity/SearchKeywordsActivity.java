/*
 * Collects a search keyword on an unanimated overlay screen and hands it to another activity. The
 * caller passes the target class name in the target extra, an optional params bundle, and
 * optionally a hint and a starting keyword. While the user types, the text watcher switches the
 * action button between its cancel and search labels and shows or hides the clear button.
 * Submitting, either by the button or the Enter key, launches the target with the params and
 * keyword when the text is non-empty. The screen always closes itself afterwards.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

public class SearchKeywordsActivity extends BaseActivity implements TextWatcher, View.OnClickListener,
        View.OnKeyListener {

    private static final Logger logger  = LoggerFactory.getLogger("SearchKeywordsActivity");

    private EditText            keywordInput;
    private TextView            actionButton;
    private View                clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing zero for both animations suppresses the opening transition; finish does the same
        // for closing.
        overridePendingTransition(0, 0);
        setContentView(2130903082);
        keywordInput = (EditText) findViewById(2131558602);
        if (null != getIntent()) {
            String hint = getIntent().getStringExtra("hint");
            if (!TextUtils.isEmpty(hint)) {
                this.keywordInput.setHint(hint);
            }
        }
        // The text watcher is attached before actionButton and clearButton are assigned, so no
        // text may be set until both exist; the prefilled keyword below comes after them.
        keywordInput.setOnKeyListener(this);
        keywordInput.addTextChangedListener(this);
        actionButton = (TextView) findViewById(R.id.search);
        actionButton.setOnClickListener(this);
        clearButton = findViewById(R.id.delete_btn);
        clearButton.setOnClickListener(this);
        // Starts hidden for empty input. A prefilled keyword then runs afterTextChanged, which
        // shows it.
        clearButton.setVisibility(View.INVISIBLE);
        if (null != getIntent()) {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle && bundle.containsKey("keyword")) {
                String keyword = bundle.getString("keyword");
                keywordInput.setText(keyword);
                // Selecting the prefilled text lets the first keystroke replace it.
                keywordInput.selectAll();
            }
        } else {
            // Without an intent there is nothing to launch, so the screen closes immediately.
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                clearInput();
                break;
            case R.id.search:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the ACTION_DOWN of Enter triggers submission, so one press submits once; other keys
        // return false and are handled normally.
        if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            handled = true;
            finishActivity();
        }
        return handled;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing.
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        boolean isEmpty = TextUtils.isEmpty(text);
        // Empty text turns the button into a cancel label, and finishActivity then only closes the
        // screen.
        actionButton.setText(isEmpty ? "取消" : "搜索");
        clearButton.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Empty input skips the launch. A class name that cannot be found is logged and nothing is
     * started. In every case the activity finishes.
     */
    private void finishActivity() {
        String keyword = keywordInput.getText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            Intent intent = getIntent();
            Bundle params = intent.getBundleExtra("params");
            String className = intent.getStringExtra("target");
            Class<?> targetClazz = null;
            try {
                targetClazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                logger.errorWithThrowable("class not found error.className:" + className, e);
            }
            if (null != targetClazz) {
                Intent nextIntent = new Intent(this, targetClazz);
                nextIntent.putExtra("params", params);
                nextIntent.putExtra("keyword", keyword);
                // CLEAR_TOP reuses an existing instance of the target and clears the activities
                // above it instead of stacking a second one.
                nextIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextIntent);
            }
        }
        finish();
    }

    private void clearInput() {
        keywordInput.setText("");
    }
}
