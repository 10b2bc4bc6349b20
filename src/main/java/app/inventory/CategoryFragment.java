/*
 * Categories tab of the inventory: an ItemListFragment of adapter kind 0 whose buttons come from
 * CategoryClickListener and whose rows come from the all-categories request. Each reply also
 * refreshes the two counts.
 */
package app.inventory;

import android.view.View;

import com.ginexpos.billing.model.CategoryOutput;
import com.ginexpos.billing.model.Input;

import java.util.List;

import app.api.BillingApi;
import retrofit2.Call;

/** The inventory's categories, with how many the shop has and its plan allows (0: no limit). */
public class CategoryFragment extends ItemListFragment<CategoryOutput> {
    public int currentCount;
    public int allowedCount;

    public CategoryFragment() {
        super(0);
    }

    @Override
    protected View.OnClickListener button(int action) {
        return new CategoryClickListener(this, action);
    }

    @Override
    protected Call<CategoryOutput> request(BillingApi api, String token, Input input) {
        return api.getAllItemCategories(token, input);
    }

    @Override
    protected List<?> rows(CategoryOutput body) {
        // rows runs once per reply before the list is filled, so the counts follow every resume.
        // Counts the reply leaves out become 0.
        currentCount = body.getTotalCount() == null ? 0 : body.getTotalCount();
        allowedCount = body.getAllowedCount() == null ? 0 : body.getAllowedCount();
        return body.getData();
    }
}
