/*
 * Sub-categories tab of the inventory: an ItemListFragment of adapter kind 1. Both buttons come
 * from SubCategoryClickListener, and its rows are the data of the all-sub-categories reply, with
 * no other field read.
 */
package app.inventory;

import android.view.View;

import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.SubCategoryOutput;

import java.util.List;

import app.api.BillingApi;
import retrofit2.Call;

/** The inventory's sub-categories of every category. */
public class SubCategoryFragment extends ItemListFragment<SubCategoryOutput> {
    public SubCategoryFragment() {
        super(1);
    }

    @Override
    protected View.OnClickListener button(int action) {
        // Never null, so both Add and Order stay visible.
        return new SubCategoryClickListener(this, action);
    }

    @Override
    protected Call<SubCategoryOutput> request(BillingApi api, String token, Input input) {
        return api.getAllSubCategories(token, input);
    }

    @Override
    protected List<?> rows(SubCategoryOutput body) {
        return body.getData();
    }
}
