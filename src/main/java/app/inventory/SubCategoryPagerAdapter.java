/*
 * Builds one ProductListFragment page for each subcategory of a category, titled with the
 * subcategory's name. Each page receives cat_id, sub_cat_id and the owner's current tabPosition as
 * arguments. A subcategory whose category_status is "0" gets an empty sub_cat_id instead of its
 * own id. getItemPosition reports every page as changed, so pages are rebuilt whenever the adapter
 * is notified.
 */
package app.inventory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.model.SubCategoryDetails;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryPagerAdapter extends FragmentStatePagerAdapter {
    public final CategoryListFragment owner;
    public final List subcategories;
    public final int categoryId;

    public SubCategoryPagerAdapter(CategoryListFragment categoryListFragment, FragmentManager fragmentManager, List list, int catId){
        super(fragmentManager);
        // The null check runs after super has already received the manager.
        Intrinsics.checkNotNull(fragmentManager);
        this.owner = categoryListFragment;
        this.subcategories = list;
        this.categoryId = catId;
    }

    @Override
    public final int getCount() {
        // There is one page per list entry, and an empty list gives no pages.
        return this.subcategories.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // -2 is POSITION_NONE, so on notifyDataSetChanged the pager drops and recreates each page
        // instead of keeping the old fragments.
        return -2;
    }

    @Override
    public final String getPageTitle(int i) {
        return ((SubCategoryDetails) this.subcategories.get(i)).getSubcategoryName();
    }

    @Override
    public final Fragment getItem(int i) {
        // The keyboard is hidden every time a page fragment is created.
        ApiUtils.INSTANCE.hideKeyboard(this.owner.requireActivity());
        // String.valueOf turns a null status into the text "null", which does not equal "0" and so
        // takes the subcategory branch below.
        if (String.valueOf(((SubCategoryDetails) this.subcategories.get(i)).getCategory_status()).equals("0")) {
            // tabPosition is read at creation time, so a page built later carries the owner's
            // value at that later moment.
            int i2 = this.owner.tabPosition;
            Fragment productListFragment = new ProductListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cat_id", this.categoryId);
            bundle.putString("sub_cat_id", "");
            bundle.putInt("tab_position", i2);
            productListFragment.setArguments(bundle);
            return productListFragment;
        }
        // A subcategory with id 14, for example, yields sub_cat_id "14" next to the shared cat_id.
        String valueOf = String.valueOf(((SubCategoryDetails) this.subcategories.get(i)).getSubcategoryId());
        int i3 = this.owner.tabPosition;
        Fragment productListFragment2 = new ProductListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("cat_id", this.categoryId);
        bundle2.putString("sub_cat_id", valueOf);
        bundle2.putInt("tab_position", i3);
        productListFragment2.setArguments(bundle2);
        return productListFragment2;
    }
}
