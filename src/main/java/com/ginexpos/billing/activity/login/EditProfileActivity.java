/*
 * Loads the user's profile from the server into the name, email and mobile fields, and sends them
 * back when save is pressed. Both requests use the token read when the screen opens. The server's
 * message is always shown, and the screen closes only when the reply's status is true.
 */
package com.ginexpos.billing.activity.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.LoginInput;

import base.BaseActivity;
import base.ServerReply;

/** The user's name, email and mobile number, edited on the server (edit_profile). */
public class EditProfileActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        padInsets(27);
        EditText name = findViewById(R.id.et_name);
        EditText email = findViewById(R.id.et_email);
        EditText mobile = findViewById(R.id.et_mobile);
        // The reports button opens the base class's password prompt with this screen's own code.
        findViewById(R.id.tv_reports).setOnClickListener(v -> showReportPassword(18));
        String token = appPreferences.getStr("USERTOKEN");
        Input input = new Input();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        // The fields are filled when the profile arrives, which overwrites anything typed before
        // that.
        ApiUtils.INSTANCE.getAPIService(this).getMyProfile(token, input).enqueue(new ServerReply<>(this, out -> {
            name.setText(out.getData().getName());
            email.setText(out.getData().getEmail());
            mobile.setText(out.getData().getMobileNo());
        }));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // All three values are trimmed before they are sent.
            LoginInput profile = new LoginInput();
            profile.setName(name.getText().toString().trim());
            profile.setEmail(email.getText().toString().trim());
            profile.setMobile_no(mobile.getText().toString().trim());
            ApiUtils.INSTANCE.getAPIService(this).editProfile(token, profile).enqueue(new ServerReply<>(this, out -> {
                showToast(new Toast(this), out.getMessage(), this);
                // Any status other than true leaves the screen open for another try.
                if (Boolean.TRUE.equals(out.getStatus())) finish();
            }));
        });
    }
}
