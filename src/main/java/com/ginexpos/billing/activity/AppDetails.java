/*
 * Shows the app name with the support, mail and WhatsApp values kept in preferences, and opens the
 * report password gate as case 0.
 */
package com.ginexpos.billing.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ginexpos.billing.R;

import base.BaseActivity;

/** The app and how to reach support. */
public class AppDetails extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_details);
        padInsets(0);
        ((TextView) findViewById(R.id.tv_details)).setText(getString(R.string.app_name)
                + "\nSupport: " + appPreferences.getStr("CUS_SUPPORT")
                + "\nMail: " + appPreferences.getStr("contactMail")
                + "\nWhatsApp: " + appPreferences.getStr("WHATSAPP"));
        // Case 0 makes the password dialog's close button a DismissDialogListener of kind 0.
        findViewById(R.id.tv_reports).setOnClickListener(v -> showReportPassword(0));
    }
}
