/*
 * Closes a given dialog when a view is clicked. The constructor stores the dialog and an integer
 * kind. onClick switches on kind, and each branch, the default included, runs the same guarded
 * dismiss: nothing happens when the dialog is null or already closed, and otherwise it is
 * dismissed. So the kind decides which branch runs but never changes what a click does.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.ginexpos.billing.activity.AppDetails;
import com.ginexpos.billing.activity.additems.AddCategory;
import com.ginexpos.billing.activity.additems.AddProducts;
import com.ginexpos.billing.activity.additems.AddSubCategory;
import com.ginexpos.billing.activity.additems.AddUnit;
import com.ginexpos.billing.activity.additems.EditCategory;
import com.ginexpos.billing.activity.additems.EditProducts;
import com.ginexpos.billing.activity.additems.EditSubCategory;
import com.ginexpos.billing.activity.additems.EditUnit;
import com.ginexpos.billing.activity.home.AccountActivity;
import com.ginexpos.billing.activity.home.CategorySequenceList;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.HomeReportActivity;
import com.ginexpos.billing.activity.home.InventoryActivity;
import com.ginexpos.billing.activity.home.PlanDetailsActivity;

public final class DismissDialogListener implements View.OnClickListener {
    /**
     * Read only by onClick as the switch selector. Values 0 to 28 have their own case, and any
     * other value, negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * The dialog this listener closes. It may be null, in which case every click is ignored.
     * Because the field is final, the local copies in onClick and the field itself always refer to
     * the same dialog.
     */
    public final Dialog dialog;

    /**
     * The dialog comes first and the kind second. Nothing is checked here, so a null dialog or any
     * int kind is accepted and only matters when a click arrives.
     */
    public DismissDialogListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                final int appDetailsCode = AppDetails.REQUEST_CODE;
                final Dialog dialog = this.dialog;
                // The null test comes first so isShowing is never called on null. isShowing then
                // keeps dismiss from being called again on a dialog that is already closed.
                if (dialog != null && dialog.isShowing()) {
                    // The field is read again instead of the local copy. Since the field is final,
                    // both name the same dialog, so the earlier check still applies.
                    this.dialog.dismiss();
                    // Both paths of every case return at once, so control never falls through into
                    // the next case.
                    return;
                }
                return;
            case 1:
                final int addCategoryCode = AddCategory.REQUEST_CODE;
                final Dialog dialog2 = this.dialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 2:
                // Kinds 2, 4, 8 and 10 go straight to the guarded dismiss without reading a
                // request code first. The effect is the same as in the other cases.
                final Dialog dialog3 = this.dialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 3:
                final int addProductsCode = AddProducts.REQUEST_CODE;
                final Dialog dialog4 = this.dialog;
                if (dialog4 != null && dialog4.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 4:
                final Dialog dialog5 = this.dialog;
                if (dialog5 != null && dialog5.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 5:
                final int addSubCategoryCode = AddSubCategory.REQUEST_CODE;
                final Dialog dialog6 = this.dialog;
                if (dialog6 != null && dialog6.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 6:
                final int addUnitCode = AddUnit.REQUEST_CODE;
                final Dialog dialog7 = this.dialog;
                if (dialog7 != null && dialog7.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 7:
                final int editCategoryCode = EditCategory.REQUEST_CODE;
                final Dialog dialog8 = this.dialog;
                if (dialog8 != null && dialog8.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 8:
                final Dialog dialog9 = this.dialog;
                if (dialog9 != null && dialog9.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 9:
                final int editProductsCode = EditProducts.REQUEST_CODE;
                final Dialog dialog10 = this.dialog;
                if (dialog10 != null && dialog10.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 10:
                final Dialog dialog11 = this.dialog;
                if (dialog11 != null && dialog11.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 11:
                final int editSubCategoryCode = EditSubCategory.REQUEST_CODE;
                final Dialog dialog12 = this.dialog;
                if (dialog12 != null && dialog12.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 12:
                final int editUnitCode = EditUnit.REQUEST_CODE;
                final Dialog dialog13 = this.dialog;
                if (dialog13 != null && dialog13.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 13:
                // Kinds 13 to 19 all read the account screen's request code and then dismiss in
                // the same way, so these seven branches act identically.
                final int accountCode = AccountActivity.REQUEST_CODE;
                final Dialog dialog14 = this.dialog;
                if (dialog14 != null && dialog14.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 14:
                final int accountCode2 = AccountActivity.REQUEST_CODE;
                final Dialog dialog15 = this.dialog;
                if (dialog15 != null && dialog15.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 15:
                final int accountCode3 = AccountActivity.REQUEST_CODE;
                final Dialog dialog16 = this.dialog;
                if (dialog16 != null && dialog16.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 16:
                final int accountCode4 = AccountActivity.REQUEST_CODE;
                final Dialog dialog17 = this.dialog;
                if (dialog17 != null && dialog17.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 17:
                final int accountCode5 = AccountActivity.REQUEST_CODE;
                final Dialog dialog18 = this.dialog;
                if (dialog18 != null && dialog18.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 18:
                final int accountCode6 = AccountActivity.REQUEST_CODE;
                final Dialog dialog19 = this.dialog;
                if (dialog19 != null && dialog19.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 19:
                final int accountCode7 = AccountActivity.REQUEST_CODE;
                final Dialog dialog20 = this.dialog;
                if (dialog20 != null && dialog20.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 20:
                final int sequenceListCode = CategorySequenceList.REQUEST_CODE;
                final Dialog dialog21 = this.dialog;
                if (dialog21 != null && dialog21.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 21:
                // Kinds 21 and 22 share the POS home request code. Likewise 23 to 26 share the
                // report code and 27 to 28 the inventory code, each followed by the same guarded
                // dismiss.
                final int homePosCode = HomePOSActivity.REQUEST_CODE;
                final Dialog dialog22 = this.dialog;
                if (dialog22 != null && dialog22.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 22:
                final int homePosCode2 = HomePOSActivity.REQUEST_CODE;
                final Dialog dialog23 = this.dialog;
                if (dialog23 != null && dialog23.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 23:
                final int reportCode = HomeReportActivity.REQUEST_CODE;
                final Dialog dialog24 = this.dialog;
                if (dialog24 != null && dialog24.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 24:
                final int reportCode2 = HomeReportActivity.REQUEST_CODE;
                final Dialog dialog25 = this.dialog;
                if (dialog25 != null && dialog25.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 25:
                final int reportCode3 = HomeReportActivity.REQUEST_CODE;
                final Dialog dialog26 = this.dialog;
                if (dialog26 != null && dialog26.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 26:
                final int reportCode4 = HomeReportActivity.REQUEST_CODE;
                final Dialog dialog27 = this.dialog;
                if (dialog27 != null && dialog27.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 27:
                final int inventoryCode = InventoryActivity.REQUEST_CODE;
                final Dialog dialog28 = this.dialog;
                if (dialog28 != null && dialog28.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            case 28:
                final int inventoryCode2 = InventoryActivity.REQUEST_CODE;
                final Dialog dialog29 = this.dialog;
                if (dialog29 != null && dialog29.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
            default:
                // Every kind above 28 or below 0 lands here, for example 29 or -1. It still gets
                // the identical null-and-showing check, so an unexpected kind never throws and
                // never skips the dismiss.
                final int planDetailsCode = PlanDetailsActivity.REQUEST_CODE;
                final Dialog dialog30 = this.dialog;
                if (dialog30 != null && dialog30.isShowing()) {
                    this.dialog.dismiss();
                    return;
                }
                return;
        }
    }
}
