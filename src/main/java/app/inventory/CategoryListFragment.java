package app.inventory;

import androidx.fragment.app.Fragment;

import com.ginexpos.billing.model.CategoryOutput;
import com.ginexpos.billing.model.SubCategoryOutput;

/** Categories with one product page per sub-category. The inventory issue fills it in. */
public class CategoryListFragment extends Fragment {
    public int tabPosition;

    public void showCategories(CategoryOutput output, int code) {
    }

    public void showSubCategories(SubCategoryOutput output, Integer position) {
    }
}
