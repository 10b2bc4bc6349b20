package app.inventory;

import android.content.Intent;
import android.view.View;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.additems.AddCategory;
import com.ginexpos.billing.activity.home.CategorySequenceList;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.service.AppPreferences;

import i.f_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click handler for the category screen. Kind 0 adds a category, subject to a limit check;
 * any other kind opens the category ordering list on tab 0.
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final CategoryFragment owner;

    public CategoryClickListener(CategoryFragment categoryFragment, int i) {
        this.kind = i;
        this.owner = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        CategoryFragment categoryFragment = this.owner;
        switch (i) {
            case 0:

                // A zero in either count skips the limit. Otherwise adding needs currentCount
                // below allowedCount: with allowedCount 5, a count of 4 opens AddCategory and 5
                // shows the upgrade dialog.
                if (categoryFragment.currentCount == 0 || categoryFragment.allowedCount == 0) {
                    f_2 baseActivity = categoryFragment.H();
                    categoryFragment.startActivity(new Intent(baseActivity, AddCategory.class));
                    categoryFragment.H().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                } else if (categoryFragment.currentCount < categoryFragment.allowedCount) {
                    f_2 baseActivity2 = categoryFragment.H();
                    categoryFragment.startActivity(new Intent(baseActivity2, AddCategory.class));
                    categoryFragment.H().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                } else {
                    f_2 baseActivity4 = categoryFragment.H();
                    AppPreferences preferences = categoryFragment.preferences;
                    // preferences must already be set here, or this throws before the dialog is
                    // built.
                    Intrinsics.checkNotNull(preferences);
                    ApiUtils.INSTANCE.sessionUpgradeDialog(baseActivity4, preferences);
                }
                break;
            default:
                f_2 baseActivity3 = categoryFragment.H();
                categoryFragment.startActivity(new Intent(baseActivity3, CategorySequenceList.class).putExtra("tab_position", 0));
                categoryFragment.H().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                break;
        }
    }
}
