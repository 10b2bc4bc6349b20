package app.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.ProductInput;

import app.callbacks.RequestCallback;
import app.products.InfiniteScrollListener;
import app.products.PosProductsPage;

/** A page of POS products (get_pos_product): the POS home's "All" tab. */
public class ProductsFragment extends PosProductsPage {
    public static ProductsFragment of(String categoryId, String subCategoryId) {
        return new ProductsFragment().showing(categoryId, subCategoryId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bind(inflater, container);
        binding.recyclerView.addOnScrollListener(new InfiniteScrollListener(this, binding.layoutManager, 2));
        ProductInput input = new ProductInput();
        input.setStatus(appPreferences.getStr("USERTYPE"));
        input.setCategoryId(categoryId);
        input.setSubCategoryId(subCategoryId);
        input.setPage(String.valueOf(currentPage));
        // the first page takes the same way as the next ones: RequestCallback 14 adds it to the list
        ApiUtils.INSTANCE.getAPIService(requireActivity()).getPosProduct(appPreferences.getStr("USERTOKEN"), input)
                .enqueue(new RequestCallback(14, this));
        return binding.root;
    }
}
