/*
 * Adds a category with the entered name. The request sends the name and the user type as
 * plain-text parts, with null for the part before them.
 */
package com.ginexpos.billing.activity.additems;

import android.os.Bundle;

import com.ginexpos.billing.model.StatusResponse;

import app.api.BillingApi;
import retrofit2.Call;

public class AddCategory extends ItemFormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(3, 1, "Add Category");
    }

    @Override
    protected Call<StatusResponse> save(BillingApi api, String token, String name) {
        return api.addCategory(token, null, text(name), text(String.valueOf(appPreferences.getStr("USERTYPE"))));
    }
}
