package app.inventory;

import androidx.fragment.app.Fragment;

import com.ginexpos.billing.service.AppPreferences;

/** The inventory's product list of one category and sub-category. The inventory issue fills it in. */
public class ProductListFragment extends Fragment {
    public AppPreferences preferences;
    public Integer categoryId;
    public String subCategoryId;
    public boolean hasMore;
    public int currentPage = 1;
    public int visibleItemCount;
    public int totalItemCount;
}
