/*
 * Edits one text value passed in as "value" under a caller-given "title". OK returns it under
 * "result" with RESULT_OK; cancel returns RESULT_CANCELED with no data. When the "empty" extra is
 * false, OK refuses input that is blank after trimming.
 */
package com.elvevik.fenvolin.activity.common;

import com.elvevik.fenvolin.util.AppUtil;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.activity.BaseActivity;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

public class EditActivity extends BaseActivity implements OnClickListener {
	
	private static final Logger logger = LoggerFactory.getLogger(EditActivity.class.getSimpleName());
	
	EditText inputField;
	View clearButton;
	private boolean allowEmpty;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_edit);
		
		String title = this.getIntent().getStringExtra("title");
		String value = this.getIntent().getStringExtra("value");
		
		allowEmpty = this.getIntent().getBooleanExtra("empty", false);
		
		TextView tvTitle = (TextView)this.findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		
		inputField = (EditText)this.findViewById(R.id.edtContent);
		clearButton = this.findViewById(R.id.btnClear);
	
		this.findViewById(R.id.btnCancel).setOnClickListener(this);
		this.findViewById(R.id.btnOk).setOnClickListener(this);
		clearButton.setOnClickListener(this);
		
		// Attached before the initial text is set, so the watcher also sees the prefilled value.
		inputField.addTextChangedListener(new InputWatcher(this));
		
		if(!TextUtils.isEmpty(value)) {
			inputField.setText(value);
			// Puts the cursor after the last character of the prefilled text.
			inputField.setSelection(value.length());
		}
	}
	
	
	
	@Override
    protected void onResume() {
        super.onResume();
        
        // Posts ShowKeyboardTask half a second after every resume, so it runs again each time the
        // screen comes back to the front.
        new Handler().postDelayed(new ShowKeyboardTask(this), 500);
    }



	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.btnCancel) {
			setResult(Activity.RESULT_CANCELED); // no value
			finish();
		} else  if (id == R.id.btnOk) {
			String value = inputField.getText().toString().trim();
			// Whitespace-only input such as "   " counts as empty and is refused with a toast
			// unless empty values are allowed.
			if (!allowEmpty && TextUtils.isEmpty(value)) {
				String toastText = this.getString(R.string.edit_text_empty);
				AppUtil.makeToast(this, toastText, Toast.LENGTH_SHORT).show();
			} else {
				Intent data = new Intent();
				// The result is the untrimmed text, since trimming above only decides emptiness; "
				// a " comes back with its spaces.
				data.putExtra("result", inputField.getText().toString());
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		} else if (id == R.id.btnClear) {
			inputField.setText("");
		}
	}
}
