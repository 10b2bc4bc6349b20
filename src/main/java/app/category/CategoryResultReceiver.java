package app.category;

import com.ginexpos.billing.model.CategoryOutput;
import com.ginexpos.billing.model.SubCategoryOutput;

/** Receives the category and sub-category replies (ResultCallbackTask kind 1, DispatchRunnable kind 4). The inventory issue fills it in. */
public class CategoryResultReceiver {
    public void handleCategoryOutput(CategoryOutput output, int code) {
    }

    public void handleSubCategories(SubCategoryOutput output, String value) {
    }
}
