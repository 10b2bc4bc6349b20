/*
 * Reacts to button taps in the order-editing screen's cart dialogs, with the branch picked by the
 * action code fixed at construction. Action 0 and every code other than 1 to 3 abandon the order:
 * the cart database is cleared, stored order and customer fields are blanked, the activity's
 * running amounts are zeroed, and the home POS screen replaces this one. Action 1 removes the
 * discount, 2 removes the credit amount and its styling, and 3 zeroes the shop tax; all three
 * leave the user on the cart.
 */
package app.cart.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ginexpos.billing.activity.home.HomePOSActivity;
import com.ginexpos.billing.activity.home.cart.EditOrderActivity;

import theme.ThemeDrawables;

public final class CartDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final EditOrderActivity activity;
    /**
     * Chosen once per listener; the discount listeners in this package create one with action 2 to
     * clear a credit entered as zero.
     */
    public final int action;

    public CartDialogClickListener(EditOrderActivity activity, Dialog dialog, int action) {
        this.action = action;
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Sets the same three fields as the other constructor; only the parameter order differs.
     */
    public CartDialogClickListener(Dialog dialog, EditOrderActivity activity, int action) {
        this.action = action;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0: {
                if (this.dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }


                activity.appPreferences.setStr("ORDER_ID", "");
                activity.cartDatabase.clearCart();
                activity.appPreferences.setStr("customer_name", "");
                activity.appPreferences.setStr("customer_number", "");
                activity.appPreferences.setStr("customer_address", "");
                activity.totalAmount = 0;
                activity.discountAmount = 0;
                activity.manualDiscount = 0;
                activity.taxAmount = 0;
                activity.otherCharges = 0;
                // Calling finish() after startActivity closes the emptied cart screen, so Back
                // from the home screen does not return to it.
                Intent i = new Intent(activity, HomePOSActivity.class);
                activity.startActivity(i);
                activity.finish();
                break;
            }


            case 1 : {
                // Mode 1 is the flat mode that DiscountTypeClickListener also selects, and both
                // discount fields are zeroed before calculateTotal("0") recomputes.
                activity.discountMode = 1;
                activity.discountAmount = 0;
                activity.manualDiscount = 0;
                activity.calculationFlag = "0";
                activity.calculateTotal("0");
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }


            case 2 :
                if (this.dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Undoes what a non-zero credit entry sets: the tab gets the other pair of
                // drawables and the amount row is hidden.
                activity.creditAmount = 0;
                activity.activityCartBinding.creditTabText.setBackgroundDrawable(ThemeDrawables.getDrawable(activity, 2131165333));
                activity.activityCartBinding.creditTab.setBackgroundDrawable(ThemeDrawables.getDrawable(activity, 2131165336));
                activity.activityCartBinding.creditAmountLayout.setVisibility(View.GONE);

                break;


            case 3 : {
                activity.taxPercent = 0;
                activity.taxAmount = 0;
                // Zero tax is saved as "0" as well as set on the activity. Flag "1" is both stored
                // and passed, unlike the "0" used by the other branches.
                activity.appPreferences.setStr("SHOP_TAX", "0");
                activity.calculationFlag = "1";
                RecyclerView.Adapter itemSource = activity.itemSource;
                // The adapter can be null here; when it is present, its rows are rebound before
                // the new total is computed.
                if (itemSource != null) {
                    itemSource.notifyDataSetChanged();
                }
                activity.calculateTotal(activity.calculationFlag);
                if (this.dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }


            // Any other code repeats the reset of action 0 but also empties activity.orderId, with
            // the ORDER_ID preference written last.
            default : {
                if (this.dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                activity.cartDatabase.clearCart();
                activity.appPreferences.setStr("customer_name", "");
                activity.appPreferences.setStr("customer_number", "");
                activity.appPreferences.setStr("customer_address", "");
                activity.totalAmount = 0;
                activity.discountAmount = 0;
                activity.manualDiscount = 0;
                activity.taxAmount = 0;
                activity.otherCharges = 0;
                activity.orderId = "";
                activity.appPreferences.setStr("ORDER_ID", "");
                Intent i = new Intent(activity, HomePOSActivity.class);
                activity.startActivity(i);
                activity.finish();
            }
        }
    }
}
