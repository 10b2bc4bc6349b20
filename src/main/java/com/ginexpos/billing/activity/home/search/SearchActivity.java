/*
 * Searches the POS products on the server and lists them in a ProductsBinding. Each keyboard
 * action on the text field starts a new search with a fresh SearchInput, remembered in last.
 * search then asks for page 1 and keeps asking for the next page as long as show returns true.
 * Replies to an older search are ignored, page 1 replaces the list, and later pages add to it.
 */
package com.ginexpos.billing.activity.home.search;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.NewProductOutput;
import com.ginexpos.billing.model.SearchInput;

import app.binding.ProductsBinding;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The POS product search: products whose name, SKU or barcode hold the text; a tap puts one in the cart. */
public class SearchActivity extends BaseActivity {
    /**
     * The newest search. Callbacks whose input is not this object are ignored.
     */
    private SearchInput last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        padInsets(23);
        // The binding wraps the results view. Its progress indicator stays hidden until a search
        // starts.
        ProductsBinding results = new ProductsBinding(findViewById(R.id.search_results));
        results.progress.setVisibility(View.GONE);
        findViewById(R.id.nav_reports).setOnClickListener(v -> showReportPassword(16));
        EditText text = findViewById(R.id.search_text);
        text.setOnEditorActionListener((v, action, event) -> {
            SearchInput input = new SearchInput();
            input.setStatus(appPreferences.getStr("USERTYPE"));
            input.setSearch(String.valueOf(text.getText()).trim());
            results.progress.setVisibility(View.VISIBLE);
            last = input;
            search(results, input, 1);
            return true;
        });
    }

    /** Lists a page of matches (the first one afresh) and asks for the next while more follow; a reply to an earlier search is dropped. */
    private void search(ProductsBinding results, SearchInput input, int page) {
        // The shared input is changed for each page, so the page is set right before its request.
        input.setPage(String.valueOf(page));
        ApiUtils.INSTANCE.getAPIService(this).searchProducts(appPreferences.getStr("USERTOKEN"), input).enqueue(new Callback<NewProductOutput>() {
            @Override
            public void onResponse(Call<NewProductOutput> call, Response<NewProductOutput> response) {
                if (input != last) return;
                // Page 1 empties the list so a new search replaces the old results. Later pages
                // add to it.
                if (page == 1) results.adapter.items.clear();
                // A failed reply is shown as an empty output. A true result from show asks for
                // page + 1, so the chain stops at the first false.
                if (results.show(response.isSuccessful() ? response.body() : new NewProductOutput())) search(results, input, page + 1);
            }

            @Override
            public void onFailure(Call<NewProductOutput> call, Throwable t) {
                // Network failures are also dropped when they belong to an earlier search.
                if (input != last) return;
                if (page == 1) results.adapter.items.clear();
                // Showing an empty output ends the page chain, and the connection toast follows.
                results.show(new NewProductOutput());
                showToast(new Toast(SearchActivity.this), "Please check your internet connection", SearchActivity.this);
            }
        });
    }
}
