/*
 * Sends the old and new password to the server when save is pressed. It always shows the server's
 * message, and closes the screen only when the reply's status is true.
 */
package com.ginexpos.billing.activity.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.LoginInput;

import base.BaseActivity;
import base.ServerReply;

/** Changes the user's password on the server, given the old one (change_password). */
public class ChangePasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        padInsets(25);
        EditText oldPassword = findViewById(R.id.et_current_password);
        EditText newPassword = findViewById(R.id.et_new_password);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            LoginInput input = new LoginInput();
            // Neither password is trimmed, so spaces typed into them are sent as they are.
            input.setOld_password(oldPassword.getText().toString());
            input.setNew_password(newPassword.getText().toString());
            ApiUtils.INSTANCE.getAPIService(this).changePassword(appPreferences.getStr("USERTOKEN"), input).enqueue(new ServerReply<>(this, out -> {
                showToast(new Toast(this), out.getMessage(), this);
                // A false or null status keeps the screen open so the user can try again.
                if (Boolean.TRUE.equals(out.getStatus())) finish();
            }));
        });
    }
}
