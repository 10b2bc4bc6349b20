/*
 * Adds a unit with the entered name and the user type from preferences. It shows no category
 * spinner, so categories is never set and save does not read it.
 */
package com.ginexpos.billing.activity.additems;

import android.os.Bundle;

import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.StatusResponse;

import app.api.BillingApi;
import retrofit2.Call;

public class AddUnit extends ItemFormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(6, 4, "Add Unit");
    }

    @Override
    protected Call<StatusResponse> save(BillingApi api, String token, String name) {
        InputField input = new InputField();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setName(name);
        return api.addUnit(token, input);
    }
}
