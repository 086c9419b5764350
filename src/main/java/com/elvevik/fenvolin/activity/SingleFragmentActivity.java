/*
 * Base screen with a title bar and a single fragment container; subclasses turn an intent into the
 * fragment to show through handleIntent. onCreate and onNewIntent both replace the container's
 * fragment, so a new intent swaps the page in place, and commitAllowingStateLoss lets the swap run
 * even after state has been saved.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

public abstract class SingleFragmentActivity extends BaseActivity {

  private TextView titleView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903127);
    titleView = (TextView) findViewById(2131558491);
    findViewById(2131558528).setOnClickListener(new MessageListener(this));
    if (getIntent() != null) {
      showFragment(getIntent());
    } else {
      finish();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    showFragment(intent);
  }

  private void showFragment(Intent intent) {
    Fragment fragment = handleIntent(intent);
    getSupportFragmentManager().beginTransaction().replace(2131558562, fragment, "fragment").commitAllowingStateLoss();
  }

  public void setTitleText(String text) {
    titleView.setText(text);
  }

  protected abstract Fragment handleIntent(Intent intent);
}
