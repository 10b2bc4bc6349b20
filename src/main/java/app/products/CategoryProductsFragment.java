package app.products;

import androidx.fragment.app.Fragment;

import com.ginexpos.billing.service.AppPreferences;

/** The POS home's products of one category and sub-category. The POS issue fills it in. */
public class CategoryProductsFragment extends Fragment {
    public AppPreferences appPreferences;
    public String categoryId;
    public String subCategoryId;
    public boolean canLoadMore;
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;
}
