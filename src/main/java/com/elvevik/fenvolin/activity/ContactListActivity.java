/*
 * Shows a searchable contact list and returns the tapped contact to the caller. onCreate wires the
 * back button, the list's click listener and the search field's text watcher, then shows a loading
 * dialog and starts LoadContactsTask. Each change to the query is trimmed, normalized with
 * StringUtil when needed and passed to the adapter's filter. Tapping a row puts the chosen Contact
 * into the result intent and closes the screen.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.adapter.ContactAdapter;
import com.elvevik.fenvolin.dialog.LoadingDialog;
import com.elvevik.fenvolin.util.Contact;
import com.elvevik.fenvolin.util.StringUtil;

public class ContactListActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemClickListener {
	ListView contactList;
	private EditText searchInput;
	/**
	 * Starts null and is not assigned in onCreate, so onTextChanged checks it before filtering.
	 */
	ContactAdapter adapter;
	LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_list);
		findViewById(R.id.commen_title_back).setOnClickListener(backListener);  
	    
		contactList = (ListView) findViewById(R.id.similar_list);
		searchInput = (EditText) findViewById(R.id.search_product);
		searchInput.addTextChangedListener(this);

		contactList.setOnItemClickListener(this);
		loadContacts();
	}

	private void loadContacts() {
		// Each call builds a new dialog and replaces the one held in the field.
		progressDialog = new LoadingDialog(this);
		progressDialog.show();
		// The dialog is shown before the task starts, so it is already visible while loading runs.
		new LoadContactsTask(this).execute();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The query is trimmed, then normalized when it is non-empty and not already normalized.
		// Nothing is filtered until the loader has set the adapter.
		s = s.toString().trim();
		if (s.length() > 0 && !StringUtil.isNormalized(s.toString().trim())) {
			s = StringUtil.normalize(s.toString().trim());
		}
		if (adapter != null) {
			adapter.getFilter().filter(s);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast assumes every list item is a Contact; because it goes into an Intent extra,
		// Contact must be a type an Intent can carry.
		Contact info = (Contact) parent.getItemAtPosition(position);
		Intent intent = new Intent();
		intent.putExtra("contactInfo", info);
		// The caller reads the contact under the key "contactInfo" when the result is RESULT_OK.
		setResult(RESULT_OK, intent);
		finish();
	}

}
