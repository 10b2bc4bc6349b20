/*
 * Edits a sub-category. The name starts at the subcategoryName extra, the info line shows
 * categoryName, and the category spinner starts at the categoryId extra. Save sends the
 * subcategoryId with the new name and the spinner's current category.
 */
package com.ginexpos.billing.activity.additems;

import android.os.Bundle;
import android.widget.TextView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.model.InputField;
import com.ginexpos.billing.model.StatusResponse;

import app.api.BillingApi;
import retrofit2.Call;

/** Renames or moves the sub-category it is handed (extras subcategoryId, categoryId, subcategoryName, categoryName). */
public class EditSubCategory extends ItemFormActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(9, 7, "Edit Sub Category");
        name.setText(getIntent().getStringExtra("subcategoryName"));
        ((TextView) findViewById(R.id.tv_info)).setText(getIntent().getStringExtra("categoryName"));
        String categoryId = getIntent().getStringExtra("categoryId");
        // Only an all-digit categoryId is parsed. For example, "12" selects 12, while null, "" or
        // "a1" selects 0.
        showCategories(categoryId == null || !categoryId.matches("\\d+") ? 0 : Integer.parseInt(categoryId), null, false);
    }

    @Override
    protected Call<StatusResponse> save(BillingApi api, String token, String name) {
        InputField input = new InputField();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setSub_category_id(getIntent().getStringExtra("subcategoryId"));
        input.setName(name);
        input.setCategory_id(categories.categoryId());
        return api.editSubCategory(token, input);
    }
}
