/*
 * Waits 1.5 seconds on the main looper, then opens the POS home when the AppLogin flag is set and
 * the intro otherwise.
 */
package com.ginexpos.billing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.HomePOSActivity;

import base.BaseActivity;

/** The launcher: a logged-in user goes to the POS home, anyone else to the intro. */
public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        padInsets(2);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Class<?> next = appPreferences.getBool("AppLogin") ? HomePOSActivity.class : IntroActivity.class;
            startActivity(new Intent(this, next));
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return to it.
            finish();
        }, 1500L);
    }
}
