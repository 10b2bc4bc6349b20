/*
 * Handles the keyboard's done action on a password field shown inside a dialog, and passes the
 * typed text to whichever screen opened that dialog. The constructor captures the field, the
 * hosting activity, the dialog and an integer index, and onEditorAction later reads all four
 * without changing them. The index picks the concrete activity class that the stored BaseActivity
 * is cast to, so the two must agree or the cast throws. For the done action, a non-empty field is
 * handed to that activity's checkPassword and the dialog is then dismissed, while an empty field
 * only raises a toast and keeps the dialog open.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.ginexpos.billing.activity.AppDetails;
import com.ginexpos.billing.activity.additems.AddCategory;
import com.ginexpos.billing.activity.additems.AddProducts;
import com.ginexpos.billing.activity.additems.AddSubCategory;
import com.ginexpos.billing.activity.additems.AddUnit;
import com.ginexpos.billing.activity.additems.EditCategory;
import com.ginexpos.billing.activity.additems.EditProducts;
import com.ginexpos.billing.activity.additems.EditSubCategory;
import com.ginexpos.billing.activity.additems.EditUnit;
import com.ginexpos.billing.activity.home.CategorySequenceList;
import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.InventoryActivity;
import com.ginexpos.billing.activity.home.ProductSequenceList;
import com.ginexpos.billing.activity.home.StockProductList;
import com.ginexpos.billing.activity.home.SubCategorySequenceList;
import com.ginexpos.billing.activity.home.search.InventorySearchActivity;
import com.ginexpos.billing.activity.home.search.SearchActivity;
import com.ginexpos.billing.activity.home.search.StockSearchActivity;
import com.ginexpos.billing.activity.login.EditProfileActivity;
import com.ginexpos.billing.activity.order.DateMonthReportActivity;
import com.ginexpos.billing.activity.order.EmployeeDateMonthReportActivity;
import com.ginexpos.billing.activity.order.MobileNoReportActivity;
import com.ginexpos.billing.activity.order.OrderDetailsActivity;
import com.ginexpos.billing.activity.order.ProductReportActivity;
import com.ginexpos.billing.activity.order.ReportActivity;

import app.util.AppUtils;
import base.BaseActivity;

/**
 * One instance is bound to a single dialog and screen. All of its state is final and set in the
 * constructor, so pairing a different screen or dialog means building a new listener.
 */
public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Field whose text is read when the done action arrives; its length decides between the
     * checkPassword path and the empty-input toast.
     */
    public final AppCompatEditText passwordField;
    /**
     * Hosting screen, typed here only as BaseActivity. onEditorAction downcasts it to the class
     * chosen by caseIndex, and it also serves as the Context for any toast.
     */
    public final BaseActivity target;
    /**
     * Dialog that holds passwordField; it is closed only after a non-empty password has been
     * handed to checkPassword.
     */
    public final Dialog dialog;
    /**
     * Index of the hosting screen's class: 0 through 23 each map to one named activity, and every
     * other value falls to ReportActivity in the default branch.
     */
    public final int caseIndex;

    /**
     * Stores the four values exactly as given, with no checks. A caseIndex that does not match the
     * runtime class of target is not caught here; it shows up later as a ClassCastException inside
     * onEditorAction.
     */
    public PasswordEditorActionListener(AppCompatEditText passwordField, BaseActivity target, Dialog dialog, int caseIndex) {
        this.passwordField = passwordField;
        this.target = target;
        this.dialog = dialog;
        this.caseIndex = caseIndex;
    }

    /**
     * Returns true when it handled the done action, whether it forwarded the password or only
     * showed the toast, and false for any other action id so the view's default handling can run.
     * The TextView and KeyEvent arguments are ignored, and the text is read through the stored
     * passwordField instead.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Local copies of the final fields keep each branch short; they point at the same objects
        // the listener holds, so nothing is copied or detached.
        BaseActivity baseActivity = this.target;
        AppCompatEditText appCompatEditText = this.passwordField;
        Dialog dialog = this.dialog;
        // caseIndex selects the screen that opened the password dialog; action id 6 is IME_ACTION_DONE
        switch (this.caseIndex) {
            // Every case runs the same sequence: cast target, test the action id, test the text
            // length, then either call checkPassword and dismiss, or show the toast. Only the
            // target class differs between branches.
            case 0:
                // The cast runs before the action id is tested, so a mismatched caseIndex throws
                // even for a non-done action that would otherwise just return false.
                AppDetails appDetails = (AppDetails) baseActivity;
                // Any action id other than done returns false at once, without reading the field
                // or touching the dialog.
                if (actionId == 6) {
                    // Only a length greater than zero counts as an entry. A length of zero takes
                    // the else branch, so the dialog stays up for another try.
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        // String.valueOf turns the field's Editable into a plain String before it
                        // is handed over. The dialog is dismissed after this call returns,
                        // whatever checkPassword makes of the value, so the result of the check is
                        // left entirely to the activity.
                        appDetails.checkPassword(String.valueOf(appCompatEditText.getText()));
                        // dismiss is called only while the dialog is still showing, so a dialog
                        // that is no longer visible when checkPassword returns is left alone.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        // The message goes through the activity's static showToast helper with a
                        // freshly built Toast tied to that activity. The field keeps whatever was
                        // typed.
                        AppDetails.showToast(new Toast(appDetails), "Please Enter Password", appDetails);
                    }
                    // True is returned in both branches, so the done action counts as consumed
                    // even when only the toast was shown.
                    return true;
                }
                // Reached only for action ids other than done.
                return false;
            // Index 1 casts to AddCategory. From here on each case differs from case 0 only in the
            // class used for the cast, the checkPassword call and the showToast call.
            case 1:
                AddCategory addCategory = (AddCategory) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        addCategory.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        AddCategory.showToast(new Toast(addCategory), "Please Enter Password", addCategory);
                    }
                    return true;
                }
                return false;
            // Index 2 routes to AddProducts. For example, a password typed there and confirmed
            // with done ends up in AddProducts.checkPassword.
            case 2:
                AddProducts addProducts = (AddProducts) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        addProducts.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        AddProducts.showToast(new Toast(addProducts), "Please Enter Password", addProducts);
                    }
                    return true;
                }
                return false;
            // Index 3 routes to AddSubCategory.
            case 3:
                AddSubCategory addSubCategory = (AddSubCategory) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        addSubCategory.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        AddSubCategory.showToast(new Toast(addSubCategory), "Please Enter Password", addSubCategory);
                    }
                    return true;
                }
                return false;
            // Index 4 routes to AddUnit, the last of the add screens at 1 to 4.
            case 4:
                AddUnit addUnit = (AddUnit) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        addUnit.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        AddUnit.showToast(new Toast(addUnit), "Please Enter Password", addUnit);
                    }
                    return true;
                }
                return false;
            // Index 5 routes to EditCategory. The edit screens at 5 to 8 follow the add screens in
            // the same order, so each edit index is its add index plus four: AddUnit at 4 pairs
            // with EditUnit at 8.
            case 5:
                EditCategory editCategory = (EditCategory) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        editCategory.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        EditCategory.showToast(new Toast(editCategory), "Please Enter Password", editCategory);
                    }
                    return true;
                }
                return false;
            // Index 6 routes to EditProducts. The 6 in this case label is a screen index and has
            // no link to the action id 6 tested inside it.
            case 6:
                EditProducts editProducts = (EditProducts) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        editProducts.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        EditProducts.showToast(new Toast(editProducts), "Please Enter Password", editProducts);
                    }
                    return true;
                }
                return false;
            // Index 7 routes to EditSubCategory, matching AddSubCategory at 3.
            case 7:
                EditSubCategory editSubCategory = (EditSubCategory) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        editSubCategory.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        EditSubCategory.showToast(new Toast(editSubCategory), "Please Enter Password", editSubCategory);
                    }
                    return true;
                }
                return false;
            // Index 8 routes to EditUnit, the last of the edit screens.
            case 8:
                EditUnit editUnit = (EditUnit) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        editUnit.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        EditUnit.showToast(new Toast(editUnit), "Please Enter Password", editUnit);
                    }
                    return true;
                }
                return false;
            // Index 9 routes to CategorySequenceList. Indices 9 to 14 all cast to screens from the
            // home package.
            case 9:
                CategorySequenceList categorySequenceList = (CategorySequenceList) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        categorySequenceList.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        CategorySequenceList.showToast(new Toast(categorySequenceList), "Please Enter Password", categorySequenceList);
                    }
                    return true;
                }
                return false;
            // Index 10 routes to HomePOSActivity.
            case 10:
                HomePOSActivity homePOSActivity = (HomePOSActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        homePOSActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        HomePOSActivity.showToast(new Toast(homePOSActivity), "Please Enter Password", homePOSActivity);
                    }
                    return true;
                }
                return false;
            // Index 11 routes to InventoryActivity.
            case 11:
                InventoryActivity inventoryActivity = (InventoryActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        inventoryActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        InventoryActivity.showToast(new Toast(inventoryActivity), "Please Enter Password", inventoryActivity);
                    }
                    return true;
                }
                return false;
            // Index 12 routes to ProductSequenceList.
            case 12:
                ProductSequenceList productSequenceList = (ProductSequenceList) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        productSequenceList.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        ProductSequenceList.showToast(new Toast(productSequenceList), "Please Enter Password", productSequenceList);
                    }
                    return true;
                }
                return false;
            // Index 13 routes to StockProductList.
            case 13:
                StockProductList stockProductList = (StockProductList) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        stockProductList.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        StockProductList.showToast(new Toast(stockProductList), "Please Enter Password", stockProductList);
                    }
                    return true;
                }
                return false;
            // Index 14 routes to SubCategorySequenceList, the last of the home-package screens.
            case 14:
                SubCategorySequenceList subCategorySequenceList = (SubCategorySequenceList) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        subCategorySequenceList.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        SubCategorySequenceList.showToast(new Toast(subCategorySequenceList), "Please Enter Password", subCategorySequenceList);
                    }
                    return true;
                }
                return false;
            // Indices 15 to 17 cast to the three search screens: InventorySearchActivity here,
            // followed by SearchActivity and StockSearchActivity.
            case 15:
                InventorySearchActivity inventorySearchActivity = (InventorySearchActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        inventorySearchActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        InventorySearchActivity.showToast(new Toast(inventorySearchActivity), "Please Enter Password", inventorySearchActivity);
                    }
                    return true;
                }
                return false;
            // Index 16 routes to SearchActivity.
            case 16:
                SearchActivity searchActivity = (SearchActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        searchActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        SearchActivity.showToast(new Toast(searchActivity), "Please Enter Password", searchActivity);
                    }
                    return true;
                }
                return false;
            // Index 17 routes to StockSearchActivity.
            case 17:
                StockSearchActivity stockSearchActivity = (StockSearchActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        stockSearchActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        StockSearchActivity.showToast(new Toast(stockSearchActivity), "Please Enter Password", stockSearchActivity);
                    }
                    return true;
                }
                return false;
            // Index 18 routes to EditProfileActivity, the only screen here from the login package.
            case 18:
                EditProfileActivity editProfileActivity = (EditProfileActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        editProfileActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        EditProfileActivity.showToast(new Toast(editProfileActivity), "Please Enter Password", editProfileActivity);
                    }
                    return true;
                }
                return false;
            // Index 19 routes to DateMonthReportActivity. Indices 19 to 23 and the default branch
            // all cast to screens from the order package.
            case 19:
                DateMonthReportActivity dateMonthReportActivity = (DateMonthReportActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        dateMonthReportActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        DateMonthReportActivity.showToast(new Toast(dateMonthReportActivity), "Please Enter Password", dateMonthReportActivity);
                    }
                    return true;
                }
                return false;
            // Index 20 routes to EmployeeDateMonthReportActivity.
            case 20:
                EmployeeDateMonthReportActivity employeeDateMonthReportActivity = (EmployeeDateMonthReportActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        employeeDateMonthReportActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        EmployeeDateMonthReportActivity.showToast(new Toast(employeeDateMonthReportActivity), "Please Enter Password", employeeDateMonthReportActivity);
                    }
                    return true;
                }
                return false;
            // Index 21 routes to MobileNoReportActivity.
            case 21:
                MobileNoReportActivity mobileNoReportActivity = (MobileNoReportActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        mobileNoReportActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        MobileNoReportActivity.showToast(new Toast(mobileNoReportActivity), "Please Enter Password", mobileNoReportActivity);
                    }
                    return true;
                }
                return false;
            // Index 22 routes to OrderDetailsActivity.
            case 22:
                OrderDetailsActivity orderDetailsActivity = (OrderDetailsActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        orderDetailsActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        OrderDetailsActivity.showToast(new Toast(orderDetailsActivity), "Please Enter Password", orderDetailsActivity);
                    }
                    return true;
                }
                return false;
            // Index 23 routes to ProductReportActivity, the highest index with its own case.
            case 23:
                ProductReportActivity productReportActivity = (ProductReportActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        productReportActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        ProductReportActivity.showToast(new Toast(productReportActivity), "Please Enter Password", productReportActivity);
                    }
                    return true;
                }
                return false;
            // Any index not matched above lands here. For example, 24 and -1 both cast to
            // ReportActivity, so a screen of any other class passed with such an index throws at
            // this cast.
            default:
                ReportActivity reportActivity = (ReportActivity) baseActivity;
                if (actionId == 6) {
                    if (AppUtils.textLength(appCompatEditText) > 0) {
                        reportActivity.checkPassword(String.valueOf(appCompatEditText.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        ReportActivity.showToast(new Toast(reportActivity), "Please Enter Password", reportActivity);
                    }
                    return true;
                }
                // Non-done actions return false here as well, so every path through the switch
                // returns and no code follows it.
                return false;
        }
    }
}
