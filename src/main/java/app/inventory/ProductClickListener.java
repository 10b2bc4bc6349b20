/*
 * Handles two buttons on ProductListFragment. Kind 0 opens ProductSequenceList with tab_position
 * 0. Any other kind checks the stored productAvailableStatus preference: an empty value or "1"
 * opens AddProducts, and any other value shows the upgrade dialog from ApiUtils.
 */
package app.inventory;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.additems.AddProducts;
import com.ginexpos.billing.activity.home.ProductSequenceList;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.service.AppPreferences;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ProductClickListener implements View.OnClickListener {
    /**
     * Selects the action: 0 opens the sequence list, and every other value is the add-product
     * button.
     */
    public final int kind;
    public final ProductListFragment owner;

    public ProductClickListener(ProductListFragment productListFragment, int i) {
        this.kind = i;
        this.owner = productListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ProductListFragment productListFragment = this.owner;
                FragmentActivity baseActivity = productListFragment.requireActivity();
                productListFragment.startActivity(new Intent(baseActivity, ProductSequenceList.class).putExtra("tab_position", 0));
                // The transition is overridden just after the launch so it applies to this
                // activity change.
                productListFragment.requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                break;
            default:
            ProductListFragment productListFragment2 = this.owner;
            // An empty status and "1" lead to the same screen, while any other stored value, such
            // as "0", falls to the upgrade dialog.
            if (AppUtils.isPreferenceEqual(productListFragment2.preferences, "productAvailableStatus", "")) {
                FragmentActivity baseActivity2 = productListFragment2.requireActivity();
                productListFragment2.startActivity(new Intent(baseActivity2, AddProducts.class));
                productListFragment2.requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
            } else if (AppUtils.isPreferenceEqual(productListFragment2.preferences, "productAvailableStatus", "1")) {
                FragmentActivity baseActivity3 = productListFragment2.requireActivity();
                productListFragment2.startActivity(new Intent(baseActivity3, AddProducts.class));
                productListFragment2.requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
            } else {
                FragmentActivity baseActivity4 = productListFragment2.requireActivity();
                AppPreferences preferences = productListFragment2.preferences;
                // preferences must be non-null in this branch, although the earlier comparisons
                // passed it to isPreferenceEqual without this check.
                Intrinsics.checkNotNull(preferences);
                ApiUtils.INSTANCE.sessionUpgradeDialog(baseActivity4, preferences);
            }
            break;
        }
    }
}
