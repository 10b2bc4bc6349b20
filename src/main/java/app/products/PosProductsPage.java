package app.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ginexpos.billing.model.NewProductOutput;
import com.ginexpos.billing.service.AppPreferences;

import app.binding.ProductsBinding;

/** What the POS home's two kinds of product page share: the category they show, the paging state InfiniteScrollListener reads, and the list. */
public abstract class PosProductsPage extends Fragment {
    public AppPreferences appPreferences;
    public String categoryId;
    public String subCategoryId;
    public boolean canLoadMore;
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;
    public ProductsBinding binding;

    /** Hands the page its category and sub-category. */
    protected <T extends PosProductsPage> T showing(String categoryId, String subCategoryId) {
        Bundle args = new Bundle();
        args.putString("cat_id", categoryId);
        args.putString("sub_cat_id", subCategoryId);
        setArguments(args);
        @SuppressWarnings("unchecked") T page = (T) this;
        return page;
    }

    /** Reads the page's arguments and inflates its list. */
    protected void bind(LayoutInflater inflater, ViewGroup container) {
        appPreferences = new AppPreferences(requireContext());
        categoryId = requireArguments().getString("cat_id");
        subCategoryId = requireArguments().getString("sub_cat_id");
        binding = ProductsBinding.inflate(inflater, container);
    }

    /** A page of products added to the list. */
    public void showProducts(NewProductOutput page) {
        canLoadMore = binding.show(page);
    }
}
