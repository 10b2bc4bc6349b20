/*
 * Handles the keyboard Done action in the cart's entry dialogs, branching on mode: 0 applies a
 * manual discount, 1 submits a password, and any other value sets a credit amount. Done is
 * consumed with true even when the input is rejected, and other actions return false so the system
 * handles them. The checks match DiscountInputClickListener, which runs them from a button tap
 * instead.
 */
package app.cart.dialog;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.ginexpos.billing.activity.home.cart.EditOrderActivity;

import app.util.AppUtils;
import theme.ThemeDrawables;

public final class DiscountEditorActionListener implements TextView.OnEditorActionListener {
    public final AppCompatEditText input;
    public final EditOrderActivity activity;
    public final Dialog dialog;
    public final int mode;

    /**
     * Fixes mode 0, the manual discount branch.
     */
    public DiscountEditorActionListener(EditOrderActivity activity, AppCompatEditText input, Dialog dialog) {
        this.mode = 0;
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    public DiscountEditorActionListener(AppCompatEditText input, EditOrderActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.input = input;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent kevt) {
        switch (mode) {
            case 0 : {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Any discountType other than "1" gets an alert pointing to per-item
                    // discounts, and the dialog stays open.
                    if ("1".equals(activity.appPreferences.getStr("discountType"))) {
                        if (AppUtils.isNumber(input.getText())) {
                            if (activity.discountMode == 2) {
                                Float.parseFloat(String.valueOf(input.getText()));
                            }
                            // Input "12.5" is stored as 12.5 in manualDiscount whether
                            // discountMode is 1 (flat) or 2 (percentage).
                            activity.manualDiscount = Float.parseFloat(String.valueOf(input.getText()));
                            activity.calculationFlag = "0";
                            activity.calculateTotal("0");
                            // The dialog closes only after a value is applied; rejected input
                            // leaves it open for another try.
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } else {
                            AlertHelper.show(activity, "Please enter value",activity);
                        }
                    } else {
                        AlertHelper.show(activity, "Individual Item discount available",activity);
                    }
                    return true;
                }
                return false;
            }


            case 1 : {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(AppUtils.textLength(input)>0) {
                        // The dialog closes whenever text was entered, whatever verifyPassword
                        // does with it.
                        activity.verifyPassword(String.valueOf(input.getText()));
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }else{
                        AlertHelper.show(activity, "Please Enter Password",activity);
                    }
                    return true;
                }
                return false;
            }


            default : {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(AppUtils.textLength(input)>0) {
                        if (AppUtils.isNumber(input.getText())) {
                            String text = String.valueOf(input.getText());
                            float discountVal = Float.parseFloat(text);
                            // For "250", creditAmount is 250, the credit tab switches drawables,
                            // the row shows "250" and totals are recalculated. "0" or "0.00"
                            // parses to 0 and goes to the else branch.
                            activity.creditAmount = discountVal;

                            // A credit of 0 clears the credit as the dialog's remove button does.
                            // The dialog is dismissed below either way.
                            if (activity.creditAmount != 0) {
                                activity.activityCartBinding.creditTabText.setBackgroundDrawable(ThemeDrawables.getDrawable(activity, 2131165334));
                                activity.activityCartBinding.creditTab.setBackgroundDrawable(ThemeDrawables.getDrawable(activity, 2131165335));
                                activity.activityCartBinding.creditAmountLayout.setVisibility(View.VISIBLE);
                                // The typed text is shown rather than the parsed float, so
                                // "250.00" stays as entered.
                                activity.activityCartBinding.creditAmountText.setText(text);
                                activity.calculationFlag = "0";
                                activity.calculateTotal("0");
                                // The input is cleared only after a non-zero credit is accepted.
                                input.setText("");
                            } else {
                                // Action 2 does not use the view argument, so the editor view can
                                // be passed.
                                new CartDialogClickListener(dialog, activity, 2).onClick(view);
                            }
                        } else {
                            AlertHelper.show(activity, "Please enter value",activity);
                        }


                    }else{
                        // Empty input gets a toast instead of an alert. Unlike modes 0 and 1, the
                        // dialog still closes below after empty or non-numeric input.
                        Toast.makeText(activity, "No Number Entered", Toast.LENGTH_SHORT).show();
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    return true;
                }
            }
        }
        // Reached only by the credit branch when the action is not Done.
        return false;
    }
}
