/*
 * Splash screen. If no user is signed in, it requests a guest account and a guid when either is
 * missing. It then posts initialRunnable to run after 2000 ms. showSplashImage shows the custom
 * image, makes it clickable and schedules finishRunnable after the image's display time. goToMain
 * opens MainActivity and closes the splash. The back key is ignored.
 */
package com.elvevik.fenvolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.elvevik.fenvolin.account.AccountManager;
import com.elvevik.fenvolin.request.GetGuestRequest;
import com.elvevik.fenvolin.request.UserRegisterRequest;
import com.elvevik.fenvolin.util.GuidStore;
import com.elvevik.fenvolin.view.CustomSplashImageView;

public class SplashActivity extends BaseActivity {

  Handler handler = new Handler();
  CustomSplashImageView splashImage = null;

  Runnable finishRunnable = new SplashFinishRunnable(this);

  private Runnable initialRunnable = new SplashInitRunnable(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903093);
    splashImage = (CustomSplashImageView) findViewById(2131558639);
    // The guest id and guid the requests send, fetched while missing and nobody is signed in.
    if (!AccountManager.getInstance().isLoggedIn(this)) {
      if (TextUtils.isEmpty(AccountManager.getInstance().getVisitor(this).userID)) {
        new GetGuestRequest(getApplicationContext()).execute();
      }
      if (TextUtils.isEmpty(GuidStore.getGuid(this))) {
        new UserRegisterRequest(getApplicationContext()).execute();
      }
    }
    handler.postDelayed(initialRunnable, 2000);
  }

  final void showSplashImage() {
    splashImage.setVisibility(View.VISIBLE);
    splashImage.setOnClickListener(new SplashClickListener(this));
    // Display time is given in seconds; fall back to 2 seconds
    int delay = splashImage.getShowSeconds();
    // For example, a display time of 3 gives 3000 ms, and 0 or a negative value gives 2000 ms.
    if (delay <= 0) {
      delay = 2000;
    } else {
      delay *= 1000;
    }
    handler.postDelayed(finishRunnable, delay);
  }

  final void goToMain() {
    startActivity(new Intent(this, MainActivity.class));
    // Closing the splash keeps back presses in the main screen from returning here.
    finish();
  }

  /**
   * Left empty so that back cannot leave the splash before it has finished.
   */
  @Override
  public void onBackPressed() {

  }
}
