/*
 * Logs an owner or employee in with a mobile number and a password. The button first checks that
 * both fields are filled, then login sends them while a loading dialog is shown. A reply that
 * passes all checks goes through storeLogin, then HomePOSActivity starts and the task's older
 * screens are finished. Any other reply, or a network failure, closes the loading dialog and shows
 * a toast. storeLogin writes the session values into AppPreferences, where other screens read them
 * back under the same keys.
 */
package com.ginexpos.billing.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.LoginInput;
import com.ginexpos.billing.model.LoginOutput;
import com.ginexpos.billing.service.AppPreferences;

import app.util.AppUtils;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.LoadingDialog;

/** Owner and employee login by mobile number and password. */
public class OwnerLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_login);
        padInsets(29);
        EditText mobile = findViewById(R.id.et_mobile);
        EditText password = findViewById(R.id.et_password);
        findViewById(R.id.tv_forgot_password).setOnClickListener(v -> startActivity(new Intent(this, ForgotPasswordActivity.class)));
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            // The mobile number is checked before the password, so an empty form reports the
            // number first.
            if (AppUtils.textLength(mobile) == 0) {
                showToast(new Toast(this), "Please Enter Mobile Number", this);
            } else if (AppUtils.textLength(password) == 0) {
                showToast(new Toast(this), "Please Enter Password", this);
            } else {
                // The mobile number is trimmed, but the password is sent exactly as typed.
                login(mobile.getText().toString().trim(), password.getText().toString());
            }
        });
    }

    private void login(String mobile, String password) {
        LoginInput input = new LoginInput();
        input.setMobile_no(mobile);
        input.setPassword(password);
        // The loading dialog is shown before the request and dismissed first in both callbacks.
        LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        ApiUtils.INSTANCE.getAPIService(this).login(input).enqueue(new Callback<LoginOutput>() {
            @Override
            public void onResponse(Call<LoginOutput> call, Response<LoginOutput> response) {
                loading.dismiss();
                LoginOutput body = response.body();
                // Success needs three things: AppUtils must accept the response, the body must
                // exist, and its status must be true. A false or null status falls through to the
                // error toast.
                if (AppUtils.isSuccessful(call, response) && body != null && Boolean.TRUE.equals(body.getStatus())) {
                    // The session is stored before the home screen starts, so that screen can
                    // already read the token and flags.
                    storeLogin(appPreferences, body);
                    startActivity(new Intent(OwnerLoginActivity.this, HomePOSActivity.class));
                    // finishAffinity closes this screen and the ones under it in the task, so
                    // going back does not lead to the login again.
                    finishAffinity();
                } else {
                    // serverMessage gets the body's message, or null when there is no body, and
                    // picks the text to show.
                    showToast(new Toast(OwnerLoginActivity.this), serverMessage(response, body == null ? null : body.getMessage()), OwnerLoginActivity.this);
                }
            }

            @Override
            public void onFailure(Call<LoginOutput> call, Throwable t) {
                loading.dismiss();
                showToast(new Toast(OwnerLoginActivity.this), "Please check your internet connection", OwnerLoginActivity.this);
            }
        });
    }

    /** Keeps the session: the token, the user type and the shop's flags that the screens read. */
    public static void storeLogin(AppPreferences preferences, LoginOutput login) {
        // Each value is stored as text under the key the other screens read. For example, the cart
        // reads SHOP_TAX for its tax percent, requests send USERTOKEN, and USERTYPE goes as their
        // status.
        preferences.setStr("USERTOKEN", login.getToken());
        preferences.setStr("USERTYPE", login.getUserType());
        preferences.setStr("INVENTRY_STATUS", login.getInventoryStatus());
        preferences.setStr("stockStatus", login.getStockStatus());
        preferences.setStr("EMPLOYEE_STOCK_STATUS", login.getEmployeeStockStatus());
        preferences.setStr("REPORT_STATUS", login.getReportStatus());
        preferences.setStr("MOBILENO_SEARCH_STATUS", login.getMobileSearchStatus());
        preferences.setStr("BILL_PREFIX_TEXT", login.getBillPrefix());
        preferences.setStr("unitStatus", login.getUnitStatus());
        preferences.setStr("PRODUCT_TAX_STATUS", login.getProductTaxStatus());
        preferences.setStr("MRP_PRICE_STATUS", login.getMrpPriceStatus());
        preferences.setStr("WHOLESALE_PRICE_STATUS", login.getWholesalePriceStatus());
        preferences.setStr("discountType", login.getDiscountType());
        preferences.setStr("SHOP_TAX", login.getShopTax());
        preferences.setStr("productAvailableStatus", login.getProductAvailableStatus());
        preferences.setStr("CUS_SUPPORT", login.getSupportNumber());
        preferences.setStr("contactMail", login.getContactMail());
        preferences.setStr("WHATSAPP", login.getWhatsapp());
        // AppLogin is written last and is the only value stored as a boolean.
        preferences.setBool("AppLogin", true);
    }
}
