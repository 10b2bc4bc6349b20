/*
 * Units tab of the inventory: an ItemListFragment of adapter kind 2 whose rows are the data of the
 * units reply.
 */
package app.inventory;

import android.content.Intent;
import android.view.View;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.additems.AddUnit;
import com.ginexpos.billing.model.Input;
import com.ginexpos.billing.model.UnitOutput;

import java.util.List;

import app.api.BillingApi;
import retrofit2.Call;

/** The inventory's units; they have no order of their own. */
public class UnitFragment extends ItemListFragment<UnitOutput> {
    public UnitFragment() {
        super(2);
    }

    @Override
    protected View.OnClickListener button(int action) {
        // Only action 0 gets a listener; the null for action 1 makes ItemListFragment hide Order.
        // overridePendingTransition follows startActivity so that the animation applies to that
        // start.
        return action != 0 ? null : v -> {
            startActivity(new Intent(requireActivity(), AddUnit.class));
            requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
        };
    }

    @Override
    protected Call<UnitOutput> request(BillingApi api, String token, Input input) {
        return api.getUnits(token, input);
    }

    @Override
    protected List<?> rows(UnitOutput body) {
        return body.getData();
    }
}
