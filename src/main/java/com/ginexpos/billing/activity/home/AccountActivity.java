/*
 * Account home. It starts the USB router of kind 0, wires five rows to their screens, and on Log
 * out shows a confirm dialog: yes runs LogoutDialClickListener and no is a DismissDialogListener
 * of kind 13. Each time the screen resumes, it asks the server for the profile and shows the name,
 * mobile number and shop name.
 */
package com.ginexpos.billing.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.AppDetails;
import com.ginexpos.billing.activity.login.ChangePasswordActivity;
import com.ginexpos.billing.activity.login.EditNewProfileActivity;
import com.ginexpos.billing.activity.login.EditProfileActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.ProfileData;

import app.billing.dispatch.LogoutDialClickListener;
import app.dialogs.DismissDialogListener;
import app.util.AppUtils;
import base.BaseActivity;
import base.ServerReply;

/** The user's profile and the way to its screens: profile, shop, plans, password, app details, log out. */
public class AccountActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        padInsets(11);
        // Builds the router with ActivityCallback kind 0 and ActivityResetAction 0, since max(0 -
        // 2, 0) is 0.
        buildUsbEventRouter(0).start();
        int[] ids = {R.id.tv_edit_profile, R.id.tv_shop_details, R.id.tv_plans, R.id.tv_change_password, R.id.tv_app_details};
        Class<?>[] screens = {EditProfileActivity.class, EditNewProfileActivity.class, PlanDetailsActivity.class,
                ChangePasswordActivity.class, AppDetails.class};
        // ids and screens pair by index, so both arrays must change together; for example,
        // tv_plans, the third id, opens PlanDetailsActivity.
        for (int i = 0; i < ids.length; i++) {
            // The screen is copied into a local because a lambda can capture only effectively
            // final values.
            Class<?> screen = screens[i];
            findViewById(ids[i]).setOnClickListener(v -> startActivity(new Intent(this, screen)));
        }
        findViewById(R.id.tv_logout).setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            AppUtils.setupWindow(dialog.getWindow(), 0, dialog, R.layout.dialog_logout).setLayout(-1, -2);
            dialog.findViewById(R.id.logout_yes).setOnClickListener(new LogoutDialClickListener(dialog, this, 0));
            dialog.findViewById(R.id.call_or_no).setOnClickListener(new DismissDialogListener(dialog, 13));
            dialog.show();
        });
    }

    /** Shows the profile as the server keeps it (again after an edit). */
    @Override
    protected void onResume() {
        super.onResume();
        Input input = new Input();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        // A refused reply or no connection becomes a toast through ServerReply, and the last
        // profile shown stays in place.
        ApiUtils.INSTANCE.getAPIService(this).getMyProfile(appPreferences.getStr("USERTOKEN"), input).enqueue(new ServerReply<>(this, out -> {
            ProfileData profile = out.getData();
            ((TextView) findViewById(R.id.tv_profile)).setText(profile.getName() + "\n" + profile.getMobileNo() + "\n" + profile.getShopName());
        }));
    }
}
