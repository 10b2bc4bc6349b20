/*
 * Renames a unit. The name field starts with the unitName extra, and save sends the unitId extra,
 * the trimmed new name and the user type. The shared form has already refused an empty name before
 * save is called.
 */
package com.ginexpos.billing.activity.additems;

import android.os.Bundle;

import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.StatusResponse;

import app.api.BillingApi;
import retrofit2.Call;

/** Renames the unit it is handed (extras unitId, unitName). */
public class EditUnit extends ItemFormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(10, 8, "Edit Unit");
        name.setText(getIntent().getStringExtra("unitName"));
    }

    @Override
    protected Call<StatusResponse> save(BillingApi api, String token, String name) {
        InputField input = new InputField();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setUnit_id(getIntent().getStringExtra("unitId"));
        input.setName(name);
        return api.editUnit(token, input);
    }
}
