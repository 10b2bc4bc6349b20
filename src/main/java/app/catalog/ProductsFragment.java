package app.catalog;

import androidx.fragment.app.Fragment;

import com.ginexpos.billing.service.AppPreferences;

/** A page of POS products. The POS issue fills it in. */
public class ProductsFragment extends Fragment {
    public AppPreferences appPreferences;
    public String categoryId;
    public String subCategoryId;
    public boolean canLoadMore;
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;
}
