/*
 * Searches stock products on the server and lists them as text in a plain ListView. Each press of
 * the search button clears the list and builds a new SearchInput. It then passes
 * StockProductList.listStock a function that requests a given page, starting from page 1.
 */
package com.ginexpos.billing.activity.home.search;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.StockProductList;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.SearchInput;

import base.BaseActivity;

/** Finds stock products by name, SKU or barcode. */
public class StockSearchActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_search);
        padInsets(24);
        EditText search = findViewById(R.id.et_search);
        // One line of text per result, using the platform's simple list row.
        ArrayAdapter<String> rows = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.list)).setAdapter(rows);
        findViewById(R.id.tv_reports).setOnClickListener(v -> showReportPassword(17));
        findViewById(R.id.tv_search).setOnClickListener(v -> {
            // The old results are cleared on each press, before the new search starts.
            rows.clear();
            SearchInput input = new SearchInput();
            input.setStatus(appPreferences.getStr("USERTYPE"));
            input.setSearch(search.getText().toString().trim());
            // The same input object is reused for every page, with its page number set just before
            // each request.
            StockProductList.listStock(this, rows, page -> {
                input.setPage(String.valueOf(page));
                return ApiUtils.INSTANCE.getAPIService(this).searchStockProducts(appPreferences.getStr("USERTOKEN"), input);
            }, 1);
        });
    }
}
