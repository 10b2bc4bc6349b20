/*
 * Edits a category. The form starts with the categoryName extra, the info line shows the
 * categoryImage extra as text, and save sends the categoryId, the new name and the user type as
 * plain-text parts.
 */
package com.ginexpos.billing.activity.additems;

import android.os.Bundle;
import android.widget.TextView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.model.StatusResponse;

import app.api.BillingApi;
import retrofit2.Call;

/** Renames the category it is handed (extras categoryId, categoryName, categoryImage). */
public class EditCategory extends ItemFormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(7, 5, "Edit Category");
        name.setText(getIntent().getStringExtra("categoryName"));
        ((TextView) findViewById(R.id.tv_info)).setText(getIntent().getStringExtra("categoryImage"));
    }

    @Override
    protected Call<StatusResponse> save(BillingApi api, String token, String name) {
        // String.valueOf turns a missing categoryId extra into the text "null" instead of failing.
        return api.editCategory(token, null, text(String.valueOf(getIntent().getStringExtra("categoryId"))), text(name),
                text(String.valueOf(appPreferences.getStr("USERTYPE"))));
    }
}
