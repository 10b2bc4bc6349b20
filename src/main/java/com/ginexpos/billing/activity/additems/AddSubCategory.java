/*
 * Adds a sub-category under the category chosen in the spinner, which starts at category 0 and
 * shows no product fields.
 */
package com.ginexpos.billing.activity.additems;

import android.os.Bundle;

import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.StatusResponse;

import app.api.BillingApi;
import retrofit2.Call;

public class AddSubCategory extends ItemFormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(5, 3, "Add Sub Category");
        showCategories(0, null, false);
    }

    @Override
    protected Call<StatusResponse> save(BillingApi api, String token, String name) {
        InputField input = new InputField();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setName(name);
        // This is read at save, so the spinner's current choice is sent, not the one shown at
        // start.
        input.setCategory_id(categories.categoryId());
        return api.addSubCategory(token, input);
    }
}
