package app.inventory;

import android.content.Intent;
import android.view.View;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.additems.AddProducts;
import com.ginexpos.billing.activity.home.ProductSequenceList;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.service.AppPreferences;

import app.util.AppUtils;
import i.f_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 opens the product ordering list on tab 0. Any other kind adds a product or shows the
 * upgrade dialog.
 */
public final class ProductClickListener implements View.OnClickListener {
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
                f_2 baseActivity = productListFragment.H();
                productListFragment.startActivity(new Intent(baseActivity, ProductSequenceList.class).putExtra("tab_position", 0));
                productListFragment.H().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                break;
            default:
            ProductListFragment productListFragment2 = this.owner;
            // Adding is allowed only when productAvailableStatus equals "" or "1". Any other
            // stored value shows the upgrade dialog instead.
            if (AppUtils.isPreferenceEqual(productListFragment2.preferences, "productAvailableStatus", "")) {
                f_2 baseActivity2 = productListFragment2.H();
                productListFragment2.startActivity(new Intent(baseActivity2, AddProducts.class));
                productListFragment2.H().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
            } else if (AppUtils.isPreferenceEqual(productListFragment2.preferences, "productAvailableStatus", "1")) {
                f_2 baseActivity3 = productListFragment2.H();
                productListFragment2.startActivity(new Intent(baseActivity3, AddProducts.class));
                productListFragment2.H().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
            } else {
                f_2 baseActivity4 = productListFragment2.H();
                AppPreferences preferences = productListFragment2.preferences;
                // preferences must be set here, or this throws before the dialog opens.
                Intrinsics.checkNotNull(preferences);
                ApiUtils.INSTANCE.sessionUpgradeDialog(baseActivity4, preferences);
            }
            break;
        }
    }
}
