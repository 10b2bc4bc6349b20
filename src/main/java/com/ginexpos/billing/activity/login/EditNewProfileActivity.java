/*
 * Loads the shop's profile from the server into three fields when the screen opens, and sends them
 * back when save is pressed. The user token is read once and used for both requests. The server's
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

/** The shop's name, address and GST number, edited on the server (new_edit_profile). */
public class EditNewProfileActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_new_profile);
        padInsets(26);
        EditText shopName = findViewById(R.id.et_shop_name);
        EditText address = findViewById(R.id.et_address);
        EditText gst = findViewById(R.id.et_gst);
        // This token serves both the load and the later save.
        String token = appPreferences.getStr("USERTOKEN");
        Input input = new Input();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        // The fields are filled only when the profile arrives, so text typed before then is
        // overwritten.
        ApiUtils.INSTANCE.getAPIService(this).getMyProfile(token, input).enqueue(new ServerReply<>(this, out -> {
            shopName.setText(out.getData().getShopName());
            address.setText(out.getData().getAddress());
            gst.setText(out.getData().getGstNo());
        }));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            // Each field is trimmed before it is sent.
            LoginInput shop = new LoginInput();
            shop.setShop_name(shopName.getText().toString().trim());
            shop.setAddress(address.getText().toString().trim());
            shop.setGst_no(gst.getText().toString().trim());
            ApiUtils.INSTANCE.getAPIService(this).updateProfile(token, shop).enqueue(new ServerReply<>(this, out -> {
                showToast(new Toast(this), out.getMessage(), this);
                // A false or null status keeps the screen open with the edited text.
                if (Boolean.TRUE.equals(out.getStatus())) finish();
            }));
        });
    }
}
