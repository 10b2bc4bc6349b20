/*
 * Loads every product page, one after another, into the reorderable list. Save sends the rows'
 * positions as a product sequence.
 */
package com.ginexpos.billing.activity.home;

import android.os.Bundle;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.SequenceInput;
import com.ginexpos.billing.model.StockProductOutput;

import app.billing.dispatch.ApiCallback;

/** The products' order: every page is loaded, rows move up, Save uploads the order on screen. */
public class ProductSequenceList extends SequenceListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(17, "Product Order");
        findViewById(R.id.btn_reports).setOnClickListener(v -> showReportPassword(12));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            SequenceInput input = new SequenceInput();
            input.setSequence(sequence());
            ApiUtils.INSTANCE.getAPIService(this).updateProductSequence(appPreferences.getStr("USERTOKEN"), input).enqueue(new ApiCallback(this, 1));
        });
        load(1);
    }

    private void load(int page) {
        ApiUtils.INSTANCE.getAPIService(this).getAllProducts(appPreferences.getStr("USERTOKEN"), input(String.valueOf(page))).enqueue(new Loaded<StockProductOutput>() {
            @Override
            protected void loaded(StockProductOutput body) {
                // Only page 1 calls setItems(null). Later pages append to adapter.items, and
                // refresh redraws after each page.
                if (page == 1) adapter.setItems(null);
                if (body.getData() != null) adapter.items.addAll(body.getData());
                adapter.refresh();
                // A count of true asks for the next page: pages 1 and 2 with count true and page 3
                // without it give three requests. A failed page ends the chain with the rows
                // loaded so far, and a Save after that uploads only those rows.
                if (Boolean.TRUE.equals(body.getCount())) load(page + 1);
            }
        });
    }
}
