/*
 * Hosts a new QualatorStudioFragment in a SingleFragmentActivity and sets the title from the
 * "title" extra. When that extra is missing or empty, a fixed default title is used, and the title
 * is applied again for each new intent.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.elvevik.fenvolin.fragment.QualatorStudioFragment;

public class QualatorStudioActivity extends SingleFragmentActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    applyTitle(intent);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The title follows the newest intent, because getIntent() still returns the intent that first
    // started the activity.
    applyTitle(intent);
  }

  private void applyTitle(Intent intent) {
    String title = intent.getStringExtra("title");
    setTitleText(TextUtils.isEmpty(title) ? "微店直播间" : title);
  }
  
  @Override
  protected Fragment handleIntent(Intent intent) {
    return new QualatorStudioFragment();
  }
}
