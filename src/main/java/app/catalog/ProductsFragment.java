package app.catalog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.NewProductOutput;
import com.ginexpos.billing.model.ProductInput;
import com.ginexpos.billing.service.AppPreferences;

import app.binding.ProductsBinding;
import app.callbacks.RequestCallback;
import app.products.InfiniteScrollListener;

/** A page of POS products (get_pos_product): the POS home's "All" tab. */
public class ProductsFragment extends Fragment {
    public AppPreferences appPreferences;
    public String categoryId;
    public String subCategoryId;
    public boolean canLoadMore;
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;
    public ProductsBinding binding;

    public static ProductsFragment of(String categoryId, String subCategoryId) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        args.putString("cat_id", categoryId);
        args.putString("sub_cat_id", subCategoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appPreferences = new AppPreferences(requireContext());
        categoryId = requireArguments().getString("cat_id");
        subCategoryId = requireArguments().getString("sub_cat_id");
        binding = ProductsBinding.inflate(inflater, container);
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

    public void showProducts(NewProductOutput page) {
        canLoadMore = binding.show(page);
    }
}
