/*
 * POS product page for one category and sub-category, built on PosProductsPage's binding and
 * paging fields. onCreateView binds the views, sets the long-press handler, adds the scroll
 * listener (kind 0) and calls loadProducts. loadProducts clears the rows, resets paging and
 * requests page 1 for ProductsCallback kind 0; ActionRunnable kind 21 also calls it while the page
 * is added. A long press opens a confirm dialog whose confirm button sends the recommended-status
 * change.
 */
package app.products;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ginexpos.billing.R;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.ProductInput;
import com.ginexpos.billing.model.StatusUpdateInput;
import com.ginexpos.billing.model.StockProductData;

import app.cart.dialog.AlertHelper;
import app.dialogs.DismissDialogListener;

/** The POS home's products of one category and sub-category. */
public class CategoryProductsFragment extends PosProductsPage {
    public static CategoryProductsFragment of(String categoryId, String subCategoryId) {
        return new CategoryProductsFragment().showing(categoryId, subCategoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind(inflater, container);
        // Set before any rows arrive, so every shown product answers long presses.
        binding.adapter.onLongClick = this::confirmRecommended;
        binding.recyclerView.addOnScrollListener(new InfiniteScrollListener(this, binding.layoutManager, 0));
        loadProducts();
        return binding.root;
    }

    /** The first page afresh (ProductsCallback kind 0 shows it and keeps it as a file). */
    public void loadProducts() {
        // Rows are cleared and paging is reset together, so a reload starts over from page 1.
        binding.adapter.items.clear();
        binding.progress.setVisibility(View.VISIBLE);
        currentPage = 1;
        canLoadMore = false;
        ProductInput input = new ProductInput();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setCategoryId(categoryId);
        input.setSubCategoryId(subCategoryId);
        input.setPage("1");
        ApiUtils.INSTANCE.getAPIService(requireActivity()).getProduct(appPreferences.getStr("USERTOKEN"), input)
                .enqueue(new ProductsCallback(this, 0));
    }

    public void hideProgress() {
        binding.progress.setVisibility(View.GONE);
    }

    /** A long press marks a product recommended (or no longer); ProductsCallback's other kind takes the reply. */
    private void confirmRecommended(StockProductData product) {
        // Only "1" counts as already recommended; any other value, null included, turns it on.
        // Example: "1" asks "Stop recommending …?" and sends item_status "0".
        boolean on = !"1".equals(product.getRecommended());
        Dialog dialog = AlertHelper.confirm(requireActivity(), (on ? "Recommend " : "Stop recommending ") + product.getProductName() + "?");
        // Cancel only dismisses the dialog.
        dialog.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(dialog, 21));
        dialog.findViewById(R.id.else_title).setOnClickListener(v -> {
            // Dismissed before the request is sent.
            dialog.dismiss();
            StatusUpdateInput input = new StatusUpdateInput();
            input.setStatus(appPreferences.getStr("USERTYPE"));
            input.setId(String.valueOf(product.getProductId()));
            input.setItem_status(on ? "1" : "0");
            ApiUtils.INSTANCE.getAPIService(requireActivity()).updateRecommendedStatus(appPreferences.getStr("USERTOKEN"), input)
                    .enqueue(new ProductsCallback(this, 1));
        });
    }
}
