/*
 * Resets a forgotten password in two requests. The first sends the mobile number so the server can
 * send a code. The second sends the number, the code and the new password. The server's message is
 * always shown, and only a reset whose status is true closes the screen.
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

/** A new password without the old one: the server sends a code to the mobile number, the code sets the new password. */
public class ForgotPasswordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        padInsets(28);
        EditText mobile = findViewById(R.id.et_mobile);
        EditText otp = findViewById(R.id.et_otp);
        EditText newPassword = findViewById(R.id.et_new_password);
        // no session here, so no token goes with these requests
        findViewById(R.id.btn_send_otp).setOnClickListener(v -> {
            // Only the trimmed mobile number is sent to ask for the code.
            LoginInput input = new LoginInput();
            input.setMobile_no(mobile.getText().toString().trim());
            ApiUtils.INSTANCE.getAPIService(this).forgotPassword(null, input).enqueue(new ServerReply<>(this,
                    out -> showToast(new Toast(this), out.getMessage(), this)));
        });
        findViewById(R.id.btn_reset).setOnClickListener(v -> {
            // The mobile field is read again at this point, so it has to hold the number the code
            // was sent to.
            LoginInput input = new LoginInput();
            input.setMobile_no(mobile.getText().toString().trim());
            input.setOtp(otp.getText().toString().trim());
            // The new password is not trimmed, while the number and the code are.
            input.setNew_password(newPassword.getText().toString());
            ApiUtils.INSTANCE.getAPIService(this).verifyForgotPasswordOtp(null, input).enqueue(new ServerReply<>(this, out -> {
                showToast(new Toast(this), out.getMessage(), this);
                // A false or null status keeps the screen open, so the code or the password can be
                // changed and sent again.
                if (Boolean.TRUE.equals(out.getStatus())) finish();
            }));
        });
    }
}
