/*
 * Searches inventory products on the server and lists the results page by page in a
 * FilterableListAdapter. Each keyboard action on the search field builds a new SearchInput and
 * resets the adapter. It then hands StockProductList.listPages a function that asks for a given
 * page, starting from page 1. Arriving pages are appended to the adapter's items and originalItems
 * and refreshed, unless a newer search has started since.
 */
package com.ginexpos.billing.activity.home.search;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.home.StockProductList;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.SearchInput;

import app.billing.dispatch.FilterableListAdapter;
import base.BaseActivity;

/** Searches the inventory's products (name, SKU or barcode) on the server; a row's Edit opens it. */
public class InventorySearchActivity extends BaseActivity {
    public FilterableListAdapter adapter;
    /**
     * The newest search. Pages are compared to it by identity, so replies to an earlier search are
     * dropped.
     */
    private SearchInput last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_search);
        padInsets(22);
        adapter = new FilterableListAdapter(this, null, 5);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_reports).setOnClickListener(v -> showReportPassword(15));
        EditText search = findViewById(R.id.et_search);
        search.setOnEditorActionListener((v, actionId, event) -> {
            SearchInput input = new SearchInput();
            input.setStatus(appPreferences.getStr("USERTYPE"));
            input.setSearch(search.getText().toString().trim());
            // The adapter is reset before the new search's pages start to arrive.
            adapter.setItems(null);
            last = input;
            StockProductList.listPages(this, page -> {
                // Every page request changes the same input object, so the page number is set just
                // before each call.
                input.setPage(String.valueOf(page));
                return ApiUtils.INSTANCE.getAPIService(this).searchInventoryProducts(appPreferences.getStr("USERTOKEN"), input);
            }, 1, products -> {
                if (input != last) return;
                adapter.items.addAll(products);
                // Both lists get each page, which keeps them in step.
                adapter.originalItems.addAll(products);
                adapter.refresh();
            });
            // Returning true consumes the keyboard action.
            return true;
        });
    }
}
