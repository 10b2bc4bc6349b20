/*
 * Lists the shop's item categories so their order can be changed and uploaded. setUp from
 * SequenceListActivity builds the screen, one request fills the adapter, and Save sends the rows'
 * current positions.
 */
package com.ginexpos.billing.activity.home;

import android.os.Bundle;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.CategoryOutput;
import com.ginexpos.billing.model.CategorySequenceInput;

import app.billing.dispatch.ApiCallback;

/** The categories' order: rows move up, Save uploads the order on screen. */
public class CategorySequenceList extends SequenceListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(12, "Category Order");
        findViewById(R.id.btn_reports).setOnClickListener(v -> showReportPassword(9));
        // The order is read from the adapter when Save is tapped, so it reflects every move made
        // up to that moment.
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            CategorySequenceInput input = new CategorySequenceInput();
            input.setSequence(sequence());
            ApiUtils.INSTANCE.getAPIService(this).updateCategorySequence(appPreferences.getStr("USERTOKEN"), input).enqueue(new ApiCallback(this, 1));
        });
        // An Input with no page asks for all categories in one reply. setItems replaces the rows
        // the adapter held, and a failed reply or one without a body leaves the list as it was.
        ApiUtils.INSTANCE.getAPIService(this).getAllItemCategories(appPreferences.getStr("USERTOKEN"), input(null)).enqueue(new Loaded<CategoryOutput>() {
            @Override
            protected void loaded(CategoryOutput body) {
                adapter.setItems(body.getData());
            }
        });
    }
}
