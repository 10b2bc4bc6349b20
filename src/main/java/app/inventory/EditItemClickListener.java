/*
 * Opens the edit screen for one row of a FilterableListAdapter and chooses the screen and extras
 * from kind. Kind 0 opens EditCategory, 1 opens EditSubCategory, and any other value opens
 * EditUnit. Each branch reads the row at the stored position from the adapter's items, casts it to
 * the model class for that kind, and passes its fields as string extras. The adapter's context
 * both launches the activity and sets the transition animation. The position is fixed at
 * construction, so a click reads whatever row sits at that index at that moment.
 */
package app.inventory;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.R;
import com.ginexpos.billing.activity.additems.EditCategory;
import com.ginexpos.billing.activity.additems.EditSubCategory;
import com.ginexpos.billing.activity.additems.EditUnit;
import com.ginexpos.billing.model.CategoryList;
import com.ginexpos.billing.model.SubCategoryDetails;
import com.ginexpos.billing.model.UnitList;

import app.billing.dispatch.FilterableListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class EditItemClickListener implements View.OnClickListener {
    /**
     * Chooses the target screen, and it must match the model type held in the adapter's items
     * because each branch casts the row to its own class.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    /**
     * This index into the adapter's items is captured at construction, so if items has shrunk
     * below it before the click, get throws IndexOutOfBoundsException.
     */
    public final int position;

    public EditItemClickListener(RecyclerView.Adapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // owner must be a FilterableListAdapter whose context is an AppCompatActivity, or these casts
                // throw ClassCastException.
                FilterableListAdapter filterableListAdapter = (FilterableListAdapter) this.owner;
                AppCompatActivity baseActivity = (AppCompatActivity) filterableListAdapter.context;
                // String.valueOf turns a null field into the text "null" instead of leaving the
                // extra out, so EditCategory receives all three keys on every click.
                baseActivity.startActivity(new Intent(baseActivity, EditCategory.class).putExtra("categoryId", String.valueOf(((CategoryList) filterableListAdapter.items.get(this.position)).getCategoryId())).putExtra("categoryName", String.valueOf(((CategoryList) filterableListAdapter.items.get(this.position)).getCategoryName())).putExtra("categoryImage", String.valueOf(((CategoryList) filterableListAdapter.items.get(this.position)).getCategoryImage())));
                Intrinsics.checkNotNullParameter(baseActivity, "context");
                // The animation override comes after startActivity so it applies to the transition
                // that was just started.
                baseActivity.overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                break;
            case 1:
                FilterableListAdapter filterableListAdapter2 = (FilterableListAdapter) this.owner;
                AppCompatActivity baseActivity2 = (AppCompatActivity) filterableListAdapter2.context;
                // Both the subcategory's own id and name and its parent category's id and name are
                // passed, four extras in all.
                baseActivity2.startActivity(new Intent(baseActivity2, EditSubCategory.class).putExtra("subcategoryId", String.valueOf(((SubCategoryDetails) filterableListAdapter2.items.get(this.position)).getSubcategoryId())).putExtra("categoryId", String.valueOf(((SubCategoryDetails) filterableListAdapter2.items.get(this.position)).getCategoryId())).putExtra("subcategoryName", String.valueOf(((SubCategoryDetails) filterableListAdapter2.items.get(this.position)).getSubcategoryName())).putExtra("categoryName", String.valueOf(((SubCategoryDetails) filterableListAdapter2.items.get(this.position)).getCategoryName())));
                Intrinsics.checkNotNullParameter(baseActivity2, "context");
                baseActivity2.overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                break;
            default:
                FilterableListAdapter filterableListAdapter3 = (FilterableListAdapter) this.owner;
                AppCompatActivity baseActivity3 = (AppCompatActivity) filterableListAdapter3.context;
                // Any kind other than 0 or 1 lands here, so the row is cast to UnitList and only
                // its id and name are sent.
                baseActivity3.startActivity(new Intent(baseActivity3, EditUnit.class).putExtra("unitId", String.valueOf(((UnitList) filterableListAdapter3.items.get(this.position)).getUnitId())).putExtra("unitName", String.valueOf(((UnitList) filterableListAdapter3.items.get(this.position)).getUnitName())));
                Intrinsics.checkNotNullParameter(baseActivity3, "context");
                baseActivity3.overridePendingTransition(R.anim.end_activity, R.anim.start_activity);
                break;
        }
    }
}
