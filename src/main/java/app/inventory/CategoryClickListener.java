/*
 * Handles the add and sequence buttons for categories, reading its state from a CategoryFragment
 * and choosing its action from the kind given at construction. Kind 0 either opens AddCategory or
 * shows the upgrade dialog from ApiUtils, depending on the fragment's currentCount and
 * allowedCount. Any other kind opens CategorySequenceList with tab_position 0. Both screen
 * launches apply the same end/start animation pair.
 */
package app.inventory;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.additems.AddCategory;
import com.ginexpos.billing.activity.home.CategorySequenceList;
import com.ginexpos.billing.json.ApiUtils;
import com.ginexpos.billing.service.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Selects the click action: 0 adds a category, and any other value opens the sequence list.
     */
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

                // A zero in either count still opens the add screen, so allowedCount 0 with
                // currentCount 12 reaches AddCategory.
                if (categoryFragment.currentCount == 0 || categoryFragment.allowedCount == 0) {
                    FragmentActivity baseActivity = categoryFragment.requireActivity();
                    categoryFragment.startActivity(new Intent(baseActivity, AddCategory.class));
                    // The transition is overridden right after startActivity so that it applies to
                    // this launch.
                    categoryFragment.requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                } else if (categoryFragment.currentCount < categoryFragment.allowedCount) {
                    FragmentActivity baseActivity2 = categoryFragment.requireActivity();
                    categoryFragment.startActivity(new Intent(baseActivity2, AddCategory.class));
                    categoryFragment.requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                } else {
                    FragmentActivity baseActivity4 = categoryFragment.requireActivity();
                    AppPreferences preferences = categoryFragment.preferences;
                    // preferences must be set on the fragment by the time this branch runs,
                    // because a null throws here instead of reaching the dialog.
                    Intrinsics.checkNotNull(preferences);
                    ApiUtils.INSTANCE.sessionUpgradeDialog(baseActivity4, preferences);
                }
                break;
            default:
                FragmentActivity baseActivity3 = categoryFragment.requireActivity();
                categoryFragment.startActivity(new Intent(baseActivity3, CategorySequenceList.class).putExtra("tab_position", 0));
                categoryFragment.requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                break;
        }
    }
}
