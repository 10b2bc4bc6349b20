package com.ginexpos.billing.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.login.OwnerLoginActivity;

import base.BaseActivity;

/** The first screen of a user who is not logged in; logout lands here too. */
public class IntroActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        padInsets(1);
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            startActivity(new Intent(this, OwnerLoginActivity.class));
            overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
        });
    }
}
