/*
 * Handles two buttons on SubCategoryFragment. Kind 0 opens AddSubCategory, and any other kind
 * opens SubCategorySequenceList with tab_position 0. Each launch is followed by the same
 * transition animation. No count or preference check limits adding here, unlike the category and
 * product listeners.
 */
package app.inventory;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.additems.AddSubCategory;
import com.ginexpos.billing.activity.home.SubCategorySequenceList;


public final class SubCategoryClickListener implements View.OnClickListener {
    /**
     * 0 opens the add screen, and every other value opens the sequence list.
     */
    public final int kind;
    public final SubCategoryFragment owner;

    public SubCategoryClickListener(SubCategoryFragment subCategoryFragment, int i) {
        this.kind = i;
        this.owner = subCategoryFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SubCategoryFragment subCategoryFragment = this.owner;
                FragmentActivity baseActivity = subCategoryFragment.requireActivity();
                subCategoryFragment.startActivity(new Intent(baseActivity, AddSubCategory.class));
                subCategoryFragment.requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                break;
            default:
            SubCategoryFragment subCategoryFragment2 = this.owner;
            FragmentActivity baseActivity2 = subCategoryFragment2.requireActivity();
            subCategoryFragment2.startActivity(new Intent(baseActivity2, SubCategorySequenceList.class).putExtra("tab_position", 0));
            subCategoryFragment2.requireActivity().overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
            break;
        }
    }
}
